// Stand-in for the ad SDK's flag holder: i.e() reads Boolean.FALSE, so interstitial loads run inline.
package com.google.android.gms.internal.ads;

public final class gy {
    public static final gy i = new gy();

    public Object e() {
        return Boolean.FALSE;
    }
}
