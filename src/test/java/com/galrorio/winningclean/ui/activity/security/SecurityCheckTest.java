/*
 * Drives the security check screen under Robolectric. Each test changes the simulated device
 * state, such as secure settings, granted permissions, the overlay flag and the usage-stats
 * app-op, and then pauses and resumes the activity so it reads that state again. The sections
 * helper renders what the list shows as one string: one entry-type token per row, with " | "
 * between sections. That lets each assertion compare a whole layout at once. setUp clears the
 * notification-listener setting and resets usage access before every test, so each test starts
 * with none of these accesses granted.
 */
package com.galrorio.winningclean.ui.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.service.NotificationCleanListener;
import com.galrorio.winningclean.ui.activity.AppManagerActivity;
import com.galrorio.winningclean.ui.activity.MainActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.mid.ability.extrap.utils.IAccessibilityService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.util.event.ClickGuard;
import app.viewholder.ad.AdViewHolder;
import app.viewholder.security.SecurityEntryViewHolder;

/**
 * The tall screen qualifier keeps every section and row laid out, which matters because sections
 * and rows only walk the attached children of the RecyclerViews.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SecurityCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the event types that onEvent records while this test object is registered on the
     * default EventBus.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // a fresh install (the compat library caches the listener setting it read last)
        putSecure("enabled_notification_listeners", "");
        // MODE_DEFAULT is not MODE_ALLOWED, so the first test expects the usage-access entry among
        // the suggestions to repair.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
    }

    @Test
    public void shieldOpensTheCheckWhichListsMissingAccessesToRepairAndGrantedOnesToUse() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The click on the home screen's shield only records a start intent, so the security
        // activity is then built from that exact intent.
        home.get().findViewById(R.id.security_warning).performClick();
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        SecurityActivity activity = controller.get();
        // With nothing granted, every entry is a repair suggestion in the first section, and the
        // ad is the only other section.
        assertEquals("SUGGEST_FIREWALL SUGGEST_STORAGE SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_NOTI SUGGEST_OPS"
                + " | ADS", sections(activity));
        assertEquals(View.VISIBLE, activity.riskCountSubtitle.getVisibility());
        assertEquals(View.GONE, activity.riskDoneStar.getVisibility());

        // Granting accessibility, both storage permissions and the notification listener should
        // remove those three suggestions and add a second section holding the USE_WX entry.
        putSecure(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, name(IAccessibilityService.class));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        putSecure("enabled_notification_listeners", name(NotificationCleanListener.class));
        // Pausing and resuming is the point where the activity re-reads the changed state; the
        // test only asserts on the list after it.
        controller.pause().resume();
        assertEquals("SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_OPS | USE_WX | ADS", sections(activity));

        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        ShadowSettings.setCanDrawOverlays(true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        // Once the remaining accesses are granted, no suggestions are left and both use entries
        // share one section. The subtitle then becomes INVISIBLE rather than GONE, and the done
        // star shows.
        assertEquals("USE_WX USE_APP_MANAGER | ADS", sections(activity));
        assertEquals(View.INVISIBLE, activity.riskCountSubtitle.getVisibility());
        assertEquals(View.VISIBLE, activity.riskDoneStar.getVisibility());

        // Rows are in display order, so child 1 is the app-manager entry and child 0 is the USE_WX
        // entry, as the previous assertion showed.
        rows(activity).getChildAt(1).performClick();
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows(activity).getChildAt(0).performClick();
        assertEquals(WXScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        home.destroy();
    }

    @Test
    public void repairRowAsksThroughItsDialogAndTheStateIsReadAgainOnReturn() {
        // The activity is built without the home screen's intent. Its first row is the
        // accessibility suggestion, and clicking it opens a confirmation dialog instead of going
        // straight to settings.
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        SecurityActivity activity = controller.get();
        rows(activity).getChildAt(0).performClick();
        // Idling lets the dialog appear before AppDriver.dialog looks it up.
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        // The dialog's positive button sends the user to the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        putSecure(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, name(IAccessibilityService.class));
        controller.pause().resume();
        assertEquals("SUGGEST_STORAGE SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_NOTI SUGGEST_OPS | ADS",
                sections(activity));

        // the storage request names a hidden (empty) permission: nothing to ask, it counts as granted
        AppDriver.idle(500);
        // Registering only around the click limits the recorded events to those that this one
        // click posts.
        EventBus.getDefault().register(this);
        rows(activity).getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(posted.contains(1015));
        controller.destroy();
    }

    /**
     * EventBus calls this for every ClickGuard posted while the test is registered; it keeps only
     * the event's type.
     */
    @Subscribe
    public void onEvent(ClickGuard<Integer, Integer> event) {
        posted.add(event.getType());
    }

    private void putSecure(String key, String value) {
        Settings.Secure.putString(app.getContentResolver(), key, value);
    }

    private String name(Class<?> service) {
        // The flattened component name is the form the secure settings lists hold, so the app sees
        // its own service or listener as enabled.
        return new ComponentName(app, service).flattenToString();
    }

    private void setUsageAccess(int mode) {
        // Sets the usage-stats op for this app's uid and package on the AppOpsManager shadow;
        // repeated calls overwrite the previous mode.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** The shown sections, " | " between them: each row's type, or ADS for the ad row. */
    private static String sections(SecurityActivity activity) {
        // Lets pending layout and posted work run so the child views exist before they are read.
        AppDriver.idle(100);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View child = activity.recyclerView.getChildAt(i);
            text.append(i > 0 ? " | " : "");
            // The ad row has no inner entry list, so it becomes the single token ADS and its loop
            // body is skipped.
            if (activity.recyclerView.getChildViewHolder(child) instanceof AdViewHolder) {
                text.append("ADS");
                continue;
            }
            RecyclerView list = child.findViewById(R.id.security_list);
            for (int j = 0; j < list.getChildCount(); j++) {
                SecurityEntryViewHolder row = (SecurityEntryViewHolder) list.getChildViewHolder(list.getChildAt(j));
                text.append(j > 0 ? " " : "").append(row.model.getSecurityEntryItemType());
            }
        }
        return text.toString();
    }

    private static ViewGroup rows(SecurityActivity activity) {
        // Returns the inner list of the first section, which holds the rows that the tests click.
        return activity.recyclerView.getChildAt(0).findViewById(R.id.security_list);
    }
}
