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

public class ConductActivity_ViewBinding implements Unbinder {
  @UiThread
  public ConductActivity_ViewBinding(final ConductActivity t, View view) {
    t.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, StringDecoder.decode(""), RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.conduct_btn, StringDecoder.decode(""));
    t.conductBtn = Utils.castView(view1, R.id.conduct_btn, StringDecoder.decode(""), AppCompatButton.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        t.onClick(view);
      }
    });
    t.title = Utils.findRequiredViewAsType(view, R.id.title, StringDecoder.decode(""), AppCompatTextView.class);
    View view2 = Utils.findRequiredView(view, R.id.cancel_btn, StringDecoder.decode(""));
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
