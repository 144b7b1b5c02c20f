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

import app.cleaner.core.StringDecoder;
import app.cleaner.core.dialog.ConfirmDialog;
import app.cleaner.core.scan.PictureScanManager;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.base.BaseActivity;

import h.h.a.a.e.c_2;
import h.h.b.a;
import h.h.b.d.f_2;
import h.m.a.s;

import j.a.o.b;

public class PictureScanningActivity extends BaseActivity {

    public static final String TAG = PictureCleanActivity.class.getSimpleName();
    @BindView
    public TextView textScannedSize;

    @BindView
    public LottieAnimationView imageScanningAnimationView;

    public b scanSubscription;
    public boolean isScanning = false;
    public boolean updatesEnabled = true;

    public static void start(Context context) {
        if (context instanceof FragmentActivity) {
            f_2 builder = a.a((FragmentActivity) context);
            builder.F(h.h.b.f.b.NONE);
            builder.E(StringDecoder.decode(""));
            builder.Q(false);
            builder.x(dialog -> {
                s.e = false;
                context.startActivity(new Intent(context, PictureScanningActivity.class));
            });
            builder.t(dialog -> s.e = false);
            builder.G();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @Override
    public void initView() {
        setupToolbar();
        setToolbarTitle(getString(2131820869));

        setupViews();
        startScan();

        j.a.s.a.w(throwable -> Log.d(TAG, StringDecoder.decode("") + throwable.getMessage()));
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
        exitDialog = ConfirmDialog.newInstance(this, 2131821228, 2131821227, 2131821226, 2131821225,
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

    private void handleDialogAction(c_2 which) {
        switch (which) {
            case NEGATIVE:
                updatesEnabled = false;
                finish();
                break;
        }
    }

    public final void setupViews() {
        SpannableString spanString = new SpannableString(StringDecoder.decode(""));
        spanString.setSpan(new AbsoluteSizeSpan(72), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textScannedSize.setText(spanString);
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }

    public final void startScan() {
        isScanning = true;
        scanSubscription = PictureScanManager.getInstance()
                .scan().h(j.a.n.b.a.a())
                .j(this::updateScannedSize, this::onScanError, this::onScanComplete);
    }

    public final void updateScannedSize(SpannableStringBuilder spannableStringBuilder) {
        if (!scanSubscription.o() && updatesEnabled) {
            textScannedSize.setText(spannableStringBuilder);
        }
    }

    public final void onScanComplete() {
        finish();
        PictureCleanActivity.start(this);
    }

    public final void onScanError(Throwable throwable) {
        Log.d(TAG, StringDecoder.decode("") + throwable.getMessage());
    }

    @Override
    public void onDestroy() {
        if (scanSubscription != null && !scanSubscription.o()) {
            scanSubscription.p();
        }
        PictureScanManager.getInstance().stopScan();

        if (imageScanningAnimationView != null) {
            imageScanningAnimationView.h();
            imageScanningAnimationView.clearAnimation();
        }
        releaseResources();
        super.onDestroy();
    }
}
