/*
 * Binds the widgets of a KSActivity layout onto the activity's public fields and connects the
 * clear button to the activity's click handler. All of the work happens in the constructor: four
 * required typed lookups fill the list view and the three text views, then the button is looked
 * up, cast and given a listener. The constructor runs on the UI thread after the layout is
 * inflated, because every lookup is required and fails if its id is missing.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;

public class KSActivity_ViewBinding implements Unbinder {

    // 绑定方法
    @UiThread
    public KSActivity_ViewBinding(final KSActivity activity, View view) {
        View clearView;
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, StringDecoder.decode(""), LRecyclerView.class);
        activity.mUIFile = Utils.findRequiredViewAsType(view, R.id.ui_file, StringDecoder.decode(""), TextView.class);
        activity.mTotalSize = Utils.findRequiredViewAsType(view, R.id.total_size, StringDecoder.decode(""), TextView.class);
        activity.mTotalUnit = Utils.findRequiredViewAsType(view, R.id.total_unit, StringDecoder.decode(""), TextView.class);

        // The button is fetched as a plain View first, so the same reference can be cast into
        // mClearButton and also receive the click listener below.
        clearView = Utils.findRequiredView(view, R.id.btn_clear, StringDecoder.decode(""));
        activity.mClearButton = Utils.castView(clearView, R.id.btn_clear, StringDecoder.decode(""), Button.class);

        // Butter Knife's debouncing listener ignores a second click that arrives while the first
        // is still being handled, so a quick double tap calls clearClick only once.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.clearClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
