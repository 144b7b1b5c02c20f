/*
 * Connects a SpeedUpActivity's view fields to views inside a given root view as soon as the
 * binding is constructed. It uses ButterKnife's required-view lookup, so a missing id or a widget
 * of the wrong type throws during construction instead of leaving a field null. The views form
 * four feature rows (memory clean, Wi-Fi signal enhancement, acceleration channel, double channel
 * booster), each with an icon, a label and a container, plus a result animation and a state label.
 * The constructor does all the work.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

/**
 * Unbinder whose constructor assigns the target's fields directly, so the activity's fields must
 * be non-private for this to compile.
 */
public class SpeedUpActivity_ViewBinding implements Unbinder {
  @UiThread
  public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
    // Lottie view that shows the speed-up result animation.
    target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_animation_view, StringDecoder.decode(""), LottieAnimationView.class);
    target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_up_state, StringDecoder.decode(""), TextView.class);
    target.ivCleanMemory = Utils.findRequiredViewAsType(source, R.id.iv_clean_memory, StringDecoder.decode(""), ImageView.class);
    target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal_enhancement, StringDecoder.decode(""), ImageView.class);
    target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.iv_acceleration_channel, StringDecoder.decode(""), ImageView.class);
    target.tvCleanMemory = Utils.findRequiredViewAsType(source, R.id.tv_clean_memory, StringDecoder.decode(""), TextView.class);
    // The ll fields are the row containers that hold the matching iv icon and tv label bound just
    // before or after them.
    target.llCleanMemory = Utils.findRequiredViewAsType(source, R.id.ll_clean_memory, StringDecoder.decode(""), LinearLayout.class);
    target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_enhancement, StringDecoder.decode(""), TextView.class);
    target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.ll_wifi_signal_enhancement, StringDecoder.decode(""), LinearLayout.class);
    target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_channel, StringDecoder.decode(""), TextView.class);
    target.llAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.ll_acceleration_channel, StringDecoder.decode(""), LinearLayout.class);
    target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.iv_double_channel_booster, StringDecoder.decode(""), ImageView.class);
    target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.tv_double_channel_booster, StringDecoder.decode(""), TextView.class);
    target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.ll_double_channel_booster, StringDecoder.decode(""), LinearLayout.class);
  }

  /**
   * Does nothing, so the target's fields keep their view references after unbind is called.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
