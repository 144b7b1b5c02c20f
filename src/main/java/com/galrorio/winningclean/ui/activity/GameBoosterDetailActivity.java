/*
 * Lists installed apps so the user can mark which ones are games to boost. At start it loads the
 * saved package names from preferences into selectedPackages, shows a loading state, and fetches
 * installed apps on a background thread. The results come back through a Handler message with what
 * set to 1. On the main thread the handler ticks the already-saved apps and sets an adapter whose
 * item clicks toggle a row. Each toggle writes the whole list back to preferences.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.model.AppFileModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;
import app.clean.adapter.AppFileSelectAdapter;
import app.clean.core.util.AppDataUtils;
import app.clean.core.util.PrefsHelper;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameBoosterDetailActivity extends BaseActivity {
    public static final String TAG = GameBoosterDetailActivity.class.getCanonicalName();
    @BindView(R.id.rv_game_list)
    public LRecyclerView rvGameList;

    public AppFileSelectAdapter adapter;
    /**
     * Mutable list of chosen package names. Its toString form is what gets stored in preferences.
     */
    public List<String> selectedPackages;

    @Override
    public void initView() {
        applyFullScreenNavigationBar();
        setupBackNavigation(getString(R.string.game_boost));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGameList.setLayoutManager(layoutManager);
        rvGameList.addItemDecoration(new SpacingItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));
        showLoading();

        selectedPackages = new ArrayList<>();
        String packageIds = (String) PrefsHelper.get(this, StringDecoder.decode(""), "");
        // Skipped for an empty value because splitting an empty string yields one empty element,
        // which would put a blank package name into the list.
        if (!TextUtils.isEmpty(packageIds)) {
            packageIds = packageIds
                    .replace(StringDecoder.decode(""), "")
                    .replace(StringDecoder.decode(""), "")
                    .replace(" ", "");
            selectedPackages.addAll(Arrays.asList(
                    packageIds.split(StringDecoder.decode(""))));
        }

        // The no-argument Handler uses the current thread's Looper. initView runs on the main
        // thread, so handleMessage can safely touch views.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    GameBoosterDetailActivity.this.hideLoading();
                    List<AppFileModel> fileInfos = (List<AppFileModel>) msg.obj;
                    // A null or empty app list leaves the screen with loading hidden and no
                    // adapter set.
                    if (fileInfos != null && fileInfos.size() > 0) {
                        // Ticks saved apps before the adapter is set, so the first draw already
                        // shows them as selected.
                        markSelectedApps(fileInfos);
                        adapter = new AppFileSelectAdapter();
                        adapter.setItems(fileInfos);
                        rvGameList.setAdapter(adapter);
                        rvGameList.setOnItemClickListener((view, position) ->
                                toggleSelection(GameBoosterDetailActivity.this.adapter.getItems(), position));
                    }
                }
            }
        };

        // Load installed apps off the main thread.
        new Thread(() -> loadInstalledApps(handler)).start();
    }

    /**
     * Runs on the worker thread. It only gathers data and hands it to the handler, never touching
     * views.
     */
    private void loadInstalledApps(Handler handler) {
        ArrayList<AppFileModel> fileInfos = AppDataUtils.getInstalledApps(this);
        Message message = new Message();
        message.what = 1;
        message.obj = fileInfos;
        handler.sendMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    /**
     * Flips the row's selected flag. Deselecting removes every matching package; selecting appends
     * one. The list scan runs backward so that a removal does not shift entries still to be
     * checked. For example, deselecting a from [a, b, a] removes index 2, keeps b, then removes
     * index 0, leaving [b].
     */
    public final void toggleSelection(List<AppFileModel> models, int position) {
        if (models != null && models.size() > 0) {
            if (models.get(position).isSelect()) {
                models.get(position).setSelect(false);
                if (selectedPackages.size() != 0) {
                    for (int i = selectedPackages.size() - 1; i >= 0; i--) {
                        String pkg = models.get(position).getPkg();
                        if (selectedPackages.get(i).equals(pkg)) {
                            Log.i(TAG, StringDecoder.decode("") + selectedPackages.get(i));
                            selectedPackages.remove(i);
                        }
                    }
                }
            } else {
                models.get(position).setSelect(true);
                String pkg = models.get(position).getPkg();
                Log.i(TAG, StringDecoder.decode("") + models.get(position).getName());
                selectedPackages.add(pkg);
            }
            // Persist the full list after every toggle; the booster page reloads it from preferences.
            PrefsHelper.put(this, StringDecoder.decode(""), selectedPackages.toString());
            rvGameList.notifyDataSetChanged();
        }
    }

    /**
     * Only ever sets the flag to true, never clears it. Each installed app is compared against
     * every saved package, and the method returns at once when nothing is saved.
     */
    public final void markSelectedApps(List<AppFileModel> installedApps) {
        if (selectedPackages.size() == 0) {
            return;
        }

        Log.i(TAG, StringDecoder.decode("") + selectedPackages.toString());

        for (int i = 0; i < installedApps.size(); i++) {
            for (String pkg : selectedPackages) {
                if (pkg.equals(installedApps.get(i).getPkg())) {
                    installedApps.get(i).setSelect(true);
                }
            }
        }
    }

}
