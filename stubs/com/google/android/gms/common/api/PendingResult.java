// Stand-in for Play services' pending result: already finished with a status that a() hands to the callback at once.
package com.google.android.gms.common.api;

public final class PendingResult {
    private final Status status;

    public PendingResult(Status status) {
        this.status = status;
    }

    /** Sets the result callback: called at once. */
    public void a(ResultCallback callback) {
        callback.onResult(status);
    }
}
