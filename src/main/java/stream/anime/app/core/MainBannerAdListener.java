package stream.anime.app.core;

import com.google.android.gms.ads.AdView;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_MainActivity_VV;

/** The banner listener of the anime home. */
public class MainBannerAdListener extends BannerFallbackListener {
    public final Varenyaya_MainActivity_VV activity;

    public MainBannerAdListener(Varenyaya_MainActivity_VV activity) {
        super(activity, Varenyaya_MainActivity_VV.adContainer);
        this.activity = activity;
    }

    @Override
    protected void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
