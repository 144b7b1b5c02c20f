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

import com.galrorio.winningclean.views.button.RoundButton;
import com.galrorio.winningclean.views.progress.RHorizontalProgressBar;

import app.clean.core.StringDecoder;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {
  @UiThread
  public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target,
      View source) {
    target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, 2131298170, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedResultTitle = Utils.findRequiredViewAsType(source, 2131298169, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, 2131298168, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedTotalDelay = Utils.findRequiredViewAsType(source, 2131298171, StringDecoder.decode(""), TextView.class);
    target.tvRouterDelay = Utils.findRequiredViewAsType(source, 2131298086, StringDecoder.decode(""), TextView.class);
    target.tvCommunityDelay = Utils.findRequiredViewAsType(source, 2131298067, StringDecoder.decode(""), TextView.class);
    target.tvTotalDelay = Utils.findRequiredViewAsType(source, 2131298095, StringDecoder.decode(""), TextView.class);
    target.wifiSpeedDelayContainer = Utils.findRequiredViewAsType(source, 2131298166, StringDecoder.decode(""), LinearLayout.class);
    target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, 2131298097, StringDecoder.decode(""), TextView.class);
    target.ivVideoSpeedIcon = Utils.findRequiredViewAsType(source, 2131297030, StringDecoder.decode(""), ImageView.class);
    target.tvVideoSpeedResultContent = Utils.findRequiredViewAsType(source, 2131298096, StringDecoder.decode(""), TextView.class);
    target.tvVideoSpeedResultValue = Utils.findRequiredViewAsType(source, 2131298098, StringDecoder.decode(""), TextView.class);
    target.videoSpeedContainer = Utils.findRequiredViewAsType(source, 2131298132, StringDecoder.decode(""), LinearLayout.class);
    target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, 2131297684, StringDecoder.decode(""), RHorizontalProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, 2131296616, StringDecoder.decode(""));
    target.btnStartSpeedup = Utils.castView(view, 2131296616, StringDecoder.decode(""), RoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startGameSpeedUpActivity();
      }
    });
    target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, 2131297801, StringDecoder.decode(""), RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296621, StringDecoder.decode(""));
    target.btnVideoDelaySpeedUp = Utils.castView(view, 2131296621, StringDecoder.decode(""), RoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startVideoSpeedUpActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
