// Stand-in for an outside service: the ad SDK's device utility; tells which short-video
// platform is installed from the app's platform package list.
package com.squareup.component.common.core.util;

import android.content.Context;

import app.clean.core.util.AppDataUtils;

public final class DeviceUtilsKt {

    private DeviceUtilsKt() {
    }

    /**
     * @return 1..3 for the first installed package of the platform list (in its order), 0 when none
     */
    public static int filterVideoPlatform(Context context) {
        return AppDataUtils.findVideoPlatform(context);
    }
}
