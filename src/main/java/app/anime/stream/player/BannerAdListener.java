/*
 * Ties Raghupungavaya_Play_View_RR to the shared banner fallback: on a failed first banner, the
 * AdMob replacement is kept in gmsAdView.
 */
package app.anime.stream.player;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_Play_View_RR;
import stream.anime.app.core.BannerFallbackListener;

/** The banner listener of the player. */
public class BannerAdListener extends BannerFallbackListener {
    public BannerAdListener(final Raghupungavaya_Play_View_RR activity) {
        super(activity, activity.adContainer, googleAdView -> activity.gmsAdView = googleAdView);
    }
}
