/*
 * Drives the home-screen header through a fixed order of steps, rubbish clean, Wi-Fi, CPU cool and
 * then a finished view, based on flags read from FeatureStatusUtils and CleanStatus. refreshState
 * picks the first step not yet done and calls the matching show method, and pageState stops it
 * from redrawing a step that is already on screen. The scan path starts in showScanningState,
 * which gives RubbishScanner a callback that fills the static rubbishList and posts the total
 * through messageHandler. EventBus events and a broadcast receiver update the size and temperature
 * text in between. initView must run before any show method, because it inflates the header and
 * looks up every header view.
 */
package com.galrorio.winningclean.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseFragment;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.RubbishUiModel;
import com.galrorio.winningclean.ui.activity.CPUCoolActivity;
import com.galrorio.winningclean.ui.activity.CleanMoreActivity;
import com.galrorio.winningclean.ui.activity.DefaultPermissionActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.WifiSpeedScannerActivity;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import common.app.core.util.PermissionUtils;
import app.clean.core.StringDecoder;
import app.clean.adapter.MainAdapter;
import app.clean.core.util.CleanStatus;
import h.e.a.m.FeatureStatusUtils;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.scan.RubbishScanner;
import app.clean.core.util.scan.SizeFormatter;
import common.permission.request.style.PermissionStyle;
import common.permission.request.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

  @BindView(R.id.recycler_view)
  public LRecyclerView mRecyclerView;
  public TextView unitText;
  public TextView sizeText;
  public TextView titleText;
  public AppCompatImageView iconView;
  public LottieAnimationView animationView;
  public TextView hintText;
  public Button actionButton;
  public MainAdapter adapter;
  /**
   * Static, so the scan result list outlives this fragment instance and is shared by every
   * instance. onRubbishScanned replaces its contents and event 1014 empties it.
   */
  public static ArrayList<RubbishUiModel> rubbishList = new ArrayList<>();
  /**
   * Tag that onRubbishScanned puts on its message and that handleMessage checks through
   * getMessageWhat; messages with any other what are ignored.
   */
  public static int messageWhat = 101;
  /**
   * Static and true while no scan is running. showScanningState clears it and onRubbishScanned
   * sets it again, and while it is true event 1008 progress updates are dropped so they cannot
   * overwrite the final total.
   */
  public static boolean scanFinished = true;
  /**
   * Per-instance guard that stops showScanningState from starting a second scan while one is in
   * flight. requestRubbishScan also reads it to choose between launching RubbishActivity and only
   * refreshing.
   */
  public boolean scanning = false;
  /**
   * Last header state drawn: one of the PAGE_STATE constants, or 0 before the first refresh. Since
   * 0 matches none of them, the first refreshState with permission always draws a step.
   */
  public int pageState = 0;
  private static final int PAGE_STATE_SCANNING = 1;
  private static final int PAGE_STATE_WIFI = 2;
  private static final int PAGE_STATE_CPU_COOL = 3;
  private static final int PAGE_STATE_FINISHED = 4;
  /**
   * Last reading from the status broadcast, kept so showCpuCoolState can show it even if the
   * broadcast arrived while another step was on screen.
   */
  public int cpuTemperature = 0;
  /**
   * Bound to the main looper so the scan total is written to the TextViews on the UI thread,
   * whichever thread RubbishScanner calls back on.
   */
  public Handler messageHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      if (msg.what == getMessageWhat()) {
        String size = (String) msg.obj;
        // The formatted size must contain the separator: part 0 is the number and part 1 the unit,
        // and index 1 needs at least two parts.
        sizeText.setText(size.split(StringDecoder.decode(""))[0]);
        unitText.setText(size.split(StringDecoder.decode(""))[1]);
      }
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.fragment_main;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in initView.
    requireActivity().unregisterReceiver(statusReceiver);
    RubbishScanner.release();
    // Matches the register call in initView so EventBus stops delivering onEvent to a destroyed
    // fragment.
    EventBus.getDefault().unregister(this);
  }

  public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      if (intent == null) {
        return;
      }
      String action = intent.getAction();


      if (StringDecoder.decode("").equals(action)) {
        try {
          // Integer division by 10, so an extra of 357 becomes 35. A missing extra falls back to
          // -1, which divides to 0.
          cpuTemperature = intent.getIntExtra(StringDecoder.decode(""), -1) / 10;
          // Writes the text only while the CPU-cool step is shown, since sizeText holds the
          // rubbish size during the scanning step.
          if (pageState == PAGE_STATE_CPU_COOL) {
            sizeText.setText(String.valueOf(cpuTemperature));
          }
        } catch (Exception ignored) {

        }
      }
    }
  };

  public static int getMessageWhat() {
    return messageWhat;
  }

  /**
   * Delivered on the main thread, so the view updates below can run directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ClickGuard event) {
    // Separate ifs rather than else-if, but each event has one type, so at most one branch runs.
    // 1014 redraws and then empties the shared list, while 1015 only redraws.
    if (event.getType() == 1014) {
      refreshState();
      if (rubbishList != null) {
        rubbishList.clear();
      }
    }
    if (event.getType() == 1015) {
      refreshState();
    }
    if (event.getType() == 1008) {
      // Progress events that arrive after the scan has finished are ignored, so they cannot
      // replace the total set by onRubbishScanned.
      if (scanFinished) {
        return;
      }
      // The event data is a pair whose second element is cast to Long, so any other type throws
      // ClassCastException here.
      String size = SizeFormatter.format((Long) event.getData().second);
      sizeText.setText(size.split(StringDecoder.decode(""))[0]);
      unitText.setText(size.split(StringDecoder.decode(""))[1]);
    }
  }

  @Override
  public void initView() {
    ViewGroup decorView = (ViewGroup)requireActivity().getWindow().getDecorView();
    // Registers with EventBus and for the status broadcast here; onDestroy undoes both, and
    // EventBus throws if the same subscriber is registered twice.
    EventBus.getDefault().register(this);
    requireActivity().registerReceiver(statusReceiver, new IntentFilter(StringDecoder.decode("")));
    // A one-column vertical staggered grid, which lays the rows out as a plain vertical list.
    StaggeredGridLayoutManager gridLayoutManager =
        new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(gridLayoutManager);
    adapter = new MainAdapter(this, requireActivity());
    mRecyclerView.setAdapter(adapter);
    // The decor view is passed as parent only so the header's layout params resolve; false keeps
    // it detached until addHeaderView adds it to the list.
    View header =
        LayoutInflater.from(requireActivity()).inflate(R.layout.item_junk_cleaning, decorView, false);
    animationView = header.findViewById(R.id.animateView);
    iconView = header.findViewById(R.id.iconView);
    actionButton = header.findViewById(R.id.actionButton);
    sizeText = header.findViewById(R.id.size_text);
    unitText = header.findViewById(R.id.unit_text);
    titleText = header.findViewById(R.id.titleText);
    hintText = header.findViewById(R.id.extraText);

    // The header sits above the adapter rows, and every show method changes views inside it.
    mRecyclerView.addHeaderView(header);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-checked on every resume, so a step completed in a launched activity moves the header on
    // when the user returns.
    refreshState();

    mRecyclerView.notifyDataSetChanged();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (mRecyclerView != null) {
        try {
          // The 4 is LRecyclerView's own argument; any exception from it is only logged.
          mRecyclerView.updateState(4);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Sets the visuals on every call but starts a scan only once. A repeat call returns at the
   * scanning check, and the button it has just hidden stays hidden.
   */
  public final void showScanningState() {
    animationView.setVisibility(View.VISIBLE);
    iconView.setVisibility(View.GONE);
    animationView.playAnimation();
    actionButton.setVisibility(View.GONE);

    if (scanning) {
      return;
    }
    scanning = true;
    titleText.setText(StringDecoder.decode(""));
    sizeText.setVisibility(View.VISIBLE);
    unitText.setVisibility(View.VISIBLE);
    sizeText.setText(
        StringDecoder.decode(""));
    unitText.setText(StringDecoder.decode(""));

    // Cleared before the scan starts so event 1008 progress updates are shown until
    // onRubbishScanned sets it back.
    scanFinished = false;

    // onRubbishScanned receives the result list and clears the scanning flag.
    RubbishScanner.scan(requireActivity(), this::onRubbishScanned);

    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(StringDecoder.decode(""));
    // A tap goes to requestRubbishScan, which only refreshes while scanning is still true.
    actionButton.setOnClickListener(this::onScanClick);
  }

  private void onScanClick(View view) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    requestRubbishScan();
  }

  /**
   * Checks the steps in a fixed order and shows the first one not done. Each branch compares
   * pageState first, so repeated calls with nothing changed leave the views alone. Example: with
   * rubbish clean done and Wi-Fi unchecked, pageState becomes 2 and showWifiState runs once.
   */
  public final void refreshState() {
    boolean hasPermissions = PermissionUtils.hasPermissions(requireContext(), StringDecoder.decode(""),
        StringDecoder.decode(""));
    if (hasPermissions) {
      if (!FeatureStatusUtils.isRubbishCleanDone(requireActivity())) {
        if (pageState != PAGE_STATE_SCANNING) {
          pageState = PAGE_STATE_SCANNING;
          showScanningState();
        }
      } else if (!CleanStatus.isWifiChecked(requireActivity())) {
        if (pageState != PAGE_STATE_WIFI) {
          pageState = PAGE_STATE_WIFI;
          showWifiState();
        }
      } else if (!FeatureStatusUtils.isCpuCoolDone(requireActivity())) {
        if (pageState != PAGE_STATE_CPU_COOL) {
          pageState = PAGE_STATE_CPU_COOL;
          showCpuCoolState();
        }
      } else {
        if (pageState != PAGE_STATE_FINISHED) {
          pageState = PAGE_STATE_FINISHED;
          showFinishedState();
        }
      }
    } else {
      // Without the permissions only the title changes and pageState keeps its old value, so after
      // a grant the next call redraws only if the chosen step differs from the last one drawn.
      titleText.setVisibility(View.VISIBLE);
      sizeText.setVisibility(View.GONE);
      unitText.setVisibility(View.GONE);
      titleText.setText(getString(R.string.lack_permission));
    }
  }

  /**
   * Swaps the animation for a success icon and points the button at CleanMoreActivity.
   */
  public final void showFinishedState() {

    titleText.setVisibility(View.VISIBLE);
    sizeText.setVisibility(View.GONE);
    unitText.setVisibility(View.GONE);
    titleText.setText(getString(R.string.all_is_well));


    animationView.setVisibility(View.INVISIBLE);
    iconView.setVisibility(View.VISIBLE);
    iconView.setImageResource(R.drawable.svg_success);

    hintText.setVisibility(View.VISIBLE);


    actionButton.setVisibility(View.GONE);
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(StringDecoder.decode(""));
    actionButton.setOnClickListener(this::onCleanMoreClick);
  }

  private void onCleanMoreClick(View view) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    CleanMoreActivity.launcher.start(requireActivity());
  }

  /**
   * Shows the stored temperature, which is 0 until a broadcast arrives; later broadcasts update it
   * while pageState stays 3.
   */
  public final void showCpuCoolState() {
    animationView.setVisibility(View.VISIBLE);
    animationView.playAnimation();
    iconView.setVisibility(View.GONE);
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(StringDecoder.decode(""));
    actionButton.setOnClickListener(this::onCpuCoolClick);

    titleText.setText(StringDecoder.decode(""));
    sizeText.setVisibility(View.VISIBLE);
    unitText.setVisibility(View.VISIBLE);
    sizeText.setText(String.valueOf(cpuTemperature));
    unitText.setText(StringDecoder.decode(""));
  }

  private void onCpuCoolClick(View view) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    CPUCoolActivity.start(requireActivity());
  }

  /**
   * Cancels the animation and hides the size fields, because this step shows an icon instead of a
   * number.
   */
  public final void showWifiState() {
    animationView.setVisibility(View.INVISIBLE);
    animationView.cancelAnimation();
    iconView.setVisibility(View.VISIBLE);
    iconView.setImageResource(R.drawable.svg_wifi);
    actionButton.setVisibility(View.VISIBLE);
    actionButton.setText(StringDecoder.decode(""));
    actionButton.setOnClickListener(this::onWifiSpeedClick);

    titleText.setText(StringDecoder.decode(""));
    sizeText.setVisibility(View.GONE);
    unitText.setVisibility(View.GONE);
  }

  private void onWifiSpeedClick(View view) {
    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    WifiSpeedScannerActivity.start(requireActivity());
  }

  /**
   * With permission, a tap while no scan is running opens RubbishActivity, and a tap during a scan
   * only re-runs refreshState. Without permission, a required, non-cancelable dialog request is
   * started and a grant leads back to refreshState; no denial callback is set here.
   */
  public final void requestRubbishScan() {
    if (PermissionUtils.hasPermissions(requireActivity(), StringDecoder.decode(""),
        StringDecoder.decode(""))) {
      PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
      if (!scanning) {
        RubbishActivity.launch(requireActivity());
      } else {
        refreshState();
      }
    } else {
      PermissionRequest request = PermissionRequest.with(requireActivity());
      request.setStyle(PermissionStyle.DIALOG);
      request.setPermissionActivity(DefaultPermissionActivity.class);
      request.setPermissions(StringDecoder.decode(""),
          StringDecoder.decode(""));
      request.setCancelable(false);
      request.setRequired(true);
      request.onGranted(this::onPermissionResult);
      request.start();
    }
  }

  private void onPermissionResult(List<String> permissions) {
    refreshState();
  }

  /**
   * Expects at least four entries when the list is non-empty, since the total adds getMb of
   * indexes 0 to 3. A null or empty result still resets both flags and clears the list but sends
   * no message, so the size text keeps its last value.
   */
  private void onRubbishScanned(ArrayList<RubbishUiModel> rubbishUiModels) {
    scanning = false;
    scanFinished = true;
    rubbishList.clear();
    if (rubbishUiModels != null && rubbishUiModels.size() > 0) {
      rubbishList.addAll(rubbishUiModels);

      long totalSize = rubbishUiModels.get(0).getMb()
          + rubbishUiModels.get(1).getMb()
          + rubbishUiModels.get(2).getMb()
          + rubbishUiModels.get(3).getMb();
      String totalStr = SizeFormatter.format(totalSize);
      // Sent through messageHandler rather than set directly, so the text update runs on the main
      // thread.
      Message message =  new Message();
      message.what= messageWhat;
      message.obj=totalStr;
      messageHandler.sendMessage(message);
    }
  }
}
