// Stand-in for the older ad SDK's initializer and rewarded-ad factory.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    private h() {
    }

    /** Initializes with the app id: does nothing. */
    public static void a(Context context, String appId) {
    }

    /** Returns a new rewarded ad. */
    public static com.google.android.gms.ads.d.b_2 a(Context context) {
        return new com.google.android.gms.ads.d.b_2();
    }
}
