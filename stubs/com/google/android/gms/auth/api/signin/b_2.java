// Stand-in for the sign-in SDK's sign-in client: silent sign-in fails with f2.b_2.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import u3.i_2;

public class b_2 {
    /** The intent that opens the sign-in screen (action "signin.stub.SIGN_IN"). */
    public Intent t() {
        return new Intent("signin.stub.SIGN_IN");
    }

    /** Silent sign-in: a failed task. */
    public i_2<GoogleSignInAccount> w() {
        return new i_2<>(null, new f2.b_2("not signed in"));
    }
}
