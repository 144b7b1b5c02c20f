package com.galrorio.winningclean.ui.activity.permission;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity t, View view) {
    t.webView = Utils.findRequiredViewAsType(view, R.id.web_view, StringDecoder.decode(""), WebView.class);
    View view1 = Utils.findRequiredView(view, R.id.allow_btn, StringDecoder.decode(""));
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.onClick(view);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.button_back, StringDecoder.decode(""));
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
