/*
 * Robolectric tests of the rubbish-clean flow. The first test plants files of known sizes on
 * emulated storage, scans, checks the four bucket totals and the header, unticks one apk, clears,
 * and follows the screens to the result page. The second test checks that a launch within the
 * done-recently window skips straight to the result page. Both tests depend on static scan state
 * in MainFragment.rubbishList and RubbishScanner, which the before/after hook resets.
 */
package com.galrorio.winningclean.ui.activity;

import static com.galrorio.winningclean.AppDriver.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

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
import java.io.IOException;
import java.util.ArrayList;

import app.clean.core.StringDecoder;
import app.clean.core.util.scan.RubbishScanner;
import app.clean.core.util.scan.SizeFormatter;
import h.e.a.m.FeatureStatusUtils;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test because the scan list and scanner are static and
     * outlive any one activity, so each scan starts from empty.
     */
    @Before
    @After
    public void releaseScan() {
        MainFragment.rubbishList.clear();
        RubbishScanner.release();
    }

    @Test
    public void cleanDeletesTheCountedBucketsAndTheTickedApksThenShowsTheResultPage() throws IOException {
        File external = Environment.getExternalStorageDirectory();
        // Expected buckets, in adapter order: cache 100 + app cache 50 = 150, temp 300, logs 400,
        // apks 3000 + 2000 = 5000; keep.txt fits none and must survive the clear.
        File cache = make(new File(external, "Android/data/some.app/cache"), "c.bin", 100);
        File appCache = make(app.getCacheDir(), "d.bin", 50);
        File temp = make(external, "t.tmp", 300);
        File log = make(new File(external, "logs"), "app.log", 400);
        File ticked = make(new File(external, "Download"), "a.apk", 3000);
        File unticked = make(new File(external, "Download"), "b.apk", 2000);
        File other = make(external, "keep.txt", 500);

        RubbishActivity activity = (RubbishActivity) AppDriver.start(new Intent(app, RubbishActivity.class));
        // The scan finishes asynchronously, so the test waits on the static scanDone flag before
        // reading the adapter.
        AppDriver.waitUntil(() -> RubbishActivity.scanDone);
        ArrayList<RubbishUiModel> buckets = activity.adapter.getItems();
        long[] sizes = {150, 300, 400, 5000};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], buckets.get(i).getMb());
        }
        // 150 + 300 + 400 + 5000 = 5850 bytes, which the header must show through the same
        // formatting as shown().
        assertEquals(5850, activity.totalSize);
        assertEquals(shown(5850), header(activity));

        // Unticking b.apk takes its 2000 bytes off the header, 5850 - 2000 = 3850; the short idle
        // lets the update run.
        rowWithText(activity.mRecyclerView, "b.apk").findViewById(R.id.rubbish_file_check).performClick();
        AppDriver.idle(100);
        assertEquals(shown(3850), header(activity));

        activity.findViewById(R.id.btn_clear).performClick();
        // Deletion runs off the main thread, so the test polls until every counted file except the
        // unticked apk is gone.
        assertTrue(AppDriver.waitUntil(() -> !(cache.exists() || appCache.exists() || temp.exists() || log.exists()
                || ticked.exists())));
        // The unticked apk and the uncounted text file must both be left in place.
        assertTrue(unticked.exists() && other.exists());
        assertTrue(FeatureStatusUtils.isRubbishCleanDone(app));

        // After clearing, the animation screen starts; 6000 ms of looper time later it starts the
        // finish animation, and the result page follows once that screen is finishing.
        Activity animation = AppDriver.next(activity);
        assertTrue(animation instanceof RubbishAnimationActivity);
        AppDriver.idle(6000);
        Activity finish = AppDriver.next(animation);
        assertTrue(finish instanceof FinishAnimationActivity);
        AppDriver.waitUntil(finish::isFinishing);
        assertTrue(AppDriver.next(finish) instanceof CompleteActivity);
    }

    /** The done-recently store then reads the clock that the main looper advances. */
    @Test
    @Config(instrumentedPackages = "h.e.a.m")
    public void launchWithinTheDoneRecentlyWindowGoesStraightToTheResultPage() {
        // Marks the feature done, then advances the looper clock to 1000 ms short of the window,
        // so the launch still counts as recent and opens the result page.
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_JUNK);
        AppDriver.idle(FeatureStatusUtils.WINDOW_MS - 1000);
        RubbishActivity.launch(app);
        assertEquals(CompleteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // One more second reaches the full window, which no longer counts as recent, so the launch
        // opens the scan screen again.
        AppDriver.idle(1000);
        RubbishActivity.launch(app);
        assertEquals(RubbishActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the header shows for a total: the first two parts of the formatted size, split as the screen does. */
    private static String shown(long bytes) {
        // Splits the formatted size with the screen's own separator and joins the first two parts,
        // matching header(), which concatenates the size and unit views.
        String[] parts = SizeFormatter.format(bytes).split(StringDecoder.decode(""));
        return parts[0] + parts[1];
    }

    private static String header(RubbishActivity activity) {
        return activity.sizeView.getText().toString() + activity.unitView.getText();
    }

    /**
     * Searches only the list's current child views and returns the first whose texts contain the
     * given text; if none matches, it throws so the test fails with the missing text named.
     */
    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

}
