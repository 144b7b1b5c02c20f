/*
 * Binds WifiSpeedStateResultActivity's public view fields to the views in a source view. The
 * constructor looks each id up as a required view, casts it to the field's type and assigns it to
 * target. It also attaches debouncing click listeners to the two buttons, and these call the
 * activity's two click handlers. unbind does nothing, so the fields and listeners remain after it
 * is called.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.button.RoundButton;
import com.galrorio.winningclean.views.progress.RHorizontalProgressBar;

import app.clean.core.StringDecoder;

/**
 * Keeps no state of its own; every result is written into target's fields.
 */
public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
  @UiThread
  public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target,
      View source) {
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type. The
    // decoded string is the field description used in that error.
    target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_value, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_title, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_content, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedTotalDelay = Utils.findRequiredViewAsType(source, R.id.wifi_speed_total_delay, StringDecoder.decode(""), TextView.class);
    target.tvRouterDelay = Utils.findRequiredViewAsType(source, R.id.tv_router_delay, StringDecoder.decode(""), TextView.class);
    target.tvCommunityDelay = Utils.findRequiredViewAsType(source, R.id.tv_community_delay, StringDecoder.decode(""), TextView.class);
    target.tvTotalDelay = Utils.findRequiredViewAsType(source, R.id.tv_total_delay, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedDelayContainer = Utils.findRequiredViewAsType(source, R.id.wifi_speed_delay_container, StringDecoder.decode(""), LinearLayout.class);
    target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_title, StringDecoder.decode(""), TextView.class);
    target.ivVideoSpeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_speed_icon, StringDecoder.decode(""), ImageView.class);
    target.tvVideoSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_content, StringDecoder.decode(""), TextView.class);
    target.tvVideoSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_value, StringDecoder.decode(""), TextView.class);
    target.videoSpeedContainer = Utils.findRequiredViewAsType(source, R.id.video_speed_container, StringDecoder.decode(""), LinearLayout.class);
    target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, R.id.pb_video_speed_result, StringDecoder.decode(""), RHorizontalProgressBar.class);
    // Each button is first fetched as a plain View. That lets the same reference take the click
    // listener after castView has set the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_speedup, StringDecoder.decode(""));
    target.btnStartSpeedup = Utils.castView(view, R.id.btn_start_speedup, StringDecoder.decode(""), RoundButton.class);
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap starts the
    // ad-then-redirect flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startGameSpeedUpActivity();
      }
    });
    // The ads container has no listener. Where it sits among the button lookups does not affect
    // the result.
    target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_wifi_speed_ads, StringDecoder.decode(""), RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_video_delay_speed_up, StringDecoder.decode(""));
    target.btnVideoDelaySpeedUp = Utils.castView(view, R.id.btn_video_delay_speed_up, StringDecoder.decode(""), RoundButton.class);
    // The second button gets its own listener, which calls startVideoSpeedUpActivity instead of
    // startGameSpeedUpActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startVideoSpeedUpActivity();
      }
    });
  }

  /**
   * Does not null the fields or remove the listeners, so target keeps its view references after
   * unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
