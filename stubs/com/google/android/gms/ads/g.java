// Stand-in for the older ad SDK's interstitial ad: every load fails with 3 ("no fill") and nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private AdListener listener;
    private boolean failedUnreported;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads: reports no fill to the listener, or to the listener set next if none is set yet. */
    public void a(c_2 adRequest) {
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        } else {
            failedUnreported = true;
        }
    }

    /** Sets the listener; a load that failed before it was set is reported to it at once. */
    public void a(AdListener adListener) {
        listener = adListener;
        if (listener != null && failedUnreported) {
            failedUnreported = false;
            listener.onAdFailedToLoad(3);
        }
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: nothing is loaded, so nothing shows. */
    public void b() {
    }
}
