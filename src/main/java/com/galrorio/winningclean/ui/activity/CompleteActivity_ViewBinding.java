/*
 * Binds the completion screen's layout to a CompleteActivity. The constructor looks up each
 * required view under the given root and stores eight of them in the activity's fields. It also
 * routes taps on three views to the activity's againWifi, back and contentBtn methods. Every
 * lookup fails fast if the id is missing or the view has another type, so the layout ids and these
 * field types must stay in step.
 */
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
import com.galrorio.winningclean.R;

public class CompleteActivity_ViewBinding implements Unbinder {
    @UiThread
    public CompleteActivity_ViewBinding(final CompleteActivity completeActivity, View view) {
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not the requested class. The decoded string only feeds that error message.
        completeActivity.parentTitle = Utils.findRequiredViewAsType(view, R.id.parent_title, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.topIcon = Utils.findRequiredViewAsType(view, R.id.top_icon, StringDecoder.decode(""), AppCompatImageView.class);
        completeActivity.topTitle = Utils.findRequiredViewAsType(view, R.id.top_title, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.topContent = Utils.findRequiredViewAsType(view, R.id.top_content, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.contentIcon = Utils.findRequiredViewAsType(view, R.id.content_icon, StringDecoder.decode(""), AppCompatImageView.class);
        completeActivity.contentTitle = Utils.findRequiredViewAsType(view, R.id.content_title, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.contentText = Utils.findRequiredViewAsType(view, R.id.content_text, StringDecoder.decode(""), AppCompatTextView.class);
        completeActivity.adsLayout = Utils.findRequiredViewAsType(view, R.id.ads_layout, StringDecoder.decode(""), RelativeLayout.class);
        // The again-wifi view is fetched once as a plain View, so the same instance can be cast
        // into the field and also given the click listener.
        View againWifiView = Utils.findRequiredView(view, R.id.again_wifi_layout, StringDecoder.decode(""));
        completeActivity.againWifiLayout = Utils.castView(againWifiView, R.id.again_wifi_layout, StringDecoder.decode(""), LinearLayout.class);
        // DebouncingOnClickListener ignores taps that follow one another in quick succession, so a
        // fast double tap calls againWifi once.
        againWifiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                completeActivity.againWifi();
            }
        });
        // The back and content_btn views get listeners without being stored in fields, because the
        // activity only reacts to their clicks.
        Utils.findRequiredView(view, R.id.back, StringDecoder.decode("")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                completeActivity.back();
            }
        });
        Utils.findRequiredView(view, R.id.content_btn, StringDecoder.decode("")).setOnClickListener(new DebouncingOnClickListener() {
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
