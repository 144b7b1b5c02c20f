// Stand-in for an outside service: the reward ad SDK; there is no ad, so it reports success at once.
package app.ads.core;

import android.app.Activity;

public final class AdManager {

    private AdManager() {
    }

    public static void showRewardAd(Activity activity, String placementId, AdCallback callback, String source) {
        callback.onAdSuccess(placementId);
    }

    public static void release() {
    }
}
