package stream.anime.app.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * A screen's interstitial listener: shows the ad once it loads, and hides the screen's progress
 * overlay once the ad is dismissed or fails.
 */
public class InterstitialShowListener implements InterstitialAdListener {
    public final InterstitialAd interstitialAd;
    public final Runnable hideProgressOverlay;

    public InterstitialShowListener(InterstitialAd interstitialAd, Runnable hideProgressOverlay) {
        this.interstitialAd = interstitialAd;
        this.hideProgressOverlay = hideProgressOverlay;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        hideProgressOverlay.run();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        hideProgressOverlay.run();
    }
}
