/*
 * Robolectric tests for the leftover-files cleaner: folders under Android/data and Android/obb
 * named after packages that are not installed are listed with their total sizes, all ticked at
 * first, and deleted on Clean, after which the screen finishes and starts CompleteActivity. The
 * first test also goes through OverlayActivity while overlay access is missing; the others grant
 * overlay drawing beforehand. Rows are found by their text through RubbishCleanTest.rowWithText,
 * and because deletion finishes later, the tests wait for folders to vanish with
 * AppDriver.waitUntil.
 */
package com.galrorio.winningclean.ui.activity;

import static com.galrorio.winningclean.AppDriver.make;
import static com.galrorio.winningclean.ui.activity.RubbishCleanTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;
import android.widget.CheckBox;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.ResiduCleanModel;
import com.galrorio.winningclean.ui.activity.permission.OverlayActivity;

import app.clean.core.util.FeatureChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResidueCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of external storage in the test environment; every folder made here sits under it.
     */
    private final File external = Environment.getExternalStorageDirectory();

    /** Overlay access not yet given: Clean goes through OverlayActivity and deletes once it returns RESULT_OK. */
    @Test
    public void listsLeftoversOfUninstalledAppsAndCleansOnlyTheTickedOnes() throws IOException {
        File gone = new File(external, "Android/data/com.gone.one");
        make(new File(gone, "files/deep"), "a.bin", 1000);
        // This folder totals 1024: 1000 bytes in a nested folder plus 24 at its top, so a row's
        // size must include subfolders.
        make(gone, "b.bin", 24);
        File goneObb = new File(external, "Android/obb/com.gone.one");
        make(goneObb, "main.obb", 2000);
        File unticked = new File(external, "Android/data/com.gone.two");
        make(unticked, "c.bin", 300);
        File installed = new File(external, "Android/data/com.still.installed");
        make(installed, "d.bin", 500);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.still.installed";
        // The package is installed, so its folder must be neither listed nor deleted.
        shadowOf(app.getPackageManager()).installPackage(info);

        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        // Read right after start, the scanner text already holds a path under external storage.
        String walked = activity.txtScanner.getText().toString();
        assertTrue(walked, walked.startsWith(external.getAbsolutePath()));
        AppDriver.idle(100);
        Map<String, Long> listed = new HashMap<>();
        for (ResiduCleanModel item : activity.getAdapter().getItems()) {
            assertTrue(item.getChecked());
            listed.put(item.getPath(), item.getSize());
        }
        Map<String, Long> expected = new HashMap<>();
        // The same package gets two rows, one for its data folder and one for its obb folder.
        expected.put(gone.getAbsolutePath(), 1024L);
        expected.put(goneObb.getAbsolutePath(), 2000L);
        expected.put(unticked.getAbsolutePath(), 300L);
        assertEquals(expected, listed);

        click(activity, "com.gone.two");
        assertFalse(check(activity, "com.gone.two").isChecked());
        activity.btnAction.performClick();
        // Without overlay access, Clean starts OverlayActivity and leaves the files in place.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(gone.exists());

        ActivityController<OverlayActivity> controller = Robolectric.buildActivity(OverlayActivity.class, asked).setup();
        Activity overlay = controller.get();
        overlay.findViewById(R.id.conduct_btn).performClick();
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        shadowOf(overlay).getNextStartedActivity(); // the guide, over the Settings page
        // The second intent opens the system page for overlay permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(overlay).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay now allowed, resuming the overlay screen makes it finish with RESULT_OK.
        controller.pause().resume();
        assertTrue(overlay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
        // The result is handed to the residue screen by hand, which lets the deletion go ahead.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        // the obb folder is the last one listed, so the deletion has gone through the list once it is gone
        AppDriver.waitUntil(() -> !goneObb.exists());
        assertFalse(gone.exists() || goneObb.exists());
        // The unticked leftover and the installed app's folder survive.
        assertTrue(unticked.exists() && installed.exists());
        assertResultPage(activity);
    }

    /** Select all shows the scan's ticks and sets or clears every row; unticking one row keeps the others ticked. */
    @Test
    public void selectAllFollowsTheRowsAndSetsThemAll() throws IOException {
        File one = make(new File(external, "Android/data/com.gone.one"), "a.bin", 10).getParentFile();
        File two = make(new File(external, "Android/obb/com.gone.two"), "b.obb", 20).getParentFile();
        File three = make(new File(external, "Android/data/com.gone.three"), "c.bin", 30).getParentFile();
        ShadowSettings.setCanDrawOverlays(true);
        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        AppDriver.idle(100);
        // Every row starts ticked, so select all starts checked.
        assertTrue(activity.selectAll.isChecked());

        activity.selectAll.performClick();
        AppDriver.idle(100);
        // Clearing select all unticks every row.
        assertFalse(check(activity, "com.gone.one").isChecked() || check(activity, "com.gone.three").isChecked());
        activity.selectAll.performClick();
        AppDriver.idle(100);
        click(activity, "com.gone.three");
        // Unticking one row clears select all but leaves the other rows ticked.
        assertFalse(activity.selectAll.isChecked() || check(activity, "com.gone.three").isChecked());
        assertTrue(check(activity, "com.gone.one").isChecked() && check(activity, "com.gone.two").isChecked());

        assertTrue(FeatureChecker.isCleanEnabled(app));
        activity.btnAction.performClick();
        AppDriver.waitUntil(() -> !(one.exists() || two.exists()));
        assertFalse(one.exists() || two.exists());
        assertTrue(three.exists());
        // The flag is true before cleaning and false after it.
        assertFalse(FeatureChecker.isCleanEnabled(app));
        assertResultPage(activity);
    }

    @Test
    public void selectAllAfterUntickingEveryRowCleansThemAll() throws IOException {
        File one = make(new File(external, "Android/data/com.gone.one"), "a.bin", 10).getParentFile();
        File two = make(new File(external, "Android/data/com.gone.two"), "b.bin", 20).getParentFile();
        ShadowSettings.setCanDrawOverlays(true);
        ResidueCleanActivity activity = (ResidueCleanActivity) AppDriver.start(new Intent(app, ResidueCleanActivity.class));
        AppDriver.idle(100);
        click(activity, "com.gone.one");
        click(activity, "com.gone.two");
        // With both rows unticked, select all ticks them all again, so both folders are deleted.
        activity.selectAll.performClick();
        activity.btnAction.performClick();
        AppDriver.waitUntil(() -> !(one.exists() || two.exists()));
        assertFalse(one.exists() || two.exists());
        assertResultPage(activity);
    }

    private static void click(ResidueCleanActivity activity, String name) {
        // Clicks the row that rowWithText finds for this name, then gives the looper 100 ms to
        // apply the change.
        rowWithText(activity.recyclerView, name).performClick();
        AppDriver.idle(100);
    }

    private static CheckBox check(ResidueCleanActivity activity, String name) {
        return rowWithText(activity.recyclerView, name).findViewById(R.id.residue_check);
    }

    /** The residue screen has handed over to the result page (its count goes under a hidden key, unread here). */
    private void assertResultPage(ResidueCleanActivity activity) {
        assertTrue(activity.isFinishing());
        // The result page's intent is taken from the application shadow.
        assertEquals(CompleteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
