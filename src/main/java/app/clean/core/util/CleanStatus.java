package app.clean.core.util;

import android.content.Context;

import common.app.core.util.PermissionUtils;
import h.e.a.m.FeatureStatusUtils;

public final class CleanStatus {

    private CleanStatus() {
    }

    public static boolean isJunkCleaned(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_JUNK);
    }

    public static boolean isWifiChecked(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_WIFI);
    }

    public static boolean isCpuCooled(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_CPU);
    }

    public static boolean hasUsageAccess(Context context) {
        return PermissionUtils.hasUsageAccess(context);
    }
}
