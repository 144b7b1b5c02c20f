/*
 * Builds a grouped list of tool shortcuts and shows it in a RecyclerView through ToolChestAdapter.
 * Tool taps arrive as EventBus ClickGuard events of type 9001 and are sent on to the matching
 * activity. buildTools creates three tool lists and four ToolChestUIModel sections with ids 1001,
 * 1004, 1002 and 1003, the third carrying no tool list, and setupList hands chestList to a new
 * adapter. The fragment registers on the bus in initView and unregisters in onDestroy. A type 1020
 * event stores the current time in prefs and rebuilds every section behind a fresh adapter.
 */
package com.galrorio.winningclean.ui.fragment;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseFragment;
import com.galrorio.winningclean.model.ToolChestUIModel;
import com.galrorio.winningclean.model.ToolUIModel;
import com.galrorio.winningclean.ui.activity.AppManagerActivity;
import com.galrorio.winningclean.ui.activity.BatteryOptimizationActivity;
import com.galrorio.winningclean.ui.activity.CPUCoolActivity;
import com.galrorio.winningclean.ui.activity.KSActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.PictureScanningActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.TikTokActivity;
import com.galrorio.winningclean.ui.activity.VirusScanningActivity;
import com.galrorio.winningclean.ui.activity.VolumeActivity;
import com.galrorio.winningclean.ui.activity.WaterMelonVideoActivity;
import com.galrorio.winningclean.ui.activity.im.QQScanActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;

import app.clean.adapter.ToolChestAdapter;
import app.clean.core.StringDecoder;
import app.clean.core.util.AppDataUtils;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.info.AppInfoUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.remote.config.toggle.feature.FeatureKey;
import app.remote.config.toggle.feature.FeatureSwitch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolChestFragment extends BaseFragment {
	@BindView(R.id.rv_tool_list) public RecyclerView toolList;

	public ToolChestAdapter adapter;
	public List<ToolChestUIModel> chestList;

	@Override public int getLayoutId() {
		return R.layout.fragment_tool_chest;
	}

	@Override public void initView() {
		EventBus.getDefault().register(this);

		buildTools();
		setupList();
	}

	/**
	 * Creates new lists on each call, so calling it again replaces chestList instead of appending
	 * to it.
	 */
	public final void buildTools() {
		List<ToolUIModel> frequentList = new LinkedList<>();
		frequentList.add(new ToolUIModel(getString(R.string.tool_chest_wechat), "", "",
				R.drawable.ic_tool_chest_wechat, ToolUIModel.ClickType.WECHAT));
		frequentList.add(new ToolUIModel(getString(R.string.tool_chest_cellular), StringDecoder.decode(""),
				StringDecoder.decode(""), R.drawable.ic_tool_chest_cellular, ToolUIModel.ClickType.VOLUME));
		frequentList.add(new ToolUIModel(getString(R.string.tool_chest_notification), "", "",
				R.drawable.ic_tool_chest_notification, ToolUIModel.ClickType.NOTIFY));

		// Selects which single video tool entry, if any, joins the frequent list.
		int videoPlatform;

		// Value 1 is forced when a decoded meta-data key of the app matches a decoded value and
		// the clock is still before a fixed millisecond cutoff; otherwise
		// AppDataUtils.getToolVariant decides.
		if (StringDecoder.decode("").equals(AppInfoUtil.getMetaData(requireActivity(), StringDecoder.decode(""))) && System.currentTimeMillis() < 1635602400000L) {
			videoPlatform = 1;
		} else {
			videoPlatform = AppDataUtils.getToolVariant(requireActivity());
		}

		// Values 1, 2 and 3 each add one of three video entries; any other value adds none, so the
		// frequent list holds three or four tools.
		if (videoPlatform == 1) {
			frequentList.add(new ToolUIModel(getString(R.string.tool_chest_tiktok), StringDecoder.decode(""),
					"", R.drawable.ic_tool_chest_tiktok, ToolUIModel.ClickType.TIKTOK));
		} else if (videoPlatform == 2) {
			frequentList.add(new ToolUIModel(getString(R.string.tool_chest_watermelon),
					StringDecoder.decode(""), "", R.drawable.ic_tool_chest_watermelon,
					ToolUIModel.ClickType.WATER_MELON));
		} else if (videoPlatform == 3) {
			frequentList.add(new ToolUIModel(getString(R.string.tool_chest_ks), StringDecoder.decode(""), ""
					, R.drawable.ic_tool_chest_ks, ToolUIModel.ClickType.KS));
		}

		List<ToolUIModel> cleanList = new LinkedList<>();
		cleanList.add(new ToolUIModel(getString(R.string.tool_chest_rubbish), "", "",
				R.drawable.ic_tool_chest_rubbish, ToolUIModel.ClickType.CLEAN));
		cleanList.add(new ToolUIModel(getString(R.string.tool_chest_battery), "", "",
				R.drawable.ic_tool_chest_battery, ToolUIModel.ClickType.BATTERY));
		cleanList.add(new ToolUIModel(getString(R.string.tool_chest_cpu), "", "",
				R.drawable.ic_tool_chest_cpu, ToolUIModel.ClickType.CPU_COOLING));

		List<ToolUIModel> otherList = new LinkedList<>();
		otherList.add(new ToolUIModel(getString(R.string.tool_chest_virus),
				StringDecoder.decode(""), StringDecoder.decode(""), R.drawable.ic_tool_chest_virus,
				ToolUIModel.ClickType.VIRUS));
		// The APP tool appears only while the remote SCAN_APP switch is on; otherwise this section
		// holds two tools.
		if (FeatureSwitch.isEnabled(FeatureKey.SCAN_APP)) {
			otherList.add(new ToolUIModel(getString(R.string.tool_chest_app),
					StringDecoder.decode(""), StringDecoder.decode(""), R.drawable.ic_tool_chest_app,
					ToolUIModel.ClickType.APP));
		}

		otherList.add(new ToolUIModel(getString(R.string.tool_chest_qq), StringDecoder.decode(""),
				StringDecoder.decode(""), R.drawable.ic_tool_chest_qq, ToolUIModel.ClickType.QQ));

		// Always four sections in this order; index 2 is the one built without tools, which
		// setUserVisibleHint refreshes.
		chestList = new ArrayList<>();
		chestList.add(new ToolChestUIModel(StringDecoder.decode(""), 1001, frequentList));
		chestList.add(new ToolChestUIModel(StringDecoder.decode(""), 1004, cleanList));
		chestList.add(new ToolChestUIModel(StringDecoder.decode(""), 1002));
		chestList.add(new ToolChestUIModel(StringDecoder.decode(""), 1003, otherList));
	}

	/**
	 * Must run after buildTools because it passes chestList to the adapter; a null item animator
	 * makes item changes apply without animation.
	 */
	public final void setupList() {
		toolList.setItemAnimator(null);
		toolList.setLayoutManager(new LinearLayoutManager(requireContext()));
		toolList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
		adapter = new ToolChestAdapter(chestList);

		toolList.setAdapter(adapter);
	}

	/**
	 * Matches the register in initView, so the fragment stops receiving ClickGuard events once it
	 * is destroyed.
	 */
	@Override public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ClickGuard event) {
		// buildTools replaces chestList with a new list, so a new adapter is built from it and
		// attached instead of notifying the old one.
		if (event.getType() == 1020) {
			PrefsHelper.putLong(requireContext(), StringDecoder.decode(""), System.currentTimeMillis());
			buildTools();
			adapter = new ToolChestAdapter(chestList);
			toolList.setAdapter(adapter);
		}
	}

	/**
	 * Both subscribers here receive every ClickGuard post, and the type checks keep them apart.
	 * For type 9001, the first element of the data pair names the tool; a null type is ignored.
	 * PIC_CLEAN has a case here although buildTools creates no tool with it, and any click type
	 * without a case throws IllegalArgumentException naming that type.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) @Keep
	public void onToolItemClick(ClickGuard<ToolUIModel.ClickType, Integer> event) {
		if (event.getType() == 9001) {
			ToolUIModel.ClickType clickType = event.getData().first;
			if (clickType != null) {
				switch (clickType) {
					case QQ:
						QQScanActivity.start(requireContext());
						break;
					case WECHAT:
						WXScanActivity.start(requireContext());
						break;
					case PIC_CLEAN:
						PictureScanningActivity.start(requireContext());
						break;
					case VOLUME:
						VolumeActivity.start(requireContext());
						break;
					case NOTIFY:
						NotificationActivity.start(requireContext());
						break;
					case TIKTOK:
						TikTokActivity.launch(requireContext());
						break;
					case WATER_MELON:
						WaterMelonVideoActivity.start(requireContext());
						break;
					case KS:
						KSActivity.launchKs(requireContext());
						break;
					case CLEAN:
						RubbishActivity.launch(requireContext());
						break;
					case BATTERY:
						BatteryOptimizationActivity.start(requireContext());
						break;
					case CPU_COOLING:
						CPUCoolActivity.start(requireContext());
						break;
					case VIRUS:
						VirusScanningActivity.start(requireContext());
						break;
					case APP:
						AppManagerActivity.start(requireContext());
						break;
					default:
						throw new IllegalArgumentException(StringDecoder.decode("") + clickType);
				}
			}
		}
	}

	/**
	 * Refreshes only the section at index 2 when the fragment becomes visible and the adapter
	 * exists. buildTools always adds four sections, so the size check passes once setupList has
	 * run, and any exception from the notify is printed and swallowed.
	 */
	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (!isVisibleToUser || adapter == null)
			return;

		if (2 < chestList.size()) {
			try {
				adapter.notifyItemChanged(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
