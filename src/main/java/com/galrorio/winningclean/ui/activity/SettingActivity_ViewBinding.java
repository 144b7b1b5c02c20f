/*
 * Binds six views of the SettingActivity layout to its fields. Clicks on four of them, the
 * agreement, privacy and rights texts and the update row, go to the activity's shared onClick,
 * which tells them apart by view id. The last two text views are bound without listeners. Every
 * lookup throws if its id is missing, and unbind does nothing.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;

public class SettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // One local view variable is reused for each clickable row: each row is found, cast into
        // its field, then given its own debouncing listener.
        View view = Utils.findRequiredView(source, R.id.agreement, StringDecoder.decode(""));
        target.agreement = Utils.castView(view, R.id.agreement, StringDecoder.decode(""), TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // This source parameter shadows the constructor's root view. It is the clicked
                // view itself, whose id onClick switches on.
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, StringDecoder.decode(""));
        target.privacy = Utils.castView(view, R.id.privacy, StringDecoder.decode(""), TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.rights, StringDecoder.decode(""));
        target.rights = Utils.castView(view, R.id.rights, StringDecoder.decode(""), TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_layout, StringDecoder.decode(""));
        target.updateLayout = Utils.castView(view, R.id.update_layout, StringDecoder.decode(""), RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // These two are found and cast in one call because no listener needs the plain view.
        target.update = Utils.findRequiredViewAsType(source, R.id.tv_update, StringDecoder.decode(""), TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, StringDecoder.decode(""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
