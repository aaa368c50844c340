/*
 * Binds an interstitial on Raghupungavaya_VidListActivity_RR to the shared listener, which shows
 * the ad as soon as it loads and runs hideProgressOverlay once it is dismissed or fails.
 */
package app.ads.support.listeners;

import com.facebook.ads.InterstitialAd;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;
import stream.anime.app.core.InterstitialShowListener;

/** The interstitial listener of the video list. */
public class InterstitialAdCallback extends InterstitialShowListener {
    public InterstitialAdCallback(Raghupungavaya_VidListActivity_RR activity, InterstitialAd interstitialAd) {
        super(interstitialAd, activity::hideProgressOverlay);
    }
}
