/*
 * Tests the third tab of MainActivity. That tab shows access states in its switches, opens pages
 * from its rows, spreads the days since install over digit views and shows a cleaned total.
 * openMeTab builds the activity, selects tab index 2 and clears the starts recorded so far, so
 * each later started() call sees only intents the test caused. It must run before any helper that
 * reads main. Device state is set on Robolectric shadows before the tab is opened or before a tab
 * switch, so the tab reads it.
 */
package com.galrorio.winningclean.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.FeedbackActivity;
import com.galrorio.winningclean.ui.activity.MainActivity;
import com.galrorio.winningclean.ui.activity.SettingActivity;
import com.galrorio.winningclean.ui.activity.permission.ProblemActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Milliseconds in one day, used to move firstInstallTime back by whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void openMeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        selectTab(2);
        shadowOf(app).clearNextStartedActivities();
    }

    private void selectTab(int index) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Idling lets the tab change and the selected page's views settle before anything is read.
        AppDriver.idle(500);
    }

    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private boolean checked(int id) {
        return ((CompoundButton) main.findViewById(id)).isChecked();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        AppDriver.idle(100);
    }

    private void installedDaysAgo(long days) {
        // Edits the PackageInfo stored by the package manager shadow, so later reads of
        // firstInstallTime see the shifted time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * DAY;
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesShowTheRealAccessStateAndRowsOpenTheirPages() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ShadowSettings.setCanDrawOverlays(true);
        openMeTab();

        // Each switch is expected to match the device state set above.
        assertTrue(checked(R.id.auto_accelerate));
        assertFalse(checked(R.id.switch_notify));
        assertTrue(checked(R.id.switch_auto_notify));

        // nothing the app can ask for here: the switch falls back to the real state at once
        click(R.id.switch_notify);
        assertFalse(checked(R.id.switch_notify));

        click(R.id.ll_permission);
        assertEquals(ProblemActivity.class.getName(), started());
        click(R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), started());
        click(R.id.ll_feedback);
        assertEquals(FeedbackActivity.class.getName(), started());
    }

    @Test
    public void usageAccessSwitchAsksInSettingsAndExplainsWhenRefused() {
        // MODE_IGNORED counts as refused, so the switch starts unchecked.
        usageAccess(AppOpsManager.MODE_IGNORED);
        openMeTab();
        assertFalse(checked(R.id.auto_accelerate));

        // Clicking the unchecked switch opens an explanation dialog, and its positive button opens
        // the system usage-access settings.
        click(R.id.auto_accelerate);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Returning from settings with access still refused shows the permission-needed dialog;
        // after it is confirmed, the switch stays off.
        controller.pause().resume();
        AppDriver.idle(100);
        Dialog refused = AppDriver.dialog();
        assertEquals(app.getString(R.string.permission_needed_title),
                ((TextView) refused.findViewById(R.id.dialog_title)).getText().toString());
        refused.findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        assertFalse(checked(R.id.auto_accelerate));

        // granted in Settings: the switch stays on
        click(R.id.auto_accelerate);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        // Access is granted before the resume, because the resume is the point where the tab is
        // expected to check it again.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        AppDriver.idle(100);
        assertTrue(checked(R.id.auto_accelerate));
    }

    @Test
    public void daysSinceInstallFillTheDigitsAndTheCleanedTotalFollowsTheJunkClean() {
        installedDaysAgo(3);
        openMeTab();
        // Three days since install shows 3 in the ones digit.
        assertEquals("3", text(R.id.time_one));

        installedDaysAgo(0);
        // Switching away and back makes the tab compute the days again from the edited install
        // time.
        selectTab(0);
        selectTab(2);
        // An install time of zero days ago shows 1, so the install day is counted as day one.
        assertEquals("1", text(R.id.time_one));

        installedDaysAgo(25);
        selectTab(0);
        selectTab(2);
        // For 25 days, the ones digit shows 5, the tens view is empty and the thousands view shows
        // 0.
        assertEquals("5", text(R.id.time_one));
        assertEquals("", text(R.id.time_ten));
        assertEquals("0", text(R.id.time_thousand));

        // Stores 7 under the decoded key, and then event 1011 makes the tab read the total again;
        // 7 is shown as the number 7 with the unit B.
        PrefsHelper.put(app, StringDecoder.decode(""), 7L);
        EventBus.getDefault().post(new ClickGuard<>(1011, null));
        AppDriver.idle(100);
        assertEquals("7", text(R.id.junk_size));
        assertEquals("B", text(R.id.junk_unit));
    }
}
