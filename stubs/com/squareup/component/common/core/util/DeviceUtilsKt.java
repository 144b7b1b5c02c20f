// Stand-in for an outside service: the ad SDK's device utility; tells which short-video
// platform is installed from the app's platform package list.
package com.squareup.component.common.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galrorio.winningclean.R;

public final class DeviceUtilsKt {

    private DeviceUtilsKt() {
    }

    /**
     * @return 1..3 for the first installed package of the platform list (in its order), 0 when none
     */
    public static int filterVideoPlatform(Context context) {
        String[] packages = context.getResources().getStringArray(R.array.video_platform_packages);
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < packages.length; i++) {
            try {
                packageManager.getPackageInfo(packages[i], 0);
                return i + 1;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return 0;
    }
}
