/*
 * Finishes the given activity and the activities below it in its task that share its affinity.
 */
package lib.exit.core.common.util;

import android.app.Activity;

public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static void exit(Activity activity) {
        activity.finishAffinity();
    }
}
