package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.kwad.sdk.R;

import bind.util.ViewFinder;

import lib.app.core.StringDecoder;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
  @UiThread
  public ViewPreviewActivity_ViewBinding(ViewPreviewActivity source, View view) {
    source.videoView = ViewFinder.findRequiredViewAsType(view,
        com.galrorio.winningclean.R.id.video_view,
        StringDecoder.decode(""), JzvdStd.class);
    source.image = ViewFinder.findRequiredViewAsType(view, R.id.image,
        StringDecoder.decode(""), ImageView.class);
  }
}
