/*
 * Binds six views of the ResidueCleanActivity layout to fields on the target activity. Each view
 * is looked up by resource id under the given root view and cast to its field's widget type. The
 * constructor does all of the binding, and unbind releases nothing.
 */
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
import com.galrorio.winningclean.R;

public final class ResidueCleanActivity_ViewBinding implements Unbinder {
    @UiThread
    public ResidueCleanActivity_ViewBinding(ResidueCleanActivity target, View source) {
        // Butter Knife's required lookup throws, rather than leaving the field null, when the id
        // is missing under source or the view is of another type. The third argument is the
        // description used in that error's message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, StringDecoder.decode(""), AppCompatImageView.class);
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, StringDecoder.decode(""), AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringDecoder.decode(""), RecyclerView.class);
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, StringDecoder.decode(""), CheckBox.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, StringDecoder.decode(""), Button.class);
        // The txtScanner field is filled from the txt_walk_path id, so the field name and the id
        // differ.
        target.txtScanner = Utils.findRequiredViewAsType(source, R.id.txt_walk_path, StringDecoder.decode(""), AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
