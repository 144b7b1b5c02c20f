/*
 * Binds PictureCleanActivity's tab layout and pager by resource id, filling the fields annotated
 * with @BindView. findRequiredViewAsType throws at bind time if a view is missing or has the wrong
 * type. unbind clears nothing, so the fields keep their views.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.clean.core.StringDecoder;

import com.galrorio.winningclean.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class PictureCleanActivity_ViewBinding implements Unbinder {

    @UiThread
    public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, StringDecoder.decode(""), TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, StringDecoder.decode(""), ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
