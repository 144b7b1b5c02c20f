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

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        feedbackActivity.feedContent = Utils.findRequiredViewAsType(view, 2131296790, StringDecoder.decode(""), EditText.class);
        feedbackActivity.contentCount = Utils.findRequiredViewAsType(view, 2131296791, StringDecoder.decode(""), TextView.class);
        feedbackActivity.feedLink = Utils.findRequiredViewAsType(view, 2131296792, StringDecoder.decode(""), EditText.class);
        View suggestView = Utils.findRequiredView(view, 2131297874, StringDecoder.decode(""));
        feedbackActivity.sortSuggest = Utils.castView(suggestView, 2131297874, StringDecoder.decode(""), Button.class);
        suggestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View stuckView = Utils.findRequiredView(view, 2131297873, StringDecoder.decode(""));
        feedbackActivity.sortStuck = Utils.castView(stuckView, 2131297873, StringDecoder.decode(""), Button.class);
        stuckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View deleteView = Utils.findRequiredView(view, 2131297871, StringDecoder.decode(""));
        feedbackActivity.sortDelete = Utils.castView(deleteView, 2131297871, StringDecoder.decode(""), Button.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View cleanView = Utils.findRequiredView(view, 2131297870, StringDecoder.decode(""));
        feedbackActivity.sortClean = Utils.castView(cleanView, 2131297870, StringDecoder.decode(""), Button.class);
        cleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        View otherView = Utils.findRequiredView(view, 2131297872, StringDecoder.decode(""));
        feedbackActivity.sortOther = Utils.castView(otherView, 2131297872, StringDecoder.decode(""), Button.class);
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onSortItemClick(view);
            }
        });
        feedbackActivity.subChannel = Utils.findRequiredViewAsType(view, 2131297919, StringDecoder.decode(""), TextView.class);
        feedbackActivity.androidId = Utils.findRequiredViewAsType(view, 2131296345, StringDecoder.decode(""), TextView.class);
        feedbackActivity.button = Utils.findRequiredViewAsType(view, 2131296623, StringDecoder.decode(""), AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
