/*
 * Typed access to the private clean_prefs file through the application context. get returns the
 * stored value when it matches the default's class, converting between int and long in either
 * direction, and otherwise returns the default. put writes only String, Integer, Long, Boolean and
 * Float values.
 */
package app.clean.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    private static final String FILE_NAME = "clean_prefs";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object def) {
        Object value = prefs(context).getAll().get(key);
        // A value stored as an int can be read with a long default, and the reverse. Example: a
        // stored Integer 5 with default 0L returns 5L. Long to int narrows, so values outside the
        // int range wrap.
        if (def instanceof Long && value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        if (def instanceof Integer && value instanceof Long) {
            return ((Long) value).intValue();
        }
        // A null default always returns null. A value of another type, such as a String under a
        // Boolean default, returns the default.
        return def != null && def.getClass().isInstance(value) ? value : def;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, returns without apply, so nothing is written.
            return;
        }
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
