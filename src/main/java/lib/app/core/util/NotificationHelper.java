package lib.app.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

import com.galrorio.winningclean.service.NotificationCleanListener;

public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Whether this app holds notification listener access.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Toggles the listener component off and on so that the system binds it again.
     */
    public static void enableNotification(Context context, Class<? extends NotificationListenerService> listenerClass) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, listenerClass);
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Asks the system to rebind the notification listener when access is granted.
     */
    public static void startCleanService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isNotificationEnabled(context)) {
            NotificationListenerService.requestRebind(new ComponentName(context, NotificationCleanListener.class));
        }
    }
}
