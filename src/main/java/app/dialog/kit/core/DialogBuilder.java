/*
 * Collects the settings of a DynamicDialogFragment through chained setters and hands them over in
 * build. create fixes the header. The other setters are optional, may be called in any order, and
 * each replaces its earlier value. build makes a new fragment on each call, so one builder can
 * produce several dialogs that are alike.
 */
package app.dialog.kit.core;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import app.dialog.kit.core.style.DialogButton;
import app.dialog.kit.core.style.DialogStyle;

public class DialogBuilder {
    private final String mHeader;
    private DialogContent mContent;
    /**
     * Cancelable unless setCancelable(false) is called.
     */
    private boolean mCancelable = true;
    private DialogStyle mPositiveStyle;
    private String mPositiveText;
    private String mNegativeText;
    private Callback mCallback;

    public interface Callback {
        void onClick(DialogButton button);
    }

    private DialogBuilder(String header) {
        mHeader = header;
    }

    public static DialogBuilder create(String header) {
        return new DialogBuilder(header);
    }

    public DialogBuilder setContent(DialogContent content) {
        mContent = content;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveStyle(DialogStyle style) {
        mPositiveStyle = style;
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        mPositiveText = text;
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        mNegativeText = text;
        return this;
    }

    public DialogBuilder setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public DynamicDialogFragment build() {
        DynamicDialogFragment fragment = new DynamicDialogFragment();
        fragment.setHeader(mHeader);
        // Without content, the fragment's title and message are never set.
        if (mContent != null) {
            fragment.setTitle(mContent.getTitle());
            fragment.setMessage(mContent.getText());
        }
        // Without a style, the positive button colour is left to the fragment.
        if (mPositiveStyle != null) {
            fragment.setPositiveColor(mPositiveStyle.getColor());
        }
        // The texts and the callback are passed on even when null; what a null does is up to
        // DynamicDialogFragment.
        fragment.setPositiveText(mPositiveText);
        fragment.setNegativeText(mNegativeText);
        fragment.setCancelable(mCancelable);
        fragment.setCallback(mCallback);
        return fragment;
    }
}
