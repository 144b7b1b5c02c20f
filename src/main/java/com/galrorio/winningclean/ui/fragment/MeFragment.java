/*
 * Runs the profile tab: a stored rubbish-size total, install-age or fixed digits, an ad slot,
 * three permission switches, and rows that open settings, feedback and a permission help page.
 * Each switch mirrors a permission check through refreshSwitches. Turning a switch on starts a
 * PermissionRequest whose grant or denial callback leads back to refreshSwitches, so the switch
 * ends up matching the real permission state. initView reads the current state before wiring the
 * listeners, and setUserVisibleHint repeats the install-time and switch refresh each time the tab
 * is shown.
 */
package com.galrorio.winningclean.ui.fragment;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseFragment;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.dialog.PerEnsureDialog;
import com.galrorio.winningclean.ui.activity.FeedbackActivity;
import com.galrorio.winningclean.ui.activity.SettingActivity;
import com.galrorio.winningclean.ui.activity.permission.CustomizePermissionActivity;
import com.galrorio.winningclean.ui.activity.permission.ProblemActivity;

import app.ads.loader.AdLoader;
import app.ads.loader.AdSize;
import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.info.AppInfoUtil;
import app.clean.core.util.scan.SizeFormatter;
import common.permission.request.style.PermissionStyle;
import common.permission.request.PermissionRequest;
import common.app.core.util.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

  @BindView(R.id.ll_fb_ads)
  public RelativeLayout mAdsLayout;
  @BindView(R.id.auto_accelerate)
  public SwitchCompat autoAccelerateSwitch;
  @BindView(R.id.junk_size)
  public TextView mJunkSize;
  @BindView(R.id.junk_unit)
  public TextView mJunkUnit;
  @BindView(R.id.time_one)
  public TextView mTimeOne;
  @BindView(R.id.time_ten)
  public TextView mTimeTen;
  @BindView(R.id.time_thousand)
  public TextView mTimeThousand;
  @BindView(R.id.switch_auto_notify)
  public SwitchCompat switchAutoNotify;
  @BindView(R.id.switch_notify) public SwitchCompat switchNotify;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_me;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ClickGuard event) {
    // Event 1011 re-reads the stored size so the text follows updates made elsewhere; the 0L
    // default keeps the cast to Long valid when nothing is stored.
    if (event.getType() == 1011) {
      String size = SizeFormatter.format((Long) PrefsHelper.get(getActivity(), StringDecoder.decode(""), 0L));
      // Splits into number and unit on a separator, so the formatted size needs at least two parts
      // for index 1.
      mJunkSize.setText(size.split(StringDecoder.decode(""))[0]);
      mJunkUnit.setText(size.split(StringDecoder.decode(""))[1]);
    }
  }

  /**
   * The annotation carries no id; MeFragment_ViewBinding attaches this method to the ll_permission
   * row.
   */
  @OnClick
  public void permissionQuestion(){
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    ProblemActivity.launch(getActivity());
  }

  @OnClick
  public void settingClick(){
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    startActivity(SettingActivity.class);
  }

  @OnClick
  public void feedClick(){
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    startActivity(FeedbackActivity.class);
  }

  @Override
  public void initView() {
    EventBus.getDefault().register(this);
    // Switches are set before their listeners are attached, so this first setChecked cannot start
    // a permission request.
    refreshSwitches();
    bindSwitchListeners();

    String size = SizeFormatter.format((Long) PrefsHelper.get(requireActivity(), StringDecoder.decode(""), 0L));
    mJunkSize.setText(size.split(StringDecoder.decode(""))[0]);
    mJunkUnit.setText(size.split(StringDecoder.decode(""))[1]);
    updateInstallTime();

  }

  /**
   * Only turning the switch on asks for permission; turning it off does nothing beyond tracking.
   */
  private void onAutoAccelerateChanged(CompoundButton buttonView, boolean isChecked) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    if (isChecked) {
      requestUsageAccess();
    }
  }

  private void onAutoNotifyChanged(CompoundButton buttonView, boolean isChecked) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    if (isChecked) {
      requestAutoNotifyPermission();
    }
  }

  private void onNotifyChanged(CompoundButton buttonView, boolean isChecked) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    if (isChecked) {
      requestNotifyPermission();
    }
  }

  private void onAutoNotifyGranted(List<String> permissions) {
    refreshSwitches();
  }

  private void onAutoNotifyDenied(List<String> permissions) {
    refreshSwitches();
  }

  private void onNotifyGranted(List<String> permissions) {
    refreshSwitches();
  }

  private void onNotifyDenied(List<String> permissions) {
    refreshSwitches();
  }

  private void onUsageAccessGranted(List<String> permissions) {
    refreshSwitches();
  }

  private void onUsageAccessDenied(List<String> permissions) {
    // A denied request opens PerEnsureDialog with refreshSwitches as its callback instead of
    // refreshing straight away.
    new PerEnsureDialog(this::refreshSwitches)
        .show(getParentFragmentManager(), PerEnsureDialog.class.getSimpleName());
  }

  private boolean hasUsageAccess() {
    return PermissionUtils.hasUsageAccess(requireContext());
  }

  public final void bindSwitchListeners() {
    autoAccelerateSwitch.setOnCheckedChangeListener(this::onAutoAccelerateChanged);
    switchAutoNotify.setOnCheckedChangeListener(this::onAutoNotifyChanged);
    switchNotify.setOnCheckedChangeListener(this::onNotifyChanged);
  }

  public final void refreshSwitches() {
    autoAccelerateSwitch.setChecked(PermissionUtils.hasUsageAccess(requireContext()));
    switchNotify.setChecked(PermissionUtils.isNotifyEnabled(requireActivity()));

    // The overlay check is made only from API 23; on older versions the switch is simply shown as
    // on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      switchAutoNotify.setChecked(PermissionUtils.hasOverlayPermission(getActivity()));
    } else {
      switchAutoNotify.setChecked(true);
    }
  }

  public final void requestAutoNotifyPermission() {
    PermissionRequest request = PermissionRequest.with(requireActivity());
    request.setStyle(PermissionStyle.DIALOG);
    request.setPermissions(StringDecoder.decode(""));
    // Not required and not cancelable. Request codes 7 here and 6 below tell the two notify
    // requests apart, and both use CustomizePermissionActivity as their guide screen.
    request.setRequired(false);
    request.setCancelable(false);
    request.setGuideActivity(CustomizePermissionActivity.class);
    request.setRequestCode(7);
    request.onGranted(this::onAutoNotifyGranted);
    request.onDenied(this::onAutoNotifyDenied);
    request.start();
  }

  public final void requestNotifyPermission() {
    PermissionRequest request = PermissionRequest.with(requireActivity());
    request.setStyle(PermissionStyle.DIALOG);
    request.setPermissions(StringDecoder.decode(""));
    request.setCancelable(false);
    request.setRequired(false);
    request.setGuideActivity(CustomizePermissionActivity.class);
    request.setRequestCode(6);
    request.onGranted(this::onNotifyGranted);
    request.onDenied(this::onNotifyDenied);
    request.start();
  }

  public final void requestUsageAccess() {
    PermissionRequest request = PermissionRequest.with(requireActivity());
    request.setStyle(PermissionStyle.DIALOG);
    request.setPermissions(StringDecoder.decode(""));
    request.setCancelable(false);
    request.setRequired(false);
    request.onGranted(this::onUsageAccessGranted);
    request.onDenied(this::onUsageAccessDenied);
    // Gives the request hasUsageAccess as its grant check.
    request.setGrantedCheck(this::hasUsageAccess);
    request.start();
  }

  /**
   * The cutoff is epoch seconds multiplied by a long literal 1000, so the product is computed as a
   * long and cannot overflow int. The ad load and install-day count run only in the other branch.
   */
  public final void updateInstallTime() {
    // Until the cutoff time, a matching app value shows fixed digits instead of ads and install days
    if (StringDecoder.decode("").equals(
        AppInfoUtil.getMetaData(requireContext(), StringDecoder.decode(""))) && System.currentTimeMillis() < 1635602400*1000l) {
      mTimeOne.setText(StringDecoder.decode(""));
      mTimeTen.setText(StringDecoder.decode(""));
      mTimeThousand.setText(StringDecoder.decode(""));
    } else {
      loadAds();
      updateInstallDays();
    }
  }

  public final void updateInstallDays() {
    try {
      PackageInfo packageInfo = requireContext().getApplicationContext()
          .getPackageManager()
          .getPackageInfo(requireContext().getPackageName(), 0);
      long firstInstallTime = packageInfo.firstInstallTime;
      long currentTime = System.currentTimeMillis();
      // Whole days since first install, using integer division: for example, 36 hours gives 1 and
      // 10 days 5 hours gives 10.
      long installDays = (currentTime - firstInstallTime) / 1000 / 60 / 60 / 24;
      // Less than 24 hours divides to 0, which is shown as 1.
      if (installDays == 0) {
        installDays = 1;
      }
      // The two ifs cover every value. Under 10, the count goes into mTimeOne. At 10 or more, only
      // the last digit goes there and mTimeThousand gets 0, so 23 days puts 3 in mTimeOne.
      if (installDays < 10) {
        mTimeOne.setText(String.valueOf(installDays));
        mTimeTen.setText(StringDecoder.decode(""));
        mTimeThousand.setText(StringDecoder.decode(""));
      }
      if (installDays >= 10) {
        mTimeOne.setText(String.valueOf(installDays % 10));
        mTimeTen.setText(StringDecoder.decode(""));
        mTimeThousand.setText(String.valueOf(0));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void loadAds() {
    // Places the ad in mAdsLayout at wrap-content size.
    new AdLoader().load(getActivity(), StringDecoder.decode(""), AdSize.WRAP_CONTENT, mAdsLayout, null, StringDecoder.decode(""));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    // mAdsLayout also serves as a check that the views are bound, since this callback can run
    // before the view exists. Errors from the refresh are logged.
    if (isVisibleToUser && getActivity() != null && mAdsLayout != null) {
      try {

        // Each visible call re-runs updateInstallTime, so outside the fixed-digit branch another
        // ad load starts every time the tab is shown.
        updateInstallTime();
        refreshSwitches();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
