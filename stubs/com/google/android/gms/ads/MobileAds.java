// Stand-in for the ad SDK's initializer: a(Context) does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context) {
    }
}
