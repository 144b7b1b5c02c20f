/*
 * Shows a security screen that lists each missing permission as a risk and offers shortcuts to the
 * features that granted permissions unlock. Each onResume re-reads the permission flags, rebuilds
 * the sectioned entry list, redraws the risk header and hands the list to the adapter that
 * onCreate set up. Item clicks arrive as EventBus events on the main thread. Suggestion items
 * start a permission request whose dialog comes from one of the create*Dialog builders, and
 * feature items open another activity. AppState.isRequestingPermission is raised while a request
 * runs and cleared by both its granted and denied callbacks.
 */
package com.galrorio.winningclean.ui.activity.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;
import com.galrorio.winningclean.model.security.SecurityEntryUiModel;
import com.galrorio.winningclean.ui.activity.AppManagerActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.PictureScanningActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.mid.ability.extrap.utils.IAccessibilityService;

import app.clean.core.StringDecoder;
import app.cleaner.core.util.event.ClickGuard;
import core.clean.base.ui.adapter.SecurityAdapter;
import app.clean.core.ui.display.DensityUtil;
import core.guide.dialog.config.DialogConfig;
import core.guide.dialog.config.widget.button.DialogButton;
import common.app.core.util.PermissionUtils;
import core.guide.permission.dialog.DialogFactory;
import common.permission.request.style.PermissionStyle;
import common.permission.request.PermissionRequest;
import app.remote.config.toggle.feature.FeatureKey;
import app.remote.config.toggle.feature.FeatureSwitch;
import lib.permission.core.config.PermissionGroups;
import core.state.flags.AppState;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityActivity extends AppCompatActivity {
    /**
     * First DialogButton argument used by every dialog builder except the accessibility one, which
     * passes 0 in that position instead.
     */
    private static final int DIALOG_STRICT = 2;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.risk_count_subtitle)
    public TextView riskCountSubtitle;
    @BindView(R.id.risk_count_text)
    public TextView riskCountText;
    @BindView(R.id.risk_done_star)
    public ImageView riskDoneStar;
    /**
     * Permission flags are written only in onResume and read by buildEntryList, so they reflect
     * the state at the last resume and go stale while the user is away changing settings.
     */
    public boolean hasAccessibilityService = false;
    public boolean hasStoragePermission;
    public boolean hasAppListPermission;
    public SecurityAdapter adapter;
    public boolean hasNotificationAccess;
    public boolean hasOverlayPermission;
    public boolean hasUsageStatsAccess;
    /**
     * Sections handed to the adapter; replaced with a new list on every resume and dropped in
     * onDestroy.
     */
    public List<SecurityEntryUiModel> entryUiModels;
    /**
     * Repair-section items; their count is the risk count shown in the header and reported to
     * tracking.
     */
    public List<SecurityEntryItemUiModel> itemUiModels;
    @BindView(R.id.top_view_bg)
    public AppCompatImageView mTopBg;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    public AppCompatImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Launches this screen with an explicit intent built from the caller's context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    /**
     * Each builder is passed to PermissionRequest.withDialog as a method reference. It puts one
     * DialogButton under a decoded key and titles the dialog with request_permission. The builders
     * differ only in the button's integer arguments.
     */
    private DynamicDialogFragment createFirewallDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(0, 5, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    /**
     * Same shape as the accessibility dialog, but with DIALOG_STRICT as the first button argument.
     */
    private DynamicDialogFragment createStorageDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 7, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    private DynamicDialogFragment createLockerDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 7, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    private DynamicDialogFragment createAppListDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 12, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    private DynamicDialogFragment createOverlayDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 7, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    private DynamicDialogFragment createNotificationDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 9, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    private DynamicDialogFragment createOpsDialog(List permissions) {
        DialogConfig config = DialogConfig.newInstance();
        config.put(StringDecoder.decode(""), new DialogButton(DIALOG_STRICT, 10, null));
        return DialogFactory.create(this, R.string.request_permission, config);
    }

    /**
     * Routes the toolbar back arrow through the normal back handling, so it closes the screen
     * exactly as the system back key does.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Chooses between two header states from getRiskCount: no risks gives the safe background and
     * a fixed decoded text, and any risk gives the risk background and a formatted count.
     */
    public final void updateRiskCount() {
        if (getRiskCount() == 0) {
            riskCountText.setText(StringDecoder.decode(""));
            mTopBg.setImageResource(R.mipmap.bg_security_top_safe);
            // INVISIBLE rather than GONE keeps the subtitle's space, so the header height does not
            // change between the two states.
            riskCountSubtitle.setVisibility(View.INVISIBLE);
        } else {
            mTopBg.setImageResource(R.mipmap.bg_security_top_risk);
            // MessageFormat formats the float count through NumberFormat, so three risks (3.0f)
            // come out as "3", not "3.0".
            SpannableStringBuilder riskText = SpannableStringBuilder.valueOf(MessageFormat.format(StringDecoder.decode(""), getRiskCount()));
            // setSpan over the range 0..1 would throw on an empty string, so styling is applied
            // only when the formatted text has at least one character.
            if (riskText.length() > 0) {
                // All three spans (absolute size, colour, bold) cover only the first character of
                // the formatted text.
                riskText.setSpan(new AbsoluteSizeSpan(DensityUtil.getDimenPx(this, R.dimen.text_size_risk_count)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                riskText.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                riskText.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            riskCountText.setText(riskText);
            riskCountText.setMovementMethod(LinkMovementMethod.getInstance());
            riskCountSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public final void updateRiskViews() {
        // The star shows only when there are no risks, and GONE removes its space otherwise. It
        // reads itemUiModels, so it must run after buildEntryList.
        DensityUtil.setViewVisibility(riskDoneStar, getRiskCount() == 0 ? View.VISIBLE : View.GONE);
        updateRiskCount();
    }

    public final void initViews() {
        setupRecyclerView();
    }

    /**
     * Builds up to three sections in a fixed order: repair, use, then ads. Repair gets one item
     * per missing permission, and use gets one item per granted permission that enables a feature.
     * It replaces both lists on every call.
     */
    public final void buildEntryList() {
        entryUiModels = new LinkedList<>();

        // 存在风险
        SecurityEntryUiModel entryToFix = new SecurityEntryUiModel(
                StringDecoder.decode(""), SecurityEntryUiModel.SecurityEntryType.REPAIR);
        itemUiModels = new LinkedList<>();
        // The accessibility suggestion depends on the remote feature switch. With the switch off,
        // a missing accessibility service is neither listed nor counted as a risk.
        if (FeatureSwitch.isEnabled(FeatureKey.ACCESSIBILITY)) {
            if (!hasAccessibilityService) {
                itemUiModels.add(new SecurityEntryItemUiModel(
                        R.mipmap.ic_sec_firewall,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_FIREWALL));
            }
        }
        if (!hasStoragePermission) {
            itemUiModels.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_sec_storage,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_STORAGE));
        }
        if (!hasAppListPermission) {
            itemUiModels.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_sec_app_list,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_APP_LIST));
        }
        // hasOverlayPermission is forced true below API 23 in onResume, so this item never appears
        // on those versions.
        if (!hasOverlayPermission) {
            itemUiModels.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_sec_overlay,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OVRELAY));
        }
        if (!hasNotificationAccess) {
            itemUiModels.add(new SecurityEntryItemUiModel(
                    R.mipmap.icon_sec_notification,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_NOTI));
        }
        // The usage-access item needs both conditions: on devices where ops are unsupported it is
        // never shown, whatever hasUsageStatsAccess holds.
        if (PermissionUtils.isOpsSupported() && !hasUsageStatsAccess) {
            itemUiModels.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_sec_ops,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OPS));
        }
        entryToFix.setItemUiModelList(itemUiModels);

        // 管理常用功能
        SecurityEntryUiModel entryToUse = new SecurityEntryUiModel(StringDecoder.decode(""), SecurityEntryUiModel.SecurityEntryType.USE);
        List<SecurityEntryItemUiModel> entryItemListToUse = new LinkedList<>();
        // The use section mirrors the repair section. Granted storage enables the WX scan entry,
        // and a granted app list enables the app manager entry.
        if (hasStoragePermission) {
            entryItemListToUse.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_use_wx, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    SecurityEntryItemUiModel.SecurityEntryItemType.USE_WX));
        }
        if (hasAppListPermission) {
            entryItemListToUse.add(new SecurityEntryItemUiModel(
                    R.mipmap.ic_use_app_manager, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    SecurityEntryItemUiModel.SecurityEntryItemType.USE_APP_MANAGER));
        }

        entryToUse.setItemUiModelList(entryItemListToUse);

        // Empty sections are left out. For example, with only storage missing and the app list
        // granted, repair holds 1 item and use holds 1 (the app manager), giving [repair, use,
        // ads] and a risk count of 1. With everything granted it is [use, ads].
        if (!entryToFix.getItemUiModelList().isEmpty()) {
            entryUiModels.add(entryToFix);
        }
        if (!entryToUse.getItemUiModelList().isEmpty()) {
            entryUiModels.add(entryToUse);
        }

        /*
         * 广告
         * */
        SecurityEntryUiModel entryToBuy = new SecurityEntryUiModel(
                StringDecoder.decode(""), SecurityEntryUiModel.SecurityEntryType.ADS);
        // The ads section is always added, and always last, so entryUiModels is never empty after
        // this method runs.
        entryUiModels.add(entryToBuy);

        // Reports the number of repair items, as a string, with the warning event on every
        // rebuild, so each resume sends one event.
        PageTrackUtils.trackElement(this, PageClickType.APP_WARNING.getEventName(),
                String.valueOf(itemUiModels.size()));
    }


    public final void setupRecyclerView() {
        // With no item animator, the adapter's data can be replaced on every resume without change
        // animations running.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecurityAdapter();
        // The adapter is created here with no data. onResume fills it, which is why onResume
        // checks it for null.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the repair-item count as a float. Before the first buildEntryList the list is null,
     * and the result is 0.
     */
    public final float getRiskCount() {
        if (itemUiModels != null && !itemUiModels.isEmpty()) {
            return itemUiModels.size();
        } else {
            return 0f;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);

        // Binding must come before any view field is touched. setSupportActionBar and the title
        // below would otherwise dereference null fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.system_security));

        // Registering here pairs with the unregister in onDestroy. Registering twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        // initViews creates the adapter before the first onResume, so that first resume can push
        // data into it.
        initViews();

        toolbarBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no click event is delivered while the list is being torn down.
        EventBus.getDefault().unregister(this);
        // The list is cleared and nulled only when it holds entries. After any resume it always
        // contains the ads section, so in practice it is released.
        if (entryUiModels != null) {
            if (!entryUiModels.isEmpty()) {
                entryUiModels.clear();
                entryUiModels = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // All six flags are refreshed before buildEntryList, so a permission granted in system
        // settings shows up when the user returns.
        hasAccessibilityService = PermissionUtils.isAccessibilityEnabled(this, IAccessibilityService.class);
        hasStoragePermission = PermissionUtils.hasPermissions(this, PermissionGroups.STORAGE);
        hasAppListPermission = PermissionUtils.hasAppListPermission(this);
        hasNotificationAccess = PermissionUtils.hasNotificationAccess(this);
        // Below API 23 the overlay permission is granted at install time, so it is treated as
        // held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasOverlayPermission = PermissionUtils.hasOverlayPermission(this);
        } else {
            hasOverlayPermission = true;
        }
        hasUsageStatsAccess = PermissionUtils.hasUsageAccess(this);

        // Order matters: the list must be rebuilt before updateRiskViews reads its size and before
        // the adapter receives it.
        buildEntryList();

        updateRiskViews();

        if (adapter != null) {
            adapter.setData(entryUiModels);
        }
    }

    /**
     * Handles item clicks posted on the bus. Only events of type 10021 with a non-null item type
     * are acted on; anything else is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSecurityItemClick(ClickGuard<SecurityEntryItemUiModel.SecurityEntryItemType, Integer> event) {

        // The type check has to come before reading first. This subscriber also receives other
        // ClickGuard events, such as the 1015 event posted below whose pair holds Integers, and
        // switching on such a value would fail the cast to the enum.
        if (event.getType() == 10021) {
            if (event.getData().first != null) {

                switch (event.getData().first) {
                    case SUGGEST_FIREWALL:
                        // The flag is raised before start and cleared in both callbacks, so it
                        // stays true only while a request is in progress.
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionRequest permissionRequest = PermissionRequest.with(this);
                        // Accessibility is requested as a service rather than as a named
                        // permission, and it uses the firewall dialog.
                        permissionRequest.withService(IAccessibilityService.class);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        // The request cannot be cancelled, so it ends only through its granted or
                        // denied callback, and both clear the flag.
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createFirewallDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_STORAGE:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.withDialog(this::createStorageDialog);
                        permissionRequest.setCancelable(false);
                        permissionRequest.onGranted((permissions) -> {
                            AppState.isRequestingPermission = false;
                            // After storage is granted, a ClickGuard event with type 1015 and the
                            // pair (1, 1) is posted. This method itself ignores it because of the
                            // 10021 filter.
                            EventBus.getDefault().post(new ClickGuard<>(1015, new Pair<>(1, 1)));
                        });
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_LOCKER:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createLockerDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_APP_LIST:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createAppListDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_OVRELAY:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createOverlayDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_NOTI:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createNotificationDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    case SUGGEST_OPS:
                        AppState.isRequestingPermission = true;
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        permissionRequest = PermissionRequest.with(this);
                        permissionRequest.setStyle(PermissionStyle.NONE);
                        permissionRequest.withPermission(StringDecoder.decode(""));
                        permissionRequest.setCancelable(false);
                        permissionRequest.withDialog(this::createOpsDialog);
                        permissionRequest.onGranted((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.onDenied((permissions) -> AppState.isRequestingPermission = false);
                        permissionRequest.start();
                        break;
                    // Feature items only track the click and open the target screen. No permission
                    // flag is touched, and returning ends the handler as a break would.
                    case USE_WX:
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        WXScanActivity.start(this);
                        return;
                    case USE_APP_MANAGER:
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        AppManagerActivity.start(this);
                        return;
                    case USE_NOTI_CLEAN:
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        NotificationActivity.start(this);
                        return;
                    case USE_RUBBISH:
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        RubbishActivity.launch(this);
                        return;
                    case USE_PIC:
                        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PictureScanningActivity.start(this);
                        return;
                    // Types not listed are ignored without tracking.
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public void onStart() {
        // The status-bar colour needs API 21 and the layout/light-icon flags need API 23, hence
        // the nested checks. Content is drawn behind a transparent status bar, and on API 23+ the
        // icons are dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }
}
