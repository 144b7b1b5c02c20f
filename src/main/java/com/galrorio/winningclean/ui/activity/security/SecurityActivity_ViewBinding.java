/*
 * Connects SecurityActivity's view fields to the inflated layout. The constructor looks up each
 * required view by id, checks its type and assigns it to the target. Utils.findRequiredViewAsType
 * throws when a view is missing or has the wrong type, and the decoded string describes the field
 * in that error. unbind is empty, so the target keeps its view references after unbinding.
 */
package com.galrorio.winningclean.ui.activity.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public class SecurityActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
        // Any id absent from the layout fails here during binding, before onCreate reaches code
        // that uses the field.
        target.riskCountText = Utils.findRequiredViewAsType(source, R.id.risk_count_text, StringDecoder.decode(""), TextView.class);
        target.riskCountSubtitle = Utils.findRequiredViewAsType(source, R.id.risk_count_subtitle, StringDecoder.decode(""),
                TextView.class);
        target.riskDoneStar = Utils.findRequiredViewAsType(source, R.id.risk_done_star, StringDecoder.decode(""), ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, StringDecoder.decode(""), RecyclerView.class);
        target.mTopBg = Utils.findRequiredViewAsType(source, R.id.top_view_bg, StringDecoder.decode(""), AppCompatImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, StringDecoder.decode(""), TextView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, StringDecoder.decode(""), AppCompatImageView.class);
    }

    /**
     * Does nothing: fields are not nulled, so they still point at the views after unbind.
     */
    @Override
    public void unbind() {

    }
}
