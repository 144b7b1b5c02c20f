/*
 * Binds MainActivity's pager, tab layout, both security icons, toolbar and toolbar title from the
 * inflated layout, and sends clicks on either security icon to MainActivity.onClick. Every lookup
 * is required, so the layout must contain all six ids or binding fails. The fields are assigned in
 * the constructor, which must run on the UI thread before initialize reads them.
 */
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
    public MainActivity_ViewBinding(final MainActivity activity, View source) {
        View view;
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, StringDecoder.decode(""), NoAnimationViewPager.class);
        activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, StringDecoder.decode(""), TabLayout.class);

        // The warning icon is fetched as a plain View so the same reference can be cast into
        // securityWarning and also receive the click listener. The no-warning icon below follows
        // the same steps.
        view = Utils.findRequiredView(source, R.id.security_warning, StringDecoder.decode(""));
        activity.securityWarning = Utils.castView(view, R.id.security_warning, StringDecoder.decode(""), LottieAnimationView.class);

        // Both icons call the same onClick, so the security screen opens whichever icon
        // updateSecurityStatus has left visible.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.security_no_warning, StringDecoder.decode(""));
        activity.securityNoWarning = Utils.castView(view, R.id.security_no_warning, StringDecoder.decode(""), AppCompatImageView.class);

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });


        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, StringDecoder.decode(""), TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
