package lib.app.core.util;

import android.content.Context;

import h.e.a.m.FeatureStatusUtils;

public final class ScanHelper {

    private ScanHelper() {
    }

    public static boolean isRecentlyScanned(Context context) {
        return FeatureStatusUtils.isVirusScanDone(context);
    }
}
