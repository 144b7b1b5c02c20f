package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.RubbishUiModel;
import com.galrorio.winningclean.ui.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.clean.core.StringDecoder;
import app.clean.core.util.CleanStatus;
import app.clean.core.util.scan.RubbishScanner;
import app.clean.core.util.scan.SizeFormatter;
import h.e.a.m.FeatureStatusUtils;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {

    private Application app;
    private File external;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        external = Environment.getExternalStorageDirectory();
        MainFragment.rubbishList.clear();
        RubbishScanner.release();
    }

    @After
    public void tearDown() {
        RubbishScanner.release();
    }

    @Test
    public void cleanDeletesTheCountedBucketsAndTheTickedApksThenShowsTheResultPage() throws Exception {
        File cache = make(new File(external, "Android/data/some.app/cache"), "c.bin", 100);
        File appCache = make(app.getCacheDir(), "d.bin", 50);
        File temp = make(external, "t.tmp", 300);
        File log = make(new File(external, "logs"), "app.log", 400);
        File kept = make(new File(external, "Download"), "a.apk", 3000);
        File unticked = make(new File(external, "Download"), "b.apk", 2000);
        File other = make(external, "keep.txt", 500);

        RubbishActivity activity = (RubbishActivity) AppDriver.start(new Intent(app, RubbishActivity.class));
        AppDriver.waitUntil(() -> RubbishActivity.scanDone);
        ArrayList<RubbishUiModel> buckets = activity.adapter.getItems();
        assertEquals(4, buckets.size());
        assertEquals(150, buckets.get(0).getMb());
        assertEquals(300, buckets.get(1).getMb());
        assertEquals(400, buckets.get(2).getMb());
        assertEquals(5000, buckets.get(3).getMb());
        assertEquals(2, buckets.get(3).getList().size());
        assertEquals(5850, activity.totalSize);
        assertEquals(shown(5850), header(activity));

        View row = rowWithText(activity.mRecyclerView, "b.apk");
        row.findViewById(R.id.rubbish_file_check).performClick();
        AppDriver.idle(100);
        assertEquals(shown(3850), header(activity));

        activity.findViewById(R.id.btn_clear).performClick();
        assertTrue(AppDriver.waitUntil(() -> !(cache.exists() || appCache.exists() || temp.exists() || log.exists()
                || kept.exists())));
        assertTrue(unticked.exists() && other.exists());
        assertTrue(CleanStatus.isJunkCleaned(app));
        assertTrue(activity.isFinishing());

        Activity animation = AppDriver.next(activity);
        assertTrue(animation instanceof RubbishAnimationActivity);
        AppDriver.idle(6000);
        Activity finish = AppDriver.next(animation);
        assertTrue(finish instanceof FinishAnimationActivity);
        AppDriver.waitUntil(finish::isFinishing);
        assertTrue(AppDriver.next(finish) instanceof CompleteActivity);
    }

    /** The done-recently store reads the clock that the main looper advances (its package instrumented). */
    @Test
    @Config(instrumentedPackages = "h.e.a.m")
    public void launchWithinTheDoneRecentlyWindowGoesStraightToTheResultPage() {
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_JUNK);
        AppDriver.idle(FeatureStatusUtils.WINDOW_MS - 1000);
        RubbishActivity.launch(app);
        assertEquals(CompleteActivity.class.getName(), startedClass());

        AppDriver.idle(1000);
        RubbishActivity.launch(app);
        assertEquals(RubbishActivity.class.getName(), startedClass());
    }

    private String startedClass() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** What the header shows for a total: the two first parts of the formatted size, as the screen splits it. */
    private static String shown(long bytes) {
        String[] parts = SizeFormatter.format(bytes).split(StringDecoder.decode(""));
        return parts[0] + parts[1];
    }

    private static String header(RubbishActivity activity) {
        return activity.sizeView.getText().toString() + activity.unitView.getText();
    }

    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static File make(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
