package com.galrorio.winningclean.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.custom.permission.ui.LackPermissionActivity;

import app.clean.core.StringDecoder;

public class DefaultPermissionActivity extends LackPermissionActivity {
    static {
        StringDecoder.decode("");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492934);
        findViewById(2131298011).setOnClickListener(this::onClick);
        findViewById(2131296618).setOnClickListener(this::onClick);
    }
}
