/*
 * Binds the fragment's five view fields from the inflated layout and attaches click listeners that
 * call selectClick and uninstall. Utils.findRequiredView and findRequiredViewAsType throw when an
 * id is absent from source, so the constructor must receive a view inflated from the fragment's
 * layout. unbind reverses each step, clearing the fields, the target and both listeners.
 */
package com.galrorio.winningclean.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class More4weekFragment_ViewBinding implements Unbinder {
    private More4weekFragment target;
    /**
     * Kept so unbind can detach the listeners; the constructor does not store the other bound
     * views.
     */
    private View selectView;
    private View uninstallView;

    @UiThread public More4weekFragment_ViewBinding(final More4weekFragment target, View source) {
        this.target = target;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_others_app_root,
                StringDecoder.decode(""), LinearLayout.class);
        target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no_others_app,
                StringDecoder.decode(""), TextView.class);
        target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_others_app_len,
                StringDecoder.decode(""), TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_others_app,
                StringDecoder.decode(""), LRecyclerView.class);
        target.mICheckBox = Utils.findRequiredViewAsType(source, R.id.iv_others_app_list_check,
                StringDecoder.decode(""), ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_others_app_select, StringDecoder.decode(""));
        selectView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls selectClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.selectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_others_app_uninstall, StringDecoder.decode(""));
        uninstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.uninstall();
            }
        });
    }

    /**
     * Nulls every bound field on target before dropping target, then clears both click listeners,
     * so the fragment keeps no view references after this call. It is meant to run once per
     * binding.
     */
    @Override @CallSuper public void unbind() {
        target.mLayout = null;
        target.mNoApp = null;
        target.mTotalApp = null;
        target.mRecyclerView = null;
        target.mICheckBox = null;
        target = null;
        selectView.setOnClickListener(null);
        selectView = null;
        uninstallView.setOnClickListener(null);
        uninstallView = null;
    }
}
