// Part of the plain ads stand-in (no ad is ever served): an ad.
package com.facebook.ads;

public interface Ad {
}
