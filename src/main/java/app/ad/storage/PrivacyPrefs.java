/*
 * Reads and writes booleans in a private preferences file, opened through the application instance
 * on every call.
 */
package app.ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrorio.winningclean.MainApplication;

public class PrivacyPrefs {
    private static final String PREFS_NAME = "privacy_prefs";

    private static SharedPreferences prefs() {
        return MainApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // The key is looked up in the full map, so a missing key or a value stored as another type
        // reads as false instead of throwing a ClassCastException.
        Object value = prefs().getAll().get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
