/*
 * Tracks two risks and a pending memory clean in the preferences file clean_risk. A risk counts as
 * present unless its clear method stored a timestamp less than FeatureStatusUtils.WINDOW_MS ago,
 * so a cleared risk comes back on its own once the window passes, with no write. hasRisk and
 * getRiskCount are built from those two checks. markCleaned writes nothing here and only records
 * the virus feature as done in FeatureStatusUtils.
 */
package lib.app.core.util.store.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import h.e.a.m.FeatureStatusUtils;

public final class CleanPrefs {
    private static final String FILE_NAME = "clean_risk";
    private static final String KEY_FIRST_RISK_CLEARED = "first_risk_cleared";
    private static final String KEY_SECOND_RISK_CLEARED = "second_risk_cleared";
    private static final String KEY_MEMORY_PENDING = "memory_pending";

    private CleanPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static boolean clearedRecently(Context context, String key) {
        long cleared = prefs(context).getLong(key, 0L);
        // A stored 0 means the risk was never cleared, so it is not recent. If it was cleared at
        // time t, a check at t + WINDOW_MS - 1 counts as recent, and a check at t + WINDOW_MS does
        // not, so the risk shows again.
        return cleared > 0 && System.currentTimeMillis() - cleared < FeatureStatusUtils.WINDOW_MS;
    }

    public static boolean hasFirstRisk(Context context) {
        return !clearedRecently(context, KEY_FIRST_RISK_CLEARED);
    }

    public static boolean hasSecondRisk(Context context) {
        return !clearedRecently(context, KEY_SECOND_RISK_CLEARED);
    }

    public static void clearFirstRisk(Context context) {
        prefs(context).edit().putLong(KEY_FIRST_RISK_CLEARED, System.currentTimeMillis()).apply();
    }

    public static void clearSecondRisk(Context context) {
        prefs(context).edit().putLong(KEY_SECOND_RISK_CLEARED, System.currentTimeMillis()).apply();
    }

    public static boolean hasRisk(Context context) {
        return hasFirstRisk(context) || hasSecondRisk(context);
    }

    public static int getRiskCount(Context context) {
        // Each risk adds one, so the result is 0, 1 or 2.
        return (hasFirstRisk(context) ? 1 : 0) + (hasSecondRisk(context) ? 1 : 0);
    }

    public static void markCleaned(Context context) {
        FeatureStatusUtils.markDone(context, FeatureStatusUtils.FEATURE_VIRUS);
    }

    public static boolean isMemoryCleanPending(Context context) {
        // A clean is pending when the stored flag is unset or true, or when FeatureStatusUtils
        // reports the memory clean as not done; it is not pending only when the flag is false and
        // the clean is done.
        return prefs(context).getBoolean(KEY_MEMORY_PENDING, true)
                || !FeatureStatusUtils.isMemoryCleanDone(context);
    }

    public static void setMemoryCleanPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_MEMORY_PENDING, pending).apply();
    }
}
