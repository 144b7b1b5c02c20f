/*
 * Fills MainFragment's recycler view field from the inflated layout for ButterKnife;
 * findRequiredViewAsType throws if the id is missing or the view has the wrong type.
 */
package com.galrorio.winningclean.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class MainFragment_ViewBinding implements Unbinder {

  @UiThread
  public MainFragment_ViewBinding(MainFragment t, View source) {

    t.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringDecoder.decode(""), LRecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
