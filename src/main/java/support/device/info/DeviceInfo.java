/*
 * Reads the device's Settings.Secure ANDROID_ID string through the context's content resolver. The
 * lint suppression covers the hardware-identifier warning.
 */
package support.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
