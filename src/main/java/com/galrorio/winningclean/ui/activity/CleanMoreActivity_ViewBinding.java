package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public final class CleanMoreActivity_ViewBinding implements Unbinder {
    @UiThread
    public CleanMoreActivity_ViewBinding(CleanMoreActivity cleanMoreActivity, View view) {
        cleanMoreActivity.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, 2131297760, StringDecoder.decode(""), RecyclerView.class);
        cleanMoreActivity.txtTitle = (TextView) Utils.findRequiredViewAsType(view, 2131298105, StringDecoder.decode(""), TextView.class);
        cleanMoreActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, 2131298009, StringDecoder.decode(""), Toolbar.class);
        cleanMoreActivity.toolbarTitle = (TextView) Utils.findRequiredViewAsType(view, 2131298013, StringDecoder.decode(""), TextView.class);
        cleanMoreActivity.toolbarBack = (AppCompatImageView) Utils.findRequiredViewAsType(view, 2131298011, StringDecoder.decode(""), AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
