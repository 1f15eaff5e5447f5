// Stand-in for the ad SDK's interstitial loader: with no ad network, f() reports a load error ("no fill") to the callback at once.
package com.google.android.gms.internal.ads;

import a1.l_2;
import adcore.AdLoadCallback;
import android.content.Context;

public final class g60 {
    public g60(Context context, String adUnitId) {
    }

    public void f(Object requestData, AdLoadCallback<?> callback) {
        callback.a(new l_2());
    }
}
