/*
 * Robolectric test of DefaultPermissionActivity, started with one missing storage permission in
 * LackPermissionActivity.EXTRA_PERMISSIONS. Tapping the settings button must open this package's
 * app-details settings page. A pause and resume while the permission is still denied keeps the
 * activity open. After the permission is granted, the next resume must finish the activity with
 * RESULT_OK.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.custom.permission.ui.LackPermissionActivity;
import com.galrorio.winningclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DefaultPermissionTest {

    @Test
    public void settingsButtonOpensTheAppDetailsAndReturnsOkOnceAllIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DefaultPermissionActivity.class).putStringArrayListExtra(
                LackPermissionActivity.EXTRA_PERMISSIONS,
                new ArrayList<>(Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE)));
        ActivityController<DefaultPermissionActivity> controller =
                Robolectric.buildActivity(DefaultPermissionActivity.class, intent).setup();
        DefaultPermissionActivity activity = controller.get();

        activity.findViewById(R.id.btn_to_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // A pause followed by a resume stands in for coming back from settings. The two cycles
        // show that the permission check runs on resume.
        controller.pause().resume();
        assertFalse(activity.isFinishing());

        // The permission is granted through the application's shadow, so the activity's permission
        // checks see it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
