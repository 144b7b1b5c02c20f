package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {
    @UiThread
    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target, View source) {
        target.back = Utils.findRequiredViewAsType(source, 2131296570, StringDecoder.decode(""), AppCompatImageView.class);
        target.parentTitle = Utils.findRequiredViewAsType(source, 2131297679, StringDecoder.decode(""), AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297760, StringDecoder.decode(""), RecyclerView.class);
        target.selectAll = Utils.findRequiredViewAsType(source, 2131297845, StringDecoder.decode(""), CheckBox.class);
        target.btnAction = Utils.findRequiredViewAsType(source, 2131296608, StringDecoder.decode(""), Button.class);
        target.txtScanner = Utils.findRequiredViewAsType(source, 2131298107, StringDecoder.decode(""), AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
