package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.galrorio.winningclean.R;

import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
  @UiThread
  public ViewPreviewActivity_ViewBinding(ViewPreviewActivity source, View view) {
    source.videoView = Utils.findRequiredViewAsType(view,
        com.galrorio.winningclean.R.id.video_view,
        StringDecoder.decode(""), JzvdStd.class);
    source.image = Utils.findRequiredViewAsType(view, R.id.image,
        StringDecoder.decode(""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
