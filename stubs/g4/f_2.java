// Stand-in for the consent SDK's entry point: no consent form is ever needed.
package g4;

import android.app.Activity;
import android.content.Context;

public final class f_2 {
    /** Called when the consent form is dismissed, with its error or null. */
    public interface FormDismissedListener {
        void a(e_2 formError);
    }

    private f_2() {
    }

    /** Returns the consent information. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Loads and shows the consent form if one is required: none is, so the listener gets null at once. */
    public static void b(Activity activity, FormDismissedListener listener) {
        listener.a(null);
    }
}
