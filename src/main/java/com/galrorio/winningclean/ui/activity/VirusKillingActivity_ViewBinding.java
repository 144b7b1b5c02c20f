package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import bind.util.ClickListener;
import bind.util.ViewFinder;

import lib.app.core.StringDecoder;

public class VirusKillingActivity_ViewBinding implements Unbinder {
  @UiThread
  public VirusKillingActivity_ViewBinding(final VirusKillingActivity target, View source) {
    target.virusResultList = ViewFinder.findRequiredViewAsType(source, R.id.virus_result_list,
        StringDecoder.decode(""), LRecyclerView.class);
    View view = ViewFinder.findRequiredView(source, R.id.deal_btn,
        StringDecoder.decode(""));
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDealAllClick();
      }
    });
  }
}
