/*
 * Robolectric tests for the main screen's shell: its tabs, security shield, back handling,
 * first-run guide chain, optional news tab and feature routing. Most tests build MainActivity
 * through the shared controller with start(), which clears the intents started during setup, so
 * each lookup of the next started intent sees only what the test caused. Raw resource numbers are
 * compared through assertTabs, whose icon table keeps unselected icons in row 0 and selected ones
 * in row 1. The news switch is global state, so the @After method puts it back for the tests that
 * follow.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.core.util.Pair;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.service.NotificationCleanListener;
import com.galrorio.winningclean.ui.activity.guide.*;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.galrorio.winningclean.ui.activity.security.SecurityActivity;
import com.google.android.material.tabs.TabLayout;
import com.mid.ability.extrap.utils.IAccessibilityService;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.cleaner.core.util.event.ClickGuard;
import app.remote.config.toggle.feature.*;
import lib.permission.core.config.PermissionGroups;
import lib.route.core.model.FeatureType;
import lib.route.core.register.FeatureRouter;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per test instance; start() sets it up, and later lifecycle calls in the same
     * test act on that same screen.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void newsSwitchBackToItsDefault() {
        FeatureSwitch.setEnabled(FeatureKey.NEWS, FeatureKey.NEWS.getDefaultValue());
    }

    @Test
    public void tabsShowIconTitleAndSelectedStateAndTheToolbarTitleFollows() {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        int[] titles = {2131821296, 2131821297, 2131821300};
        int[][] icons = {{2131623958, 2131623964, 2131623962}, {2131623959, 2131623965, 2131623963}};
        assertTabs(tabs, titles, icons, 0);
        assertEquals(View.VISIBLE, badge(tabs, 2));   // never visited

        tabs.getTabAt(2).select();
        assertTabs(tabs, titles, icons, 2);
        // The toolbar title follows the selected tab, except on the first tab, which shows the app
        // name.
        assertEquals(main.getString(2131821300), main.toolbarTitle.getText().toString());
        assertEquals(2, main.mViewPager.getCurrentItem());
        // Visiting the tab hides its badge.
        assertEquals(View.GONE, badge(tabs, 2));

        tabs.getTabAt(0).select();
        assertTabs(tabs, titles, icons, 0);
        assertEquals(main.getString(R.string.app_name), main.toolbarTitle.getText().toString());

        // a start within half an hour of the last one shows no badge
        assertEquals(View.GONE, badge(Robolectric.buildActivity(MainActivity.class).setup().get().mTabLayout, 2));
    }

    @Test
    public void securityShieldWarnsUntilEveryAccessIsGrantedAndOpensTheSecurityPage() {
        MainActivity main = start();
        // With no access granted, the warning view is shown and the no-warning view hidden;
        // clicking whichever is shown opens the security page.
        assertShield(main, main.securityWarning, main.securityNoWarning);

        String pkg = app.getPackageName();
        // Every access the shield looks at is granted below: accessibility service and
        // notification listener through secure settings, file and package-query permissions,
        // usage-stats and manage-storage app ops, and overlay drawing.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        shadowOf(app).grantPermissions(PermissionGroups.FILE_PERMISSIONS);
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        for (String op : new String[] {AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE}) {
            shadowOf(ops).setMode(op, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        }
        ShadowSettings.setCanDrawOverlays(true);
        // Going through stop, restart and resume gives the screen its chance to look at the
        // granted access again before the check.
        controller.pause().stop().restart().start().resume();
        AppDriver.idle(1000);
        assertShield(main, main.securityNoWarning, main.securityWarning);
    }

    @Test
    public void backOnAnotherTabGoesToTheFirstTabThenTheExitPopupClosesTheApp() {
        MainActivity main = start();
        main.mTabLayout.getTabAt(1).select();
        // Back on a tab other than the first only returns to tab 0; the second back finishes the
        // screen.
        back(main);
        assertEquals(0, main.mViewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstRunGuidesLeadToJunkCleanThenEvents1050And1051LeadToTheWifiGuide() {
        // Built outside start() so the first guide, which MainActivity starts on launch, is still
        // in the started list.
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        Activity first = AppDriver.next(main);
        assertTrue(first instanceof GuideFirstActivity);
        assertGuide(main, first, RubbishActivity.class);

        // Event 1050 makes the main screen start the second guide; next consumes that intent, and
        // event 1051 then starts it again for the test to drive.
        EventBus.getDefault().post(new ClickGuard<>(1050, new Pair<>(1, 1)));
        assertEquals(GuideSecondActivity.class.getName(), next(main));
        EventBus.getDefault().post(new ClickGuard<>(1051, new Pair<>(1, 1)));
        Activity second = AppDriver.next(main);
        assertTrue(second instanceof GuideSecondActivity);
        assertGuide(main, second, WifiSpeedScannerActivity.class);

        EventBus.getDefault().post(new ClickGuard<>(1051, new Pair<>(1, 1)));
        assertNull(shadowOf(main).getNextStartedActivity());   // both guides marked done
    }

    @Test
    public void newsSwitchAddsANewsTabWhoseNoNetworkViewOpensTheWifiSpeedTest() {
        // Set before the screen starts, so the tabs are built with a fourth tab in third position
        // that has its own title and icons.
        FeatureSwitch.setEnabled(FeatureKey.NEWS, true);
        MainActivity main = start();
        assertTabs(main.mTabLayout, new int[] {2131821296, 2131821297, 2131821299, 2131821300},
                new int[][] {{2131623958, 2131623964, R.mipmap.ic_tab_news, 2131623962},
                        {2131623959, 2131623965, R.mipmap.ic_tab_news_selected, 2131623963}}, 0);

        main.mTabLayout.getTabAt(2).select();
        // With the switch on, the fragment at index 2 is the news tab.
        View news = main.pagerAdapter.getItem(2).getView();
        // the connectivity service name is hidden, so the tab always finds no network
        assertEquals(View.VISIBLE, news.findViewById(R.id.no_network_view).getVisibility());
        // In the no-network state the ad container stays hidden, and the speed-test button opens
        // the Wi-Fi speed test screen.
        assertEquals(View.GONE, news.findViewById(R.id.ad_container).getVisibility());
        news.findViewById(R.id.speed_test_button).performClick();
        assertEquals(WifiSpeedScannerActivity.class.getName(), next(main));
    }

    @Test
    public void eachRoutedFeatureOpensItsScreenWhileTheMainScreenLives() {
        MainActivity main = start();
        Object[][] routes = {
                {FeatureType.GARBAGE_CLEAN, RubbishActivity.class},
                {FeatureType.NOTIFICATION_CLEANING, NotificationActivity.class},
                {FeatureType.MEMORY_ACCELERATION, MemoryCleanActivity.class},
                {FeatureType.CPU_COOLING, CPUCoolActivity.class},
                {FeatureType.WECHAT_CLEAN, WXScanActivity.class},
                {FeatureType.VIRUS_KILL, VirusScanningActivity.class},
                {FeatureType.WIFI_ACCELERATION, WifiSpeedScannerActivity.class},
                {FeatureType.POWER_SAVING, BatteryOptimizationActivity.class},
                {FeatureType.APPLICATION_ACCELERATION, GameBoosterActivity.class},
        };
        // Each dispatch must start exactly its mapped screen; next consumes the intent, so the
        // following route begins with an empty list.
        for (Object[] route : routes) {
            FeatureRouter.dispatch((FeatureType) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), next(main));
        }

        // video clean: the installed platform picks the screen; none installed opens nothing
        FeatureRouter.dispatch(FeatureType.VIDEO_CLEAN);
        assertNull(shadowOf(main).getNextStartedActivity());
        PackageInfo info = new PackageInfo();
        // Installing the package at index 2 of the video platform list makes the same dispatch
        // open KSActivity.
        info.packageName = main.getResources().getStringArray(R.array.video_platform_packages)[2];
        shadowOf(main.getPackageManager()).installPackage(info);
        FeatureRouter.dispatch(FeatureType.VIDEO_CLEAN);
        assertEquals(KSActivity.class.getName(), next(main));

        controller.pause().stop().destroy();   // the callback goes with its screen
        FeatureRouter.dispatch(FeatureType.GARBAGE_CLEAN);
        // Once the screen is destroyed a dispatch starts nothing, so routing depends on a live
        // main screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private MainActivity start() {
        MainActivity main = controller.setup().get();
        // Setup may start screens such as the first guide; clearing them keeps each test's checks
        // limited to its own actions.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The guide names its target, answers RESULT_OK from its action, and the main screen opens the target. */
    private static void assertGuide(Activity main, Activity guide, Class<?> target) {
        // A guide must show a non-empty title.
        assertFalse(((TextView) guide.findViewById(R.id.guide_title)).getText().toString().isEmpty());
        guide.findViewById(R.id.guide_action).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // Hands the guide's result code to the main screen the way the framework would when the
        // guide returns.
        shadowOf(main).receiveResult(guide.getIntent(), shadowOf(guide).getResultCode(), null);
        assertEquals(target.getName(), next(main));
    }

    private static void assertShield(Activity main, View shown, View hidden) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        shown.performClick();
        assertEquals(SecurityActivity.class.getName(), next(main));
    }

    /** Titles, icons and colours of the tabs: the selected one in its selected state. */
    private static void assertTabs(TabLayout tabs, int[] titles, int[][] icons, int selected) {
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView title = tab.findViewById(R.id.tab_title);
            assertEquals(tabs.getContext().getString(titles[i]), title.getText().toString());
            // The title colour is one of two colour resources, picked by whether this tab is the
            // selected one.
            assertEquals(tabs.getContext().getColor(i == selected ? 2131099748 : 2131099749),
                    title.getCurrentTextColor());
            ImageView icon = tab.findViewById(R.id.tab_icon);
            // getCreatedFromResId tells which resource the icon drawable was made from, and row 1
            // holds the selected icons.
            assertEquals(icons[i == selected ? 1 : 0][i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Returns the badge's visibility constant, VISIBLE or GONE.
     */
    private static int badge(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_badge).getVisibility();
    }

    private static void back(Activity activity) {
        // Back is handled when the key comes up after going down, so both events are sent, then
        // the looper gets 300 ms.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle(300);
    }

    private static String next(Activity activity) {
        // Takes the next started intent off the shadow; if nothing was started, the null intent
        // fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
