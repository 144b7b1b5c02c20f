/*
 * Binds PictureScanningActivity's Lottie animation view and scanned-size text by resource id,
 * filling its fields annotated with @BindView. Each lookup throws at bind time if the view is
 * absent or has another type. unbind clears nothing, so the fields keep their views after
 * unbinding.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.clean.core.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import butterknife.internal.Utils;

public class PictureScanningActivity_ViewBinding implements Unbinder {

    @UiThread
    public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
        target.imageScanningAnimationView = Utils.findRequiredViewAsType(source, R.id.imageScanningAnimationView, StringDecoder.decode(""), LottieAnimationView.class);
        target.textScannedSize = Utils.findRequiredViewAsType(source, R.id.textScannedSize, StringDecoder.decode(""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
