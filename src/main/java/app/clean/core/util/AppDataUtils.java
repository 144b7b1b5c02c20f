/*
 * Finds this device's user-installed apps and which short-video platform is present.
 * getInstalledApps keeps launchable non-system apps other than this one and sorts them by label.
 * loadAppFiles narrows that list to apps not used for at least 28 days, judged from a year of
 * aggregated usage stats. On Android O and later it also fills in each app's cache and data sizes
 * from StorageStatsManager.
 */
package app.clean.core.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.AppFileModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppDataUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /**
     * 28 days in milliseconds. An app last used further back than this counts as unused.
     */
    private static final long UNUSED_MS = 28 * DAY_MS;

    private AppDataUtils() {
    }

    public static int getToolVariant(Context context) {
        int platform = findVideoPlatform(context);
        // A result of 0 (no platform installed) maps to variant 1, so the result is always 1, 2 or
        // 3.
        return platform == 0 ? 1 : platform;
    }

    /** 1..3 for the first installed package of the short-video platform list (in its order), 0 when none. */
    public static int findVideoPlatform(Context context) {
        String[] packages = context.getResources().getStringArray(R.array.video_platform_packages);
        PackageManager pm = context.getPackageManager();
        // At most three entries are checked. getPackageInfo throws for a missing package, so the
        // first entry that returns decides the result.
        for (int i = 0; i < packages.length && i < 3; i++) {
            try {
                pm.getPackageInfo(packages[i], 0);
                return i + 1;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return 0;
    }

    public static ArrayList<AppFileModel> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppFileModel> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Skips entries with no application info, system apps, this app itself, and packages
            // with no launcher activity.
            if (appInfo == null
                    || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())
                    || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            AppFileModel model = new AppFileModel(info.packageName,
                    appInfo.loadLabel(pm).toString(), appInfo.loadIcon(pm));
            model.setFirstInstall(info.firstInstallTime);
            apps.add(model);
        }
        // Sorted by label, ignoring case.
        Collections.sort(apps, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return apps;
    }

    public static List<AppFileModel> loadAppFiles(Context context) {
        long now = System.currentTimeMillis();
        Map<String, UsageStats> usage = Collections.emptyMap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm != null) {
                usage = usm.queryAndAggregateUsageStats(now - 365 * DAY_MS, now);
            }
        }
        List<AppFileModel> result = new ArrayList<>();
        for (AppFileModel model : getInstalledApps(context)) {
            UsageStats stats = usage.get(model.getPkg());
            // An app missing from the usage map gets recentUse 0. Now minus 0 is far beyond 28
            // days, so such an app is always listed.
            model.setRecentUse(stats == null ? 0 : stats.getLastTimeUsed());
            // Example: an app last used 10 days ago gives 10 days < 28 and is skipped. One last
            // used 40 days ago is kept.
            if (now - model.getRecentUse() < UNUSED_MS) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                readStorage(context, model);
            }
            result.add(model);
        }
        return result;
    }

    private static void readStorage(Context context, AppFileModel model) {
        StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            // Queries the default storage volume for the current user only.
            StorageStats stats = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, model.getPkg(), Process.myUserHandle());
            model.setCache(stats.getCacheBytes());
            model.setData(stats.getDataBytes());
        } catch (Exception ignored) {
            // no usage access or package gone: sizes stay 0
        }
    }
}
