/*
 * Turns FeatureStatusUtils completion flags into show or hide answers. A feature is offered while
 * it is not yet done.
 */
package app.clean.core.util;

import android.content.Context;

import java.util.Calendar;

import h.e.a.m.FeatureStatusUtils;

public final class FeatureChecker {

    private FeatureChecker() {
    }

    public static boolean isCleanEnabled(Context context) {
        return !FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_RESIDUE);
    }

    public static boolean isNotificationEnabled(Context context) {
        return !FeatureStatusUtils.isNotificationCleanDone(context);
    }

    /**
     * The header stays visible while at least one of virus scan, memory clean and battery
     * optimisation is not done.
     */
    public static boolean isHeaderVisible(Context context) {
        return !FeatureStatusUtils.isVirusScanDone(context)
                || !FeatureStatusUtils.isMemoryCleanDone(context)
                || !FeatureStatusUtils.isBatteryOptimizeDone(context);
    }

    public static boolean isWithinPeriod(long time) {
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares year and day of year in the default time zone, so this means "today", not
        // "within 24 hours". At 00:01, a time of 23:59 yesterday gives false.
        return today.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
