// Stand-in for Play services' result status: code 0 is success; the stand-ins only make failures.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    private final String message;
    private final String rank;
    private final long score;

    public Status(int code, String message) {
        this(code, message, null, 0);
    }

    /** A leaderboard load's result: the player's rank as shown and raw score. */
    public Status(int code, String message, String rank, long score) {
        this.code = code;
        this.message = message;
        this.rank = rank;
        this.score = score;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public String getRank() {
        return rank;
    }

    public long getScore() {
        return score;
    }
}
