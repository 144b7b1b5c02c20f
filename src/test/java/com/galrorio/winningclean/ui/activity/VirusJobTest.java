package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.Arrays;
import java.util.List;

import h.e.a.m.FeatureStatusUtils;

@RunWith(RobolectricTestRunner.class)
public class VirusJobTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the accessibility Settings page exists, so the service itself is asked for
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "AccessibilitySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), settings);
    }

    @Test
    public void riskyScanOpensKillingWhoseDealAllClearsRowsInTurnAndEndsOnceTheServiceIsOn() throws Exception {
        ActivityController<VirusKillingActivity> killing = scanToKilling();
        VirusKillingActivity activity = killing.get();
        assertEquals(Arrays.asList(0, 1, 2), rowTypes(activity));
        assertEquals("2 risks found", footer(activity));

        activity.findViewById(R.id.deal_btn).performClick();
        AppDriver.idle(1000);
        assertEquals(Arrays.asList(1, 2), rowTypes(activity));
        assertEquals("1 risks found", footer(activity));
        AppDriver.idle(1000);
        assertEquals(Arrays.asList(2), rowTypes(activity));
        assertEquals("0 risks found", footer(activity));
        AppDriver.idle(1000);

        // the request explains itself, then opens the accessibility settings
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        killing.pause().resume();

        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // cleaned: the next scan goes straight to the result page
        VirusScanningActivity.start(app);
        assertStarted(CompleteActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedServiceGoesThroughThePermissionScreenAndTheNextScanFindsNoRisk() throws Exception {
        ActivityController<VirusKillingActivity> killing = scanToKilling();
        VirusKillingActivity activity = killing.get();
        activity.findViewById(R.id.deal_btn).performClick();
        for (int step = 0; step < 3; step++) {
            AppDriver.idle(1000);
        }
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        shadowOf(activity).getNextStartedActivity();
        killing.pause().resume();

        // still off: the permission screen is shown; its back button cancels
        Intent lack = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity permission = AppDriver.start(lack);
        assertTrue(permission instanceof DefaultPermissionActivity);
        permission.findViewById(R.id.toolbar_back).performClick();
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(permission).getResultCode());
        shadowOf(activity).receiveResult(lack, Activity.RESULT_CANCELED, null);

        assertStarted(FinishAnimationActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertFalse(FeatureStatusUtils.isVirusScanDone(app));

        // both risks were cleared: the next scan runs and ends on the result page
        VirusScanningActivity scan = startScan();
        Intent next = runToEnd(scan);
        assertStarted(CompleteActivity.class, next);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theScanIsSkippedOnlyWithinTheDoneWindow() {
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_VIRUS);
        VirusScanningActivity.launch(app);
        assertStarted(CompleteActivity.class, shadowOf(app).getNextStartedActivity());

        app.getSharedPreferences("feature_status", 0).edit().putLong("done_" + FeatureStatusUtils.FEATURE_VIRUS,
                System.currentTimeMillis() - FeatureStatusUtils.WINDOW_MS - 1000).commit();
        VirusScanningActivity.launch(app);
        assertStarted(VirusScanningActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backBeforeTheEndAsksThroughTheExitDialog() {
        ActivityController<VirusScanningActivity> controller = Robolectric.buildActivity(
                VirusScanningActivity.class, new Intent(app, VirusScanningActivity.class)).setup();
        VirusScanningActivity scan = controller.get();
        scan.onBackPressed();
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
        shadowOf(app).clearNextStartedActivities();
        VirusScanningActivity.launch(app);
        return (VirusScanningActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
    }

    /** Waits (the progress ticks on a timer thread) until the scan starts its next page. */
    private static Intent runToEnd(VirusScanningActivity scan) throws Exception {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(50);
            AppDriver.idle(50);
            if (shadowOf(scan).peekNextStartedActivity() != null) {
                assertEquals(100, scan.virusProgress.getProgress());
                return shadowOf(scan).getNextStartedActivity();
            }
        }
        throw new AssertionError("the scan did not end");
    }

    private static List<Integer> rowTypes(VirusKillingActivity activity) {
        List<Integer> types = new ArrayList<>();
        for (VirusUiModel model : activity.adapter.viruses) {
            types.add(model.getVirusType());
        }
        return types;
    }

    private static String footer(VirusKillingActivity activity) {
        return activity.resultText.getText().toString();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
