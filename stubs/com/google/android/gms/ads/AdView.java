// Stand-in for the ad SDK's banner view: an empty View; loading a banner does nothing.
package com.google.android.gms.ads;

import adcore.AdRequest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(AdRequest adRequest) {
    }
}
