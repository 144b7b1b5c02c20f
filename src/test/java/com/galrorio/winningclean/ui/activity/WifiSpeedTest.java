/*
 * Robolectric tests of the Wi-Fi speed pages, run with native graphics so the segmented progress
 * bar really paints into a bitmap. The first test fakes an 8 Mbit/s link, runs the scanner until
 * it finishes, and feeds the intent it starts into the result page. It then checks the ratings,
 * the pressed alpha of the speed-up button and the hand-over to SpeedUpActivity. The second test
 * walks each rating threshold with values on both sides of it. The third listens on EventBus for
 * the event that the back press posts.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.progress.RHorizontalProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import app.clean.core.util.CleanStatus;
import app.cleaner.core.util.event.ClickGuard;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiSpeedTest {

    /**
     * 1024 * 1024 is computed as an int, 1,048,576, and then widened, so sums such as 2 * MIB + 1
     * are exact doubles.
     */
    private static final double MIB = 1024 * 1024;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanMeasuresLinkOpensResultAndSpeedsUp() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setLinkSpeed(8); // 8 Mbit/s = 1,000,000 bytes/s
        shadowOf(wifi).setConnectionInfo(info);

        WifiSpeedScannerActivity.start(app);
        Activity scanner = AppDriver.start(shadowOf(app).getNextStartedActivity());
        // Up to 100 rounds of 100 ms of looper time, with no real sleep, so the scanner's timing
        // runs entirely on the looper clock.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            AppDriver.idle(100);
        }
        assertTrue(CleanStatus.isWifiChecked(app));
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        // the three extra keys are one hidden key: the last value, the bytes of the test time, remains
        assertEquals(3000000.0, intent.getDoubleExtra(WifiSpeedStateResultActivity.EXTRA_VIDEO_SPEED_DETAIL, -1), 0);

        WifiSpeedStateResultActivity result = (WifiSpeedStateResultActivity) AppDriver.start(intent);
        assertEquals(app.getString(R.string.latency_poor), result.wifiSpeedResultContent.getText().toString());
        assertEquals(app.getString(R.string.wifi_speed_excellent), result.tvVideoSpeedResultContent.getText().toString());
        // 3,000,000 bytes/s is above 2 * MIB (2,097,152), so all four segments are filled, as the
        // threshold table below shows.
        assertEquals(4, filledSegments(result.pbVideoSpeedResult));

        // Pressing halves the button's alpha, and releasing restores it to 1.
        result.btnStartSpeedup.setPressed(true);
        assertEquals(0.5f, result.btnStartSpeedup.getAlpha(), 0);
        result.btnStartSpeedup.setPressed(false);
        assertEquals(1f, result.btnStartSpeedup.getAlpha(), 0);

        // The click starts SpeedUpActivity and finishes the result page.
        result.btnVideoDelaySpeedUp.performClick();
        assertTrue(AppDriver.next(result) instanceof SpeedUpActivity);
        assertTrue(result.isFinishing());
    }

    @Test
    public void delayAndSpeedRatingsFollowTheirThresholds() {
        WifiSpeedStateResultActivity result = (WifiSpeedStateResultActivity)
                AppDriver.start(new Intent(app, WifiSpeedStateResultActivity.class));
        // nothing measured: community delay alone (15-20 ms) is excellent, no speed
        assertEquals(app.getString(R.string.latency_excellent), result.wifiSpeedResultContent.getText().toString());
        assertEquals(app.getString(R.string.video_speed_none), result.tvVideoSpeedResultContent.getText().toString());
        assertEquals(0, filledSegments(result.pbVideoSpeedResult));

        // Reading the pairs: 101 is poor; 100 and 51 are bad; 50 and 31 are good; 30 and 1 are
        // excellent; 0 is poor. So each band includes its upper bound: (0, 30] excellent, (30, 50]
        // good, (50, 100] bad, and anything else poor.
        double[] delays = {101, 100, 51, 50, 31, 30, 1, 0};
        int[] delayTexts = {R.string.latency_poor, R.string.latency_bad, R.string.latency_bad, R.string.latency_good,
                R.string.latency_good, R.string.latency_excellent, R.string.latency_excellent, R.string.latency_poor};
        for (int i = 0; i < delays.length; i++) {
            result.showWifiResult(delays[i]);
            assertEquals("delay " + delays[i], app.getString(delayTexts[i]),
                    result.wifiSpeedResultContent.getText().toString());
        }

        // Bands: above 2 MiB is excellent with 4 segments; (1 MiB, 2 MiB] is smooth with 3; (512
        // KiB, 1 MiB] is fair with 2; (0, 512 KiB] is poor with 1; 0 is none with 0. Exactly 2 MiB
        // therefore reads smooth.
        double[] speeds = {2 * MIB + 1, 2 * MIB, MIB + 1, MIB, 512 * 1024 + 1, 512 * 1024, 1, 0};
        int[] speedTexts = {R.string.wifi_speed_excellent, R.string.wifi_speed_smooth, R.string.wifi_speed_smooth,
                R.string.wifi_speed_fair, R.string.wifi_speed_fair, R.string.wifi_speed_poor, R.string.wifi_speed_poor,
                R.string.video_speed_none};
        int[] filled = {4, 3, 3, 2, 2, 1, 1, 0};
        for (int i = 0; i < speeds.length; i++) {
            // Both arguments get the same value, so this table does not show which of the two
            // picks the rating.
            result.showVideoSpeedResult(speeds[i], speeds[i]);
            assertEquals("speed " + speeds[i], app.getString(speedTexts[i]),
                    result.tvVideoSpeedResultContent.getText().toString());
            assertEquals("speed " + speeds[i], filled[i], filledSegments(result.pbVideoSpeedResult));
        }
    }

    @Test
    public void backFromResultPosts1051() {
        Events subscriber = new Events();
        // Unregistering in finally keeps a stale subscriber off the shared default bus for later
        // tests, even if an assertion fails.
        EventBus.getDefault().register(subscriber);
        try {
            Activity result = AppDriver.start(new Intent(app, WifiSpeedStateResultActivity.class));
            result.onBackPressed();
            assertTrue(subscriber.types.contains(1051));
            assertTrue(result.isFinishing());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(ClickGuard<?, ?> event) {
            types.add(event.getType());
        }
    }

    /** Draws the bar and counts the segments painted in the filled colour. */
    private int filledSegments(RHorizontalProgressBar bar) {
        // At a fixed 430 by 20 size, the samples at x = 50, 160, 270 and 380 (50 + i * 110) fall
        // one in each quarter of the bar, at the middle row y = 10.
        bar.measure(View.MeasureSpec.makeMeasureSpec(430, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 430, 20);
        Bitmap bitmap = Bitmap.createBitmap(430, 20, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int accent = ContextCompat.getColor(app, R.color.colorAccent);
        int empty = ContextCompat.getColor(app, R.color.grey_bg);
        int count = 0;
        for (int i = 0; i < 4; i++) {
            int pixel = bitmap.getPixel(50 + i * 110, 10);
            // Every sample must be exactly one of the two colours, so a gap or a partly painted
            // segment fails the test instead of being miscounted.
            assertTrue(pixel == accent || pixel == empty);
            count += pixel == accent ? 1 : 0;
        }
        return count;
    }
}
