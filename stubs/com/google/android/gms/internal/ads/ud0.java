// Stand-in for the ad SDK's crash reporter: a(error, where) drops the report.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ud0 {
    public static ud0 c(Context context) {
        return new ud0();
    }

    public void a(Throwable error, String where) {
    }
}
