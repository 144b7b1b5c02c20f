/*
 * Shows the result of a Wi-Fi speed check. loadSpeedResult reads a router delay and a video speed
 * from the launching Intent and adds a random community delay to the router delay. showWifiResult
 * and showVideoSpeedResult then grade the two numbers into text, a colour and a progress-bar
 * index. Two pulsing buttons each log a click event and call showAdThenSpeedUp, which always ends
 * in redirectToSpeedUp, opening SpeedUpActivity and closing this screen. initView uses the bound
 * view fields, so the binding class must have filled them before it runs.
 */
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

    /**
     * Intent extra keys, all read as doubles in loadSpeedResult; a missing extra reads as 0, which
     * both grading methods send to their last branch.
     */
    public static final String EXTRA_ROUTER_DELAY = StringDecoder.decode("");
    public static final String EXTRA_VIDEO_SPEED_VALUE = StringDecoder.decode("");
    public static final String EXTRA_VIDEO_SPEED_DETAIL = StringDecoder.decode("");

    /**
     * The bound fields are public and non-final so the binding class can assign them directly;
     * every one is looked up as required.
     */
    @BindView(R.id.wifi_speed_result_value)
    public TextView wifiSpeedResultValue;

    @BindView(R.id.wifi_speed_result_title)
    public TextView wifiSpeedResultTitle;

    @BindView(R.id.wifi_speed_result_content)
    public TextView wifiSpeedResultContent;

    @BindView(R.id.wifi_speed_total_delay)
    public TextView wifiSpeedTotalDelay;

    @BindView(R.id.tv_router_delay)
    public TextView tvRouterDelay;

    @BindView(R.id.tv_community_delay)
    public TextView tvCommunityDelay;

    @BindView(R.id.tv_total_delay)
    public TextView tvTotalDelay;

    @BindView(R.id.wifi_speed_delay_container)
    public LinearLayout wifiSpeedDelayContainer;

    @BindView(R.id.tv_video_speed_result_title)
    public TextView tvVideoSpeedResultTitle;

    @BindView(R.id.iv_video_speed_icon)
    public ImageView ivVideoSpeedIcon;

    @BindView(R.id.tv_video_speed_result_content)
    public TextView tvVideoSpeedResultContent;

    @BindView(R.id.tv_video_speed_result_value)
    public TextView tvVideoSpeedResultValue;

    @BindView(R.id.video_speed_container)
    public LinearLayout videoSpeedContainer;

    @BindView(R.id.pb_video_speed_result)
    public RHorizontalProgressBar pbVideoSpeedResult;

    @BindView(R.id.btn_start_speedup)
    public RoundButton btnStartSpeedup;

    @BindView(R.id.rl_wifi_speed_ads)
    public RelativeLayout rlWifiSpeedAds;

    @BindView(R.id.btn_video_delay_speed_up)
    public RoundButton btnVideoDelaySpeedUp;

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(R.string.wifi_speed));
        btnStartSpeedup.setChangeAlphaWhenPress(true);
        // Fills every result view from the Intent, so all bound fields must already be non-null
        // here.
        loadSpeedResult();
        startButtonAnimation();
        //广告
        NativeAdLoader adLoader = new NativeAdLoader();
        // Loads a native ad in the NATIVE_375x126 style into rlWifiSpeedAds, the container
        // reserved for it in the layout.
        adLoader.load(this, StringDecoder.decode(""), AdStyle.NATIVE_375x126, rlWifiSpeedAds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_speed_result;
    }

    @SuppressLint("")
    public final void loadSpeedResult() {
        Intent intent = getIntent();
        // Both video values default to 0 when absent, which shows the "none" state and index -1.
        double videoSpeedValue = intent.getDoubleExtra(EXTRA_VIDEO_SPEED_VALUE, 0);
        double videoSpeedDetail = intent.getDoubleExtra(EXTRA_VIDEO_SPEED_DETAIL, 0);

        double routerDelay = intent.getDoubleExtra(EXTRA_ROUTER_DELAY, 0);
        // The int cast truncates, so a router delay of 37.8 is shown as 37.
        tvRouterDelay.setText((int) routerDelay + StringDecoder.decode(""));
        // A new random value is drawn on each call, so recreating the activity can show a
        // different community and total delay.
        int communityDelay = randomCommunityDelay();
        tvCommunityDelay.setText(communityDelay + StringDecoder.decode(""));
        // For example, a router delay of 37.8 plus a community delay of 17 gives 54.8. That is
        // passed on as 54, which falls in the bad band (> 50).
        double totalDelay = routerDelay + communityDelay;
        showWifiResult((int) totalDelay);
        showVideoSpeedResult(videoSpeedValue, videoSpeedDetail);
    }

    // 社区延迟取 15~20 之间的随机值
    public final int randomCommunityDelay() {
        Random random = new Random();
        // nextInt(20) gives 0..19, % 6 reduces it to 0..5, and + 20 - 5 shifts it to 15..20. For
        // example, 14 % 6 = 2, giving 17.
        return random.nextInt(20) % (26 - 20) + 20 - 5;
    }

    @SuppressLint("")
    public final void showWifiResult(double totalDelay) {
        String content;
        // The bands are tested from the top: > 100 poor, > 50 bad, > 30 good, > 0 excellent. A
        // total of 0 or less also shows the poor text.
        if (totalDelay > 100) {
            content = getString(R.string.latency_poor);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.text_red_warning));
        } else if (totalDelay > 50) {
            content = getString(R.string.latency_bad);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.text_red_warning));
        } else if (totalDelay > 30) {
            content = getString(R.string.latency_good);
            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else if (totalDelay > 0){
            content = getString(R.string.latency_excellent);
        } else {
            content = getString(R.string.latency_poor);
        }
        wifiSpeedResultContent.setText(content);
        // The same truncated total is written to two views, one of them prefixed with the
        // latency_total label.
        tvTotalDelay.setText((int) totalDelay + StringDecoder.decode(""));
        wifiSpeedTotalDelay.setText(getString(R.string.latency_total) + (int) totalDelay + StringDecoder.decode(""));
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
        // Scales from 100% to 80% around the view's centre over 500 ms, then reverses, repeating
        // forever, so one full pulse takes 1 s. The same Animation instance is attached to both
        // buttons.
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
        // Thresholds use the same 1024-based units that formatSpeed divides by: > 2 MiB excellent
        // (3), > 1 MiB smooth (2), > 512 KiB fair (1), > 0 poor (0), otherwise none (-1). For
        // example, 819200 (800 KiB) is fair, index 1.
        if (speedValue > 2 * 1024 * 1024) {
            status = getString(R.string.wifi_speed_excellent);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 3;
        } else if (speedValue > 1024 * 1024) {
            status = getString(R.string.wifi_speed_smooth);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 2;
        } else if (speedValue > 512 * 1024) {
            status = getString(R.string.wifi_speed_fair);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
            curIndex = 1;
        } else if (speedValue > 0) {
            status = getString(R.string.wifi_speed_poor);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.text_red_warning));
            curIndex = 0;
        } else {
            curIndex = -1;
            status = getString(R.string.video_speed_none);
            tvVideoSpeedResultContent.setTextColor(getResources().getColor(R.color.text_red_warning));
        }

        wifiSpeedResultValue.setText(formatSpeed(speedValue));
        // Fills the video_speed_detail format string with the formatted speed and the formatted
        // totalSize.
        tvVideoSpeedResultValue.setText(getString(R.string.video_speed_detail, formatSpeed(speedValue), formatSpeed(totalSize)));
        // The speed is stored truncated to an int. A Java double-to-int cast clamps values above
        // Integer.MAX_VALUE to that maximum.
        PrefsHelper.putInt(this, StringDecoder.decode(""), (int) speedValue);
        tvVideoSpeedResultContent.setText(status);
        // curIndex is -1 when no speed was measured.
        pbVideoSpeedResult.setCurIndex(curIndex);
    }


    /**
     * Divides by 1024 up to four times and formats the largest unit whose value exceeds 1. For
     * example, 1572864 gives k = 1536 and m = 1.5, so the m branch is used. A value of exactly 1
     * in a unit drops to the next smaller unit: 1024 gives k = 1, which is not > 1, so it prints
     * as 1024.
     */
    public final String formatSpeed(double bytes) {
        double k = bytes / 1024;
        double m = k / 1024;
        double g = m / 1024;
        double t = g / 1024;

        // The number pattern comes from the decoded string, so the decimal places are set there
        // and not in this method.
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

    /**
     * The failure callback and the finish callback both redirect, so the user reaches
     * SpeedUpActivity whether or not the ad shows.
     */
    public final void showAdThenSpeedUp() {
        // 显示广告
        AdHelper.showAd(this, StringDecoder.decode(""), new AdCallback() {
            @Override
            public void onFailed(String message) {
                redirectToSpeedUp();
            }

            @Override
            public void onFinished() {
                redirectToSpeedUp();
            }
        }, StringDecoder.decode(""));
    }

    public final void  redirectToSpeedUp() {
        // Calling finish right after startActivity removes this screen from the back stack, so
        // going back from SpeedUpActivity does not return here.
        Intent intent = new Intent(WifiSpeedStateResultActivity.this, SpeedUpActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The ClickGuard event is posted before super.onBackPressed(), which normally finishes the
        // activity, so subscribers receive it first.
        EventBus.getDefault().post(new ClickGuard<>(1051, new Pair<Integer, Integer>(1, 1)));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including destroys caused by configuration changes, and releases
        // whatever AdHelper holds.
        AdHelper.destroy();
    }

    /**
     * Left empty on purpose: pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
