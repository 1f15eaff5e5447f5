// Stand-in for Play services' API client (the games client): connecting does nothing.
package com.google.android.gms.common.api;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

public class e {
    /** Told when a connection fails; the stand-in never connects, so it is never called. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }

    /** connect */
    public void a() {
    }

    /** Builder. */
    public static class a_2 {
        public a_2(Context context) {
        }

        /** Adds an API or scope. */
        public a_2 a(Api api) {
            return this;
        }

        /** Lets the activity manage the connection. */
        public a_2 a(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
