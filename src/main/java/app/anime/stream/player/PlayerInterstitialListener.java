/*
 * Binds an interstitial on Raghupungavaya_Play_View_RR to the shared listener: it shows the ad
 * when loaded and runs hideProgressOverlay after dismissal or failure.
 */
package app.anime.stream.player;

import com.facebook.ads.InterstitialAd;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_Play_View_RR;
import stream.anime.app.core.InterstitialShowListener;

/** The interstitial listener of the player. */
public class PlayerInterstitialListener extends InterstitialShowListener {
    public PlayerInterstitialListener(Raghupungavaya_Play_View_RR activity, InterstitialAd interstitialAd) {
        super(interstitialAd, activity::hideProgressOverlay);
    }
}
