/*
 * Collects user feedback and hands it to an email app. initData fills the sub-channel and Android
 * ID labels, keeps a live character count for the message box (capped at 500 characters), and
 * wires the submit button. onSortItemClick highlights one of five category buttons and remembers
 * its label in selectedSort. sendFeedback packs the category, message and link into an intent
 * shown through a chooser. The view fields must be bound before initData runs, since it
 * dereferences them directly.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.R;
import com.squareup.component.common.core.publish.CoreCacheManagerKt;

import app.clean.core.StringDecoder;
import support.device.info.DeviceInfo;

import java.text.MessageFormat;

public class FeedbackActivity extends BaseActivity {
    /**
     * Android ID label; onSortItemClick sets it VISIBLE after enough taps on the other category.
     */
    @BindView(R.id.android_id)
    public TextView androidId;
    @BindView(R.id.button)
    public AppCompatButton button;
    @BindView(R.id.feed_count)
    public TextView contentCount;
    @BindView(R.id.feed_content)
    public EditText feedContent;
    @BindView(R.id.feed_link)
    public EditText feedLink;

    @BindView(R.id.sort_clean)
    public Button sortClean;

    @BindView(R.id.sort_delete)
    public Button sortDelete;

    @BindView(R.id.sort_other)
    public Button sortOther;

    @BindView(R.id.sort_stuck)
    public Button sortStuck;

    @BindView(R.id.sort_suggest)
    public Button sortSuggest;
    @BindView(R.id.sub_channel)
    public TextView subChannel;
    /**
     * Label of the chosen category button. It stays null until a category is tapped, in which case
     * sendFeedback substitutes tag_other.
     */
    public String selectedSort;
    /**
     * Counts taps on the other category across the whole screen. It is never reset, so the five
     * taps need not be consecutive.
     */
    public int clickCount = 0;

    /**
     * Submit handler set in initData. The View argument is unused and the tap goes straight to
     * sendFeedback.
     */
    private void onSubmitClick(View v) {
        sendFeedback();
    }

    @Override
    public void initData() {
        initToolbar();
        setTitleText(getString(R.string.opinion_feedback));
        String channel = CoreCacheManagerKt.getSubChannel();
        // When no sub-channel is cached (null or empty), the label keeps whatever text the layout
        // gave it.
        if (!TextUtils.isEmpty(channel)) {
            this.subChannel.setText(channel);
        }
        this.androidId.setText(DeviceInfo.getAndroidId(this));
        this.feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs after the edit is applied, so the length is the new total. For
                // example, typing a third character formats 3 into the counter pattern.
                FeedbackActivity.this.contentCount.setText(MessageFormat.format(StringDecoder.decode(""), FeedbackActivity.this.feedContent.getText().length()));
            }
        });
        // LengthFilter rejects input beyond 500 characters, pasted text included, so the counter
        // never shows more than 500.
        this.feedContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        this.button.setOnClickListener(view -> onSubmitClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Called by the binding's debounced listeners for all five category buttons. Each case paints
     * the tapped button with the selected background and white text, and resets the other four to
     * the unselected background and black text, so exactly one button looks chosen.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.sort_clean, R.id.sort_delete, R.id.sort_other, R.id.sort_stuck, R.id.sort_suggest})
    public void onSortItemClick(View v) {
        TextView selected;
        // An id outside the five categories returns without changing any state.
        switch (v.getId()) {
            case R.id.sort_clean:
                this.sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_selected));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortClean.setTextColor(getResources().getColor(R.color.white));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                selected = this.sortClean;
                break;
            case R.id.sort_delete:
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_selected));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortDelete.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                selected = this.sortDelete;
                break;
            case R.id.sort_other:
                this.sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_selected));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortOther.setTextColor(getResources().getColor(R.color.white));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                // This case stores the label itself because it returns early to run the tap
                // counter, which skips the shared assignment at the end of the method.
                this.selectedSort = this.sortOther.getText().toString();
                // Tapping "other" five times reveals the device id
                this.clickCount++;
                if (this.clickCount >= 5) {
                    this.androidId.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.sort_stuck:
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_selected));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortStuck.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.black));
                selected = this.sortStuck;
                break;
            case R.id.sort_suggest:
                this.sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_selected));
                this.sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_feedback_unselected));
                this.sortSuggest.setTextColor(getResources().getColor(R.color.white));
                this.sortClean.setTextColor(getResources().getColor(R.color.black));
                this.sortDelete.setTextColor(getResources().getColor(R.color.black));
                this.sortOther.setTextColor(getResources().getColor(R.color.black));
                this.sortStuck.setTextColor(getResources().getColor(R.color.black));
                selected = this.sortSuggest;
                break;
            default:
                return;
        }
        // Shared by the clean, delete, stuck and suggest cases; the other case has already
        // returned.
        this.selectedSort = selected.getText().toString();
    }

    /**
     * Builds an intent whose action, data URI and extra keys come from StringDecoder. The intent
     * carries contact_email as a one-element array, the category, and a MessageFormat of the
     * message followed by the link text.
     */
    public final void sendFeedback() {
        // If no category was chosen, the tag_other string is used, so the category extra is never
        // empty.
        if (TextUtils.isEmpty(this.selectedSort)) {
            this.selectedSort = getString(R.string.tag_other);
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), new String[]{getString(R.string.contact_email)});
            intent.putExtra(StringDecoder.decode(""), this.selectedSort);
            intent.putExtra(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), this.feedContent.getText().toString(), this.feedLink.getText().toString()));
            // Wrapping the intent in a chooser lets the user pick which app sends the message.
            startActivity(Intent.createChooser(intent, getString(R.string.email_chooser)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.email_not_found, Toast.LENGTH_LONG).show();
        }
    }
}
