/*
 * Binds the Lottie animation view of the RubbishAnimationActivity layout to its cleanAnimation
 * field when constructed, throwing if the id is missing. unbind does nothing.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class RubbishAnimationActivity_ViewBinding implements Unbinder {

    @UiThread
    public RubbishAnimationActivity_ViewBinding(RubbishAnimationActivity target, View source) {
        target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.clean_animation, StringDecoder.decode(""), LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
