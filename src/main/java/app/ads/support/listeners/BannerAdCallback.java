/*
 * Ties Raghupungavaya_VidListActivity_RR to the shared banner fallback: a failed first banner is
 * replaced by an AdMob banner, which is stored in the screen's googleAdView.
 */
package app.ads.support.listeners;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;
import stream.anime.app.core.BannerFallbackListener;

/** The banner listener of the video list. */
public class BannerAdCallback extends BannerFallbackListener {
    public BannerAdCallback(final Raghupungavaya_VidListActivity_RR activity) {
        super(activity, activity.adContainer, googleAdView -> activity.googleAdView = googleAdView);
    }
}
