// Stand-in for the older ad SDK's interstitial ad listener: empty methods, overridden as needed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** Called when a load fails; the stand-in's loads always fail with 3 ("no fill"). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
