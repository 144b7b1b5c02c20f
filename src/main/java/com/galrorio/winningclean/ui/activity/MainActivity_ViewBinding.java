package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.viewpager.NoAnimationViewPager;
import com.google.android.material.tabs.TabLayout;

import app.clean.core.StringDecoder;

public class MainActivity_ViewBinding implements Unbinder {
    @UiThread
    public MainActivity_ViewBinding(final MainActivity activity, View view) {
        View view2;
        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.main_view_pager, StringDecoder.decode(""), NoAnimationViewPager.class);
        activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout, StringDecoder.decode(""), TabLayout.class);

        view2 = Utils.findRequiredView(view, R.id.security_warning, StringDecoder.decode(""));
        activity.securityWarning = Utils.castView(view2, R.id.security_warning, StringDecoder.decode(""), LottieAnimationView.class);

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });


        view2 = Utils.findRequiredView(view, R.id.security_no_warning, StringDecoder.decode(""));
        activity.securityNoWarning = Utils.castView(view2, R.id.security_no_warning, StringDecoder.decode(""), AppCompatImageView.class);

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });


        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, StringDecoder.decode(""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
