// Stand-in for the ad SDK's flag setup: a(Context) does nothing and bb is the key of the background-load flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class fw {
    public static final String bb = "background_load";

    private fw() {
    }

    public static void a(Context context) {
    }
}
