package com.galrorio.winningclean.ui.activity;

import static com.galrorio.winningclean.ui.activity.RubbishCleanTest.make;
import static com.galrorio.winningclean.ui.activity.RubbishCleanTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ResiduCleanModel;
import com.galrorio.winningclean.ui.activity.permission.OverlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResidueCleanTest {

    private Application app;
    private File external;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        external = Environment.getExternalStorageDirectory();
    }

    @Test
    public void listsLeftoversOfUninstalledAppsAndCleansOnlyTheTickedOnes() throws IOException {
        File gone = new File(external, "Android/data/com.gone.one");
        make(new File(gone, "files/deep"), "a.bin", 1000);
        make(gone, "b.bin", 24);
        File goneObb = new File(external, "Android/obb/com.gone.one");
        make(goneObb, "main.obb", 2000);
        File unticked = new File(external, "Android/data/com.gone.two");
        make(unticked, "c.bin", 300);
        File installed = new File(external, "Android/data/com.still.installed");
        make(installed, "d.bin", 500);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.still.installed";
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowSettings.setCanDrawOverlays(true);

        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        String walked = activity.txtScanner.getText().toString();
        assertTrue(walked, walked.startsWith(external.getAbsolutePath()));
        AppDriver.idle(100);
        Map<String, Long> listed = new HashMap<>();
        for (ResiduCleanModel item : activity.getAdapter().getItems()) {
            assertTrue(item.getChecked());
            listed.put(item.getPath(), item.getSize());
        }
        Map<String, Long> expected = new HashMap<>();
        expected.put(gone.getAbsolutePath(), 1024L);
        expected.put(goneObb.getAbsolutePath(), 2000L);
        expected.put(unticked.getAbsolutePath(), 300L);
        assertEquals(expected, listed);

        rowWithText(activity.recyclerView, "com.gone.two").performClick();
        AppDriver.idle(100);
        assertFalse(check(activity, "com.gone.two").isChecked());
        assertFalse(activity.selectAll.isChecked());
        activity.btnAction.performClick();
        waitGone(gone, goneObb);
        assertFalse(gone.exists() || goneObb.exists());
        assertTrue(unticked.exists() && installed.exists());
        assertResultPage(activity);
    }

    /**
     * "Select all" gets ticked once every row is, unticks them all, and ticks them all again after every row
     * was unticked by hand, so that Clean then deletes them all (slips S6).
     */
    @Test
    public void selectAllFollowsTheRowsAndSetsThemAll() throws IOException {
        File one = new File(external, "Android/data/com.gone.one");
        make(one, "a.bin", 10);
        File two = new File(external, "Android/obb/com.gone.two");
        make(two, "b.obb", 20);
        ShadowSettings.setCanDrawOverlays(true);
        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        AppDriver.idle(100);

        click(activity, "com.gone.one");
        click(activity, "com.gone.one");
        assertTrue(activity.selectAll.isChecked());
        activity.selectAll.performClick();
        AppDriver.idle(100);
        assertFalse(check(activity, "com.gone.one").isChecked() || check(activity, "com.gone.two").isChecked());
        activity.btnAction.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        click(activity, "com.gone.two");
        click(activity, "com.gone.two");
        activity.selectAll.performClick();
        AppDriver.idle(100);
        assertTrue(check(activity, "com.gone.one").isChecked() && check(activity, "com.gone.two").isChecked());
        activity.btnAction.performClick();
        waitGone(one, two);
        assertFalse(one.exists() || two.exists());
        assertResultPage(activity);
    }

    @Test
    public void withoutOverlayAccessCleanWaitsForTheOverlayScreen() throws IOException {
        File gone = new File(external, "Android/data/com.gone.one");
        make(gone, "a.bin", 10);
        ShadowSettings.setCanDrawOverlays(false);
        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        AppDriver.idle(100);
        activity.btnAction.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(gone.exists());

        Activity overlay = AppDriver.start(asked);
        overlay.findViewById(R.id.conduct_btn).performClick();
        AppDriver.idle(100);
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        waitGone(gone);
        assertFalse(gone.exists());
        assertResultPage(activity);
    }

    private static void click(ResidueCleanActivity activity, String name) {
        rowWithText(activity.recyclerView, name).performClick();
        AppDriver.idle(100);
    }

    private static CheckBox check(ResidueCleanActivity activity, String name) {
        View row = rowWithText(activity.recyclerView, name);
        return row.findViewById(R.id.residue_check);
    }

    private static void waitGone(File... folders) {
        AppDriver.waitUntil(() -> {
            for (File folder : folders) {
                if (folder.exists()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The residue screen has handed over to the result page (its count goes under a hidden key, unread here). */
    private void assertResultPage(ResidueCleanActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(CompleteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
