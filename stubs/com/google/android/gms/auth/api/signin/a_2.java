// Stand-in for the sign-in SDK's entry point: no Google account exists, so there is no last account and every sign-in result fails.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import u3.i_2;

public final class a_2 {
    private a_2() {
    }

    /** Returns a sign-in client. */
    public static b_2 a(Activity activity, GoogleSignInOptions options) {
        return new b_2();
    }

    /** The last signed-in account: always null. */
    public static GoogleSignInAccount c(Context context) {
        return null;
    }

    /** The account from a sign-in result intent: a task failed with f2.b_2. */
    public static i_2<GoogleSignInAccount> d(Intent data) {
        return new i_2<>(null, new f2.b_2("not signed in"));
    }
}
