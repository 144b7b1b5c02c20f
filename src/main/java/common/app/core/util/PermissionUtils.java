/*
 * Static checks for the app's runtime permissions, special accesses and Settings pages, each read
 * from the system state at call time with nothing cached. Runtime permissions go through
 * hasPermissions, app-op accesses go through isOpAllowed, and version gates choose the check on
 * older platforms. hasExtraAccess combines the overlay and app-list checks.
 */
package common.app.core.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.galrorio.winningclean.MainApplication;

import lib.rom.compat.permission.check.PermissionKind;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Returns true only if every non-blank name is granted. Null or blank entries are skipped, so
     * an empty array, or one holding only blanks, yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (permission == null || permission.trim().isEmpty()) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The setting holds colon-separated flattened component names. Each entry is parsed and
     * compared with the component built from this context's package and the given class. Entries
     * that fail to parse give null, which never matches, and an empty or missing setting means
     * that no service is enabled.
     */
    public static boolean isAccessibilityEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName target = new ComponentName(context, service);
        for (String entry : enabled.split(":")) {
            if (target.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNotificationAccess(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Usage access is an app op, not a runtime permission, so it is checked for this process's uid
     * and package.
     */
    public static boolean hasUsageAccess(Context context) {
        return isOpAllowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS);
    }

    /**
     * Only MODE_ALLOWED counts. Every other mode, and a missing AppOpsManager, gives false.
     */
    private static boolean isOpAllowed(Context context, String op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True when some activity can handle the usage-access Settings intent.
     */
    public static boolean canRequest(Activity activity) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .resolveActivity(activity.getPackageManager()) != null;
    }

    /**
     * Below API 23, drawing overlays needs no runtime grant, so it is reported as granted.
     */
    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isNotifyEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * From API 30, all-files access is the MANAGE_EXTERNAL_STORAGE app op. Earlier versions check
     * the plain write-storage permission instead.
     */
    public static boolean hasFileManageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return isOpAllowed(context, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
        }
        return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Below API 30 there is no package-list permission to hold, so true is returned.
     */
    public static boolean hasAppListPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        return hasPermissions(context, Manifest.permission.QUERY_ALL_PACKAGES);
    }

    public static boolean hasExtraAccess(Context context) {
        return hasOverlayPermission(context) && hasAppListPermission(context);
    }

    public static boolean isOpsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * MainApplication.instance must be set before this runs, because the check uses its package
     * manager.
     */
    public static boolean isSupported(PermissionKind kind) {
        // ACCESSIBILITY is the only kind: its Settings page must exist.
        return kind == PermissionKind.ACCESSIBILITY
                && new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                .resolveActivity(MainApplication.instance.getPackageManager()) != null;
    }
}
