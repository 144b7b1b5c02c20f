/*
 * Robolectric tests of the permission screens, started for a result from a bare host activity.
 * usage access is the GET_USAGE_STATS app op for this app, set through the AppOpsManager shadow,
 * and overlay access is a ShadowSettings flag. Each screen taps its button, agrees in a confirm
 * dialog, and opens the matching Settings page. The result is judged on the next resume. The guide
 * screen test pauses the Choreographer so its Lottie animation advances only with the looper
 * clock.
 */
package com.galrorio.winningclean.ui.activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.dialog.PerEnsureDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import common.permission.request.PermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity records the start-for-result intents and request codes that the static
     * helpers send through it.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo settings = new ResolveInfo(); // the usage-access Settings page exists
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        // MODE_DEFAULT counts as no usage access, so every test starts without it.
        setUsageAccess(AppOpsManager.MODE_DEFAULT); // as on a fresh install
    }

    @Test
    public void overlayScreenOpensOnlyWithoutTheAccessAndAuthorizeReturnsOkOnceItIsGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the helper returns true and starts nothing.
        assertTrue(OverlayActivity.ensureOverlayPermission(host));
        assertNull(shadowOf(host).getNextStartedActivity());

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(OverlayActivity.ensureOverlayPermission(host));
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The overlay screen is requested with code 3002, and the conduct screen below with 3001.
        assertEquals(3002, started.requestCode);
        ActivityController<OverlayActivity> controller =
                Robolectric.buildActivity(OverlayActivity.class, started.intent).setup();
        OverlayActivity overlay = controller.get();
        assertEquals(3, overlay.recycler.getChildCount());
        overlay.findViewById(R.id.conduct_btn).performClick();
        AppDriver.idle(100);
        // Agreeing starts two pages in order: first the guide, then the overlay Settings page for
        // this package's URI. The two queue reads must follow that order.
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(CustomizePermissionActivity.class.getName(), // the guide, over the Settings page
                shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
        Intent page = shadowOf(overlay).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
        assertFalse(overlay.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Only after access is granted does the resume finish the screen with RESULT_OK.
        controller.pause().resume();
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
    }

    @Test
    public void guidePlaysItsAnimationAndATapOrBackClosesIt() throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the looper clock, as on a device
        Intent intent = new Intent(app, CustomizePermissionActivity.class)
                .putExtra(PermissionRequest.EXTRA_REQUEST_CODE, 6);
        Activity guide = AppDriver.start(intent);
        LottieAnimationView animation = guide.findViewById(R.id.lottie_animation_view);
        // Up to 100 rounds of a real 20 ms sleep plus 20 ms of looper time, until the animation
        // reports it is running.
        for (int i = 0; i < 100 && !animation.isAnimating(); i++) {
            Thread.sleep(20);
            AppDriver.idle(20);
        }
        assertTrue(animation.isAnimating());
        // A tap anywhere on the content root closes the guide.
        guide.findViewById(android.R.id.content).performClick();
        assertTrue(guide.isFinishing());

        // A fresh guide from the same intent checks that back alone also closes it.
        guide = AppDriver.start(intent);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void conductOpensWhileUsageAccessIsMissingAndReturnsOkOnceItIsGranted() {
        // While usage access is missing, launchIfNeeded starts the screen and returns true; once
        // access is granted it returns false.
        assertTrue(ConductActivity.launchIfNeeded(host));
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3001, started.requestCode);
        ActivityController<ConductActivity> controller =
                Robolectric.buildActivity(ConductActivity.class, started.intent).setup();
        ConductActivity conduct = controller.get();

        openUsageSettingsFrom(conduct, R.id.conduct_btn);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertTrue(conduct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(conduct).getResultCode());
        assertFalse(ConductActivity.launchIfNeeded(host));
    }

    @Test
    public void problemAllowAsksForUsageAccessAndExplainsARefusalBeforeLeaving() {
        ActivityController<ProblemActivity> controller = Robolectric.buildActivity(ProblemActivity.class).setup();
        ProblemActivity problem = controller.get();

        openUsageSettingsFrom(problem, R.id.allow_btn);
        // The resume after Settings still finds no usage access, so the screen adds the
        // PerEnsureDialog fragment, tagged with its simple class name, and keeps running.
        controller.pause().resume();
        AppDriver.idle(100);
        assertTrue(problem.getSupportFragmentManager().findFragmentByTag(
                PerEnsureDialog.class.getSimpleName()) instanceof PerEnsureDialog);
        assertFalse(problem.isFinishing());
        // Agreeing to that explanation is what finishes the screen.
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(problem.isFinishing());
    }

    private void setUsageAccess(int mode) {
        // The mode is set for this process's uid and this app's package on the usage-stats op,
        // which is the check the screens read.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    /** Taps the button, agrees to the explanation and expects the usage-access Settings page. */
    private static void openUsageSettingsFrom(Activity activity, int button) {
        activity.findViewById(button).performClick();
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        // Reading the Settings intent takes it off the activity's queue.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
