// Stand-in for an outside service: the interstitial ad SDK; there is no ad, so it reports it closed at once.
package h.m.a;

import android.app.Activity;

public final class InterstitialAdManager {

    private InterstitialAdManager() {
    }

    public static void show(Activity activity, String placementId, AdCallback callback, String source) {
        callback.onClosed();
    }

    public static void release() {
    }
}
