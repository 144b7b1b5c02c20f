package core.guide.permission.dialog;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import core.guide.dialog.config.DialogConfig;

/**
 * Explanation dialog for a permission request. The request sets the button callback:
 * positive continues the request, negative denies it.
 */
public class DialogFactory {

    public static DynamicDialogFragment create(FragmentActivity activity, @StringRes int title, DialogConfig config) {
        DynamicDialogFragment fragment = new DynamicDialogFragment();
        fragment.setHeader(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        fragment.setTitle(activity.getString(title));
        fragment.setPositiveText(activity.getString(android.R.string.ok));
        fragment.setNegativeText(activity.getString(android.R.string.cancel));
        return fragment;
    }
}
