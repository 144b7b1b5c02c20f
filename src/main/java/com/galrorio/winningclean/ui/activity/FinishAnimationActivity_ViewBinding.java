/*
 * Binds the finish-animation layout to a FinishAnimationActivity by storing its required Lottie
 * view in cleanAnimation. initData then uses that view to listen for the animation's end. A
 * missing or wrongly typed view makes the lookup throw.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public class FinishAnimationActivity_ViewBinding implements Unbinder {
    @UiThread
    public FinishAnimationActivity_ViewBinding(FinishAnimationActivity finishAnimationActivity, View view) {
        finishAnimationActivity.cleanAnimation = Utils.findRequiredViewAsType(view, R.id.lav_finish_animation, StringDecoder.decode(""), LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
