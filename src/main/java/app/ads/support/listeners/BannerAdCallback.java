package app.ads.support.listeners;

import com.google.android.gms.ads.AdView;

import com.draremex.fastanimestream.Raghupungavaya_AniYt_RR.Raghupungavaya_VidListActivity_RR;
import stream.anime.app.core.BannerFallbackListener;

/** The banner listener of the video list. */
public class BannerAdCallback extends BannerFallbackListener {
    public final Raghupungavaya_VidListActivity_RR activity;

    public BannerAdCallback(Raghupungavaya_VidListActivity_RR activity) {
        super(activity, Raghupungavaya_VidListActivity_RR.adContainer);
        this.activity = activity;
    }

    @Override
    protected void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
