/*
 * A Runnable that carries the four load arguments onto a background executor and there performs
 * the same g60 load call that InterstitialAd.load otherwise makes inline.
 */
package app.ads;

import adcore.AdRequest;

import android.content.Context;

import com.google.android.gms.internal.ads.g60;
import com.google.android.gms.internal.ads.ud0;

public final class LoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final InterstitialLoadCallback loadCallback;
    
    public LoadTask(final Context context, final String adUnitId, final AdRequest adRequest, final InterstitialLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }
    
    @Override
    public final void run() {
        try {
            new g60(context, adUnitId).f(adRequest.getRequestData(), loadCallback);
        }
        catch (IllegalStateException ex) {
            ud0.c(context).a(ex, "InterstitialAd.load");
        }
    }
}
