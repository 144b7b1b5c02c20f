package com.galrorio.winningclean.ui.activity.permission;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class ProblemActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity t, View view) {
    t.webView = Utils.findRequiredViewAsType(view, 2131298157, StringDecoder.decode(""), WebView.class);
    View view1 = Utils.findRequiredView(view, 2131296338, StringDecoder.decode(""));
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.onClick(view);
      }
    });
    View view2 = Utils.findRequiredView(view, 2131296629, StringDecoder.decode(""));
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
