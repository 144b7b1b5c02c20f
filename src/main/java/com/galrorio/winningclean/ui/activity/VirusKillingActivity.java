/*
 * Lists up to three risk rows and lets the user clear them one at a time or all at once, ending
 * with an accessibility service request and a finish screen. initView builds the rows from two
 * CleanPrefs flags, plus one row when the service is not enabled, and adds a footer with the
 * stored risk count. The deal-all button runs a chain of Handler steps one second apart.
 * ClickGuard events of types 2001 to 2003 arrive through EventBus instead, so the activity stays
 * registered from initView to onDestroy. Both paths set AppState.isRequestingPermission around the
 * request and post more ClickGuard events.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.VirusUiModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;
import com.mid.ability.extrap.utils.IAccessibilityService;

import app.clean.core.StringDecoder;
import app.clean.adapter.VirusAdapter;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import lib.app.core.util.store.prefs.CleanPrefs;
import lib.app.core.view.list.decoration.VirusItemDecoration;
import common.permission.request.style.PermissionStyle;
import common.permission.request.PermissionRequest;
import common.app.core.util.PermissionUtils;
import lib.rom.compat.permission.check.PermissionKind;
import core.state.flags.AppState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VirusKillingActivity extends BaseActivity {

    @BindView(R.id.virus_result_list)
    public LRecyclerView virusResultList;

    public VirusAdapter adapter;
    public TextView resultText;
    /**
     * Holds the position carried by the last 2001, 2002 or 2003 event; refreshAfterRemove treats
     * it as a one-based position.
     */
    public Integer lastVirusId;
    /**
     * This main-looper handler drives the deal-all chain, and onDestroy empties its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_killing_layout;
    }

    @Override
    public void onDestroy() {
        // Pending steps are dropped first, so a delayed step cannot touch views or start
        // activities after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // This matches the register call in initView; EventBus keeps a reference to this
        // subscriber until here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registration is what lets onItemClick receive ClickGuard events.
        EventBus.getDefault().register(this);

        initToolbar();

        setTitleText(getString(R.string.stepone));

        // A one-column staggered grid lays the rows out as a vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        virusResultList.setLayoutManager(layoutManager);

        virusResultList.addItemDecoration(new VirusItemDecoration(this));

        // Row order is fixed: type 0 for the first risk, type 1 for the second, type 2 for the
        // missing service, each added only if its condition holds. For example, with only the
        // second risk set and the service off, the types are [1, 2].
        ArrayList<VirusUiModel> virusUiModels = new ArrayList<>();
        if (CleanPrefs.hasFirstRisk(getApplicationContext())) {
            VirusUiModel virusUiModel = new VirusUiModel().setVirusType(0);
            virusUiModels.add(virusUiModel);
        }
        if (CleanPrefs.hasSecondRisk(getApplicationContext())) {
            VirusUiModel virusUiModel = new VirusUiModel().setVirusType(1);
            virusUiModels.add(virusUiModel);
        }
        // Below API 23 the service row is never added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isAccessibilityEnabled(this, IAccessibilityService.class)) {
            VirusUiModel virusUiModel = new VirusUiModel().setVirusType(2);
            virusUiModels.add(virusUiModel);
        }

        adapter = new VirusAdapter(virusUiModels);
        virusResultList.setAdapter(adapter);

        // With a null parent, the layout params on the footer's XML root are not applied.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_virus_result_footer_layout, null);
        resultText = footerView.findViewById(R.id.virus_result);

        // The footer count is read from CleanPrefs, not from the adapter size; refreshAfterRemove
        // rewrites it after each removal.
        resultText.setText(getString(R.string.virus_result, String.valueOf(CleanPrefs.getRiskCount(getApplicationContext()))));
        virusResultList.addFooterView(footerView);
    }

    @OnClick
    public void onDealAllClick() {
        // The tap is recorded as a click event before loading is shown.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        showLoading();
        // Each step clears its risk and removes that risk's row, by then the first one, if it is listed;
        // then it moves on after a short delay.
        mHandler.postDelayed(this::dealFirstRisk, 1000);
    }

    private void dealFirstRisk() {
        // The flag is cleared before refreshAfterRemove, so the footer count read there already
        // reflects it.
        if (CleanPrefs.hasFirstRisk(getApplicationContext())) {
            CleanPrefs.clearFirstRisk(getApplicationContext());
            refreshAfterRemove(1);
        }
        // The chain continues whether or not this risk was set.
        mHandler.postDelayed(this::dealSecondRisk, 1000);
    }

    private void dealSecondRisk() {
        if (CleanPrefs.hasSecondRisk(getApplicationContext())) {
            CleanPrefs.clearSecondRisk(getApplicationContext());
            refreshAfterRemove(1);
        }
        // The permission step always follows, one second later, even when neither risk was set.
        mHandler.postDelayed(this::requestAccessibilityPermission, 1000);
    }

    private void requestAccessibilityPermission() {
        // Hides the loading shown by onDealAllClick. It then asks for the accessibility service
        // or, where PermissionUtils reports that kind unsupported, a plain permission.
        hideLoading();
        // This flag stays true until the granted or denied callback resets it.
        AppState.isRequestingPermission = true;
        PermissionRequest permissionRequest = PermissionRequest.with(VirusKillingActivity.this);
        permissionRequest.setStyle(PermissionStyle.DIALOG);
        permissionRequest.setPermissionActivity(DefaultPermissionActivity.class);
        if (PermissionUtils.isSupported(PermissionKind.ACCESSIBILITY)) {
            permissionRequest.addAccessibilityService(IAccessibilityService.class, StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            permissionRequest.addPermission(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        permissionRequest.setRequired(true);
        // Granting runs finishKilling. Denying skips it, so no cleaned time or markCleaned is
        // recorded, though the finish screen still opens.
        permissionRequest.onGranted(list -> {
            onAccessGranted(list);
        });
        permissionRequest.onDenied(list -> {
            onAccessDeniedFromList(list);
        });
        permissionRequest.start();
    }

    private void onAccessGranted(List<String> list) {
        AppState.isRequestingPermission = false;

        finishKilling();

        // Event 1006 is posted after finishKilling, which already posted 1002. The finish() inside
        // it only schedules destruction, so this line still runs.
        EventBus.getDefault().post(new ClickGuard<>(1006, new Pair<>("", "")));
    }

    /**
     * Denied callback of the deal-all chain.
     */
    private void onAccessDeniedFromList(List<String> list) {
        AppState.isRequestingPermission = false;

        FinishAnimationActivity.launch(this, StringDecoder.decode(""));

        finish();
    }

    /**
     * Denied callback of the 2003 event; it does the same as onAccessDeniedFromList.
     */
    private void onAccessDenied(List<String> list) {
        AppState.isRequestingPermission = false;

        FinishAnimationActivity.launch(this, StringDecoder.decode(""));

        finish();
    }

    /**
     * Takes a one-based position: the adapter drops index - 1 while the list is notified at index.
     * For example, refreshAfterRemove(1) removes adapter item 0 and reports position 1. It then
     * posts 1002 and rereads the count for the footer.
     */
    public final void refreshAfterRemove(int index) {
        adapter.removeItem(index - 1);
        virusResultList.notifyItemRemovedAt(index);
        EventBus.getDefault().post(new ClickGuard<>(1002, new Pair<>("", "")));
        resultText.setText(getString(R.string.virus_result, String.valueOf(CleanPrefs.getRiskCount(getApplicationContext()))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemClick(ClickGuard clickGuard) {
        // Only these three types are cast to a Pair whose first is the Integer position, so other
        // ClickGuard types never reach the cast.
        if (clickGuard.getType() == 2001 || clickGuard.getType() == 2002 || clickGuard.getType() == 2003) {
            lastVirusId = ((Pair<Integer, VirusUiModel>) clickGuard.getData()).first;
        }
        switch (clickGuard.getType()) {
            case 2001:
                // The flag is cleared first so the count shown by refreshAfterRemove is current.
                // Event 1004 is posted before the row goes; 2002 does the same with the second
                // flag and 1005.
                CleanPrefs.clearFirstRisk(getApplicationContext());
                EventBus.getDefault().post(new ClickGuard<>(1004, new Pair<>("", "")));
                refreshAfterRemove(lastVirusId);
                break;
            case 2002:
                CleanPrefs.clearSecondRisk(getApplicationContext());
                EventBus.getDefault().post(new ClickGuard<>(1005, new Pair<>("", "")));
                refreshAfterRemove(lastVirusId);
                break;
            // Same request as requestAccessibilityPermission, but without hideLoading, and its
            // callbacks go to the item-path handlers.
            case 2003:
                AppState.isRequestingPermission = true;
                PermissionRequest permissionRequest = PermissionRequest.with(VirusKillingActivity.this);
                permissionRequest.setStyle(PermissionStyle.DIALOG);
                permissionRequest.setPermissionActivity(DefaultPermissionActivity.class);
                if (PermissionUtils.isSupported(PermissionKind.ACCESSIBILITY)) {
                    permissionRequest.addAccessibilityService(IAccessibilityService.class, StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    permissionRequest.addPermission(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                permissionRequest.setRequired(true);
                permissionRequest.onGranted(list -> {
                    onAccessGrantedFromItem(list);
                });
                permissionRequest.onDenied(list -> {
                    onAccessDenied(list);
                });
                permissionRequest.start();
                break;
        }
    }

    private void onAccessGrantedFromItem(List<String> list) {
        AppState.isRequestingPermission = false;

        finishKilling();

        EventBus.getDefault().post(new ClickGuard<>(1006, new Pair<>("", "")));
    }

    public final void finishKilling() {
        // Stores the current time under a decoded key, then marks the state cleaned. Next it posts
        // 1002, opens the finish screen and closes this one. Both granted callbacks lead here.
        PrefsHelper.putLong(this, StringDecoder.decode(""), System.currentTimeMillis());

        CleanPrefs.markCleaned(getApplicationContext());

        EventBus.getDefault().post(new ClickGuard<>(1002, new Pair<>("", "")));

        FinishAnimationActivity.launch(this, StringDecoder.decode(""));

        finish();
    }
}
