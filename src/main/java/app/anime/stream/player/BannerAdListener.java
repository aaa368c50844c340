package app.anime.stream.player;

import com.google.android.gms.ads.AdView;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_Play_View_RR;
import stream.anime.app.core.BannerFallbackListener;

/** The banner listener of the player. */
public class BannerAdListener extends BannerFallbackListener {
    public final Raghupungavaya_Play_View_RR activity;

    public BannerAdListener(Raghupungavaya_Play_View_RR activity) {
        super(activity, Raghupungavaya_Play_View_RR.adContainer);
        this.activity = activity;
    }

    @Override
    protected void keep(AdView googleAdView) {
        activity.gmsAdView = googleAdView;
    }
}
