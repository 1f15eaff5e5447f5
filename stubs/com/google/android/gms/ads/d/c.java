// Stand-in for the older ad SDK's rewarded video ad listener.
package com.google.android.gms.ads.d;

public interface c {
    void p();

    /** The ad has loaded. */
    void R();

    /** The user earned the reward. */
    void a(a_2 reward);

    /** The load failed with this error code (3 is "no fill"). */
    void d(int errorCode);

    void H();

    void E();

    void l();
}
