// Stand-in for the games SDK's entry point: returns a leaderboards client.
package t2;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class b_2 {
    private b_2() {
    }

    public static f_2 a(Activity activity, GoogleSignInAccount account) {
        return new f_2();
    }
}
