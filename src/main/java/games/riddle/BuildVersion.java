/*
 * Returns the running device's platform API level, read from Build.VERSION.SDK_INT.
 */
package games.riddle;

import android.os.Build;

public class BuildVersion {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
