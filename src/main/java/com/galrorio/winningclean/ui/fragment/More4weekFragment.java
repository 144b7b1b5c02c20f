/*
 * Lists installed apps loaded on a worker thread, lets the user tick them one by one or all at
 * once, and opens an uninstall screen for each ticked app. initView starts a thread that calls
 * AppDataUtils.loadAppFiles and posts the list to handler in a Message with what set to 1, and
 * handleMessage builds the adapter, wires item clicks and fills the count and empty-state views.
 * allApps keeps the full loaded list, filteredApps a prefix-filtered view of it, and
 * pendingUninstall the list captured when uninstall is tapped. Later EventBus events either filter
 * the list (type 1009) or drop apps that are gone (type 1012), and they arrive only between the
 * register in onStart and the unregister in onStop.
 */
package com.galrorio.winningclean.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseFragment;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.AppFileModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.adapter.AppCacheAdapter;
import app.clean.core.StringDecoder;
import app.clean.core.util.AppDataUtils;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.widget.recycler.OnItemClickListener;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class More4weekFragment extends BaseFragment {
    @BindView(R.id.tv_others_app_len) public TextView mTotalApp;
    @BindView(R.id.layout_others_app_root) public LinearLayout mLayout;
    @BindView(R.id.tv_no_others_app) public TextView mNoApp;
    @BindView(R.id.rv_others_app) public LRecyclerView mRecyclerView;
    @BindView(R.id.iv_others_app_list_check) public ImageView mICheckBox;

    /**
     * Set only when handler receives a non-empty list; checkAllSelected, selectClick and uninstall
     * call adapter.getItems() directly and so rely on that having happened.
     */
    public AppCacheAdapter adapter;
    /**
     * Replaced wholesale by the loaded list, so the type 1009 filter always starts from every
     * loaded app rather than from an earlier filter result; the type 1012 branch also removes
     * uninstalled apps from it.
     */
    public List<AppFileModel> allApps = new ArrayList();
    public List<AppFileModel> filteredApps = new ArrayList();
    /**
     * Assigned whatever adapter.getItems() returns at the moment uninstall is tapped; the type
     * 1012 branch then trims it to apps that are still installed or were not ticked.
     */
    public List<AppFileModel> pendingUninstall = new ArrayList();
    /**
     * Mirrors the header checkbox image: selectClick flips it, and each item click recomputes it
     * through checkAllSelected.
     */
    public boolean allSelected = false;

    @Override public int getLayoutId() {
        return R.layout.fragment_more_4_week_install_apps;
    }

    @Override public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[] { 1, 1 }));
        // The loading indicator is hidden in handleMessage, which runs on every what == 1 message,
        // including one carrying an empty list.
        showLoading();
        new Thread(new Runnable() {
            public void run() {
                List<AppFileModel> appFileModels = AppDataUtils.loadAppFiles(getActivity());
                // what = 1 is the only code handleMessage acts on; the list itself travels in obj.
                Message message = new Message();
                message.what = 1;
                message.obj = appFileModels;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * True only for a non-empty list whose items are all ticked, so an empty or null list leaves
     * the header unticked. For example, three items with one unticked returns false at that item
     * without checking the rest.
     */
    public final boolean checkAllSelected() {
        List<AppFileModel> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (AppFileModel item : items) {
                if (!item.isSelect()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports a package as missing when PackageManager throws NameNotFoundException or returns
     * null; flags 0 asks for no extra data. The type 1012 branch uses this to tell which ticked
     * apps were actually removed.
     */
    public final boolean isPackageMissing(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    // Receives the app list loaded in the background and shows it
    public Handler handler = new Handler() {
        // A null or empty list hides the list layout and shows the no-apps text, leaving adapter
        // null.
        public void handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                hideLoading();
                List<AppFileModel> allApps = (List<AppFileModel>) message.obj;
                if (allApps != null && allApps.size() > 0) {
                    More4weekFragment.this.allApps = allApps;
                    adapter = new AppCacheAdapter();
                    adapter.setItems(allApps);
                    mRecyclerView.setAdapter(adapter);
                    // Flips only the tapped item, then rescans every item, so the header turns on
                    // when the last unticked item is ticked and off as soon as any item is
                    // cleared.
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<AppFileModel> items = adapter.getItems();
                            if (items != null && items.size() > 0) {
                                boolean isSelect = items.get(position).isSelect();
                                items.get(position).setSelect(!isSelect);
                                mRecyclerView.notifyDataSetChanged();
                                allSelected = checkAllSelected();
                                mICheckBox.setImageResource(
                                        allSelected ? R.drawable.ic_select
                                                : R.drawable.ic_unselect);
                            }
                        }
                    });
                    // The count is the list size followed by the text_byte_unit string; with 12
                    // apps it reads "12" plus that string.
                    mTotalApp.setText(allApps.size() + getString(R.string.text_byte_unit));
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {
        // Type 1009 carries a Pair of tab index and name prefix; only tab 0 filters. The match is
        // a case-sensitive startsWith, so prefix "Ca" keeps "Camera" and "Calendar" but not
        // "calculator". If allApps is empty, filteredApps is cleared but the adapter and count are
        // left as they were.
        if (event.getType() == 1009) {
            Pair<Integer, String> pair = event.getData();
            int tab = pair.first;
            String prefix = pair.second;
            if (tab == 0) {
                filteredApps.clear();
                if (allApps != null && allApps.size() > 0) {
                    for (int j = 0; j < allApps.size(); j++) {
                        AppFileModel appFileModel = allApps.get(j);
                        if (appFileModel.getName().startsWith(prefix)) {
                            filteredApps.add(appFileModel);
                        }
                    }
                    adapter.setItems(filteredApps);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.notifyDataSetChanged();
                    mTotalApp.setText(filteredApps.size() + getString(R.string.text_byte_unit));
                }
            }
        }
        // Type 1012 reconciles the list after uninstall screens close; it returns early when
        // nothing was captured, so it has no effect before the first uninstall tap.
        if (event.getType() == 1012) {
            if (pendingUninstall.size() == 0)
                return;
            for (int i = 0; i < pendingUninstall.size(); i++) {
                AppFileModel appFileModel = pendingUninstall.get(i);
                // Only apps that are ticked and whose package no longer resolves are removed, from
                // both pendingUninstall and allApps.
                if (appFileModel.isSelect() && isPackageMissing(getActivity(),appFileModel.getPkg())){
                    pendingUninstall.remove(appFileModel);
                    allApps.remove(appFileModel);
                    // Stepping i back keeps the element shifted into slot i from being skipped:
                    // with [A, B, C] and A removed, B moves to index 0, i becomes -1, and the loop
                    // increment checks index 0 next.
                    i--;
                }
            }
            // The adapter then shows the trimmed pending list, and the count follows its size.
            adapter.setItems(pendingUninstall);
            adapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(pendingUninstall.size() + getString(R.string.text_byte_unit));
        }
    }

    @Override public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the toggled state to every item in the adapter; with no items it returns before
     * touching allSelected, so the checkbox image stays as it was.
     */
    @OnClick(R.id.rl_others_app_select) public void selectClick() {
        List<AppFileModel> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            allSelected = !allSelected;
            mICheckBox.setImageResource(
                    allSelected ? R.drawable.ic_select : R.drawable.ic_unselect);
            for (AppFileModel item : items) {
                item.setSelect(allSelected);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Records the click with PageTrackUtils, then starts one activity per ticked item using an
     * Intent built from a decoded action and a Uri made from a decoded scheme and the item's
     * package name. Which apps were really removed is settled later by the type 1012 event.
     */
    @OnClick(R.id.tv_others_app_uninstall) public void uninstall() {
        PageTrackUtils.trackElement(requireActivity(),PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));

        List<AppFileModel> items = adapter.getItems();
        // Captured before the null check, so pendingUninstall always reflects the adapter's latest
        // items at the time of the tap.
        pendingUninstall = items;
        if (items != null && items.size() > 0) {
            for (AppFileModel item : items) {
                if (item.isSelect()) {
                    try {
                        Uri packageUri = Uri.fromParts(StringDecoder.decode(""), item.getPkg(), null);
                        Intent intent = new Intent(StringDecoder.decode(""), packageUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // skip apps whose uninstall screen cannot be opened
                    }
                }
            }
        }
    }
}
