package com.galrorio.winningclean.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.cleaner.core.StringDecoder;

import com.galrorio.winningclean.R;
import com.google.android.material.tabs.TabLayout;

import f.b.c_2;

public class PictureCleanActivity_ViewBinding implements Unbinder {

    @UiThread
    public PictureCleanActivity_ViewBinding(PictureCleanActivity target, View source) {
        target.tabLayout = c_2.c(source, R.id.tabLayout, StringDecoder.decode(""), TabLayout.class);
        target.viewPager = c_2.c(source, R.id.viewPager, StringDecoder.decode(""), ViewPager.class);
    }
}
