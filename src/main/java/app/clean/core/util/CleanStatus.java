package app.clean.core.util;

import android.content.Context;

import h.e.a.m.FeatureStatusUtils;

public final class CleanStatus {

    private CleanStatus() {
    }

    /**
     * True when FeatureStatusUtils records the WiFi feature as done for this context.
     */
    public static boolean isWifiChecked(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_WIFI);
    }
}
