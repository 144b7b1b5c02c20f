/*
 * Shows the result screen after a cleaning or boost feature finishes, chosen by a type string
 * passed in the launching Intent. onCreate inflates and binds the layout, then handleIntent reads
 * the extras, fills the header through setupContent and starts ads through loadAdsForType.
 * setupContent also picks a follow-up feature, stores its simple class name in targetPage, and
 * contentBtn later matches that name to open the feature and close this screen. Ads go into
 * adsLayout as either a banner or a native view, plus a chain of two interstitials whose second
 * step starts from the first one's callbacks; onDestroy releases them.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.CompleteRandomModel;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;

import app.clean.core.StringDecoder;
import app.clean.core.ui.display.DensityUtil;
import h.e.a.m.FeatureStatusUtils;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.scan.SizeFormatter;
import common.app.core.util.PermissionUtils;
import h.m.a.AdCallback;
import app.ads.loader.AdLoader;
import app.ads.loader.AdSize;
import h.m.a.InterstitialAdManager;
import lib.ads.core.NativeAdLoader;
import h.m.a.NativeAdSize;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CompleteActivity extends AppCompatActivity {
    /**
     * Intent extra keys and type values shared with callers. setupContent switches on the hash
     * codes of the type strings, so changing any TYPE_ value also needs the matching case label
     * there changed.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_SHOW_RESULT = StringDecoder.decode("");
    public static final String EXTRA_COUNT = StringDecoder.decode("");
    public static final String TYPE_SCAN = StringDecoder.decode("");
    public static final String TYPE_MEMORY = StringDecoder.decode("");
    public static final String TYPE_COUNTED = StringDecoder.decode("");
    public static final String TYPE_TEMPERATURE = StringDecoder.decode("");
    public static final String TYPE_VIRUS = StringDecoder.decode("");
    public static final String TYPE_WIFI = StringDecoder.decode("");
    public static final String TYPE_GAME = StringDecoder.decode("");
    public static final String TYPE_NOTIFICATION = StringDecoder.decode("");
    public static final String TYPE_BATTERY = StringDecoder.decode("");
    public static final String TYPE_MINI_VIDEO = StringDecoder.decode("");
    public static final String TYPE_SHORT_VIDEO = StringDecoder.decode("");
    public static final String TYPE_WATCH_VIDEO = StringDecoder.decode("");

    @BindView(R.id.ads_layout)
    public RelativeLayout adsLayout;
    @BindView(R.id.parent_title)
    public AppCompatTextView parentTitle;
    @BindView(R.id.top_title)
    public AppCompatTextView topTitle;
    @BindView(R.id.top_content)
    public AppCompatTextView topContent;
    @BindView(R.id.top_icon)
    public AppCompatImageView topIcon;
    @BindView(R.id.content_icon)
    public AppCompatImageView contentIcon;
    @BindView(R.id.content_title)
    public AppCompatTextView contentTitle;
    @BindView(R.id.content_text)
    public AppCompatTextView contentText;
    @BindView(R.id.again_wifi_layout)
    public LinearLayout againWifiLayout;
    /**
     * Only one of adLoader and nativeAd is created per launch, picked by type in loadAdsForType;
     * the other stays null, which is why onDestroy checks each one.
     */
    public AdLoader adLoader;
    public NativeAdLoader nativeAd;
    /**
     * Simple class name of the suggested next screen, set by setupContent or bindRandomModel and
     * read by contentBtn; it stays null when the type is empty or unknown.
     */
    public String targetPage;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as a service or the
     * application. No EXTRA_SHOW_RESULT is put, so handleIntent reads its default of true.
     */
    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as startWithType but passes showResult; false makes setupContent replace the result
     * headline with a generic "optimized" text.
     */
    public static void startWithResult(Context context, String type, boolean showResult) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SHOW_RESULT, showResult);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always uses TYPE_COUNTED, so setupContent shows the count from EXTRA_COUNT, and finishes the
     * calling activity so back does not return to it.
     */
    public static void startWithCount(Activity activity, int count) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_TYPE, TYPE_COUNTED);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void launchAndFinish(Activity activity, String type) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @OnClick
    public void againWifi() {
        WifiSpeedScannerActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Posts an event on the default EventBus before the normal back handling finishes the
        // activity, so subscribers are notified while this screen is still alive.
        EventBus.getDefault().post(new ClickGuard<>(1050, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @OnClick
    public void back() {
        // Routes the toolbar back action through onBackPressed so both back paths post the same
        // event.
        onBackPressed();
    }

    @OnClick
    public void contentBtn() {
        if (!TextUtils.isEmpty(this.targetPage)) {
            try {
                if (CPUCoolActivity.class.getSimpleName().equals(this.targetPage)) {
                    CPUCoolActivity.start(this);
                } else if (WXScanActivity.class.getSimpleName().equals(this.targetPage)) {
                    WXScanActivity.start(this);
                } else if (MemoryCleanActivity.class.getSimpleName().equals(this.targetPage)) {
                    MemoryCleanActivity.start(this);
                } else if (BatteryOptimizationActivity.class.getSimpleName().equals(this.targetPage)) {
                    BatteryOptimizationActivity.start(this);
                } else if (VirusScanningActivity.class.getSimpleName().equals(this.targetPage)) {
                    VirusScanningActivity.start(this);
                } else if (NotificationActivity.class.getSimpleName().equals(this.targetPage)) {
                    NotificationActivity.start(this);
                } else if (RubbishActivity.class.getSimpleName().equals(this.targetPage)) {
                    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
                    RubbishActivity.launch(this);
                } else if (GameBoosterActivity.class.getSimpleName().equals(this.targetPage)) {
                    GameBoosterActivity.launchGameBooster(this);
                } else if (WifiSpeedScannerActivity.class.getSimpleName().equals(this.targetPage)) {
                    WifiSpeedScannerActivity.start(this);
                } else if (ResidueCleanActivity.class.getSimpleName().equals(this.targetPage)) {
                    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
                    ResidueCleanActivity.start(this);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Random value in [min, max], cut to one decimal place
    public final BigDecimal randomBetween(float min, float max) {
        Random random = new Random();
        float value = random.nextFloat() * 10.0f;
        while (value < min || value > max) {
            value = random.nextFloat() * 10.0f;
        }
        String text = String.valueOf(value);
        return new BigDecimal(text.substring(0, text.indexOf('.') + 2));
    }

    /**
     * Enlarges and bolds the characters from start to start plus highlight's length. highlight
     * must fit inside text from that offset or setSpan throws IndexOutOfBoundsException. sizeDp
     * goes through DensityUtil.dpToPx because the one-argument AbsoluteSizeSpan takes pixels.
     */
    public final void setHighlightedText(TextView textView, String text, int start, String highlight, int sizeDp) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int end = start + highlight.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(this, sizeDp)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting LinkMovementMethod makes any clickable spans in the text respond to touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }

    /**
     * Divides by 1024 step by step and formats with the largest unit whose value is strictly above
     * 1. For 1536 bytes kb is 1.5, so the KB branch is used; exactly 1024 bytes gives kb 1.0,
     * which is not above 1, so the raw byte count is formatted instead.
     */
    public final String formatSize(double bytes) {
        double kb = bytes / 1024.0d;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        double tb = gb / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
        if (tb > 1.0d) {
            return decimalFormat.format(tb) + " ";
        } else if (gb > 1.0d) {
            return decimalFormat.format(gb);
        } else {
            if (mb > 1.0d) {
                return decimalFormat.format(mb) + StringDecoder.decode("");
            } else if (!(kb > 1.0d)) {
                return decimalFormat.format(bytes);
            } else {
                return decimalFormat.format(kb) + StringDecoder.decode("");
            }
        }
    }

    /**
     * nextInt(max) needs max above zero or it throws. The remainder folds 0..max-1 into 0..max-min
     * before adding min: for (15, 30), nextInt(30) gives 0..29, modulo 16 gives 0..15, and the
     * result is 15..30; for (35, 40) it is 35..40.
     */
    public final int randomInt(int min, int max) {
        Random random = new Random();
        return (random.nextInt(max) % (max - min + 1)) + min;
    }

    /**
     * Memory, battery and short-video types get a banner; every other type, including null, gets
     * the native view. Both fill adsLayout.
     */
    public final void loadAdsForType(String type) {
        if (TYPE_MEMORY.equals(type) || TYPE_BATTERY.equals(type) || TYPE_SHORT_VIDEO.equals(type)) {
            showBannerAd(type);
        } else {
            showNativeAd();
        }
        // Memory, battery, short video, mini video, scan and temperature take the interstitial
        // chain that falls through to showInterstitial; every other type takes the one that falls
        // through to showPlainAd.
        if (TYPE_MEMORY.equals(type) || TYPE_BATTERY.equals(type) || TYPE_SHORT_VIDEO.equals(type) || TYPE_MINI_VIDEO.equals(type) || TYPE_SCAN.equals(type) || TYPE_TEMPERATURE.equals(type)) {
            showAdWithRetry(type);
        } else {
            showTypedAd(type);
        }
    }

    /**
     * A missing EXTRA_SHOW_RESULT reads as true. A missing type gives null: setupContent then
     * leaves the layout's default content and targetPage null, while loadAdsForType still loads
     * the native and typed ads.
     */
    public final void handleIntent() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        setupContent(type, getIntent().getBooleanExtra(EXTRA_SHOW_RESULT, true));
        loadAdsForType(type);
    }

    public final void setFullscreenUi() {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw behind the status bar. The
        // transparent color is set only from Lollipop, the first level that has setStatusBarColor.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Fills the suggestion card and targetPage from FeatureStatusUtils.getRandomModel. On null
     * nothing is touched and null is returned, so setupContent's callers fall back to their fixed
     * default suggestion.
     */
    public final CompleteRandomModel bindRandomModel() {
        CompleteRandomModel model = FeatureStatusUtils.getRandomModel(this);
        if (model != null) {
            this.contentIcon.setImageResource(model.getRes());
            this.contentTitle.setText(getString(model.getTitle()));
            this.contentText.setText(getString(model.getContent()));
            this.targetPage = model.getGoPager();
        }
        return model;
    }

    public final void setupContent(String type, boolean showResult) {
        char c;
        // An empty or null type skips everything, including the showResult override at the end.
        if (!TextUtils.isEmpty(type)) {
            // Hashes the type first and then confirms with equals, so two strings with the same
            // hash cannot be confused. c becomes a case index; 65535 matches no case in the second
            // switch and falls to default, leaving the layout unchanged.
            switch (type.hashCode()) {
                case -2137843260:
                    if (type.equals(TYPE_WATCH_VIDEO)) {
                        c = 3;
                        break;
                    }
                    c = 65535;
                    break;
                case -2025174791:
                    if (type.equals(TYPE_SCAN)) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case -1876629984:
                    if (type.equals(TYPE_SHORT_VIDEO)) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case -1600367113:
                    if (type.equals(TYPE_VIRUS)) {
                        c = 9;
                        break;
                    }
                    c = 65535;
                    break;
                case -692629114:
                    if (type.equals(TYPE_TEMPERATURE)) {
                        c = 8;
                        break;
                    }
                    c = 65535;
                    break;
                case -464575839:
                    if (type.equals(TYPE_MINI_VIDEO)) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                case 457802122:
                    if (type.equals(TYPE_BATTERY)) {
                        c = 4;
                        break;
                    }
                    c = 65535;
                    break;
                case 720969237:
                    if (type.equals(TYPE_WIFI)) {
                        c = 10;
                        break;
                    }
                    c = 65535;
                    break;
                case 1415402954:
                    if (type.equals(TYPE_NOTIFICATION)) {
                        c = 5;
                        break;
                    }
                    c = 65535;
                    break;
                case 1639750413:
                    if (type.equals(TYPE_GAME)) {
                        c = 11;
                        break;
                    }
                    c = 65535;
                    break;
                case 1804103251:
                    if (type.equals(TYPE_MEMORY)) {
                        c = 6;
                        break;
                    }
                    c = 65535;
                    break;
                case 1805651418:
                    if (type.equals(TYPE_COUNTED)) {
                        c = 7;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    // The stored junk size must be a Long, or the cast throws ClassCastException;
                    // when nothing is stored it defaults to 0.
                    String formatted = SizeFormatter.format((Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L));
                    this.parentTitle.setText(getString(R.string.clean_junk));
                    this.topContent.setText(getString(R.string.complete_rubbish_size));
                    this.topIcon.setImageResource(R.drawable.complete_top_common);
                    // The formatted size is split into number and unit for the headline; the text
                    // must contain the separator or index 1 throws. Only the number, at offset 0,
                    // is enlarged to 44dp.
                    setHighlightedText(this.topTitle, getString(R.string.complete_rubbish_result, formatted.split(StringDecoder.decode(""))[0], formatted.split(StringDecoder.decode(""))[1]), 0, formatted.split(StringDecoder.decode(""))[0], 44);
                    // From Android M, without overlay permission the card suggests residue
                    // cleaning; otherwise, including below M, it suggests the chat-app scan.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasOverlayPermission(this)) {
                        this.contentIcon.setImageResource(R.drawable.ic_trash_residue);
                        this.contentTitle.setText(getString(R.string.clean_residue));
                        this.contentText.setText(getString(R.string.complete_count_tip));
                        this.targetPage = ResidueCleanActivity.class.getSimpleName();
                        break;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_wx);
                    this.contentTitle.setText(getString(R.string.we_im_clean));
                    this.contentText.setText(getString(R.string.complete_wx_tip));
                    this.targetPage = WXScanActivity.class.getSimpleName();
                    break;
                case 1:
                case 2:
                case 3:
                    // Cases 1 to 3 share one body and pick title and icon by type, with mini video
                    // as the final fallback of each ternary.
                    this.parentTitle.setText(getString(TYPE_SHORT_VIDEO.equals(type) ? R.string.video_short_clean : TYPE_WATCH_VIDEO.equals(type) ? R.string.watch_video_clean : R.string.mini_video_clean));
                    this.topContent.setText(getString(R.string.complete_video_desc));
                    this.topIcon.setImageResource(TYPE_SHORT_VIDEO.equals(type) ? R.drawable.complete_top_short_video : TYPE_WATCH_VIDEO.equals(type) ? R.drawable.complete_top_wm_video : R.drawable.complete_top_ks);
                    String size = SizeFormatter.format((Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L));
                    setHighlightedText(this.topTitle, size.replace(StringDecoder.decode(""), " "), 0, size.split(StringDecoder.decode(""))[0], 44);
                    // The short-circuit calls bindRandomModel only when CPU cooling is already
                    // done. The early return also skips the showResult check at the end, so the
                    // headline keeps its result text. The other cases repeat this pattern, each
                    // with its own feature check.
                    if (FeatureStatusUtils.isCpuCoolDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_cpu);
                    this.contentTitle.setText(getString(R.string.cpu_cooling));
                    this.contentText.setText(getString(R.string.complete_cpu_tip));
                    this.targetPage = CPUCoolActivity.class.getSimpleName();
                    break;
                case 4:
                    // nextInt(20) gives 0..19, so the shown gain is 10 to 29 minutes; the whole
                    // sentence is the highlight, so all of it is enlarged.
                    int minutes = new Random().nextInt(20) + 10;
                    this.parentTitle.setText(getString(R.string.battery_saver));
                    this.topContent.setText(getString(R.string.complete_battery_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_battery);
                    setHighlightedText(this.topTitle, getString(R.string.complete_charge_result, minutes), 0, getString(R.string.complete_charge_result, minutes), 32);
                    if (FeatureStatusUtils.isMemoryCleanDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_memory);
                    this.contentTitle.setText(getString(R.string.speed_up_phone));
                    this.contentText.setText(getString(R.string.complete_boost_tip));
                    this.targetPage = MemoryCleanActivity.class.getSimpleName();
                    break;
                case 5:
                    // The stored count is read as a String, and the cast throws if another type
                    // was saved under that key.
                    String cleanedCount = (String) PrefsHelper.get(this, StringDecoder.decode(""), StringDecoder.decode(""));
                    this.parentTitle.setText(getString(R.string.push_clean));
                    this.topContent.setText(getString(R.string.complete_notice_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_common);
                    setHighlightedText(this.topTitle, getString(R.string.complete_notify_result, cleanedCount), 0, getString(R.string.complete_notify_result, cleanedCount), 32);
                    if (FeatureStatusUtils.isBatteryOptimizeDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_battery);
                    this.contentTitle.setText(getString(R.string.battery_saver));
                    this.contentText.setText(getString(R.string.complete_boost_tip));
                    this.targetPage = BatteryOptimizationActivity.class.getSimpleName();
                    break;
                case 6:
                    this.parentTitle.setText(getString(R.string.speed_up_phone));
                    this.topContent.setText(getString(R.string.complete_phone_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_memory);
                    // nextInt(10) + 5 gives 5 to 14. The highlight starts at offset 3, so it only
                    // lines up when the formatted string puts the number at that position.
                    int percent = new Random().nextInt(10) + 5;
                    setHighlightedText(this.topTitle, getString(R.string.complete_phone_result, percent), 3, String.valueOf(percent), 38);
                    if (FeatureStatusUtils.isVirusScanDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_virus);
                    this.contentTitle.setText(getString(R.string.virus_scan));
                    this.contentText.setText(getString(R.string.complete_virus_scan_tip));
                    this.targetPage = VirusScanningActivity.class.getSimpleName();
                    break;
                case 7:
                    this.parentTitle.setText(getString(R.string.clean_residue));
                    this.topContent.setText(getString(R.string.complete_residue_desc));
                    this.topIcon.setImageResource(R.drawable.ic_trash_residue_top);
                    // Defaults to 0 when started without EXTRA_COUNT, for example through
                    // startWithType with TYPE_COUNTED.
                    int count = getIntent().getIntExtra(EXTRA_COUNT, 0);
                    setHighlightedText(this.topTitle, getString(R.string.complete_count_result, count), 0, String.valueOf(count), 38);
                    // Uses the virus-scan check and fallback, the same as the memory case.
                    if (FeatureStatusUtils.isVirusScanDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_virus);
                    this.contentTitle.setText(getString(R.string.virus_scan));
                    this.contentText.setText(getString(R.string.complete_virus_scan_tip));
                    this.targetPage = VirusScanningActivity.class.getSimpleName();
                    break;
                case 8:
                    this.parentTitle.setText(getString(R.string.cpu_cooling));
                    this.topContent.setText(getString(R.string.complete_cpu_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_cpu);
                    // Gives a drop between 2.0 and 5.0 with one decimal, such as 3.4, shown
                    // through String.valueOf.
                    float degrees = randomBetween(2.0f, 5.0f).floatValue();
                    setHighlightedText(this.topTitle, getString(R.string.complete_temperature_result, String.valueOf(degrees)), 0, getString(R.string.complete_temperature_result, String.valueOf(degrees)), 44);
                    if (FeatureStatusUtils.isNotificationCleanDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_notification);
                    this.contentTitle.setText(getString(R.string.push_clean));
                    this.contentText.setText(getString(R.string.complete_notice_tip));
                    this.targetPage = NotificationActivity.class.getSimpleName();
                    break;
                case 9:
                    this.parentTitle.setText(getString(R.string.virus_scan));
                    this.topContent.setText(getString(R.string.complete_virus_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_virus);
                    setHighlightedText(this.topTitle, getString(R.string.complete_virus_secure), 0, getString(R.string.complete_virus_secure), 32);
                    if (FeatureStatusUtils.isRubbishCleanDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_rubbish);
                    this.contentTitle.setText(getString(R.string.clean_junk));
                    this.contentText.setText(getString(R.string.complete_rubbish_tip));
                    this.targetPage = RubbishActivity.class.getSimpleName();
                    break;
                case 10:
                    this.againWifiLayout.setVisibility(View.VISIBLE);
                    // The stored speed is scaled by a random 15 to 30 percent: with speed 1000 and
                    // wifiPercent 20, boostedSpeed is 1000 + 0.2 * 1000 = 1200, which formatSize
                    // shows in the KB branch as 1200 / 1024, about 1.17.
                    int wifiPercent = randomInt(15, 30);
                    // The stored speed must be an Integer or the cast throws; unset, it is 0, and
                    // the boosted speed is 0 too.
                    int speed = (Integer) PrefsHelper.get(this, StringDecoder.decode(""), 0);
                    double boostedSpeed = speed + ((wifiPercent / 100.0d) * speed);
                    this.parentTitle.setText(getString(R.string.wifi_speed));
                    this.topContent.setText(getString(R.string.wifi_speed_desc, formatSize(boostedSpeed)));
                    this.topIcon.setImageResource(R.drawable.complete_top_common);
                    setHighlightedText(this.topTitle, getString(R.string.tip_speed_result, wifiPercent + StringDecoder.decode("")), 3, wifiPercent + StringDecoder.decode(""), 44);
                    if (FeatureStatusUtils.isGameBoostDone(this) && bindRandomModel() != null) {
                        return;
                    }
                    this.contentIcon.setImageResource(R.drawable.ic_complete_game);
                    this.contentTitle.setText(getString(R.string.game_boost));
                    this.contentText.setText(getString(R.string.complete_game_tip));
                    this.targetPage = GameBoosterActivity.class.getSimpleName();
                    break;
                case 11:
                    // Game boost always suggests the WiFi scan and never calls bindRandomModel, so
                    // its suggestion does not vary.
                    int gamePercent = randomInt(35, 40);
                    this.parentTitle.setText(getString(R.string.game_boost));
                    this.topContent.setText(getString(R.string.complete_game_desc));
                    this.topIcon.setImageResource(R.drawable.complete_top_common);
                    setHighlightedText(this.topTitle, getString(R.string.tip_speed_result, gamePercent + StringDecoder.decode("")), 3, gamePercent + StringDecoder.decode(""), 44);
                    this.contentIcon.setImageResource(R.drawable.ic_complete_wifi);
                    this.contentTitle.setText(getString(R.string.wifi_speed));
                    this.contentText.setText(getString(R.string.complete_game_tip));
                    this.targetPage = WifiSpeedScannerActivity.class.getSimpleName();
                    break;
                default:
                    break;
            }
            // With showResult false the result headline built above is replaced by a generic
            // "optimized" message.
            if (!showResult) {
                setHighlightedText(this.topTitle, getString(R.string.complete_has_optimized), 0, getString(R.string.complete_has_optimized), 32);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before ButterKnife.bind, which looks the annotated views up
        // in it; handleIntent comes last because setupContent and the ad loaders write into those
        // bound views.
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);
        setFullscreenUi();
        handleIntent();
    }

    /**
     * Only memory and battery have their own placement in the ternaries; short video, the other
     * type sent here, takes the last branch.
     */
    public final void showBannerAd(String type) {
        this.adLoader = new AdLoader();
        // The same type-based choice is made twice, once for the placement and once for the last
        // argument of load.
        String placementId = StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : "");
        this.adLoader.load(this, placementId, AdSize.WRAP_CONTENT, this.adsLayout, null, StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : ""));
    }

    public final void showNativeAd() {
        this.nativeAd = new NativeAdLoader();
        this.nativeAd.load(this, StringDecoder.decode(""), NativeAdSize.NATIVE_375x255, this.adsLayout);
    }

    /**
     * Second step of the chain started by showAdWithRetry; its callbacks are empty, so the chain
     * stops here whether this ad fails or closes. Temperature matches no explicit branch and takes
     * the last placement in each ternary.
     */
    public final void showInterstitial(String type) {
        InterstitialAdManager.show(this, StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : TYPE_SHORT_VIDEO.equals(type) ? "" : TYPE_MINI_VIDEO.equals(type) ? "" : TYPE_SCAN.equals(type) ? "" : ""), new AdCallback() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onClosed() {
            }
        }, StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : TYPE_SHORT_VIDEO.equals(type) ? "" : TYPE_MINI_VIDEO.equals(type) ? "" : TYPE_SCAN.equals(type) ? "" : ""));
    }

    /**
     * On failure or close it moves on to showPlainAd, so one interstitial is tried after the
     * other. For a type outside the three listed, the raw type, possibly null, is passed as the
     * last argument.
     */
    public final void showTypedAd(String type) {
        InterstitialAdManager.show(this, StringDecoder.decode(TYPE_VIRUS.equals(type) ? "" : TYPE_NOTIFICATION.equals(type) ? "" : TYPE_WATCH_VIDEO.equals(type) ? "" : ""), new AdCallback() {
            @Override
            public void onFailed(String message) {
                CompleteActivity.this.showPlainAd();
            }

            @Override
            public void onClosed() {
                CompleteActivity.this.showPlainAd();
            }
        }, TYPE_VIRUS.equals(type) ? StringDecoder.decode("") : TYPE_NOTIFICATION.equals(type) ? StringDecoder.decode("") : TYPE_WATCH_VIDEO.equals(type) ? StringDecoder.decode("") : type);
    }

    /**
     * Both callbacks pass the same type on to showInterstitial, which repeats the placement lookup
     * with the same ternaries.
     */
    public final void showAdWithRetry(String type) {
        InterstitialAdManager.show(this, StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : TYPE_SHORT_VIDEO.equals(type) ? "" : TYPE_MINI_VIDEO.equals(type) ? "" : TYPE_SCAN.equals(type) ? "" : ""), new AdCallback() {
            @Override
            public void onFailed(String message) {
                CompleteActivity.this.showInterstitial(type);
            }

            @Override
            public void onClosed() {
                CompleteActivity.this.showInterstitial(type);
            }
        }, StringDecoder.decode(TYPE_MEMORY.equals(type) ? "" : TYPE_BATTERY.equals(type) ? "" : TYPE_SHORT_VIDEO.equals(type) ? "" : TYPE_MINI_VIDEO.equals(type) ? "" : TYPE_SCAN.equals(type) ? "" : ""));
    }

    /**
     * Last step of the typed chain; its empty callbacks end the sequence.
     */
    public final void showPlainAd() {
        InterstitialAdManager.show(this, StringDecoder.decode(""), new AdCallback() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onClosed() {
            }
        }, StringDecoder.decode(""));
    }

    /**
     * Each loader is destroyed only if loadAdsForType created it, and the interstitial manager is
     * released on every destroy, whether or not an interstitial was shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (this.adLoader != null) {
            this.adLoader.destroy();
        }
        InterstitialAdManager.release();
    }
}
