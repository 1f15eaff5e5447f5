/*
 * Loads an interstitial ad and declares what a loaded ad exposes. load first checks its four
 * arguments for null and checks that it is on the main thread, then calls fw.a(context). It then
 * either queues a LoadTask on AdExecutors.background or runs the same g60 call inline. Either way,
 * the result goes back through the InterstitialLoadCallback.
 */
package app.ads;

import adcore.AdInfo;
import adcore.AdRequest;
import adcore.FullScreenContentCallback;

import adclient.AdClientConfig;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.ads.g60;
import com.google.android.gms.internal.ads.gy;

import common.Preconditions;

import executors.AdExecutors;

public abstract class InterstitialAd {
    public static void load(final Context context, final String adUnitId, final AdRequest adRequest, final InterstitialLoadCallback loadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        fw.a(context);
        // Both flags must be true for the load to leave the calling thread; if either is false,
        // the load starts inline on the main thread checked above.
        if (((Boolean)gy.i.e()).booleanValue() && ((Boolean)AdClientConfig.getInstance().a(fw.bb)).booleanValue()) {
            AdExecutors.background.execute(new LoadTask(context, adUnitId, adRequest, loadCallback));
        }
        else {
            new g60(context, adUnitId).f(adRequest.getRequestData(), loadCallback);
        }
    }

    public abstract AdInfo getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(final FullScreenContentCallback callback);

    public abstract void setImmersiveMode(final boolean immersiveMode);

    public abstract void show(final Activity activity);
}
