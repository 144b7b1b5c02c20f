/*
 * Binds the result list of VirusKillingActivity and connects the deal button to onDealAllClick.
 * The list is a required typed view, so a layout lacking it fails during construction. The button
 * is looked up only to attach the listener and is not stored on the activity.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class VirusKillingActivity_ViewBinding implements Unbinder {
  @UiThread
  public VirusKillingActivity_ViewBinding(final VirusKillingActivity target, View source) {
    target.virusResultList = Utils.findRequiredViewAsType(source, R.id.virus_result_list,
        StringDecoder.decode(""), LRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.deal_btn,
        StringDecoder.decode(""));
    // The debounced listener drops repeated taps until the first has been handled, so
    // onDealAllClick does not start the chain twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDealAllClick();
      }
    });
  }

  /**
   * The field and the click listener stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
