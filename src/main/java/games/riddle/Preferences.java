/*
 * Wraps typed reads and writes of single keys. Each call fetches the default SharedPreferences for
 * the given context. Writes go through apply, so later reads see the new value at once while the
 * disk write happens in the background.
 */
package games.riddle;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored settings and progress, all in its default shared preferences.
 */
public class Preferences {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // The put methods commit one key per call through apply, so several puts cost several
        // edits.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The starting values the screens read: 10 coins and sound on.
     */
    public static void initDefaults(Context context) {
        // Both values are written without checking what is stored, so calling this after play
        // resets coins and sound instead of only filling missing keys.
        prefs(context).edit().putInt("jumlah_koin", 10).putBoolean("sound_status", true).apply();
    }
}
