/*
 * Shows the missing-permission screen with this app's own layout on top of the inherited
 * LackPermissionActivity behaviour. It wires the back and go-to-settings buttons to the inherited
 * onClick handler.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.custom.permission.ui.LackPermissionActivity;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public class DefaultPermissionActivity extends LackPermissionActivity {
    static {
        StringDecoder.decode("");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_system_permission);
        findViewById(R.id.toolbar_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_to_settings).setOnClickListener(this::onClick);
    }
}
