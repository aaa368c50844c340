/*
 * Binds an interstitial on Varenyaya_AnimeDescriptionActivity_VV to the shared listener: show on
 * load, then hideProgressOverlay on dismissal or error.
 */
package stream.anime.app.core;

import com.facebook.ads.InterstitialAd;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;

/** The interstitial listener of the description screen. */
public class InterstitialAdListener extends InterstitialShowListener {
    public InterstitialAdListener(Varenyaya_AnimeDescriptionActivity_VV activity, InterstitialAd interstitialAd) {
        super(interstitialAd, activity::hideProgressOverlay);
    }
}
