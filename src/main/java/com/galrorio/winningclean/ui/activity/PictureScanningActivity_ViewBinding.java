package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.cleaner.core.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import f.b.c_2;

public class PictureScanningActivity_ViewBinding implements Unbinder {

    @UiThread
    public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
        target.imageScanningAnimationView = c_2.c(source, R.id.imageScanningAnimationView, StringDecoder.decode(""), LottieAnimationView.class);
        target.textScannedSize = c_2.c(source, R.id.textScannedSize, StringDecoder.decode(""), TextView.class);
    }
}
