/*
 * Plays the finishing Lottie animation after a task, then moves on to the completion screen.
 * launch records the task type both in a static field and in the intent, and initData waits for
 * the animation to end. openCompletePage then stores the current time in preferences for
 * recognised types, starts CompleteActivity with the same type and closes this screen. The type is
 * read back from the static field, so a newer launch overwrites the type an earlier instance will
 * use.
 */
package com.galrorio.winningclean.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;

public class FinishAnimationActivity extends BaseActivity {
    public static String EXTRA_TYPE = StringDecoder.decode("");
    public static String sourceType = "";

    public static void handleAnimationEnd(FinishAnimationActivity activity) {
        activity.openCompletePage();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
     * context.
     */
    public static void launch(Context context, String type) {
        sourceType = type;
        Intent intent = new Intent(context, FinishAnimationActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.lav_finish_animation)
    public LottieAnimationView cleanAnimation;

    @Override
    public void initData() {
        setTitleText("");
        // Only onAnimationEnd acts, so the completion page opens once the animation has finished.
        this.cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                FinishAnimationActivity.handleAnimationEnd(FinishAnimationActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_animation;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.cleanAnimation != null) {
            this.cleanAnimation.clearAnimation();
        }
    }

    public final void openCompletePage() {
        String type = sourceType;
        int task;
        // The equals check after each hash match stops another string with the same hash from
        // being taken for a known type. The default empty sourceType hashes to 0, matches no case
        // and gives -1.
        switch (type.hashCode()) {
            case -2137843260:
                task = type.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1876629984:
                task = type.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -464575839:
                task = type.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1804103251:
                task = type.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            default:
                task = -1;
                break;
        }
        // Remember when the matching task last finished
        if (task == 0) {
            PrefsHelper.putLong(this, StringDecoder.decode(""), System.currentTimeMillis());
        } else if (task == 1 || task == 2 || task == 3) {
            PrefsHelper.putLong(this, StringDecoder.decode(""), System.currentTimeMillis());
        }
        // This runs for every type, including -1, so an unknown type still reaches the completion
        // page, just without a timestamp.
        CompleteActivity.startWithType(this, sourceType);
        finish();
    }
}
