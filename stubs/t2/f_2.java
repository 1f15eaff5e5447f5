// Stand-in for the games SDK's leaderboards client: no account is signed in, so the leaderboard intent fails and scores are dropped.
package t2;

import android.content.Intent;
import u3.i_2;

public class f_2 {
    /** The leaderboard screen's intent: a failed task. */
    public i_2<Intent> t(String leaderboardId) {
        return new i_2<>(null, new f2.b_2("not signed in"));
    }

    /** Submits a score: does nothing. */
    public void u(String leaderboardId, long score) {
    }
}
