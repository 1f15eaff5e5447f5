// Stand-in for Play services' result callback of a pending result.
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Status status);
}
