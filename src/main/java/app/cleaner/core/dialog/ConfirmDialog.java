/*
 * Confirmation dialog fragment. newInstance resolves four string resources into the fragment's
 * arguments. onCreateView fills the title, the message and two buttons of the message layout from
 * those arguments. Either button dismisses the dialog and then reports which button was pressed.
 * Only the texts are kept in the arguments; the callback is a plain field.
 */
package app.cleaner.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.galrorio.winningclean.R;

import app.dialog.kit.core.style.DialogButton;

/** Question dialog with a title, a text and a positive and a negative button. */
public class ConfirmDialog extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    private Callback mCallback;

    public interface Callback {
        void onAction(DialogButton which);
    }

    /**
     * The strings are resolved here with the given context, so the arguments hold text that the
     * framework restores when it recreates the fragment. The callback is not restored, so after a
     * recreation the buttons only dismiss.
     */
    public static ConfirmDialog newInstance(Context context, @StringRes int title, @StringRes int content,
            @StringRes int positive, @StringRes int negative, Callback callback) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, context.getString(title));
        args.putString(KEY_CONTENT, context.getString(content));
        args.putString(KEY_POSITIVE, context.getString(positive));
        args.putString(KEY_NEGATIVE, context.getString(negative));
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        dialog.mCallback = callback;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE drops the window title because
        // the layout shows its own.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Throws if the fragment was built without arguments, so newInstance is the way to create
        // it.
        Bundle args = requireArguments();
        View root = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(args.getString(KEY_TITLE));
        ((TextView) root.findViewById(R.id.dialog_message)).setText(args.getString(KEY_CONTENT));
        TextView positive = root.findViewById(R.id.dialog_positive);
        positive.setText(args.getString(KEY_POSITIVE));
        positive.setOnClickListener(v -> onButtonClick(DialogButton.POSITIVE));
        TextView negative = root.findViewById(R.id.dialog_negative);
        negative.setText(args.getString(KEY_NEGATIVE));
        negative.setOnClickListener(v -> onButtonClick(DialogButton.NEGATIVE));
        return root;
    }

    private void onButtonClick(DialogButton which) {
        dismiss();
        // Null after a recreation or if none was given; the dialog has already been dismissed
        // either way.
        if (mCallback != null) {
            mCallback.onAction(which);
        }
    }
}
