/*
 * Shows the cleaning animation screen for a random four or five seconds, then stores a timestamp,
 * opens FinishAnimationActivity and finishes. A CountDownTimer drives the wait. animationDone
 * decides whether back shows the exit dialog or leaves normally. onDestroy cancels the timer so
 * its finish step does not run after the screen is gone.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;

import java.util.Random;

public class RubbishAnimationActivity extends BaseActivity {

    @BindView(R.id.clean_animation)
    public LottieAnimationView cleanAnimation;
    /**
     * Stays false until the timer finishes, and while it is false both back paths show the exit
     * dialog.
     */
    public boolean animationDone = false;
    public CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rubbish_animation;
    }

    @Override
    public void initData() {
        initStatusBar();
        setTitleText(getString(R.string.clean_junk));
        setupAnimation();
        animationDone = false;
        // nextInt(2) is 0 or 1, so duration is 4 or 5 seconds; for example, 1 gives 5000 ms. The
        // 1000 ms ticks have no effect because onTick is empty.
        int duration = new Random().nextInt(2) + 4;
        timer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                animationDone = true;
                cleanAnimation.clearAnimation();
                goToFinish();
            }
        };
        timer.start();
    }

    public final void setupAnimation() {
    }

    public final void goToFinish() {
        // The timestamp is stored before the next screen is launched.
        PrefsHelper.put(RubbishAnimationActivity.this, StringDecoder.decode(""), System.currentTimeMillis());
        FinishAnimationActivity.launch(RubbishAnimationActivity.this, StringDecoder.decode(""));
        finish();
    }

    @Override
    public void onToolbarBack() {
        if (!animationDone) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (!animationDone) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed and the timer is cancelled before super.onDestroy, so a pending
        // onFinish cannot call goToFinish after destruction.
        dismissAllDialogs();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * NEW_TASK lets this start work from a context that is not an activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RubbishAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
