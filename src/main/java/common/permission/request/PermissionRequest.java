package common.permission.request;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.permission.ui.LackPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.kit.core.DialogBuilder;
import app.dialog.kit.core.DialogContent;
import app.dialog.kit.core.style.DialogButton;
import common.app.core.util.PermissionUtils;
import common.permission.request.style.PermissionStyle;
import lib.permission.core.callback.PermissionCallback;

/**
 * Asks for runtime permissions, an accessibility service or a checked special access (usage access, overlay),
 * optionally after an explanation dialog, and calls exactly one of the granted / denied callbacks.
 * <ul>
 * <li>runtime permissions: {@code requestPermissions} through a headless fragment;</li>
 * <li>accessibility service: the accessibility Settings page; a granted check: its page or the usage-access one;
 * the guide activity, if set, is started over the Settings page; the state is checked again on return;</li>
 * <li>runtime permissions still denied and required: the permission activity is started for a result, then
 * checked again.</li>
 * </ul>
 */
public class PermissionRequest {
    /** Int extra the guide activity receives (request code / request type). */
    public static final String EXTRA_REQUEST_CODE = "permission_request_code";
    private static final String FRAGMENT_TAG = "PermissionRequestFragment";
    private static final String DIALOG_TAG = "PermissionRequestDialog";
    private static final int CODE_RUNTIME = 1;
    private static final int CODE_PERMISSION_ACTIVITY = 2;

    private final FragmentActivity mActivity;
    private PermissionStyle mStyle = PermissionStyle.NONE;
    private final List<String> mPermissions = new ArrayList<>();
    private final List<String> mDescriptions = new ArrayList<>();
    private Class<? extends AccessibilityService> mService;
    private GrantedCheck mGrantedCheck;
    private Intent mCheckPage;
    private Class<? extends Activity> mPermissionActivity;
    private Class<? extends Activity> mGuideActivity;
    private int mGuideCode;
    private String mMessage;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mShowRationale;
    private boolean mRequired;
    private boolean mRetryEnabled;
    private boolean mSkipEnabled = true;
    private DialogProvider mDialogProvider;
    private PermissionCallback mOnGranted;
    private PermissionCallback mOnDenied;

    private RequestFragment mFragment;
    private boolean mAskedRuntime;
    private boolean mRetried;
    private boolean mAskedService;
    private boolean mAskedCheck;
    private boolean mAskedPermissionActivity;
    private boolean mWaitingReturn;

    public interface GrantedCheck {
        boolean isGranted();
    }

    public interface DialogProvider {
        DynamicDialogFragment create(List<String> permissions);
    }

    private PermissionRequest(FragmentActivity activity) {
        mActivity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    // ---- mode ----

    public PermissionRequest setStyle(PermissionStyle style) {
        mStyle = style;
        return this;
    }

    // ---- targets ----

    public PermissionRequest setPermissions(String... permissions) {
        for (String permission : permissions) {
            withPermission(permission);
        }
        return this;
    }

    public PermissionRequest addPermission(String permission, String description) {
        withPermission(permission);
        mDescriptions.add(description);
        return this;
    }

    /** Blank names are skipped. */
    public PermissionRequest withPermission(String permission) {
        if (!TextUtils.isEmpty(permission) && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public PermissionRequest withService(Class<? extends AccessibilityService> service) {
        mService = service;
        return this;
    }

    public PermissionRequest addAccessibilityService(Class<? extends AccessibilityService> service, String title,
            String description) {
        mService = service;
        mDescriptions.add(description);
        return this;
    }

    /** A special access known only through this check; asked on the usage-access Settings page. */
    public PermissionRequest setGrantedCheck(GrantedCheck check) {
        mGrantedCheck = check;
        return this;
    }

    /** A special access known only through this check; asked on the given Settings page. */
    public PermissionRequest setGrantedCheck(GrantedCheck check, Intent settingsPage) {
        mCheckPage = settingsPage;
        return setGrantedCheck(check);
    }

    // ---- activities ----

    /** Started for a result when a required request is still denied. */
    public PermissionRequest setPermissionActivity(Class<? extends Activity> activity) {
        mPermissionActivity = activity;
        return this;
    }

    /** Started over the Settings page. */
    public PermissionRequest setGuideActivity(Class<? extends Activity> activity) {
        mGuideActivity = activity;
        return this;
    }

    /** Int extra {@link #EXTRA_REQUEST_CODE} for the guide activity. */
    public PermissionRequest setRequestCode(int code) {
        mGuideCode = code;
        return this;
    }

    // ---- explanation dialog ----

    public PermissionRequest setMessage(String message) {
        mMessage = message;
        return this;
    }

    public PermissionRequest setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public PermissionRequest setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    /** Also show the explanation dialog (in mode NONE) when the system asks for a rationale. */
    public PermissionRequest setShowRationale(boolean showRationale) {
        mShowRationale = showRationale;
        return this;
    }

    public PermissionRequest withDialog(DialogProvider provider) {
        mDialogProvider = provider;
        return this;
    }

    // ---- must-have ----

    public PermissionRequest setRequired(boolean required) {
        mRequired = required;
        return this;
    }

    /** Ask denied runtime permissions once more while the system still lets the app ask. */
    public PermissionRequest setRetryEnabled(boolean retry) {
        mRetryEnabled = retry;
        return this;
    }

    /** Whether the explanation dialog offers a negative (skip) button. */
    public PermissionRequest setSkipEnabled(boolean skip) {
        mSkipEnabled = skip;
        return this;
    }

    // ---- callbacks ----

    public PermissionRequest onGranted(PermissionCallback callback) {
        mOnGranted = callback;
        return this;
    }

    public PermissionRequest onDenied(PermissionCallback callback) {
        mOnDenied = callback;
        return this;
    }

    // ---- run ----

    public void start() {
        // Nothing to ask (no name, no service, no check) counts as granted.
        if (isAllGranted()) {
            deliver();
        } else if (mStyle != PermissionStyle.NONE || mDialogProvider != null || (mShowRationale && needsRationale())) {
            showExplanation();
        } else {
            begin();
        }
    }

    private void showExplanation() {
        DynamicDialogFragment dialog;
        if (mDialogProvider != null) {
            dialog = mDialogProvider.create(getDeniedList());
        } else {
            String label = mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();
            String text = mMessage != null ? mMessage : TextUtils.join("\n", mDescriptions);
            dialog = DialogBuilder.create(label)
                    .setContent(DialogContent.create().setTitle(text))
                    .setPositiveText(mActivity.getString(android.R.string.ok))
                    .setNegativeText(mActivity.getString(android.R.string.cancel))
                    .build();
        }
        if (!mSkipEnabled) {
            dialog.setNegativeText(null);
        }
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setCallback(button -> {
            if (button == DialogButton.POSITIVE) {
                begin();
            } else {
                deliver();
            }
        });
        dialog.show(mActivity.getSupportFragmentManager(), DIALOG_TAG);
    }

    private void begin() {
        mFragment = new RequestFragment();
        mFragment.mRequest = this;
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(mFragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
        next();
    }

    /** Asks the next thing still missing; when nothing is left, delivers the result. */
    private void next() {
        List<String> missing = getMissingPermissions();
        if (!mAskedRuntime && !missing.isEmpty()) {
            mAskedRuntime = true;
            mFragment.requestPermissions(missing.toArray(new String[0]), CODE_RUNTIME);
        } else if (!mAskedService && mService != null && !PermissionUtils.isAccessibilityEnabled(mActivity, mService)) {
            mAskedService = true;
            openSettings(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } else if (!mAskedCheck && mGrantedCheck != null && !mGrantedCheck.isGranted()) {
            mAskedCheck = true;
            openSettings(mCheckPage != null ? mCheckPage : new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } else if (!mAskedPermissionActivity && mRequired && mPermissionActivity != null && !missing.isEmpty()) {
            mAskedPermissionActivity = true;
            Intent intent = new Intent(mActivity, mPermissionActivity);
            intent.putStringArrayListExtra(LackPermissionActivity.EXTRA_PERMISSIONS, new ArrayList<>(missing));
            mFragment.startActivityForResult(intent, CODE_PERMISSION_ACTIVITY);
        } else {
            deliver();
        }
    }

    private void openSettings(Intent page) {
        try {
            mFragment.startActivity(page);
        } catch (ActivityNotFoundException e) {
            next();
            return;
        }
        mWaitingReturn = true;
        if (mGuideActivity != null) {
            Intent guide = new Intent(mActivity, mGuideActivity);
            guide.putExtra(EXTRA_REQUEST_CODE, mGuideCode);
            mFragment.startActivity(guide);
        }
    }

    private void onPermissionsResult() {
        if (mRetryEnabled && !mRetried && needsRationale()) {
            mRetried = true;
            mFragment.requestPermissions(getMissingPermissions().toArray(new String[0]), CODE_RUNTIME);
        } else {
            next();
        }
    }

    private void onReturn() {
        if (mWaitingReturn) {
            mWaitingReturn = false;
            next();
        }
    }

    private void deliver() {
        // Callbacks first: one may press back, which must not find the removal below still pending.
        if (isAllGranted()) {
            if (mOnGranted != null) {
                mOnGranted.onResult(new ArrayList<>(mPermissions));
            }
        } else if (mOnDenied != null) {
            mOnDenied.onResult(getDeniedList());
        }
        if (mFragment != null) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(mFragment).commitAllowingStateLoss();
            mFragment = null;
        }
    }

    private List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!PermissionUtils.hasPermissions(mActivity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Runtime permissions still denied, plus the service's class name when it is not enabled. */
    private List<String> getDeniedList() {
        List<String> denied = getMissingPermissions();
        if (mService != null && !PermissionUtils.isAccessibilityEnabled(mActivity, mService)) {
            denied.add(mService.getName());
        }
        return denied;
    }

    private boolean isAllGranted() {
        return getMissingPermissions().isEmpty()
                && (mService == null || PermissionUtils.isAccessibilityEnabled(mActivity, mService))
                && (mGrantedCheck == null || mGrantedCheck.isGranted());
    }

    private boolean needsRationale() {
        for (String permission : getMissingPermissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Headless fragment that receives the permission results and notices the return from other screens. */
    public static class RequestFragment extends Fragment {
        PermissionRequest mRequest;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mRequest == null) {
                // Re-created by the system without its request: nothing left to do.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            if (requestCode == CODE_RUNTIME && mRequest != null) {
                mRequest.onPermissionsResult();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == CODE_PERMISSION_ACTIVITY && mRequest != null) {
                mRequest.next();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mRequest != null) {
                mRequest.onReturn();
            }
        }
    }
}
