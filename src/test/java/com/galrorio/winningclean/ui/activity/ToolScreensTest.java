/*
 * Robolectric tests for the memory clean, CPU cooling, battery optimisation, notification clean,
 * traffic ranking and app manager screens. Each test installs packages through the shadow package
 * manager, opens a screen and reads its texts. For the timed screens, each test advances the main
 * looper by MemoryCleanActivity.STEP_MS to reach the done mark and the next screen. A TrafficStats
 * shadow serves per-uid byte counts from two static maps, which setUp clears so each test starts
 * with no traffic. The list helpers force a layout before collecting views by id, so list rows
 * exist to be read.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.service.NotificationCleanListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import h.e.a.m.FeatureStatusUtils;
import lib.app.core.util.store.prefs.CleanPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolScreensTest.ShadowUidTraffic.class)
public class ToolScreensTest {

    /** Per-uid traffic the test sets; other uids report UNSUPPORTED like the platform does. */
    @Implements(TrafficStats.class)
    public static class ShadowUidTraffic {
        /**
         * Keyed by uid. The maps are static because the shadowed methods are static, so they
         * outlive a test until setUp clears them.
         */
        static final Map<Integer, Long> RX = new HashMap<>();
        static final Map<Integer, Long> TX = new HashMap<>();

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // A uid with no entry gets UNSUPPORTED; the traffic test expects such an app, Idle, to
            // show as 0B.
            return RX.containsKey(uid) ? RX.get(uid) : TrafficStats.UNSUPPORTED;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return TX.containsKey(uid) ? TX.get(uid) : TrafficStats.UNSUPPORTED;
        }
    }

    private Application app;
    private PackageManager pm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        ShadowUidTraffic.RX.clear();
        ShadowUidTraffic.TX.clear();
    }

    @Test
    public void memoryClean_stopsOtherUserAppsThenMarksMemoryDone() {
        // A uid of 10001 with no FLAG_SYSTEM makes this a user app, which the screen is expected
        // to stop.
        installApp("com.example.chat", "Chat", 10001, 0);
        CleanPrefs.setMemoryCleanPending(app, true);

        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();

        // Stopping happens on create, where the shadow activity manager records the package and
        // the count reads 1. Nothing is started until the step delay passes.
        assertEquals("com.example.chat", activityManager().getBackgroundPackage());
        assertEquals("1 apps", text(activity, R.id.boost_value));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One step delay of looper time completes the screen: the done mark is set, the pending
        // flag cleared and the finish animation started.
        ShadowLooper.idleMainLooper(MemoryCleanActivity.STEP_MS, TimeUnit.MILLISECONDS);

        assertTrue(FeatureStatusUtils.isMemoryCleanDone(app));
        assertFalse(CleanPrefs.isMemoryCleanPending(app));
        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpuCool_showsBatteryTemperatureAndLeavesSystemAppsAlone() {
        // Uid 1000 with FLAG_SYSTEM; the screen must leave it alone, so no background package is
        // recorded.
        installApp("com.example.system", "System", 1000, ApplicationInfo.FLAG_SYSTEM);
        // no battery broadcast yet on the host: the screen opens on the defaults
        assertEquals("0.0°C", text(Robolectric.buildActivity(CPUCoolActivity.class).setup().get(), R.id.boost_value));
        // The temperature extra is in tenths of a degree, so 415 is shown as 41.5°C; a fresh
        // screen is built afterwards to read the sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 415));

        CPUCoolActivity activity = Robolectric.buildActivity(CPUCoolActivity.class).setup().get();

        assertEquals("41.5°C", text(activity, R.id.boost_value));
        assertNull(activityManager().getBackgroundPackage());

        // The step delay comes from the memory screen; the test expects the cooling screen to
        // finish within that same time.
        ShadowLooper.idleMainLooper(MemoryCleanActivity.STEP_MS, TimeUnit.MILLISECONDS);

        assertTrue(FeatureStatusUtils.isCpuCoolDone(app));
        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void batteryOptimization_showsLevelAndStateThenMarksBatteryDone() {
        installApp("com.example.game", "Game", 10002, 0);
        // no battery broadcast yet on the host: the screen opens on the defaults
        assertEquals("0%", text(Robolectric.buildActivity(BatteryOptimizationActivity.class).setup().get(),
                R.id.boost_value));
        // A level of 40 on a scale of 50 gives 40 * 100 / 50 = 80%, and the charging status is
        // shown as Charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));

        BatteryOptimizationActivity activity =
                Robolectric.buildActivity(BatteryOptimizationActivity.class).setup().get();

        assertEquals("80%", text(activity, R.id.boost_value));
        assertEquals("Charging", text(activity, R.id.boost_status));
        // Game is a user app, so the battery screen stops it as the memory screen does.
        assertEquals("com.example.game", activityManager().getBackgroundPackage());

        ShadowLooper.idleMainLooper(MemoryCleanActivity.STEP_MS, TimeUnit.MILLISECONDS);

        assertTrue(FeatureStatusUtils.isBatteryOptimizeDone(app));
        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notification_asksForAccessThenListsAndCleansCaughtNotifications() {
        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = controller.get();
        // Without listener access, the screen opens the system notification listener settings on
        // create.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());

        // the user grants access; the system binds the listener, which finds one notification
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        // The listener service is built and connected directly, with one active notification from
        // a shop package added to its shadow.
        NotificationCleanListener listener = Robolectric.buildService(NotificationCleanListener.class).create().get();
        Notification notification = new Notification.Builder(app, "shop")
                .setContentTitle("Sale today")
                .setContentText("Everything half price")
                .build();
        shadowOf(listener).addActiveNotification("com.example.shop", 1, notification);
        listener.onListenerConnected();
        // Pausing and resuming makes the screen look again; with access granted it starts nothing
        // and lists the one notification, title and text.
        controller.pause().resume();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1 notifications", text(activity, R.id.notification_count));
        assertEquals(Arrays.asList("Sale today"), texts(activity.findViewById(R.id.notification_list),
                R.id.notification_title_text));
        assertEquals(Arrays.asList("Everything half price"), texts(activity.findViewById(R.id.notification_list),
                R.id.content_text));

        // Cleaning cancels the active notifications, empties the listener's static list, sets the
        // done mark and moves to the result page, finishing this screen.
        activity.findViewById(R.id.notification_clean_btn).performClick();

        assertEquals(0, listener.getActiveNotifications().length);
        assertTrue(NotificationCleanListener.getNotifications().isEmpty());
        assertTrue(FeatureStatusUtils.isNotificationCleanDone(app));
        assertStarted(CompleteActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volume_ranksAppsByTrafficAndUninstallsTheTopOne() {
        installApp("com.example.mail", "Mail", 10011, 0);
        installApp("com.example.video", "Video", 10012, 0);
        installApp("com.example.idle", "Idle", 10013, 0);
        // Traffic per app is received plus sent. Mail has 1000 + 24 = 1024 B, shown as 1.0KB.
        // Video has 5 MiB + 1 MiB, shown as 6.0MB. Idle reports nothing. Ranking largest first
        // gives Video, Mail, Idle.
        ShadowUidTraffic.RX.put(10011, 1000L);
        ShadowUidTraffic.TX.put(10011, 24L);
        ShadowUidTraffic.RX.put(10012, 5L * 1024 * 1024);
        ShadowUidTraffic.TX.put(10012, 1024L * 1024);

        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        View list = activity.findViewById(R.id.volume_list);

        assertEquals(Arrays.asList("Video", "Mail", "Idle"), texts(list, R.id.name));
        assertEquals(Arrays.asList("6.0MB", "1.0KB", "0B"), texts(list, R.id.tv_amount));

        // The first row holds the top-ranked app, so its action button must ask to delete Video's
        // package.
        findAll(list, R.id.btn_action).get(0).performClick();

        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.video"), uninstall.getData());
    }

    @Test
    public void appManager_searchFiltersAndReturningFromUninstallDropsRemovedApps() throws Exception {
        installLauncherApp("com.example.alpha", "Alpha", 10021);
        installLauncherApp("com.example.beta", "Beta", 10022);

        ActivityController<AppManagerActivity> controller =
                Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        // the fragment loads the apps on a worker thread
        for (int i = 0; i < 200 && text(activity, R.id.tv_others_app_len).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        View list = activity.findViewById(R.id.rv_others_app);
        assertEquals("2 apps", text(activity, R.id.tv_others_app_len));
        assertEquals(Arrays.asList("Alpha", "Beta"), texts(list, R.id.name_text));

        EditText search = activity.findViewById(R.id.app_manager_search);
        // Filtering takes effect on each text change: "Al" keeps Alpha only, and clearing the
        // query shows both apps again.
        search.setText("Al");
        assertEquals("1 apps", text(activity, R.id.tv_others_app_len));
        assertEquals(Arrays.asList("Alpha"), texts(list, R.id.name_text));
        search.setText("");
        assertEquals("2 apps", text(activity, R.id.tv_others_app_len));

        // select all, uninstall; the system removes Alpha only, then the page comes back
        activity.findViewById(R.id.rl_others_app_select).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_others_app_uninstall).performClick();
        shadowOf(pm).deletePackage("com.example.alpha");
        controller.pause().resume();

        assertEquals("1 apps", text(activity, R.id.tv_others_app_len));
        assertEquals(Arrays.asList("Beta"), texts(list, R.id.name_text));
        search.setText("B"); // a new search starts from all apps, which no longer hold Alpha
        search.setText("");
        assertEquals("1 apps", text(activity, R.id.tv_others_app_len));
        assertEquals(Arrays.asList("Beta"), texts(list, R.id.name_text));
    }

    // ---- helpers ----

    private ApplicationInfo installApp(String pkg, String label, int uid, int flags) {
        // Registers a bare package: the label is what the screens show, the uid keys the traffic
        // maps, and the flags decide whether it is a system app.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        return info.applicationInfo;
    }

    /**
     * Adds a main activity with a MAIN/LAUNCHER filter on top of the plain install, which the app
     * manager tests need for an app to appear in its list.
     */
    private void installLauncherApp(String pkg, String label, int uid) throws Exception {
        installApp(pkg, label, uid, 0);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /**
     * The shadow activity manager records which package a screen asked to stop, read as
     * getBackgroundPackage.
     */
    private org.robolectric.shadows.ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out at a fixed size, then the texts of the views with this id, top to bottom. */
    private static List<String> texts(View list, int id) {
        List<String> result = new ArrayList<>();
        for (View view : findAll(list, id)) {
            result.add(((TextView) view).getText().toString());
        }
        return result;
    }

    /**
     * Measures and lays out the view at 480 by 4000 px so a RecyclerView binds its rows, then
     * gathers every view carrying the id.
     */
    private static List<View> findAll(View list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> result = new ArrayList<>();
        collect(list, id, result);
        return result;
    }

    /**
     * Pre-order walk: the view itself first, then each child in index order, so results run top to
     * bottom for a vertical list.
     */
    private static void collect(View view, int id, List<View> result) {
        if (view.getId() == id) {
            result.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, result);
            }
        }
    }
}
