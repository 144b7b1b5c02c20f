package com.galrorio.winningclean.ui.activity.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class SecurityActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
        target.riskCountText = Utils.findRequiredViewAsType(source, 2131297790, StringDecoder.decode(""), TextView.class);
        target.riskCountSubtitle = Utils.findRequiredViewAsType(source, 2131297789, StringDecoder.decode(""),
                TextView.class);
        target.riskDoneStar = Utils.findRequiredViewAsType(source, 2131297791, StringDecoder.decode(""), ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297760, StringDecoder.decode(""), RecyclerView.class);
        target.mTopBg = Utils.findRequiredViewAsType(source, 2131298020, StringDecoder.decode(""), AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298009, StringDecoder.decode(""), Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131298013, StringDecoder.decode(""), TextView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, 2131298011, StringDecoder.decode(""), AppCompatImageView.class);
    }

    @Override
    public void unbind() {

    }
}
