// Stand-in for the games SDK's leaderboards: no one is signed in, so every load fails with "not signed in".
package com.google.android.gms.games;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;

public final class Leaderboards {
    /** Loads the current player's score: a pending result failed with code 4, "not signed in". */
    public PendingResult a(e client, String leaderboardId, int span, int collection) {
        return new PendingResult(new Status(4));
    }
}
