/*
 * Exercises the home tab's card and list in MainActivity under Robolectric. The card scans
 * external storage and shows the size it found. It then advances through the junk, Wi-Fi and CPU
 * steps as FeatureStatusUtils marks each one done and an event makes the fragment refresh, and
 * each step's button starts a different activity. MainFragment.rubbishList and RubbishScanner are
 * static, so they are cleared before and after every test to keep one test's scan out of the next.
 * Helpers find the fragment, map list positions past the header card and read the next started
 * activity.
 */
package com.galrorio.winningclean.ui.fragment;

import static com.galrorio.winningclean.AppDriver.make;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.BatteryOptimizationActivity;
import com.galrorio.winningclean.ui.activity.CPUCoolActivity;
import com.galrorio.winningclean.ui.activity.CleanMoreActivity;
import com.galrorio.winningclean.ui.activity.MainActivity;
import com.galrorio.winningclean.ui.activity.MemoryCleanActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.ResidueCleanActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.TikTokActivity;
import com.galrorio.winningclean.ui.activity.VirusScanningActivity;
import com.galrorio.winningclean.ui.activity.WifiSpeedScannerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

import app.clean.core.StringDecoder;
import app.clean.core.util.scan.RubbishScanner;
import app.clean.core.util.scan.SizeFormatter;
import app.cleaner.core.util.event.ClickGuard;
import h.e.a.m.FeatureStatusUtils;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Annotated as both Before and After, so leftover scan state neither enters a test nor
     * survives it.
     */
    @Before
    @After
    public void releaseScan() {
        MainFragment.rubbishList.clear();
        RubbishScanner.release();
    }

    @Test
    public void cardScansTheStorageShowsItsSizeAndOpensTheJunkClean() throws IOException {
        File external = Environment.getExternalStorageDirectory();
        // Makes three files of 1000, 2000 and 9000 bytes. The expected total of 3000 counts only
        // the cache file and the .tmp file, so keep.txt must not be counted.
        make(new File(external, "Android/data/some.app/cache"), "c.bin", 1000);
        make(external, "t.tmp", 2000);
        make(external, "keep.txt", 9000);

        MainFragment home = home(AppDriver.start(new Intent(app, MainActivity.class)));
        // While the scan runs, the animation is shown and the icon is hidden.
        assertEquals(View.VISIBLE, home.animationView.getVisibility());
        assertEquals(View.GONE, home.iconView.getVisibility());
        // scanFinished is a static flag, and waitUntil polls it until the scan completes.
        AppDriver.waitUntil(() -> MainFragment.scanFinished);
        // The expected number and unit are taken from SizeFormatter's text for 3000 bytes, split
        // in two, so the test does not hard-code a size format.
        String[] parts = SizeFormatter.format(3000).split(StringDecoder.decode(""));
        assertEquals(parts[0], home.sizeText.getText().toString());
        assertEquals(parts[1], home.unitText.getText().toString());

        home.actionButton.performClick();
        assertEquals(RubbishActivity.class.getName(), nextStarted());
    }

    /** Events 1014 (junk cleaned) and 1015 (status changed) are what the app posts after each step. */
    @Test
    public void cardFollowsTheCleanStatusThroughWifiCpuAndAllIsWell() {
        MainFragment home = home(AppDriver.start(new Intent(app, MainActivity.class)));
        // The status is marked done before the event is posted, so the refresh that the event
        // triggers already sees the junk step as finished.
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_JUNK);
        EventBus.getDefault().post(new ClickGuard<>(1014, null));
        assertEquals(R.drawable.svg_wifi, shadowOf(home.iconView.getDrawable()).getCreatedFromResId());
        home.actionButton.performClick();
        assertEquals(WifiSpeedScannerActivity.class.getName(), nextStarted());

        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_WIFI);
        EventBus.getDefault().post(new ClickGuard<>(1015, null));
        // After the Wi-Fi step is done, the CPU step shows the animation view again.
        assertEquals(View.VISIBLE, home.animationView.getVisibility());
        home.actionButton.performClick();
        assertEquals(CPUCoolActivity.class.getName(), nextStarted());

        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_CPU);
        EventBus.getDefault().post(new ClickGuard<>(1015, null));
        // With all three steps done, the card shows its all-is-well title, the success icon and
        // the hint, and its button opens CleanMoreActivity.
        assertEquals(app.getString(R.string.all_is_well), home.titleText.getText().toString());
        assertEquals(R.drawable.svg_success, shadowOf(home.iconView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.hintText.getVisibility());
        home.actionButton.performClick();
        assertEquals(CleanMoreActivity.class.getName(), nextStarted());
    }

    /**
     * The tall screen keeps the rows up to adapter position 6 bound;
     * findViewHolderForAdapterPosition would return null for rows that are not laid out.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void listRowsOpenTheirScreens() {
        FeatureStatusUtils.markDone(app, FeatureStatusUtils.FEATURE_JUNK);
        MainFragment home = home(AppDriver.start(new Intent(app, MainActivity.class)));
        AppDriver.idle(100);
        // Adapter position 1 is a combined row with three containers, and each container opens its
        // own screen.
        View header = row(home, 0);
        header.findViewById(R.id.virus_container).performClick();
        assertEquals(VirusScanningActivity.class.getName(), nextStarted());
        header.findViewById(R.id.clean_container).performClick();
        assertEquals(MemoryCleanActivity.class.getName(), nextStarted());
        header.findViewById(R.id.battery_container).performClick();
        assertEquals(BatteryOptimizationActivity.class.getName(), nextStarted());
        row(home, 1).performClick();
        assertEquals(ResidueCleanActivity.class.getName(), nextStarted());
        row(home, 2).performClick();
        assertEquals(NotificationActivity.class.getName(), nextStarted());
        row(home, 3).findViewById(R.id.action_text).performClick();
        assertEquals(TikTokActivity.class.getName(), nextStarted());
        row(home, 5).performClick();
        assertEquals(WifiSpeedScannerActivity.class.getName(), nextStarted());
    }

    private static MainFragment home(Activity main) {
        AppDriver.idle(100);
        // Searches the activity's fragments by type instead of assuming an index, and fails with
        // an AssertionError if no MainFragment is attached.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The view of a list row (after the card, which is the list's header). */
    private static View row(MainFragment home, int position) {
        // Adding 1 skips the header card, so row(home, 0) is adapter position 1; for example,
        // row(home, 5) is position 6.
        return home.mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private String nextStarted() {
        // Reads from the application shadow, so it finds starts made through any context of the
        // app; each call consumes one recorded intent.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
