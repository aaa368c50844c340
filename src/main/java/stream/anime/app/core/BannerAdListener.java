package stream.anime.app.core;

import com.google.android.gms.ads.AdView;

import com.draremex.fastanimestream.Varenyaya_AnimationPlus_VV.Varenyaya_AnimeDescriptionActivity_VV;

/** The banner listener of the description screen. */
public class BannerAdListener extends BannerFallbackListener {
    public final Varenyaya_AnimeDescriptionActivity_VV activity;

    public BannerAdListener(Varenyaya_AnimeDescriptionActivity_VV activity) {
        super(activity, Varenyaya_AnimeDescriptionActivity_VV.adContainer);
        this.activity = activity;
    }

    @Override
    protected void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
