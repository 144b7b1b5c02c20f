/*
 * Runs the picture scan behind a looping animation and then hands off to PictureCleanActivity.
 * start requests a permission first and opens this screen only after it is granted. initView calls
 * setupViews and then startScan. Progress text from the scan is shown on the main thread until
 * completion, which finishes this screen and opens the results. While isScanning is set, both back
 * paths show an exit dialog, and onDestroy disposes the subscription and stops the manager's scan.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import app.clean.core.StringDecoder;
import app.cleaner.core.dialog.ConfirmDialog;
import app.cleaner.core.scan.PictureScanManager;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.dialog.kit.core.style.DialogButton;
import common.permission.request.PermissionRequest;
import common.permission.request.style.PermissionStyle;
import core.state.flags.AppState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class PictureScanningActivity extends BaseActivity {

    public static final String TAG = PictureCleanActivity.class.getSimpleName();
    @BindView(R.id.textScannedSize)
    public TextView textScannedSize;

    @BindView(R.id.imageScanningAnimationView)
    public LottieAnimationView imageScanningAnimationView;

    public Disposable scanSubscription;
    /**
     * Set in startScan and cleared only in onScanError. While it is true, toolbar back and system
     * back both open the exit dialog instead of leaving.
     */
    public boolean isScanning = false;
    /**
     * Cleared when the user chooses to leave, so progress that arrives before teardown no longer
     * changes the text.
     */
    public boolean updatesEnabled = true;

    public static void start(Context context) {
        // The permission request needs a FragmentActivity, so any other Context makes this call do
        // nothing.
        if (context instanceof FragmentActivity) {
            PermissionRequest builder = PermissionRequest.with((FragmentActivity) context);
            builder.setStyle(PermissionStyle.NONE);
            builder.withPermission(StringDecoder.decode(""));
            builder.setCancelable(false);
            // Both outcomes clear the shared AppState flag, but only a grant opens the scanning
            // screen.
            builder.onGranted(permissions -> {
                AppState.isRequestingPermission = false;
                context.startActivity(new Intent(context, PictureScanningActivity.class));
            });
            builder.onDenied(permissions -> AppState.isRequestingPermission = false);
            builder.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_scanning;
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(R.string.image_clean));

        setupViews();
        startScan();

        // Installs a process-wide RxJava error handler that only logs. Errors that have no
        // subscriber to receive them are logged instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> Log.d(TAG, StringDecoder.decode("") + throwable.getMessage()));
    }

    @Override
    public void onToolbarBack() {
        if (isScanning) {
            showExitDialog();
            return;
        }
        super.onToolbarBack();
    }

    @Override
    public void showExitDialog() {
        exitDialog = ConfirmDialog.newInstance(this, R.string.scan_exit_title, R.string.scan_exit_tip, R.string.scan_exit_stay, R.string.scan_exit_leave,
                which -> handleDialogAction(which));
        exitDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (isScanning) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    private void handleDialogAction(DialogButton which) {
        // Only NEGATIVE, the leave button, acts: it stops text updates and finishes. Any other
        // button leaves the scan running.
        switch (which) {
            case NEGATIVE:
                updatesEnabled = false;
                finish();
                break;
        }
    }

    public final void setupViews() {
        SpannableString spanString = new SpannableString(StringDecoder.decode(""));
        if (spanString.length() > 0) {
            // The AbsoluteSizeSpan value is in pixels because no dip flag is given, and it covers
            // characters 4 to 6. The length check skips styling when the string is empty.
            spanString.setSpan(new AbsoluteSizeSpan(72), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textScannedSize.setText(spanString);
        // Repeating Integer.MAX_VALUE times keeps the animation looping for the whole scan.
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }

    public final void startScan() {
        isScanning = true;
        // Progress, error and completion are all observed on the main thread, so each callback can
        // touch views directly.
        scanSubscription = PictureScanManager.getInstance()
                .scan().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateScannedSize, this::onScanError, this::onScanComplete);
    }

    public final void updateScannedSize(SpannableStringBuilder sizeText) {
        // Progress values are dropped once the subscription is disposed or the user has chosen to
        // leave.
        if (!scanSubscription.isDisposed() && updatesEnabled) {
            textScannedSize.setText(sizeText);
        }
    }

    /**
     * The results screen reads PictureScanManager's results in its initView, so it is opened only
     * after the scan completes.
     */
    public final void onScanComplete() {
        finish();
        PictureCleanActivity.start(this);
    }

    /**
     * After an error the screen stays open with the animation stopped, and back now leaves
     * normally because isScanning is false.
     */
    public final void onScanError(Throwable throwable) {
        Log.d(TAG, StringDecoder.decode("") + throwable.getMessage());
        isScanning = false;
        imageScanningAnimationView.cancelAnimation();
    }

    @Override
    public void onDestroy() {
        // Disposing stops delivery to this activity. stopScan is then called on the shared manager
        // whether or not a subscription existed.
        if (scanSubscription != null && !scanSubscription.isDisposed()) {
            scanSubscription.dispose();
        }
        PictureScanManager.getInstance().stopScan();

        if (imageScanningAnimationView != null) {
            imageScanningAnimationView.cancelAnimation();
            imageScanningAnimationView.clearAnimation();
        }
        dismissAllDialogs();
        super.onDestroy();
    }
}
