/*
 * Runs a WiFi check on a background thread and hands the numbers to WifiSpeedStateResultActivity.
 * The thread first times a reachability probe to the DHCP gateway and then reads the link speed.
 * It pads the run out to at least TEST_SECONDS and posts showResult to the UI thread. showResult
 * marks the WiFi feature done, passes the delay, the speed, and the speed times TEST_SECONDS as
 * extras, and closes this screen.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import h.e.a.m.FeatureStatusUtils;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Measures the current WiFi: router delay = time to reach the DHCP gateway, speed = link speed (bytes/s),
 * bytes = speed over the test time; then opens the result page.
 */
public class WifiSpeedScannerActivity extends BaseActivity {

    /**
     * Shortest run time of the test in seconds; it is also the multiplier that turns the speed
     * into the byte total.
     */
    private static final int TEST_SECONDS = 3;
    /**
     * Upper bound for the gateway probe; it is also the delay reported whenever no answer is
     * measured.
     */
    private static final int REACH_TIMEOUT_MS = 1000;

    public static void start(Context context) {
        Intent intent = new Intent(context, WifiSpeedScannerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_speed_scanner;
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(R.string.wifi_speed));
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The probe can block for up to REACH_TIMEOUT_MS, so the whole measurement runs off the
        // main thread.
        new Thread(() -> {
            long startTime = SystemClock.elapsedRealtime();
            double routerDelay = measureRouterDelay(wifiManager);
            double speed = linkSpeedBytes(wifiManager);
            // The thread sleeps for what is left of the TEST_SECONDS window, so the screen stays
            // up at least that long; for example, if measuring took 400 ms, rest = 3000 - 400 =
            // 2600 ms. A run longer than the window gives a negative rest and no sleep.
            long rest = TEST_SECONDS * 1000L - (SystemClock.elapsedRealtime() - startTime);
            if (rest > 0) {
                SystemClock.sleep(rest);
            }
            // Starting the next activity and finishing this one belong on the UI thread, so the
            // result is posted back there.
            runOnUiThread(() -> showResult(routerDelay, speed, speed * TEST_SECONDS));
        }).start();
    }

    /**
     * Milliseconds to reach the gateway; the timeout when there is no gateway (or no DHCP info) or it does not answer.
     */
    private static double measureRouterDelay(WifiManager wifiManager) {
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Missing DHCP info and a zero gateway are both treated as having no gateway.
        int gateway = dhcpInfo == null ? 0 : dhcpInfo.gateway;
        if (gateway == 0) {
            return REACH_TIMEOUT_MS;
        }
        // DhcpInfo holds the address in little-endian order
        byte[] address = new byte[]{(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)};
        // The address bytes are the gateway value split low byte first; for example, 0x0101A8C0
        // gives 192.168.1.1. The clock starts just before the probe, so only the probe itself is
        // timed.
        long begin = SystemClock.elapsedRealtime();
        try {
            // A false result from isReachable and an IOException both report the full timeout, so
            // a router that does not answer reads as the slowest case.
            if (!InetAddress.getByAddress(address).isReachable(REACH_TIMEOUT_MS)) {
                return REACH_TIMEOUT_MS;
            }
        } catch (IOException e) {
            return REACH_TIMEOUT_MS;
        }
        // Elapsed whole milliseconds, widened to double for the intent extra.
        return SystemClock.elapsedRealtime() - begin;
    }

    /**
     * Link speed in bytes per second; 0 when unknown.
     */
    private static double linkSpeedBytes(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // getLinkSpeed is in Mbps; a null connection info or a speed that is not positive gives 0.
        int mbps = info == null ? 0 : info.getLinkSpeed();
        // Converts megabits to bytes per second; for example, 72 Mbps → 72 × 1,000,000 / 8 =
        // 9,000,000 B/s. The double literal keeps the multiplication out of int range limits.
        return mbps > 0 ? mbps * 1000000.0 / 8 : 0;
    }

    private void showResult(double routerDelay, double speed, double bytes) {
        // The thread can finish after the user has left the screen, and in that case nothing is
        // recorded or started.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_WIFI);
        Intent intent = new Intent(this, WifiSpeedStateResultActivity.class);
        intent.putExtra(WifiSpeedStateResultActivity.EXTRA_ROUTER_DELAY, routerDelay);
        intent.putExtra(WifiSpeedStateResultActivity.EXTRA_VIDEO_SPEED_VALUE, speed);
        intent.putExtra(WifiSpeedStateResultActivity.EXTRA_VIDEO_SPEED_DETAIL, bytes);
        startActivity(intent);
        finish();
    }
}
