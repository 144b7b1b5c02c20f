/*
 * Binds GameBoosterActivity's views by id onto its public fields. Utils fails with an error naming
 * the field if a required view is missing or has the wrong type. It also attaches click listeners:
 * btn_booster calls gameBooster, and both ll_selected_game_container and ll_add_game_icon call
 * selectGame. Because unbind is empty, the fields keep their views and the listeners stay attached
 * after unbinding.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class GameBoosterActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameBoosterActivity_ViewBinding(GameBoosterActivity target, View source) {
    // One local is reused for the three views that need both a field and a listener, or only a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_booster, StringDecoder.decode(""));
    target.btnBooster = Utils.castView(view, R.id.btn_booster, StringDecoder.decode(""), LinearLayout.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two reward
    // ads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gameBooster();
      }
    });
    target.rvSelectedGameList = Utils.findRequiredViewAsType(source, R.id.rv_selected_game_list, StringDecoder.decode(""), RecyclerView.class);
    target.llAddGameContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_game_container, StringDecoder.decode(""), LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_game_container, StringDecoder.decode(""));
    target.llSelectedGameContainer = Utils.castView(view, R.id.ll_selected_game_container, StringDecoder.decode(""), LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGame();
      }
    });
    target.tvAddGameTips = Utils.findRequiredViewAsType(source, R.id.tv_add_game_tips, StringDecoder.decode(""), TextView.class);
    target.tvSelectedGameTips = Utils.findRequiredViewAsType(source, R.id.tv_selected_game_tips, StringDecoder.decode(""), TextView.class);
    target.rlGameSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_game_speed_ads, StringDecoder.decode(""), RelativeLayout.class);
    target.tvDoubleSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_double_speed_up, StringDecoder.decode(""), TextView.class);
    target.tvFreeUse = Utils.findRequiredViewAsType(source, R.id.tv_free_use, StringDecoder.decode(""), TextView.class);
    // ll_add_game_icon has no field on the activity; it is only looked up to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_add_game_icon, StringDecoder.decode(""));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGame();
      }
    });
  }

  /**
   * No listeners are cleared and no fields are set to null here.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
