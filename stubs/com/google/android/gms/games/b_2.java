// Stand-in for the games SDK's entry point: the games API and scope tokens and the leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;

public final class b_2 {
    public static final Api f = new Api();
    public static final Api d = new Api();
    public static final Leaderboards m = new Leaderboards();

    private b_2() {
    }
}
