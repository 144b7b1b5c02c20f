/*
 * Runs the game booster screen. It reads the saved list of chosen game packages from preferences
 * and shows either an add-game panel or a six-column grid of the chosen games; the boost button is
 * enabled and pulses only when that list is non-empty. Tapping either game area opens a permission
 * dialog; on grant it opens GameBoosterDetailActivity for a result, and on return the list is
 * reread and the view redrawn. Tapping boost shows a reward ad, then starts SpeedUpActivity and
 * closes this screen. AdState.isShowing stays true from the dialog's start until one of its two
 * handlers runs.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;

import app.ads.core.AdCallback;
import app.ads.core.AdManager;
import app.ads.loader.AdSize;
import app.ads.core.AdState;
import lib.ads.core.NativeAdLoader;
import app.clean.core.StringDecoder;
import app.clean.core.adapter.SelectedGameAdapter;
import h.e.a.m.FeatureStatusUtils;
import app.clean.core.util.PrefsHelper;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;
import common.permission.request.PermissionRequest;
import common.permission.request.style.PermissionStyle;

import java.util.Arrays;
import java.util.List;

public class GameBoosterActivity extends BaseActivity {

    /**
     * Preference key that loadSelectedGames reads the chosen packages from.
     */
    public static final String SELECTED_GAMES_KEY = StringDecoder.decode("");

    @BindView(R.id.btn_booster)
    public LinearLayout btnBooster;
    @BindView(R.id.rv_selected_game_list)
    public RecyclerView rvSelectedGameList;
    @BindView(R.id.ll_add_game_container)
    public LinearLayout llAddGameContainer;
    @BindView(R.id.ll_selected_game_container)
    public LinearLayout llSelectedGameContainer;
    @BindView(R.id.tv_add_game_tips)
    public TextView tvAddGameTips;
    @BindView(R.id.tv_selected_game_tips)
    public TextView tvSelectedGameTips;
    @BindView(R.id.rl_game_speed_ads)
    public RelativeLayout rlGameSpeedAds;
    @BindView(R.id.tv_double_speed_up)
    public TextView tvDoubleSpeedUp;
    @BindView(R.id.tv_free_use)
    public TextView tvFreeUse;

    /**
     * Cleaned string form of the saved selection. refreshSelectedGames treats an empty value as no
     * games chosen.
     */
    public String mSelectedPackages;
    /**
     * Request code shared by openGameDetail and onActivityResult, so only results from the detail
     * screen trigger a reload.
     */
    public int selectRequestCode = 0x400;

    @Override
    public void initView() {
        applyFullScreenNavigationBar();
        setupBackNavigation(getString(R.string.game_boost));
        // Fills rlGameSpeedAds with a native ad of the 375x126 size.
        new NativeAdLoader().load(this, StringDecoder.decode(""), AdSize.NATIVE_375x126, rlGameSpeedAds);
        // Runs once at start-up so the first layout already matches the saved selection.
        refreshSelectedGames();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_speed;
    }

    @OnClick(R.id.btn_booster)
    public void gameBooster() {
        PageTrackUtils.trackElement(this,
                PageClickType.APP_CLICK.getEventName(),
                StringDecoder.decode(""));
        // Both callbacks call launchSpeedUp, so a failed reward ad still leads to the speed-up
        // screen.
        AdManager.showRewardAd(this,
                StringDecoder.decode(""),
                new AdCallback() {
                    @Override
                    public void onAdSuccess(String source) {
                        launchSpeedUp();
                    }

                    @Override
                    public void onAdFailed() {
                        launchSpeedUp();
                    }
                },
                StringDecoder.decode(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and intent are not read. The selection is reread from preferences, which
        // the detail screen writes on every toggle, so a cancelled return still shows its changes.
        if (requestCode == selectRequestCode) {
            mSelectedPackages = loadSelectedGames();
            refreshSelectedGames();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the generated
        // GameBoosterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.release();
    }

    /**
     * Opens the permission request as a dialog. The result comes back through onPermissionGranted
     * or onPermissionDenied, and both clear AdState.isShowing again.
     */
    public final void requestUsagePermission() {
        // Set before the dialog appears and cleared only in the grant and deny handlers.
        AdState.isShowing = true;
        PermissionRequest builder = PermissionRequest.with(this);
        builder.setStyle(PermissionStyle.DIALOG);
        builder.setPermissionActivity(DefaultPermissionActivity.class);
        builder.setMessage(StringDecoder.decode(""));
        // With cancel turned off, the dialog is meant to end in grant or deny, so one of the two
        // handlers resets the flag.
        builder.setCancelable(false);
        builder.setShowRationale(true);
        builder.onGranted(this::onPermissionGranted);
        builder.onDenied(this::onPermissionDenied);
        builder.start();
    }

    /**
     * Strips two token strings and every space from the stored value so that it can be split into
     * package names. A missing or empty value is returned as an empty string without any
     * replacing.
     */
    public final String loadSelectedGames() {
        String packageIds = (String) PrefsHelper.get(this, SELECTED_GAMES_KEY, "");
        if (!TextUtils.isEmpty(packageIds)) {
            packageIds = packageIds
                    .replace(StringDecoder.decode(""), "")
                    .replace(StringDecoder.decode(""), "")
                    .replace(" ", "");
        }
        return packageIds;
    }

    /**
     * Picks the panel from the saved selection, sets the button's look and enabled state to match,
     * then updates the pulse animation.
     */
    public final void refreshSelectedGames() {
        mSelectedPackages = loadSelectedGames();
        if (TextUtils.isEmpty(mSelectedPackages)) {
            llAddGameContainer.setVisibility(View.VISIBLE);
            llSelectedGameContainer.setVisibility(View.GONE);
            String tips = StringDecoder.decode("");
            tvAddGameTips.setText(Html.fromHtml(tips));
            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_speed_disabled));
            btnBooster.setEnabled(false);
            tvDoubleSpeedUp.setTextColor(getResources().getColor(R.color.white));
            tvFreeUse.setTextColor(getResources().getColor(R.color.white));
        } else {
            llAddGameContainer.setVisibility(View.GONE);
            llSelectedGameContainer.setVisibility(View.VISIBLE);
            String tips = StringDecoder.decode("");
            tvSelectedGameTips.setText(Html.fromHtml(tips));
            // Six columns. A new layout manager is set on every refresh.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
            rvSelectedGameList.setLayoutManager(layoutManager);

            // This method runs again after each return from the detail screen. Adding the
            // decoration only when none exists keeps the spacing from stacking.
            if (rvSelectedGameList.getItemDecorationCount() == 0) {
                rvSelectedGameList.addItemDecoration(
                        new SpacingItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));
            }

            // Arrays.asList returns a fixed-size list backed by the split array, so the adapter
            // gets a list it cannot grow or shrink.
            List<String> packages = Arrays.asList(
                    mSelectedPackages.split(StringDecoder.decode("")));
            // A fresh adapter is built on each refresh instead of updating the old one.
            SelectedGameAdapter adapter = new SelectedGameAdapter(this);
            adapter.setItems(packages);
            rvSelectedGameList.setAdapter(adapter);

            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_speed_enabled));
            btnBooster.setEnabled(true);
            tvDoubleSpeedUp.setTextColor(getResources().getColor(R.color.text_yellow_highlight));
            tvFreeUse.setTextColor(getResources().getColor(R.color.text_yellow_highlight));
        }
        // Must come after setEnabled, because updateBoosterAnimation reads isEnabled to choose
        // between starting and clearing the pulse.
        updateBoosterAnimation(btnBooster);
    }

    /**
     * Both the selected-games container and the add icon lead here, so changing the selection
     * always goes through the permission dialog first.
     */
    @OnClick({R.id.ll_selected_game_container, R.id.ll_add_game_icon})
    public void selectGame() {
        PageTrackUtils.trackElement(this,
                PageClickType.APP_CLICK.getEventName(),
                StringDecoder.decode(""));
        requestUsagePermission();
    }

    private void onPermissionGranted(List<String> permissions) {
        AdState.isShowing = false;
        openGameDetail();
    }

    private void onPermissionDenied(List<String> permissions) {
        AdState.isShowing = false;
        // Denying the permission closes the whole booster screen, not just the dialog.
        finish();
    }

    public final void launchSpeedUp() {
        Intent intent = new Intent(this, SpeedUpActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        startActivity(intent);
        // Finishing here means going back from SpeedUpActivity does not return to this screen.
        finish();
    }

    public final void openGameDetail() {
        Intent intent = new Intent(this, GameBoosterDetailActivity.class);
        // Started for a result under selectRequestCode so that onActivityResult knows to reload.
        startActivityForResult(intent, selectRequestCode);
    }

    /**
     * When the view is enabled, btnBooster scales from 1.0 to 0.8 around its centre over 500 ms,
     * then reverses, forever. One full shrink-and-grow cycle takes 1000 ms. When the view is
     * disabled, any pulse is removed.
     */
    public final void updateBoosterAnimation(LinearLayout view) {
        if (view.isEnabled()) {
            float fromScale = 1.0F;
            float toScale = 0.8F;
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    fromScale, toScale, fromScale, toScale,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setDuration(500L);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            btnBooster.setAnimation(scaleAnimation);
        } else {
            btnBooster.clearAnimation();
        }
    }

    public static void launchGameBooster(Context context) {
        // If the game boost is already recorded as done, this skips the booster screen and opens
        // CompleteActivity instead.
        if (FeatureStatusUtils.isGameBoostDone(context)) {
            CompleteActivity.startWithResult(
                    context,
                    StringDecoder.decode(""),
                    false);
        } else {
            Intent intent = new Intent(context, GameBoosterActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the context passed in may not be an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
