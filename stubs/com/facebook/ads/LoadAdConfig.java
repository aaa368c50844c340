// Part of the plain ads stand-in (no ad is ever served): a load request, which always ends in "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    public final Ad ad;
    public AdListener listener;

    public LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    /** Reports "no fill" to the listener on the main thread, a moment later, as a network answer would. */
    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        }, 100);
    }
}
