/*
 * Looks up the video player and the image view of ViewPreviewActivity by id under the given root
 * and assigns them to its fields. Both lookups are required and typed, so a layout missing either
 * view fails while binding. unbind leaves both fields set.
 */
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
  public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View source) {
    target.videoView = Utils.findRequiredViewAsType(source,
        R.id.video_view,
        StringDecoder.decode(""), JzvdStd.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image,
        StringDecoder.decode(""), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
