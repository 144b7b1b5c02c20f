/*
 * Binds views from a root view onto fields of TikTokFinishActivity and wires one click. The
 * constructor looks up each view by id and stores it on the target. It also attaches a debounced
 * listener to one view that calls shareTo.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class TikTokFinishActivity_ViewBinding implements Unbinder {
  @UiThread
  public TikTokFinishActivity_ViewBinding(final TikTokFinishActivity target, View source) {
    // Each required lookup fails during binding if the id is missing or the view has a different
    // type. The decoded text is used only as the description in that failure.
    target.bigTitle = Utils.findRequiredViewAsType(source, R.id.text_tt_title,
        StringDecoder.decode(""), TextView.class);
    target.smallTitle = Utils.findRequiredViewAsType(source, R.id.text_tt_index,
        StringDecoder.decode(""), TextView.class);
    // The share view is fetched once as a plain View, so the same object is both cast into the
    // field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.relative_image,
        StringDecoder.decode(""));
    target.shareButton = Utils.castView(view, R.id.relative_image,
        StringDecoder.decode(""), RelativeLayout.class);
    // Debouncing drops further clicks until the main thread has handled the first, so rapid taps
    // reach shareTo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareTo();
      }
    });
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout,
        StringDecoder.decode(""), RelativeLayout.class);
  }

  /**
   * Nothing is cleared here: the fields keep their views and the click listener stays attached.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
