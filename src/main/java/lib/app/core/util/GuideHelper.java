/*
 * Keeps two flags in the private preferences file guide_prefs. Each flag reads false until its
 * setter runs, and no method here sets it back to false. Every call goes through the application
 * context, so any Context can be passed.
 */
package lib.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class GuideHelper {

    private static final String PREFS_NAME = "guide_prefs";
    private static final String KEY_FIRST_GUIDE_DONE = "first_guide_done";
    private static final String KEY_SECOND_GUIDE_DONE = "second_guide_done";

    private GuideHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFirstGuideDone(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_GUIDE_DONE, false);
    }

    public static boolean isSecondGuideDone(Context context) {
        return prefs(context).getBoolean(KEY_SECOND_GUIDE_DONE, false);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * isFirstGuideDone returns true right after this call.
     */
    public static void setFirstGuideDone(Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_GUIDE_DONE, true).apply();
    }

    public static void setSecondGuideDone(Context context) {
        prefs(context).edit().putBoolean(KEY_SECOND_GUIDE_DONE, true).apply();
    }
}
