/*
 * Tests the video cleaning screens of three platforms whose package names come from the
 * video_platform_packages array. Each clean test plants files in a platform's Android/data folder,
 * starts its screen, waits for the three scan buckets, clears, follows the started screens to the
 * result page, and checks that a relaunch goes straight there. Other tests cover the exit dialog
 * on back, leaving mid-scan, the bucket rules of CleanManager, and which installed platform the
 * home row opens. Holding the EventBus default instance's monitor holds back the scan's first
 * progress event until the screen has started.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.fragment.MainFragment;

import app.clean.core.util.scan.CleanManager;
import app.clean.core.util.scan.SizeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {
    /**
     * Set by platformFiles; scanAndClear expects the first three deleted and kept untouched.
     */
    private Application app;
    private File cache;
    private File video;
    private File other;
    private File kept;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // looping animations run on the looper clock
    }

    @Test
    public void platformOneShowsItsBucketsAndClearDeletesThemThenTheResultPageFollows() throws Exception {
        // The cache file (1000) plus the video (2000) plus the other file (4000) make 7000 bytes,
        // the size the result page must show.
        platformFiles(0, 1000);
        TikTokActivity.launch(app);
        TikTokActivity page = (TikTokActivity) started();
        TikTokFinishActivity finish = (TikTokFinishActivity) scanAndClear(page.mRecyclerView, page.mUIFile,
                page.mClearButton, TikTokAnimationActivity.class, TikTokFinishActivity.class);
        // A relaunch right after the clean must skip the scan and open the result page.
        TikTokActivity.launch(app);
        assertStarted(CompleteActivity.class);

        // the result page shows the size the scan saved, and shares it
        assertEquals(SizeFormatter.format(7000), finish.bigTitle.getText().toString().replace(" ", ""));
        finish.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void platformTwoShowsItsBucketsAndClearDeletesThemThenTheResultPageFollows() throws Exception {
        platformFiles(1, 1000);
        WaterMelonVideoActivity.start(app);
        WaterMelonVideoActivity page = (WaterMelonVideoActivity) started();
        // For this platform, the chain must end with the finish animation and then the result
        // page, and the screen's own size header must still show 7000.
        scanAndClear(page.mRecyclerView, page.mUIFile, page.mClearButton, FinishAnimationActivity.class,
                FinishAnimationActivity.class, CompleteActivity.class);
        assertEquals(SizeFormatter.format(7000), page.mTotalSize.getText().toString() + page.mTotalUnit.getText());
        WaterMelonVideoActivity.start(app);
        assertStarted(CompleteActivity.class);
    }

    @Test
    public void platformThreeShowsItsBucketsEvenAnEmptyOneAndClearDeletesThemThenTheResultPageFollows()
            throws Exception {
        // A zero-byte cache file still gives a cache row, whose size must read as the formatted 0.
        platformFiles(2, 0);
        KSActivity.launchKs(app);
        KSActivity page = (KSActivity) started();
        scanAndClear(page.mRecyclerView, page.mUIFile, page.mClearButton, KsAnimationActivity.class,
                FinishAnimationActivity.class, CompleteActivity.class);
        KSActivity.launchKs(app);
        assertStarted(CompleteActivity.class);
    }

    @Test
    public void backBeforeTheScanEndsAsksThroughTheExitDialog() {
        for (Class<? extends FragmentActivity> type :
                Arrays.asList(TikTokActivity.class, WaterMelonVideoActivity.class, KSActivity.class)) {
            ActivityController<? extends FragmentActivity> controller =
                    Robolectric.buildActivity(type).create().start().resume();
            FragmentActivity page = controller.get();
            page.onBackPressed();
            // Flushing fragment transactions makes the dialog present before it is read; the
            // screen stays open until the negative button is pressed.
            page.getSupportFragmentManager().executePendingTransactions();
            assertFalse(page.isFinishing());
            AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
            assertTrue(type.getName(), page.isFinishing());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void leavingDuringTheScanAndComingBackStillShowsItsResult() throws Exception {
        platformFiles(0, 1000);
        // platformFiles(0) fills only the first platform and the second platform's kept file, so
        // this gives the third platform's screen a file to find.
        file("Android/data/" + platform(2) + "/cache/a.tmp", 1000);
        for (Class<? extends FragmentActivity> type : Arrays.asList(TikTokActivity.class, KSActivity.class)) {
            ActivityController<? extends FragmentActivity> controller;
            synchronized (EventBus.getDefault()) { // the walk waits at its first file until the screen has left
                controller = Robolectric.buildActivity(type).setup().pause().stop();
            }
            // The screen came back after the scan ran while it was stopped, so the clear button
            // becoming visible shows the result still reached it.
            controller.restart().resume();
            FragmentActivity page = controller.get();
            View clear = page instanceof TikTokActivity ? ((TikTokActivity) page).mClearButton
                    : ((KSActivity) page).mClearButton;
            waitUntil(() -> clear.getVisibility() == View.VISIBLE);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void bucketsAreCacheFoldersFirstThenVideoExtensionsThenTheRest() throws Exception {
        // Expected {total, cache, video, other}. The cache folders catch a.mp4 100 + .cache/b.dat
        // 200 = 300. The video extensions, matched in any case, give V.MP4 400 + c.webm 800 =
        // 1200. cached.mp4.part 1600 + cachefiles/d.dat 3200 = 4800 go to other. The total is
        // 6300, and e.dat under the second platform is not counted.
        String root = "Android/data/" + platform(0) + "/";
        file(root + "cache/sub/a.mp4", 100);
        file(root + "files/.cache/b.dat", 200);
        file(root + "files/V.MP4", 400);
        file(root + "files/c.webm", 800);
        file(root + "files/cached.mp4.part", 1600);
        file(root + "cachefiles/d.dat", 3200);
        file("Android/data/" + platform(1) + "/cache/e.dat", 6400);
        long[][] result = new long[1][];
        // The callback runs off the main thread; the one-slot array carries its progress array out
        // of the lambda.
        CleanManager.start(progress -> result[0] = progress);
        waitUntil(() -> result[0] != null);
        assertArrayEquals(new long[]{6300, 300, 1200, 4800}, result[0]);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theHomeVideoRowOpensTheFirstInstalledPlatformOfTheList() {
        // Only the third and second platforms are installed; the row must open the second, being
        // the first installed one in array order.
        install(platform(2));
        install(platform(1));
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        AppDriver.idle(100);
        // Drops the starts made while the main screen came up, so the next intent read is the
        // row's.
        shadowOf(app).clearNextStartedActivities();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).mRecyclerView.findViewHolderForAdapterPosition(4).itemView
                        .findViewById(R.id.action_text).performClick();
            }
        }
        assertEquals(WaterMelonVideoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cache file, video 2000 B and another file 4000 B in the platform folder; one file elsewhere to keep. */
    private void platformFiles(int platform, int cacheBytes) throws IOException {
        String root = "Android/data/" + platform(platform) + "/";
        cache = file(root + "cache/a.tmp", cacheBytes);
        video = file(root + "files/v.mp4", 2000);
        other = file(root + "files/x.dat", 4000);
        // The kept file goes into the next platform's folder; (platform + 1) % 3 wraps 2 back to
        // 0.
        kept = file("Android/data/" + platform((platform + 1) % 3) + "/cache/b.tmp", 8000);
    }

    /**
     * Waits for the scan: rows with the bucket sizes, a found file as the running file; then clear, the screens from
     * the first to the last ones, the found files gone and the other platform's file kept. Returns the last screen.
     */
    private Activity scanAndClear(View rows, TextView runningFile, Button clear, Class<?> first, Class<?>... last)
            throws Exception {
        // A visible clear button marks the end of the scan; the short idle then lets the rows
        // bind.
        waitUntil(() -> clear.getVisibility() == View.VISIBLE);
        AppDriver.idle(100);
        List<String> texts = AppDriver.texts(rows);
        List<String> sizes = new ArrayList<>();
        // Row texts alternate between name and size, so odd indexes are sizes; spaces are stripped
        // to compare with SizeFormatter output.
        for (int i = 1; i < texts.size(); i += 2) {
            sizes.add(texts.get(i).replace(" ", ""));
        }
        assertEquals(Arrays.asList(SizeFormatter.format(cache.length()), SizeFormatter.format(2000), SizeFormatter.format(4000)),
                sizes);
        assertTrue(Arrays.asList(cache.getName(), video.getName(), other.getName())
                .contains(runningFile.getText().toString()));

        clear.performClick();
        List<String> chain = new ArrayList<>();
        Activity[] shown = new Activity[1];
        // Each poll takes at most one started intent and starts it, since that screen may start
        // the next, and stops once the last expected class is in the chain.
        waitUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                chain.add(intent.getComponent().getClassName());
                shown[0] = AppDriver.start(intent);
            }
            return chain.contains(last[last.length - 1].getName());
        });
        // Only the first screen and the trailing ones are checked in order; any screens between
        // them may vary.
        assertEquals(first.getName(), chain.get(0));
        List<String> ends = new ArrayList<>();
        for (Class<?> type : last) {
            ends.add(type.getName());
        }
        assertEquals(ends, chain.subList(chain.size() - last.length, chain.size()));
        assertFalse(cache.exists() || video.exists() || other.exists());
        assertTrue(kept.exists());
        return shown[0];
    }

    private void assertStarted(Class<?> type) {
        assertEquals(type.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the screen the launcher asked for. The walk's first progress event waits until the screen has
     * registered for it, as on a folder that takes longer to walk than the screen to start.
     */
    private Activity started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Holding the bus monitor while the screen starts keeps the walk's first event waiting
        // until the screen has registered.
        synchronized (EventBus.getDefault()) {
            return AppDriver.start(intent);
        }
    }

    /** Runs the main looper until the condition holds (background threads need real time), at most 60 s. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 60 s deadline is on the real clock; each turn advances the looper 100 ms, then
        // sleeps 10 ms so background threads progress.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppDriver.idle(100);
            Thread.sleep(10);
        }
    }

    private String platform(int index) {
        // Platforms are addressed by their index in the resource array, the same order the home
        // row checks for installed apps.
        return app.getResources().getStringArray(R.array.video_platform_packages)[index];
    }

    private void install(String pkg) {
        // A package name alone is enough for the package manager to report the platform as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static File file(String path, int bytes) throws IOException {
        return AppDriver.make(Environment.getExternalStorageDirectory(), path, bytes);
    }
}
