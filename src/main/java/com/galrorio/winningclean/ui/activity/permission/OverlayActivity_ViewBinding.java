/*
 * Wires OverlayActivity to the shared activity_conduct layout by hand. The constructor finds the
 * list, the confirm button and the title and assigns them to the activity's fields. It gives the
 * confirm and cancel buttons debounced listeners that both pass the click to
 * OverlayActivity.onClick, which tells them apart by view id.
 */
package com.galrorio.winningclean.ui.activity.permission;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class OverlayActivity_ViewBinding implements Unbinder {
  @UiThread
  public OverlayActivity_ViewBinding(final OverlayActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // layout changes fail at bind time rather than later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, StringDecoder.decode(""), RecyclerView.class);
    View conductButton = Utils.findRequiredView(source, R.id.conduct_btn, StringDecoder.decode(""));
    target.conductBtn = Utils.castView(conductButton, R.id.conduct_btn, StringDecoder.decode(""), AppCompatButton.class);
    // The debouncing listener drops extra taps that come in quickly after a handled click, so a
    // repeated tap cannot start a second overlay request.
    conductButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, StringDecoder.decode(""), AppCompatTextView.class);
    // The cancel button is not stored in a field; onClick recognizes it only by its id.
    View cancelButton = Utils.findRequiredView(source, R.id.cancel_btn, StringDecoder.decode(""));
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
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
