// Stand-in for the consent SDK's consent information: updates succeed at once with no form, and ads may always be requested.
package g4;

import android.app.Activity;

public class c_2 {
    /** Called when the consent information update succeeded. */
    public interface UpdateSuccessListener {
        void a();
    }

    /** Called when the consent information update failed. */
    public interface UpdateFailureListener {
        void a(e_2 error);
    }

    /** Requests a consent information update: succeeds at once. */
    public void a(Activity activity, d_2 params, UpdateSuccessListener onSuccess, UpdateFailureListener onFailure) {
        onSuccess.a();
    }

    /** canRequestAds */
    public boolean b() {
        return true;
    }
}
