// Stand-in for an outside service: the ad SDK's logger; writes to the Android log.
package sdk.ads.core.common.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
