/*
 * Reads one of this app's manifest meta-data entries as text. The three other lookups all delegate
 * to getMetaData.
 */
package app.clean.core.util.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    public static String getMetaData(Context context, String key) {
        // Returns null for an empty key, a missing entry or any failed lookup. Numbers and
        // booleans come back as their String.valueOf text, so an integer 7 gives "7".
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStoredValue(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getString(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getAppInfo(Context context, String key) {
        return getMetaData(context, key);
    }
}
