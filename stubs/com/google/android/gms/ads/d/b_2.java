// Stand-in for the older ad SDK's rewarded video ad: every load reports 3 ("no fill") to its listener, and nothing is ever loaded.
package com.google.android.gms.ads.d;

import com.google.android.gms.ads.c_2;

public class b_2 {
    private c listener;

    public void a(c rewardedListener) {
        listener = rewardedListener;
    }

    public void a(String adUnitId, c_2 adRequest) {
        if (listener != null) {
            listener.d(3);
        }
    }

    /** isLoaded */
    public boolean W() {
        return false;
    }

    /** show: nothing is loaded, so nothing shows. */
    public void X() {
    }
}
