/*
 * Binds the required Lottie animation view from the inflated layout into
 * KsAnimationActivity.cleanAnimation when it is constructed on the UI thread; the lookup fails if
 * the layout lacks that id.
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

public class KsAnimationActivity_ViewBinding implements Unbinder {
    @UiThread
    public KsAnimationActivity_ViewBinding(final KsAnimationActivity activity, View view) {
        activity.cleanAnimation = Utils.findRequiredViewAsType(view, R.id.animation_view, StringDecoder.decode(""), LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
