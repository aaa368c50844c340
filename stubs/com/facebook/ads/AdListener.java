// Part of the plain ads stand-in (no ad is ever served): the load listener.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
