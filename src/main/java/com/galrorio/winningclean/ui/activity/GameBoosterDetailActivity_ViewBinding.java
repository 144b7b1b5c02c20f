/*
 * Assigns the view with id rv_game_list to GameBoosterDetailActivity.rvGameList as an
 * LRecyclerView, failing with a named error if the view is missing or has another type. It
 * attaches no click listeners, and unbind does nothing.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class GameBoosterDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameBoosterDetailActivity_ViewBinding(GameBoosterDetailActivity target, View source) {
    target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, StringDecoder.decode(""), LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
