/*
 * Binds an interstitial on Varenyaya_MainActivity_VV to the shared listener, which shows it on
 * load and then runs hideProgressOverlay on dismissal or error.
 */
package stream.anime.app.core;

import com.facebook.ads.InterstitialAd;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;

/** The interstitial listener of the anime home. */
public class MainInterstitialAdListener extends InterstitialShowListener {
    public MainInterstitialAdListener(Varenyaya_MainActivity_VV activity, InterstitialAd interstitialAd) {
        super(interstitialAd, activity::hideProgressOverlay);
    }
}
