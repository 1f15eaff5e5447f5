// Stand-in for the sign-in SDK's sign-in options; u is the games sign-in option set.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions u = new GoogleSignInOptions();

    /** Builder, started from existing options. */
    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
