package app.clean.core.util;

import android.content.Context;

import h.e.a.m.FeatureStatusUtils;

/** Recent-clean gates: true when the feature was done within the status window. */
public final class AdConfig {

    private AdConfig() {
    }

    public static boolean shouldSkipKsAds(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_VIDEO_3);
    }

    public static boolean shouldShowAds(Context context) {
        return FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_VIDEO_1);
    }
}
