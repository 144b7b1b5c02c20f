/*
 * Runs the launch screen: after a fixed two-second delay it chooses between a privacy consent
 * dialog, ad SDK initialization or going straight on, then shows a splash ad and leaves. Control
 * moves from onCreate to init, then to showPrivacyDialog or initSdk; initSdk continues to
 * checkPrivacyAndLoad, which leads to the dialog or loadSplashAd, and every route ends in
 * goToMain. The dialog's buttons re-enter this chain through onPrivacyChoice. Consent is kept as
 * booleans in PrivacyPrefs under decoded keys and is also reported to CoreAdSdk. The two flags
 * read from the intent in onCreate decide which screens goToMain opens.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galrorio.winningclean.MainApplication;
import com.galrorio.winningclean.R;
import com.squareup.component.common.core.model.error.SdkError;
import com.squareup.component.common.core.publish.CoreAdSdk;
import com.squareup.component.common.core.publish.InitScenes;
import com.squareup.component.common.core.publish.SdkInitListener;

import app.ad.splash.AdListener;
import app.ad.splash.SplashAdLoader;
import app.ad.storage.PrivacyPrefs;
import app.clean.core.StringDecoder;
import app.clean.core.util.info.AppInfoUtil;
import app.dialog.kit.core.DialogBuilder;
import app.dialog.kit.core.DialogContent;
import app.dialog.kit.core.span.link.ClickableSpanLink;
import app.dialog.kit.core.style.DialogButton;
import app.dialog.kit.core.style.DialogColor;
import app.dialog.kit.core.style.DialogStyle;
import app.remote.config.toggle.feature.FeatureKey;
import app.remote.config.toggle.feature.FeatureSwitch;

public class SplashActivity extends AppCompatActivity {
    /**
     * When true, goToMain does not start MainActivity; it is filled from an intent extra in
     * onCreate.
     */
    public boolean skipMainActivity = false;
    /**
     * When true, goToMain also starts MemoryCleanActivity before finishing.
     */
    public boolean launchMemoryClean = false;
    /**
     * Bound to the main looper; onDestroy clears all of its pending callbacks so the delayed init
     * cannot run after the activity is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both SDK init outcomes pass through here, so success and failure continue the same way.
     */
    public static void proceedAfterSdkInit(SplashActivity activity) {
        activity.checkPrivacyAndLoad();
    }

    /**
     * Both ad outcomes, closed or failed, end here and leave the splash.
     */
    public static void finishAfterAd(SplashActivity activity) {
        activity.goToMain();
    }

    private void onUserAgreementClick(View v) {
        WebViewActivity.open(this, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onPrivacyPolicyClick(View v) {
        WebViewActivity.open(this, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * On POSITIVE, if the app metadata matches the decoded value, a stored flag decides the route:
     * false goes straight to goToMain with no ad, true loads the ad; any other metadata always
     * loads the ad. Consent is recorded and reported to CoreAdSdk after the route starts, which
     * still runs because finish() only schedules the close. On NEGATIVE the activity closes
     * without recording consent. Any other button value matches no case and nothing happens.
     */
    private void onPrivacyChoice(DialogButton button) {
        switch (button) {
            case POSITIVE: {
                if (StringDecoder.decode("").equals(AppInfoUtil.getMetaData(this, StringDecoder.decode("")))) {
                    if (!PrivacyPrefs.getBoolean(StringDecoder.decode("")))
                        goToMain();
                    else
                        loadSplashAd();
                } else {
                    loadSplashAd();
                }
                PrivacyPrefs.putBoolean(StringDecoder.decode(""), true);
                CoreAdSdk.updateAgreePrivacyState();
                break;
            }
            case NEGATIVE: {
                finish();
                break;
            }
        }
    }

    /**
     * Reached after SDK init. The dialog appears only when the remote PRIVACY_POLICY feature is on
     * and consent is not stored; otherwise the ad loads at once.
     */
    public final void checkPrivacyAndLoad() {
        boolean agreed = PrivacyPrefs.getBoolean(StringDecoder.decode(""));
        if (FeatureSwitch.isEnabled(FeatureKey.PRIVACY_POLICY) && !agreed) {
            showPrivacyDialog();
        } else {
            loadSplashAd();
        }
    }

    /**
     * Shows the splash ad inside splash_container. Both listener callbacks call goToMain through
     * finishAfterAd, so the activity leaves whether the ad closes or fails.
     */
    public final void loadSplashAd() {
        FrameLayout container = findViewById(R.id.splash_container);
        SplashAdLoader loader = new SplashAdLoader();
        loader.show(this, StringDecoder.decode(""), container, new AdListener() {
            @Override
            public void onAdClosed(String placementId) {
                finishAfterAd(SplashActivity.this);
            }

            @Override
            public void onAdFailed() {
                finishAfterAd(SplashActivity.this);
            }
        });
    }

    /**
     * Starts the ad SDK through the application singleton for the SPLASH scene. A failed init
     * still goes on to the consent check and ad load.
     */
    public final void initSdk() {
        MainApplication.instance.initAdSdk(
                new SdkInitListener() {
                    @Override
                    public void onSuccess() {
                        proceedAfterSdkInit(SplashActivity.this);
                    }

                    @Override
                    public void onFail(SdkError error) {
                        proceedAfterSdkInit(SplashActivity.this);
                    }
                },
                InitScenes.SPLASH);
    }

    /**
     * Example: with skipMainActivity true and launchMemoryClean true, only MemoryCleanActivity
     * starts; with both false, only MainActivity starts. In every case the splash finishes.
     */
    public final void goToMain() {
        if (!skipMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (launchMemoryClean) {
            MemoryCleanActivity.start(this);
        }
        finish();
    }

    /**
     * When the metadata matches the decoded value and the stored flag is unset, the screen picks
     * the dialog or goToMain without initializing the SDK first. Every other case initializes the
     * SDK before anything else.
     */
    public final void init() {
        if (StringDecoder.decode("").equals(AppInfoUtil.getMetaData(this, StringDecoder.decode("")))
                && !PrivacyPrefs.getBoolean(StringDecoder.decode(""))) {
            if (!PrivacyPrefs.getBoolean(StringDecoder.decode(""))) {
                showPrivacyDialog();
            } else {
                goToMain();
            }
        } else {
            initSdk();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The extras are read before init is scheduled, so goToMain always sees their values.
        skipMainActivity = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        launchMemoryClean = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // Fixed 2000 ms delay before the launch decision; init then runs on the main thread.
        mHandler.postDelayed(this::init, 2000);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // A transparent status bar needs API 21 and the light status-bar flag needs API 23, so on
        // API 21 and 22 only the transparency is applied. LAYOUT_FULLSCREEN lets the content draw
        // behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    /**
     * Builds the consent dialog. Its two links open the user agreement and privacy policy through
     * onUserAgreementClick and onPrivacyPolicyClick. Cancelable is off, and the button callback is
     * onPrivacyChoice.
     */
    public final void showPrivacyDialog() {
        DialogBuilder builder = DialogBuilder.create(getString(R.string.app_name));
        DialogContent content = DialogContent.create();
        content.setTitle(getString(R.string.title_user_privacy));
        content.setLinks(getString(R.string.tip_user_privacy),
                new ClickableSpanLink(10, 18, this::onUserAgreementClick),
                new ClickableSpanLink(19, 25, this::onPrivacyPolicyClick));
        content.setHighlight(StringDecoder.decode(""), DialogColor.GREEN);
        builder.setContent(content);
        builder.setCancelable(false);
        builder.setPositiveStyle(DialogStyle.FRAMEWORK_DIALOG_POSITIVE_GREEN);
        builder.setPositiveText(StringDecoder.decode(""));
        builder.setNegativeText(StringDecoder.decode(""));
        builder.setCallback(this::onPrivacyChoice);
        builder.build().show(getSupportFragmentManager(), StringDecoder.decode(""));
    }
}
