/*
 * Binds the list and the clear button of the RubbishActivity layout, and sends clicks on the
 * button to the activity's clearClick.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class RubbishActivity_ViewBinding implements Unbinder {

    @UiThread
    public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_content, StringDecoder.decode(""), LRecyclerView.class);
        // The button is found once as a plain view, so the same instance can be cast into the
        // field and also given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_clear, StringDecoder.decode(""));
        target.mClearButton = Utils.castView(view, R.id.btn_clear, StringDecoder.decode(""), Button.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted
        // one, so rapid taps do not run clearClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            	target.clearClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
