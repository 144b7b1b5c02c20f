package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import bind.util.ClickListener;
import bind.util.ViewFinder;

import com.galrorio.winningclean.R;

import lib.app.core.StringDecoder;

public class TikTokFinishActivity_ViewBinding implements Unbinder {
  @UiThread
  public TikTokFinishActivity_ViewBinding(final TikTokFinishActivity target, View source) {
    target.bigTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_tt_title,
        StringDecoder.decode(""), TextView.class);
    target.smallTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_tt_index,
        StringDecoder.decode(""), TextView.class);
    View view = ViewFinder.findRequiredView(source, R.id.relative_image,
        StringDecoder.decode(""));
    target.shareButton = ViewFinder.castView(view, R.id.relative_image,
        StringDecoder.decode(""), RelativeLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareTo();
      }
    });
    target.mAdsLayout = ViewFinder.findRequiredViewAsType(source, R.id.ads_layout,
        StringDecoder.decode(""), RelativeLayout.class);
  }
}
