/*
 * Robolectric tests of the clean-more screen. The first test marks three features done, taps the
 * home card's action, and checks that each of the eleven rows opens its own activity. The second
 * test follows the score as features are marked done and entries are used, checks which rows are
 * recommended, and checks the drop to zero once the window passes.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.im.QQScanActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import h.e.a.m.FeatureStatusUtils;

/** The "done" store reads the clock the main looper advances. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "h.e.a.m")
public class CleanMoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Scrolls first so the row at this position is bound. findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, which would throw here.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        AppDriver.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String score(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    private static boolean recommended(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.recommend).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the application's next started activity. A click that starts nothing leaves it null,
     * and the test fails with an exception.
     */
    private String clickAction(Activity activity, int position) {
        row(activity, position).findViewById(R.id.actionBtn).performClick();
        AppDriver.idle(100);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void finishedHomeCardOpensCleanMoreAndEachActionOpensItsScreen() {
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_JUNK);
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_WIFI);
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_CPU);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        // Clears the activities started while MainActivity was set up, so the next one read is the
        // one the action click starts.
        shadowOf(app).clearNextStartedActivities();

        main.findViewById(R.id.actionButton).performClick();
        AppDriver.idle(100);
        Activity more = AppDriver.next(main);
        assertEquals(CleanMoreActivity.class, more.getClass());
        assertEquals("20", score(more)); // junk and WiFi done; CPU waits for its entry to be used

        Class<?>[] targets = {VirusScanningActivity.class, NotificationActivity.class, MemoryCleanActivity.class,
                TikTokActivity.class, PictureScanningActivity.class, CPUCoolActivity.class,
                WifiSpeedScannerActivity.class, WXScanActivity.class, CompleteActivity.class,
                WaterMelonVideoActivity.class, QQScanActivity.class};
        // The row count must equal the number of targets, so a row added or removed fails here
        // before the click loop.
        assertEquals(targets.length, ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < targets.length; i++) {
            assertEquals(targets[i].getName(), clickAction(more, i));
        }
    }

    @Test
    public void scoreCountsWhatWasDoneWithinTheWindowAndTheEntriesUsed() {
        ActivityController<CleanMoreActivity> controller = Robolectric.buildActivity(CleanMoreActivity.class).setup();
        CleanMoreActivity more = controller.get();
        assertEquals("0", score(more));

        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_NOTIFICATION);
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_VIRUS);
        controller.pause().resume();
        assertEquals("10", score(more)); // the virus entry counts once it is used
        clickAction(more, 0);
        controller.pause().resume();
        assertEquals("20", score(more));
        // In the first test's order, rows 0 and 1 are virus and notification, which are now done
        // and lose the recommend mark; rows 2 and 3 keep it.
        assertEquals(false, recommended(more, 0));
        assertEquals(false, recommended(more, 1));
        assertEquals(true, recommended(more, 2));
        assertEquals(true, recommended(more, 3));

        // Idling moves the clock that FeatureStatusUtils reads. 1000 ms short of WINDOW_MS, plus
        // the short idles above, keeps the score at 20; one more second passes the window, both
        // completions expire and the score falls to 0.
        AppDriver.idle(FeatureStatusUtils.WINDOW_MS - 1000);
        controller.pause().resume();
        assertEquals("20", score(more));
        AppDriver.idle(1000);
        controller.pause().resume();
        assertEquals("0", score(more));
    }
}
