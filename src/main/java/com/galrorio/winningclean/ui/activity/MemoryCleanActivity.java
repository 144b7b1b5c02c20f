package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import h.e.a.m.FeatureStatusUtils;
import lib.app.core.util.store.prefs.CleanPrefs;

/** Memory boost: stops the background processes of the other user apps, then the finish animation. */
public class MemoryCleanActivity extends BaseActivity {

    /** How long the boost step shows before the finish animation. */
    public static final long STEP_MS = 2000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the system to stop the background processes of every installed user app except this one.
     * Returns the number of apps asked.
     */
    public static int killBackgroundApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(info.packageName);
                count++;
            }
        }
        return count;
    }

    /** The last (sticky) battery broadcast; an empty intent before the first, so that the callers' defaults apply. */
    public static Intent batteryState(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null ? battery : new Intent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost_step;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.speed_up_phone));
        int count = killBackgroundApps(this);
        ((TextView) findViewById(R.id.boost_value)).setText(getString(R.string.memory_apps, count));
        ((TextView) findViewById(R.id.boost_status)).setText(R.string.memory_boosting);
        mHandler.postDelayed(this::onBoosted, STEP_MS);
    }

    private void onBoosted() {
        CleanPrefs.setMemoryCleanPending(this, false);
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_MEMORY);
        FinishAnimationActivity.launch(this, CompleteActivity.TYPE_MEMORY);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
