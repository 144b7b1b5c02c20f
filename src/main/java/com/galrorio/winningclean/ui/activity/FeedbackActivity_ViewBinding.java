/*
 * Binds the feedback layout to a FeedbackActivity. The constructor assigns the two text inputs,
 * the counter, the sub-channel and Android ID labels, the submit button and five category buttons
 * to the activity's fields. Each category button is fetched once, cast into its field and given a
 * debounced listener that passes the tapped view to onSortItemClick, which tells the buttons apart
 * by id. A missing id or wrong view type makes the lookup throw, so layout ids and field types
 * must match.
 */
package com.galrorio.winningclean.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.clean.core.StringDecoder;
import com.galrorio.winningclean.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.feedContent = Utils.findRequiredViewAsType(view, R.id.feed_content, StringDecoder.decode(""), EditText.class);
        feedbackActivity.contentCount = Utils.findRequiredViewAsType(view, R.id.feed_count, StringDecoder.decode(""), TextView.class);
        feedbackActivity.feedLink = Utils.findRequiredViewAsType(view, R.id.feed_link, StringDecoder.decode(""), EditText.class);
        // Looking the view up once lets the same instance be cast into sortSuggest and also
        // receive the listener. The other four categories repeat this pattern.
        View suggestView = Utils.findRequiredView(view, R.id.sort_suggest, StringDecoder.decode(""));
        feedbackActivity.sortSuggest = Utils.castView(suggestView, R.id.sort_suggest, StringDecoder.decode(""), Button.class);
        // Debouncing ignores rapid repeat taps, so a quick double tap on the other category counts
        // only once toward the Android ID reveal.
        suggestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View stuckView = Utils.findRequiredView(view, R.id.sort_stuck, StringDecoder.decode(""));
        feedbackActivity.sortStuck = Utils.castView(stuckView, R.id.sort_stuck, StringDecoder.decode(""), Button.class);
        stuckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View deleteView = Utils.findRequiredView(view, R.id.sort_delete, StringDecoder.decode(""));
        feedbackActivity.sortDelete = Utils.castView(deleteView, R.id.sort_delete, StringDecoder.decode(""), Button.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View cleanView = Utils.findRequiredView(view, R.id.sort_clean, StringDecoder.decode(""));
        feedbackActivity.sortClean = Utils.castView(cleanView, R.id.sort_clean, StringDecoder.decode(""), Button.class);
        cleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View otherView = Utils.findRequiredView(view, R.id.sort_other, StringDecoder.decode(""));
        feedbackActivity.sortOther = Utils.castView(otherView, R.id.sort_other, StringDecoder.decode(""), Button.class);
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        feedbackActivity.subChannel = Utils.findRequiredViewAsType(view, R.id.sub_channel, StringDecoder.decode(""), TextView.class);
        feedbackActivity.androidId = Utils.findRequiredViewAsType(view, R.id.android_id, StringDecoder.decode(""), TextView.class);
        // The submit button is stored without a listener here, because FeedbackActivity.initData
        // attaches the submit handler itself.
        feedbackActivity.button = Utils.findRequiredViewAsType(view, R.id.button, StringDecoder.decode(""), AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
