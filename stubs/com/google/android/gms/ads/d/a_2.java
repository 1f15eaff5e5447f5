// Stand-in for the older ad SDK's reward item of a rewarded video ad; it carries nothing.
package com.google.android.gms.ads.d;

public class a_2 {
}
