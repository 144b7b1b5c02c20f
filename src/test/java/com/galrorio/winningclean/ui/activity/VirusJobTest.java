/*
 * Robolectric tests that drive the virus flow from its start call to the end screen. The scanning
 * page ticks its progress bar to 100 and then starts either the killing page or the result page.
 * The killing page lists risk rows and removes them on a row tap, or one step per second after the
 * deal button. A later step's dialog leads to the accessibility settings, and the next resume ends
 * the page. The risk flags in CleanPrefs and the virus done time in FeatureStatusUtils carry over
 * into the next scan, and every check reads the started-activity queue in start order.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.VirusUiModel;
import com.mid.ability.extrap.utils.IAccessibilityService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import h.e.a.m.FeatureStatusUtils;
import lib.app.core.util.store.prefs.CleanPrefs;

@RunWith(RobolectricTestRunner.class)
public class VirusJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ResolveInfo settings = new ResolveInfo(); // the accessibility Settings page exists
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        // Resolving the accessibility settings action to one activity holds for every test in the
        // class, since @Before runs before each of them.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settings);
    }

    @Test
    public void riskyScanOpensKillingWhereARowTapClearsItsRiskThenDealAllTheRestAndEndsOnceTheServiceIsOn()
            throws Exception {
        ActivityController<VirusKillingActivity> killing = scanToKilling();
        VirusKillingActivity activity = killing.get();
        // rows() prints the row types, then the result text: three rows typed 0, 1 and 2 carry two
        // risks, and tapping the row at position 1 drops the type-1 row and one risk.
        assertEquals("[0, 1, 2] 2 risks found", rows(activity));
        activity.virusResultList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[0, 2] 1 risks found", rows(activity));
        // The deal button queues one step per second of looper time: after the first 1000 ms the
        // type-0 row goes and the count reaches 0, and the type-2 row stays.
        activity.findViewById(R.id.deal_btn).performClick();
        AppDriver.idle(1000);
        assertEquals("[2] 0 risks found", rows(activity));
        AppDriver.idle(1000); // the second risk is gone already: its step removes no row
        assertEquals("[2] 0 risks found", rows(activity));

        openAccessibilitySettings(activity);
        // Writing the service's flattened component name into the enabled-services setting turns
        // it on, and pause then resume makes the page check it again.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        killing.pause().resume();
        // The finish animation is the page's own next start, so it is read from the activity's
        // shadow; the scanning page started by VirusScanningActivity.start is read from the
        // application's shadow.
        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        VirusScanningActivity.start(app); // cleaned: straight to the result page
        assertStarted(CompleteActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedServiceEndsWithoutAPermissionScreenAndTheNextScanFindsNoRisk() throws Exception {
        // Same path as above, but the service is never enabled before the resume, and the page
        // still finishes the same way.
        ActivityController<VirusKillingActivity> killing = scanToKilling();
        VirusKillingActivity activity = killing.get();
        activity.findViewById(R.id.deal_btn).performClick();
        AppDriver.idle(1000);
        AppDriver.idle(1000);
        openAccessibilitySettings(activity);
        killing.pause().resume();

        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        VirusScanningActivity scan = startScan(); // not marked done, both risks cleared
        // With both risk flags cleared, the scan ends on CompleteActivity instead of the killing
        // page.
        assertStarted(CompleteActivity.class, runToEnd(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void leavingDuringDealAllStopsItsSteps() throws Exception {
        ActivityController<VirusKillingActivity> killing = scanToKilling();
        killing.get().findViewById(R.id.deal_btn).performClick();
        // The page is torn down right after the tap, before the first step runs.
        killing.pause().stop().destroy();
        // 3000 ms of looper time would cover three one-second steps, yet both risk flags stay set
        // and nothing is started, so destroying the page drops its queued steps.
        AppDriver.idle(3000);
        assertTrue(CleanPrefs.hasFirstRisk(app) && CleanPrefs.hasSecondRisk(app));
        assertNull(shadowOf(killing.get()).getNextStartedActivity());
    }

    @Test
    public void stepsQueuedAfterTheEndOpenTheNextPageOnce() throws Exception {
        VirusScanningActivity scan = startScan();
        // Setting the bar to 100 directly ends the scan at once. The real 300 ms sleep lets the
        // timer thread queue more ticks behind that end.
        scan.virusProgress.setProgress(100);
        Thread.sleep(300);
        AppDriver.idle(100);
        // Two reads of the queue: the first finds the single start, and the second finds nothing,
        // so the extra ticks start no page.
        assertNotNull(shadowOf(scan).getNextStartedActivity());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void theScanIsSkippedOnlyWithinTheDoneWindow() {
        // Just after markDone, start skips the scan and opens the result page.
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_VIRUS);
        VirusScanningActivity.start(app);
        assertStarted(CompleteActivity.class, shadowOf(app).getNextStartedActivity());

        // The done time is written straight into the feature_status preferences, backdated 1000 ms
        // past WINDOW_MS, so the next start runs the scan again.
        app.getSharedPreferences("feature_status", 0).edit().putLong("done_" + FeatureStatusUtils.FEATURE_VIRUS,
                System.currentTimeMillis() - FeatureStatusUtils.WINDOW_MS - 1000).commit();
        VirusScanningActivity.start(app);
        assertStarted(VirusScanningActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backBeforeTheEndAsksThroughTheExitDialog() {
        // Built with setup() rather than through start(), so the page shows no matter what feature
        // status is stored.
        ActivityController<VirusScanningActivity> controller = Robolectric.buildActivity(
                VirusScanningActivity.class, new Intent(app, VirusScanningActivity.class)).setup();
        VirusScanningActivity scan = controller.get();
        scan.onBackPressed();
        // A short idle lets the exit dialog show. The page keeps running until the dialog's
        // negative button is tapped.
        AppDriver.idle(10);
        assertFalse(scan.isFinishing());
        AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(scan.isFinishing());
        controller.destroy();
    }

    /** Starts the scan as the home screen does, runs it and opens the killing page it asks for. */
    private ActivityController<VirusKillingActivity> scanToKilling() throws Exception {
        Intent next = runToEnd(startScan());
        assertStarted(VirusKillingActivity.class, next);
        return Robolectric.buildActivity(VirusKillingActivity.class, next).setup();
    }

    private VirusScanningActivity startScan() {
        // Clearing first keeps a start left over from an earlier call from being read as this
        // scan's page.
        shadowOf(app).clearNextStartedActivities();
        VirusScanningActivity.start(app);
        // start() launches from the application context, so its intent lands on the application's
        // shadow, not an activity's.
        return (VirusScanningActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
    }

    /** The progress ticks on a timer thread: waits for the page the scan starts at 100. */
    private static Intent runToEnd(VirusScanningActivity scan) throws Exception {
        // At most 300 rounds of a real 50 ms sleep plus 50 ms of looper time. The sleep lets the
        // timer thread tick, and the idle runs what it posts. peek leaves the intent in the queue
        // for the get below.
        for (int i = 0; i < 300 && shadowOf(scan).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            AppDriver.idle(50);
        }
        // Reaching 100 proves the start came from the end of the scan.
        assertEquals(100, scan.virusProgress.getProgress());
        return shadowOf(scan).getNextStartedActivity();
    }

    /** The third step explains the request; agreeing opens the accessibility settings. */
    private static void openAccessibilitySettings(VirusKillingActivity activity) {
        // The third step runs one second after the second.
        AppDriver.idle(1000);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        // Reading the settings intent takes it off the queue, so the caller's next read sees
        // whatever the resume starts.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static String rows(VirusKillingActivity activity) {
        List<Integer> types = new ArrayList<>();
        // Reads the adapter's backing list directly, so a removed row shows here even before a
        // redraw.
        for (VirusUiModel model : activity.adapter.viruses) {
            types.add(model.getVirusType());
        }
        return types + " " + activity.resultText.getText();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        // Only the target class name is compared; extras and flags are not checked.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
