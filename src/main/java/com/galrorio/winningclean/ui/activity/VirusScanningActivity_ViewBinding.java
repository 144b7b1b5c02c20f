package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import bind.util.ViewFinder;

import lib.app.core.StringDecoder;

public class VirusScanningActivity_ViewBinding implements Unbinder {
  @UiThread
  public VirusScanningActivity_ViewBinding(VirusScanningActivity target, View source) {
    target.virusAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.virus_animation_view,
        StringDecoder.decode(""), LottieAnimationView.class);
    target.virusProgress = ViewFinder.findRequiredViewAsType(source, R.id.virus_progress,
        StringDecoder.decode(""), ProgressBar.class);
    target.virusText = ViewFinder.findRequiredViewAsType(source, R.id.virus_text,
        StringDecoder.decode(""), TextView.class);
  }
}
