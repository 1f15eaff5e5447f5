// Stand-in for Play services' result status: code 0 is success; the stand-ins only make failures.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    /** A leaderboard load's result, the player's rank as shown and raw score: never set here. */
    private String rank;
    private long score;

    public Status(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
