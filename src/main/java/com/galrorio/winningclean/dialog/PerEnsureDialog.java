/*
 * A single-button notice that reuses the dialog_message layout with the negative button hidden.
 * Tapping OK dismisses the dialog and runs the close action. A cancel, by back or an outside
 * touch, also runs the close action, so the action runs on either way of closing.
 */
package com.galrorio.winningclean.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrorio.winningclean.R;

/** Tells the user that the access is needed; runs the close action when the user closes it. */
public class PerEnsureDialog extends DialogFragment {
    /**
     * The action is held only in this field, so a fragment recreated through the no-argument
     * constructor closes without running it.
     */
    private Runnable mOnClose;

    /**
     * The fragment framework needs this no-argument constructor to recreate the dialog.
     */
    public PerEnsureDialog() {
    }

    public PerEnsureDialog(Runnable onClose) {
        mOnClose = onClose;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(R.string.permission_needed_title);
        ((TextView) root.findViewById(R.id.dialog_message)).setText(R.string.permission_needed_message);
        root.findViewById(R.id.dialog_negative).setVisibility(View.GONE);
        TextView positive = root.findViewById(R.id.dialog_positive);
        positive.setText(android.R.string.ok);
        positive.setOnClickListener(v -> {
            // dismiss() does not call onCancel, so a tap runs the close action exactly once.
            dismiss();
            onClosed();
        });
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onClosed();
    }

    private void onClosed() {
        if (mOnClose != null) {
            mOnClose.run();
        }
    }
}
