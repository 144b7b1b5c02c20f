package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public class CompleteActivity_ViewBinding implements Unbinder {
    @UiThread
    public CompleteActivity_ViewBinding(final CompleteActivity completeActivity, View view) {
        completeActivity.parentTitle = Utils.findRequiredViewAsType(view, 2131297679, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.topIcon = Utils.findRequiredViewAsType(view, 2131298017, StringDecoder.decode(""), AppCompatImageView.class);
        completeActivity.topTitle = Utils.findRequiredViewAsType(view, 2131298019, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.topContent = Utils.findRequiredViewAsType(view, 2131298016, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.contentIcon = Utils.findRequiredViewAsType(view, 2131296674, StringDecoder.decode(""), AppCompatImageView.class);
        completeActivity.contentTitle = Utils.findRequiredViewAsType(view, 2131296678, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.contentText = Utils.findRequiredViewAsType(view, 2131296677, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.adsLayout = Utils.findRequiredViewAsType(view, 2131296335, StringDecoder.decode(""), RelativeLayout.class);
        View againWifiView = Utils.findRequiredView(view, 2131296337, StringDecoder.decode(""));
        completeActivity.againWifiLayout = Utils.castView(againWifiView, 2131296337, StringDecoder.decode(""), LinearLayout.class);
        againWifiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                completeActivity.againWifi();
            }
        });
        Utils.findRequiredView(view, 2131296570, StringDecoder.decode("")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                completeActivity.back();
            }
        });
        Utils.findRequiredView(view, 2131296673, StringDecoder.decode("")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                completeActivity.contentBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
