// Stand-in for the sign-in SDK's signed-in account; no Google account exists here, so none is ever made.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
