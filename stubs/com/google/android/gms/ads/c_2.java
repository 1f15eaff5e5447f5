// Stand-in for the older ad SDK's ad request (built with new c_2.a_2().a()); it carries nothing.
package com.google.android.gms.ads;

public class c_2 {
    /** Builder. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
