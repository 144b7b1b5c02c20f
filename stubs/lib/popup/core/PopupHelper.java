// Stand-in for an outside service: the popup ad SDK; there is no popup, so show calls report it closed at once.
package lib.popup.core;

import android.app.Activity;

public final class PopupHelper {

    private PopupHelper() {
    }

    public static void show(Activity activity, String placementId, PopupCallback callback) {
        callback.onClosed();
    }

    public static void showOnExit(Activity activity, String placementId, PopupCallback callback, String source) {
        callback.onClosed();
    }

    public static void preload(Activity activity, String placementId) {
    }

    public static void release() {
    }
}
