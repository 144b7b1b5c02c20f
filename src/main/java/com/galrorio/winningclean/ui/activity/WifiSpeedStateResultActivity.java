package com.galrorio.winningclean.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.views.button.RoundButton;
import com.galrorio.winningclean.views.progress.RHorizontalProgressBar;
import com.galrorio.winningclean.R;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import lib.ads.core.AdHelper;
import lib.ads.core.AdCallback;
import lib.ads.core.NativeAdLoader;
import lib.ads.core.AdStyle;

import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WifiSpeedStateResultActivity extends BaseActivity {

    public static final String EXTRA_ROUTER_DELAY = StringDecoder.decode("");
    public static final String EXTRA_VIDEO_SPEED_VALUE = StringDecoder.decode("");
    public static final String EXTRA_VIDEO_SPEED_DETAIL = StringDecoder.decode("");

    @BindView(2131298170)
    public TextView wifiSpeedResultValue;

    @BindView(2131298169)
    public TextView wifiSpeedResultTitle;

    @BindView(2131298168)
    public TextView wifiSpeedResultContent;

    @BindView(2131298171)
    public TextView wifiSpeedTotalDelay;

    @BindView(2131298086)
    public TextView tvRouterDelay;

    @BindView(2131298067)
    public TextView tvCommunityDelay;

    @BindView(2131298095)
    public TextView tvTotalDelay;

    @BindView(2131298166)
    public LinearLayout wifiSpeedDelayContainer;

    @BindView(2131298097)
    public TextView tvVideoSpeedResultTitle;

    @BindView(2131297030)
    public ImageView ivVideoSpeedIcon;

    @BindView(2131298096)
    public TextView tvVideoSpeedResultContent;

    @BindView(2131298098)
    public TextView tvVideoSpeedResultValue;

    @BindView(2131298132)
    public LinearLayout videoSpeedContainer;

    @BindView(2131297684)
    public RHorizontalProgressBar pbVideoSpeedResult;

    @BindView(2131296616)
    public RoundButton btnStartSpeedup;

    @BindView(2131297801)
    public RelativeLayout rlWifiSpeedAds;

    @BindView(2131296621)
    public RoundButton btnVideoDelaySpeedUp;

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(2131821420));
        btnStartSpeedup.setChangeAlphaWhenPress(true);
        loadSpeedResult();
        startButtonAnimation();
        //广告
        NativeAdLoader adCore = new NativeAdLoader();
        adCore.load(this, StringDecoder.decode(""), AdStyle.NATIVE_375x126, rlWifiSpeedAds);
    }

    @Override
    public int getLayoutResId() {
        return 2131492945;
    }

    @SuppressLint("")
    public final void loadSpeedResult() {
        Intent intent = getIntent();
        double videoSpeedValue = intent.getDoubleExtra(EXTRA_VIDEO_SPEED_VALUE, 0);
        double videoSpeedDetail = intent.getDoubleExtra(EXTRA_VIDEO_SPEED_DETAIL, 0);

        double routerDelay = intent.getDoubleExtra(EXTRA_ROUTER_DELAY, 0);
        tvRouterDelay.setText((int) routerDelay + StringDecoder.decode(""));
        int communityDelay = randomCommunityDelay();
        tvCommunityDelay.setText(communityDelay + StringDecoder.decode(""));
        double totalDelay = routerDelay + communityDelay;
        showWifiResult((int) totalDelay);
        showVideoSpeedResult(videoSpeedValue, videoSpeedDetail);
    }

    // 社区延迟取 15~20 之间的随机值
    public final int randomCommunityDelay() {
        Random random = new Random();
        return random.nextInt(20) % (26 - 20) + 20 - 5;
    }

    @SuppressLint("")
    public final void showWifiResult(double totalDelay) {
        String content;
        if (totalDelay > 100) {
            content = getString(2131820880);
            wifiSpeedResultContent.setTextColor(getResources().getColor(2131100121));
        } else if (totalDelay > 50) {
            content = getString(2131820875);
            wifiSpeedResultContent.setTextColor(getResources().getColor(2131100121));
        } else if (totalDelay > 30) {
            content = getString(2131820877);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (totalDelay > 0){
            content = getString(2131820876);
        } else {
            content = getString(2131820880);
        }
        wifiSpeedResultContent.setText(content);
        tvTotalDelay.setText((int) totalDelay + StringDecoder.decode(""));
        wifiSpeedTotalDelay.setText(getString(2131820881) + (int) totalDelay + StringDecoder.decode(""));
    }

    @OnClick()
    public void startGameSpeedUpActivity() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        showAdThenSpeedUp();
    }

    @OnClick()
    public void startVideoSpeedUpActivity() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        showAdThenSpeedUp();
    }

    public final void startButtonAnimation() {
        Animation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        btnStartSpeedup.setAnimation(animation);
        btnVideoDelaySpeedUp.setAnimation(animation);
    }

    public final void showVideoSpeedResult(double speedValue, double totalSize) {
        String status;
        int curIndex;
        if (speedValue > 2 * 1024 * 1024) {
            status = getString(2131821422);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 3;
        } else if (speedValue > 1024 * 1024) {
            status = getString(2131821425);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 2;
        } else if (speedValue > 512 * 1024) {
            status = getString(2131821423);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 1;
        } else if (speedValue > 0) {
            status = getString(2131821424);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(2131100121));
            curIndex = 0;
        } else {
            curIndex = -1;
            status = getString(2131821401);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(2131100121));
        }

        wifiSpeedResultValue.setText(formatSpeed(speedValue));
        tvVideoSpeedResultValue.setText(getString(2131821400, formatSpeed(speedValue), formatSpeed(totalSize)));
        PrefsHelper.putInt(this, StringDecoder.decode(""), (int) speedValue);
        tvVideoSpeedResultContent.setText(status);
        pbVideoSpeedResult.setCurIndex(curIndex);
    }


    public final String formatSpeed(double bytes) {
        double k = bytes / (double) 1024;
        double m = k / (double) 1024;
        double g = m / (double) 1024;
        double t = g / (double) 1024;

        DecimalFormat dec = new DecimalFormat(StringDecoder.decode(""));

        String formattedSpeed;
        if (t > 1) {
            formattedSpeed = dec.format(t).concat(" ");
        } else if (g > 1) {
            formattedSpeed = dec.format(g);
        } else if (m > 1) {
            formattedSpeed = dec.format(m).concat(StringDecoder.decode(""));
        } else if (k > 1) {
            formattedSpeed = dec.format(k).concat(StringDecoder.decode(""));
        } else {
            formattedSpeed = dec.format(bytes);
        }
        return formattedSpeed;
    }

    public final void showAdThenSpeedUp() {
        // 显示广告
        AdHelper.showAd(this, StringDecoder.decode(""), new AdCallback() {
            @Override
            public void onFailed(String s) {
                redirectToSpeedUp();
            }

            @Override
            public void onFinished() {
                redirectToSpeedUp();
            }
        }, StringDecoder.decode(""));
    }

    public final void  redirectToSpeedUp() {
        Intent intent = new Intent(WifiSpeedStateResultActivity.this, SpeedUpActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ClickGuard<>(1051, new Pair<Integer, Integer>(1, 1)));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdHelper.destroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
