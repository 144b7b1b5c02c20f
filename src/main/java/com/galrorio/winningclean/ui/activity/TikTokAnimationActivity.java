/*
 * Plays a cleaning animation for a random four or five seconds, then opens TikTokFinishActivity
 * and finishes. initView registers three CleanManager listeners with empty callbacks, resets
 * animationFinished and starts a CountDownTimer whose onFinish sets the flag and navigates. Until
 * then, back shows the exit dialog. onDestroy stops CleanManager and cancels the timer and
 * animation.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.util.scan.CleanManager;

import java.util.Random;

public class TikTokAnimationActivity extends BaseActivity {

    @BindView(R.id.clean_animation)
    public LottieAnimationView cleanAnimation;

    public CountDownTimer countDownTimer;
    public boolean animationFinished = false;

    @Override
    public void initView() {
        //初始化工具栏
        initToolbar();
        setTitleText(getString(R.string.video_short_clean));
        registerStatusListeners();
        animationFinished = false;
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so time is 4 or 5; for example 1 gives a 5000 ms timer whose
        // one-second ticks are ignored.
        int time = 4 + random.nextInt(2);
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override public void onTick(long millisUntilFinished) {

            }

            @Override public void onFinish() {
                // Set before leaving so a back press from here on is no longer intercepted.
                animationFinished = true;
                cleanAnimation.clearAnimation();
                goToFinish();
            }
        }.start();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_video_clean_animation;
    }

    @Override
    public void onToolbarBack() {
        if (!animationFinished) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (!animationFinished) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        CleanManager.stop();
        if (cleanAnimation != null) cleanAnimation.clearAnimation();
        // Cancelling stops onFinish from opening the finish screen after this activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Registers listeners for ids 3001, 3002 and 3003; each callback ignores its progress values.
     */
    public final void registerStatusListeners() {
        //清理扫描到的文件
        CleanManager.registerListener(3001,
                new CleanManager.ProgressListener() {
                    @Override public void onProgress(long... progress) {
                    }
                });
        CleanManager.registerListener(3002,
                new CleanManager.ProgressListener() {
                    @Override public void onProgress(long... progress) {
                    }
                });
        CleanManager.registerListener(3003,
                new CleanManager.ProgressListener() {
                    @Override public void onProgress(long... progress) {
                    }
                });
    }

    public final void goToFinish() {
        startActivity(new Intent(this, TikTokFinishActivity.class));
        finish();
    }
}
