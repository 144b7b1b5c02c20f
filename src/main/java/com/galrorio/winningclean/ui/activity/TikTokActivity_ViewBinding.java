/*
 * Binds TikTokActivity's list, file label, total views and clear button by id when constructed,
 * and sends clear-button taps to clearClick through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeated taps. unbind does nothing.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class TikTokActivity_ViewBinding implements Unbinder {
  @UiThread
  public TikTokActivity_ViewBinding(final TikTokActivity target, View source) {
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, StringDecoder.decode(""), LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.uiFile, StringDecoder.decode(""), TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, StringDecoder.decode(""), TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_uint, StringDecoder.decode(""), TextView.class);
    // The button is looked up as a plain View first so the same reference can receive the click
    // listener after it is cast into mClearButton.
    view = Utils.findRequiredView(source, R.id.clear_button, StringDecoder.decode(""));
    target.mClearButton = Utils.castView(view, R.id.clear_button, StringDecoder.decode(""), Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
