/*
 * Ties Varenyaya_AnimeDescriptionActivity_VV to the shared banner fallback, storing the AdMob
 * replacement banner in its googleAdView.
 */
package stream.anime.app.core;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;

/** The banner listener of the description screen. */
public class BannerAdListener extends BannerFallbackListener {
    public BannerAdListener(final Varenyaya_AnimeDescriptionActivity_VV activity) {
        super(activity, activity.adContainer, googleAdView -> activity.googleAdView = googleAdView);
    }
}
