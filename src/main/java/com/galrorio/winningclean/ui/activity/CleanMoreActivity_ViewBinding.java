/*
 * Assigns CleanMoreActivity's five public view fields by ID from the given root view, the lookup
 * ButterKnife.bind triggers from the activity's onCreate.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public final class CleanMoreActivity_ViewBinding implements Unbinder {
    @UiThread
    public CleanMoreActivity_ViewBinding(CleanMoreActivity cleanMoreActivity, View view) {
        // findRequiredViewAsType throws if the ID is absent from the layout or the view has
        // another type, so a layout mismatch fails at bind time instead of at first use.
        cleanMoreActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, StringDecoder.decode(""), RecyclerView.class);
        cleanMoreActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, StringDecoder.decode(""), TextView.class);
        cleanMoreActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        cleanMoreActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, StringDecoder.decode(""), TextView.class);
        cleanMoreActivity.toolbarBack = Utils.findRequiredViewAsType(view, R.id.toolbar_back, StringDecoder.decode(""), AppCompatImageView.class);
    }

    /**
     * Does no work, so the activity's fields keep their view references after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
