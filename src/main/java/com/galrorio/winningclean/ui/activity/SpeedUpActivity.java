/*
 * Runs a timed boost screen with two modes, chosen by whether the EXTRA_TYPE extra equals a
 * decoded constant. The matching mode hides the fourth booster row, while the other mode shows it
 * and sets all four row labels. Every row icon spins with one shared rotation while a main-looper
 * handler waits a random 2.5 to 4.5 seconds, then finishWithResult opens CompleteActivity. In the
 * non-matching mode, finishing also stores a timestamp and removes a preference. onDestroy clears
 * the handler so the delayed finish never runs after destruction.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;

import java.util.Random;

public class SpeedUpActivity extends BaseActivity {
    /**
     * The intent extra key read in initData, under which callers put the mode string.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    /**
     * Bound to the main looper, so the delayed finish runs on the UI thread. onDestroy removes all
     * of its callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    
    @BindView(R.id.wifi_speed_result_animation_view)
    public LottieAnimationView wifiSpeedResultAnimationView;
    @BindView(R.id.tv_wifi_speed_up_state)
    public TextView tvWifiSpeedUpState;

    @BindView(R.id.iv_clean_memory)
    public ImageView ivCleanMemory;
    @BindView(R.id.tv_clean_memory)
    public TextView tvCleanMemory;
    @BindView(R.id.ll_clean_memory)
    public LinearLayout llCleanMemory;

    @BindView(R.id.iv_wifi_signal_enhancement)
    public ImageView ivWifiSignalEnhancement;
    @BindView(R.id.tv_wifi_signal_enhancement)
    public TextView tvWifiSignalEnhancement;
    @BindView(R.id.ll_wifi_signal_enhancement)
    public LinearLayout llWifiSignalEnhancement;

    @BindView(R.id.iv_acceleration_channel)
    public ImageView ivAccelerationChannel;
    @BindView(R.id.tv_acceleration_channel)
    public TextView tvAccelerationChannel;
    @BindView(R.id.ll_acceleration_channel)
    public LinearLayout llAccelerationChannel;

    @BindView(R.id.iv_double_channel_booster)
    public ImageView ivDoubleChannelBooster;
    @BindView(R.id.tv_double_channel_booster)
    public TextView tvDoubleChannelBooster;
    @BindView(R.id.ll_double_channel_booster)
    public LinearLayout llDoubleChannelBooster;

    @Override
    public int getLayoutId() {
        return R.layout.boost_speed_up;
    }

    @Override
    public void onToolbarBack() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        dismissAllDialogs();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initData() {
        initStatusBar();
        // type is null when the extra is absent. Because equals is called on the decoded constant,
        // a null type takes the else branch without throwing.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (StringDecoder.decode("").equals(type)) {
            setTitleText(getString(R.string.wifi_speed));
            String animationName = StringDecoder.decode("");
            // The animation is set only when the decoded name is non-empty; otherwise the view
            // keeps the animation it already had.
            if (animationName.length() > 0) {
                wifiSpeedResultAnimationView.setAnimation(animationName);
            }
            llDoubleChannelBooster.setVisibility(View.GONE);
        } else {
            setTitleText(getString(R.string.game_boost));
            String animationName = StringDecoder.decode("");
            if (animationName.length() > 0) {
                wifiSpeedResultAnimationView.setAnimation(animationName);
            }
            llDoubleChannelBooster.setVisibility(View.VISIBLE);
            tvCleanMemory.setText(StringDecoder.decode(""));
            tvWifiSignalEnhancement.setText(StringDecoder.decode(""));
            tvAccelerationChannel.setText(StringDecoder.decode(""));
            tvDoubleChannelBooster.setText(StringDecoder.decode(""));
        }
        // Turns three full rotations around the view's centre, using 0.5 pivots of its own width
        // and height. Each cycle lasts 2000 / 2 = 1000 ms, restarts forever and runs at a linear
        // rate, so the icons spin at a steady 1080 degrees per second.
        Animation animation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000 / 2);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        // One Animation instance is shared by all four icons, so they spin in step.
        ivCleanMemory.setAnimation(animation);
        ivWifiSignalEnhancement.setAnimation(animation);
        ivAccelerationChannel.setAnimation(animation);
        ivDoubleChannelBooster.setAnimation(animation);
        // The lambda captures the type read above, so the finish step takes the same branch as the
        // setup.
        mHandler.postDelayed(() -> {
            finishWithResult(type);
        }, getRandomDelay());
    }

    /**
     * nextInt(4500) gives 0 to 4499, and taking it modulo 4500 - 2500 + 1 = 2001 gives 0 to 2000,
     * so the delay falls between 2500 and 4500 ms. Example: a draw of 3000 gives 3000 % 2001 =
     * 999, for a delay of 3499 ms.
     */
    public final int getRandomDelay() {
        Random random = new Random();
        return 2500 + random.nextInt(4500) % (4500 - 2500 + 1);
    }

    /**
     * Runs once from the delayed handler post. Only the non-matching mode writes to preferences
     * before the hand-off.
     */
    private void finishWithResult(String type) {
        String completeType;
        // Uses the same decoded comparison as initData, so a null type again takes the else
        // branch.
        if (StringDecoder.decode("").equals(type)) {
            completeType = "";
        } else {
            // The timestamp is written before the other key is removed and before the complete
            // screen opens.
            PrefsHelper.put(SpeedUpActivity.this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.remove(SpeedUpActivity.this, StringDecoder.decode(""));
            completeType = "";
        }
        // completeType is decoded here and passed to CompleteActivity.launchAndFinish along with
        // this activity.
        CompleteActivity.launchAndFinish(SpeedUpActivity.this, StringDecoder.decode(completeType));
    }
}
