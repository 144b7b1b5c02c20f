/*
 * Assigns the animation view, progress bar and text view of VirusScanningActivity from the given
 * root by id. Each lookup is required and cast to the field's type. A missing or differently typed
 * view therefore fails during construction, with a message that includes the decoded description.
 * No listeners are attached here.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class VirusScanningActivity_ViewBinding implements Unbinder {
  @UiThread
  public VirusScanningActivity_ViewBinding(VirusScanningActivity target, View source) {
    target.virusAnimationView = Utils.findRequiredViewAsType(source, R.id.virus_animation_view,
        StringDecoder.decode(""), LottieAnimationView.class);
    target.virusProgress = Utils.findRequiredViewAsType(source, R.id.virus_progress,
        StringDecoder.decode(""), ProgressBar.class);
    target.virusText = Utils.findRequiredViewAsType(source, R.id.virus_text,
        StringDecoder.decode(""), TextView.class);
  }

  /**
   * All three fields stay set; nothing is released or reset.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
