package com.galrorio.winningclean.ui.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;

import java.util.Random;

public class SpeedUpActivity extends BaseActivity {
    public static final String EXTRA_TYPE = StringDecoder.decode("");

    
    @BindView
    public LottieAnimationView wifiSpeedResultAnimationView;
    @BindView
    public TextView tvWifiSpeedUpState;

    @BindView
    public ImageView ivCleanMemory;
    @BindView
    public TextView tvCleanMemory;
    @BindView
    public LinearLayout llCleanMemory;

    @BindView
    public ImageView ivWifiSignalEnhancement;
    @BindView
    public TextView tvWifiSignalEnhancement;
    @BindView
    public LinearLayout llWifiSignalEnhancement;

    @BindView
    public ImageView ivAccelerationChannel;
    @BindView
    public TextView tvAccelerationChannel;
    @BindView
    public LinearLayout llAccelerationChannel;

    @BindView
    public ImageView ivDoubleChannelBooster;
    @BindView
    public TextView tvDoubleChannelBooster;
    @BindView
    public LinearLayout llDoubleChannelBooster;

    @Override
    public int getLayoutId() {
        return 2131493045;
    }

    @Override
    public void onToolbarBack() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initData() {
        initStatusBar();
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (StringDecoder.decode("").equals(type)) {
            setTitleText(getString(2131821420));
            wifiSpeedResultAnimationView.setAnimation(StringDecoder.decode(""));
            llDoubleChannelBooster.setVisibility(View.GONE);
        } else {
            setTitleText(getString(2131820714));
            wifiSpeedResultAnimationView.setAnimation(StringDecoder.decode(""));
            llDoubleChannelBooster.setVisibility(View.VISIBLE);
            tvCleanMemory.setText(StringDecoder.decode(""));
            tvWifiSignalEnhancement.setText(StringDecoder.decode(""));
            tvAccelerationChannel.setText(StringDecoder.decode(""));
            tvDoubleChannelBooster.setText(StringDecoder.decode(""));
        }
        Animation animation2 = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(2000 / 2);
        animation2.setRepeatCount(ValueAnimator.INFINITE);
        animation2.setRepeatMode(ValueAnimator.RESTART);
        animation2.setInterpolator(new LinearInterpolator());
        ivCleanMemory.setAnimation(animation2);
        ivWifiSignalEnhancement.setAnimation(animation2);
        ivAccelerationChannel.setAnimation(animation2);
        ivDoubleChannelBooster.setAnimation(animation2);
        new Handler().postDelayed(() -> {
            finishWithResult(type);
        }, getRandomDelay());
    }

    public final int getRandomDelay() {
        Random random = new Random();
        return 2500 + random.nextInt(4500) % (4500 - 2500 + 1);
    }

    private void finishWithResult(String type) {
        String finish_percent;
        if (StringDecoder.decode("").equals(type)) {
            finish_percent = "";
        } else {
            PrefsHelper.put(SpeedUpActivity.this, StringDecoder.decode(""), System.currentTimeMillis());
            PrefsHelper.remove(SpeedUpActivity.this, StringDecoder.decode(""));
            finish_percent = "";
        }
        CompleteActivity.launchAndFinish(SpeedUpActivity.this, StringDecoder.decode(finish_percent));
    }
}
