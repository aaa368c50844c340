// Part of the plain ads stand-in (no ad is ever served): the SDK start status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
