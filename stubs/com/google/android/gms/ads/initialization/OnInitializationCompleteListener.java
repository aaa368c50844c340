// Part of the plain ads stand-in (no ad is ever served): the SDK start listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
