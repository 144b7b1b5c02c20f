// Stand-in for an outside service: the full-screen ad SDK; there is no ad, so it reports it finished at once.
package lib.ads.core;

import android.app.Activity;

public final class AdHelper {

    private AdHelper() {
    }

    public static void showAd(Activity activity, String placementId, AdCallback callback, String source) {
        callback.onFinished();
    }

    public static void destroy() {
    }
}
