/*
 * Shows a cleaning animation for a random four or five seconds, then opens the finish screen and
 * closes itself. startAnimation is the entry point: it sets up the toolbar, registers three event
 * listeners, resets the finished flag and starts a countdown. The countdown's onFinish sets the
 * flag and moves on to the finish screen. Until the flag is set, both back paths show an exit
 * dialog instead of leaving, and onDestroy cancels the timer and clears the event hub.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import lib.app.core.util.task.TaskEventHub;

import java.util.Random;

public class KsAnimationActivity extends BaseActivity {

    @BindView(R.id.animation_view)
    public LottieAnimationView cleanAnimation;

    /**
     * Written only by the countdown's onFinish; onToolbarBack and onBackPressed read it to choose
     * between the exit dialog and a normal exit.
     */
    public boolean animationFinished = false;
    public CountDownTimer countDownTimer;

    @Override
    public void startAnimation() {
        initToolbar();
        setTitleText(getString(R.string.mini_video_clean));

        registerListeners();
        this.animationFinished = false;

        // nextInt(2) returns 0 or 1, so seconds is 4 or 5. For example, 1 gives a 5000 ms
        // countdown that ticks every 1000 ms, and the ticks do nothing.
        int seconds = new Random().nextInt(2) + 4;

        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                animationFinished = true;
                // 停止动画
                cleanAnimation.clearAnimation();
                openFinishActivity(); // 跳转到完成页面
            }
        };

        countDownTimer.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ks_clean_animation;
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
        dismissAllDialogs();
        // The hub is cleared together with the dialogs, so the three listeners registered in
        // registerListeners do not outlive this screen.
        TaskEventHub.clear();

        // 停止并清理动画
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }

        // 取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public final void registerListeners() {
        TaskEventHub.register(3001, new TaskEventHub.Listener() {
            @Override
            public void onEvent(long... values) {
            }
        });
        TaskEventHub.register(3002, new TaskEventHub.Listener() {
            @Override
            public void onEvent(final long... values) {
            }
        });

        TaskEventHub.register(3003, new TaskEventHub.Listener() {
            @Override
            public void onEvent(final long... values) {
            }
        });
    }

    /**
     * The finish screen is launched before this activity finishes, so back from the finish screen
     * does not return to the animation.
     */
    public final void openFinishActivity() {
        FinishAnimationActivity.launch(this, StringDecoder.decode(""));
        finish();
    }

}
