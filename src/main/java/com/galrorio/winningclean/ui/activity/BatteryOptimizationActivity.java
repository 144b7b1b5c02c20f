/*
 * Shows the battery percentage and charging state from the sticky battery broadcast, then asks the
 * system to stop the background processes of other user apps. After MemoryCleanActivity.STEP_MS it
 * marks the battery feature done, opens the finish animation and closes itself. Removing handler
 * callbacks on destroy keeps that delayed step from running once the screen is gone.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import h.e.a.m.FeatureStatusUtils;

/** Battery saving: shows the battery level and state, stops background apps, then the finish animation. */
public class BatteryOptimizationActivity extends BaseActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryOptimizationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost_step;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.battery_saver));
        Intent battery = MemoryCleanActivity.batteryState(this);
        // Scaled to a percentage with integer division, for example level 45 on scale 50 gives 90;
        // with no broadcast, the defaults 0 and 100 give 0.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        ((TextView) findViewById(R.id.boost_value)).setText(getString(R.string.battery_level_percent, level));
        ((TextView) findViewById(R.id.boost_status)).setText(
                stateText(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
        MemoryCleanActivity.killBackgroundApps(this);
        // Delayed so the level and state stay on screen for the length of the step.
        mHandler.postDelayed(this::onOptimized, MemoryCleanActivity.STEP_MS);
    }

    /**
     * Maps a BatteryManager status to a string resource; any unlisted value, including the unknown
     * default, gets the unknown text.
     */
    private static int stateText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return R.string.battery_charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return R.string.battery_discharging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return R.string.battery_full;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return R.string.battery_not_charging;
            default:
                return R.string.battery_unknown;
        }
    }

    /**
     * Marks the feature done before leaving, so later done checks for the battery feature see it
     * finished.
     */
    private void onOptimized() {
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_BATTERY);
        FinishAnimationActivity.launch(this, CompleteActivity.TYPE_BATTERY);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending onOptimized call, so it cannot mark the feature done or launch the
        // animation after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
