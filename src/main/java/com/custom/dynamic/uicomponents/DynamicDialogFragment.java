/*
 * A dialog fragment whose setters write into its arguments Bundle, and onCreateView reads those
 * values back into the dialog_message layout. Values kept in the Bundle survive recreation. The
 * callback is a plain field and does not survive: after recreation it is null, and buttons only
 * dismiss. A button tap dismisses the dialog and then reports that button. A cancel, by back or an
 * outside touch, reports NEGATIVE.
 */
package com.custom.dynamic.uicomponents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrorio.winningclean.R;

import app.dialog.kit.core.DialogBuilder;
import app.dialog.kit.core.style.DialogButton;

/** Dialog with a header, a title, a body text and a positive and a negative button. */
public class DynamicDialogFragment extends DialogFragment {
    /**
     * Argument keys. Title and message are stored as CharSequence so that styled text can be
     * passed in; the other texts are plain strings.
     */
    private static final String KEY_HEADER = "header";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_POSITIVE_COLOR = "positive_color";
    private static final String KEY_TOUCH_OUTSIDE = "touch_outside";

    /**
     * This field is not stored in the arguments, so it must be set again whenever the fragment is
     * recreated.
     */
    private DialogBuilder.Callback mCallback;

    public DynamicDialogFragment() {
        // The Bundle is created up front so the setters can use requireArguments() before the
        // fragment is shown; without it, requireArguments() would throw IllegalStateException.
        setArguments(new Bundle());
    }

    public void setHeader(String header) {
        requireArguments().putString(KEY_HEADER, header);
    }

    public void setTitle(CharSequence title) {
        requireArguments().putCharSequence(KEY_TITLE, title);
    }

    public void setMessage(CharSequence message) {
        requireArguments().putCharSequence(KEY_MESSAGE, message);
    }

    public void setPositiveText(String text) {
        requireArguments().putString(KEY_POSITIVE, text);
    }

    /** {@code null} leaves the dialog without a negative button. */
    public void setNegativeText(String text) {
        requireArguments().putString(KEY_NEGATIVE, text);
    }

    /**
     * The colour is applied only if this setter is called; otherwise the layout's own text colour
     * stays.
     */
    public void setPositiveColor(int color) {
        requireArguments().putInt(KEY_POSITIVE_COLOR, color);
    }

    /**
     * Likewise, leaving this unset keeps the dialog's default outside-touch behaviour.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        requireArguments().putBoolean(KEY_TOUCH_OUTSIDE, cancel);
    }

    public void setCallback(DialogBuilder.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window's own title bar, because the layout draws its own
        // header and title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // containsKey separates "never set" from false, since getBoolean would return false in
        // both cases.
        if (requireArguments().containsKey(KEY_TOUCH_OUTSIDE)) {
            dialog.setCanceledOnTouchOutside(requireArguments().getBoolean(KEY_TOUCH_OUTSIDE));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View root = inflater.inflate(R.layout.dialog_message, container, false);
        TextView header = root.findViewById(R.id.dialog_header);
        // The header is always shown; with no header set, its text is null and the view shows as
        // empty.
        header.setVisibility(View.VISIBLE);
        header.setText(args.getString(KEY_HEADER));
        ((TextView) root.findViewById(R.id.dialog_title)).setText(args.getCharSequence(KEY_TITLE));
        TextView message = root.findViewById(R.id.dialog_message);
        message.setText(args.getCharSequence(KEY_MESSAGE));
        // LinkMovementMethod is what passes taps to ClickableSpanLink spans in the message;
        // without it, the links are inert.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        TextView positive = root.findViewById(R.id.dialog_positive);
        positive.setText(args.getString(KEY_POSITIVE));
        if (args.containsKey(KEY_POSITIVE_COLOR)) {
            positive.setTextColor(args.getInt(KEY_POSITIVE_COLOR));
        }
        positive.setOnClickListener(v -> onButtonClick(DialogButton.POSITIVE));
        TextView negative = root.findViewById(R.id.dialog_negative);
        negative.setText(args.getString(KEY_NEGATIVE));
        // The negative button is hidden when no negative text was set, leaving a single-button
        // dialog.
        negative.setVisibility(args.getString(KEY_NEGATIVE) == null ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(v -> onButtonClick(DialogButton.NEGATIVE));
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            // A cancel is reported the same way as tapping the negative button.
            mCallback.onClick(DialogButton.NEGATIVE);
        }
    }

    private void onButtonClick(DialogButton button) {
        // dismiss() does not trigger onCancel, so each tap produces exactly one callback.
        dismiss();
        if (mCallback != null) {
            mCallback.onClick(button);
        }
    }
}
