/*
 * Builds the data-usage screen: initView sets the title, gives the list a vertical layout and
 * hands VolumeAdapter the rows that loadVolumes builds. loadVolumes walks the installed
 * applications and skips system apps and this app's own package. For each remaining app it adds
 * the bytes received and sent under its uid, sorts the rows largest first, and then appends one
 * max-button row that carries the package of the top row.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.model.volume.VolumeMaxButtonUiModel;
import com.galrorio.winningclean.model.volume.VolumeSuggestUiModel;
import com.galrorio.winningclean.model.volume.VolumeUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.clean.adapter.VolumeAdapter;

/** Data volume: the user apps ranked by the bytes they sent and received, and a button to uninstall the top one. */
public class VolumeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VolumeActivity.class);
        // A context that is not an Activity has no task to join, so the intent has to ask for a
        // new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volume;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.tool_chest_cellular));
        RecyclerView recyclerView = findViewById(R.id.volume_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VolumeAdapter(loadVolumes()));
    }

    /** Suggestion rows by traffic, most first, then the max-button row for the first app. */
    private List<VolumeUiModel> loadVolumes() {
        PackageManager pm = getPackageManager();
        List<VolumeSuggestUiModel> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // FLAG_SYSTEM marks system apps, and this app is left out too, so it never shows up in
            // its own ranking.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(getPackageName())) {
                continue;
            }
            // UNSUPPORTED (-1) counts as nothing
            long bytes = Math.max(0, TrafficStats.getUidRxBytes(info.uid))
                    + Math.max(0, TrafficStats.getUidTxBytes(info.uid));
            apps.add(new VolumeSuggestUiModel(info.packageName, info.loadLabel(pm).toString(), info.loadIcon(pm), bytes));
        }
        // The comparator takes b before a, so the largest total comes first; for example, totals
        // 10, 300, 0 sort to 300, 10, 0. Long.compare avoids the overflow that subtracting two
        // longs could hit.
        Collections.sort(apps, (a, b) -> Long.compare(b.getBytes(), a.getBytes()));
        // The max-button row is added after every suggestion row, so it is always the last row.
        List<VolumeUiModel> volumes = new ArrayList<>(apps);
        // With no user apps the list stays empty and no button row is added, which also keeps
        // apps.get(0) from running on an empty list.
        if (!apps.isEmpty()) {
            volumes.add(new VolumeMaxButtonUiModel(apps.get(0).getPkg()));
        }
        return volumes;
    }
}
