/*
 * Wires ProblemActivity to its layout by hand. The constructor assigns the WebView field and gives
 * the allow and back buttons debounced listeners. Both listeners pass the click to
 * ProblemActivity.onClick, which tells them apart by view id.
 */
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
  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    // This lookup throws if web_view is missing from the layout or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, StringDecoder.decode(""), WebView.class);
    View allowButton = Utils.findRequiredView(source, R.id.allow_btn, StringDecoder.decode(""));
    // Debouncing drops extra taps that come in quickly after a handled click, so a fast double tap
    // on allow starts only one permission request.
    allowButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View backButton = Utils.findRequiredView(source, R.id.button_back, StringDecoder.decode(""));
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
