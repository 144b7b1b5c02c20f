/*
 * Wires MeFragment's views for ButterKnife. It assigns the nine bound fields from the inflated
 * layout and connects the feedback, settings and permission rows to the fragment's click methods.
 * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when an id is missing
 * or the view has the wrong type, so the layout must contain every id used here.
 */
package com.galrorio.winningclean.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class MeFragment_ViewBinding implements Unbinder {

  @UiThread
  public MeFragment_ViewBinding(MeFragment t, View source) {

    t.mJunkSize = Utils.findRequiredViewAsType(source, R.id.junk_size, StringDecoder.decode(""), TextView.class);

    t.mJunkUnit = Utils.findRequiredViewAsType(source, R.id.junk_unit, StringDecoder.decode(""), TextView.class);

    t.mTimeOne = Utils.findRequiredViewAsType(source, R.id.time_one, StringDecoder.decode(""), TextView.class);

    t.mTimeTen = Utils.findRequiredViewAsType(source, R.id.time_ten, StringDecoder.decode(""), TextView.class);

    t.mTimeThousand = Utils.findRequiredViewAsType(source, R.id.time_thousand, StringDecoder.decode(""), TextView.class);

    t.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.ll_fb_ads, StringDecoder.decode(""), RelativeLayout.class);

    t.autoAccelerateSwitch = Utils.findRequiredViewAsType(source, R.id.auto_accelerate, StringDecoder.decode(""), SwitchCompat.class);

    t.switchAutoNotify = Utils.findRequiredViewAsType(source, R.id.switch_auto_notify, StringDecoder.decode(""), SwitchCompat.class);

    t.switchNotify = Utils.findRequiredViewAsType(source, R.id.switch_notify, StringDecoder.decode(""), SwitchCompat.class);

    // The same local is reused for each clickable row, since only the listener needs to hold the
    // view.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback, StringDecoder.decode(""));
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still pending, so a
    // quick double tap calls feedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.feedClick();
      }
    });

    // The debounce state is shared across all such listeners, so a tap on one row briefly blocks
    // taps on the others.
    view = Utils.findRequiredView(source, R.id.ll_setting, StringDecoder.decode(""));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.settingClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_permission, StringDecoder.decode(""));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.permissionQuestion();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
