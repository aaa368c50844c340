/*
 * Ties Varenyaya_MainActivity_VV to the shared banner fallback, keeping the AdMob replacement
 * banner in its googleAdView.
 */
package stream.anime.app.core;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;

/** The banner listener of the anime home. */
public class MainBannerAdListener extends BannerFallbackListener {
    public MainBannerAdListener(final Varenyaya_MainActivity_VV activity) {
        super(activity, activity.adContainer, googleAdView -> activity.googleAdView = googleAdView);
    }
}
