/*
 * Shows the battery temperature on a cooling screen and asks the system to stop the background
 * processes of other user apps. After MemoryCleanActivity.STEP_MS it marks the CPU feature done,
 * opens the finish animation and finishes.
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

/** CPU cooling: shows the battery temperature, stops background apps, then the finish animation. */
public class CPUCoolActivity extends BaseActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        Intent intent = new Intent(context, CPUCoolActivity.class);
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
        setTitleText(getString(R.string.cpu_cooling));
        // the temperature comes in tenths of a degree Celsius
        Intent battery = MemoryCleanActivity.batteryState(this);
        // Dividing by 10f keeps the fraction, for example a reading of 372 gives 37.2; with no
        // broadcast, the default 0 gives 0.0.
        float temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        ((TextView) findViewById(R.id.boost_value)).setText(getString(R.string.cpu_temperature, temperature));
        ((TextView) findViewById(R.id.boost_status)).setText(R.string.cpu_cooling_progress);
        MemoryCleanActivity.killBackgroundApps(this);
        // Delayed so the temperature stays on screen for the length of the step.
        mHandler.postDelayed(this::onCooled, MemoryCleanActivity.STEP_MS);
    }

    private void onCooled() {
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_CPU);
        FinishAnimationActivity.launch(this, CompleteActivity.TYPE_TEMPERATURE);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending onCooled call, so it cannot mark the feature done or launch the
        // animation after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
