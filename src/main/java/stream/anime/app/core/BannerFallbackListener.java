package stream.anime.app.core;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.startup.splash.helpers.AdConfig;

/**
 * A screen's banner listener: when the Audience Network banner fails, an AdMob banner takes its
 * place in the screen's ad container, and the screen keeps it to release it with its lifecycle.
 */
public class BannerFallbackListener implements AdListener {
    public final Context context;
    public final RelativeLayout adContainer;
    public final Keeper keeper;

    /** Keeps the AdMob banner in the screen. */
    public interface Keeper {
        void keep(AdView googleAdView);
    }

    public BannerFallbackListener(Context context, RelativeLayout adContainer, Keeper keeper) {
        this.context = context;
        this.adContainer = adContainer;
        this.keeper = keeper;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdView googleAdView = new AdView(context);
        googleAdView.setAdSize(AdSize.BANNER);
        googleAdView.setAdUnitId(AdConfig.aBanner);
        adContainer.addView(googleAdView);
        googleAdView.loadAd(new AdRequest.Builder().build());
        keeper.keep(googleAdView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }
}
