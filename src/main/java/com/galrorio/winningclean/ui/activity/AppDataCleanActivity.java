/*
 * Base screen that scans a folder with a BucketWalker, which sorts files into one bucket per row,
 * and deletes them on request. Subclasses supply the title, the row titles, the root folder, the
 * classifier and the step after deletion. initView builds one row per title and starts the scan.
 * Progress is posted to the main handler, and on completion showResult fills each row's size and
 * shows the clear button. clean passes every bucket index to deleteAsync, and the button's
 * visibility also serves as the scanning flag for back handling.
 */
package com.galrorio.winningclean.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.model.TikTokUIModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.adapter.TikTokAdapter;
import app.clean.core.util.scan.BucketWalker;
import app.clean.core.util.scan.SizeFormatter;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * Cache clean of one app's {@code <external>/Android/data/<package>} folder on the video clean page:
 * rows per bucket, running file and size while scanning, clear deletes every file found.
 */
public abstract class AppDataCleanActivity extends BaseActivity {
    public LRecyclerView mRecyclerView;
    public TextView mUIFile;
    public TextView mTotalSize;
    public TextView mTotalUnit;
    public Button mClearButton;
    public TikTokAdapter adapter;
    /**
     * Rows in bucket order: the walker is built with this list's size as its bucket count, so row
     * i always shows bucket i.
     */
    public ArrayList<TikTokUIModel> models = new ArrayList<>();
    public BucketWalker walker;
    /**
     * Main-looper handler that carries walker progress onto the UI; it is cleared in showResult
     * and in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract int getTitleRes();

    /** Row titles, one per bucket of the classifier. */
    public abstract int[] getRowTitles();

    /** Folder to scan; null when there is none. */
    public abstract File getScanRoot();

    public abstract BucketWalker.Classifier getClassifier(File root);

    /** Runs on the main thread once the files are deleted. */
    public abstract void onCleaned();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clean;
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(getTitleRes()));
        mRecyclerView = findViewById(R.id.recycle_view);
        mUIFile = findViewById(R.id.uiFile);
        mTotalSize = findViewById(R.id.total_size);
        mTotalUnit = findViewById(R.id.total_uint);
        mClearButton = findViewById(R.id.clear_button);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));
        // Each row starts with status 0 and no size; showResult later sets status 1 and fills in
        // the size.
        for (int title : getRowTitles()) {
            TikTokUIModel model = new TikTokUIModel();
            model.setText(getString(title));
            model.setMb("");
            model.setStatus(0);
            models.add(model);
        }
        adapter = new TikTokAdapter(this);
        adapter.setItems(models);
        mRecyclerView.setAdapter(adapter);
        mUIFile.setVisibility(View.VISIBLE);
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
        startScan();
    }

    public final void startScan() {
        File root = getScanRoot();
        walker = new BucketWalker(models.size(), getClassifier(root), new BucketWalker.Listener() {
            @Override
            public void onProgress(final File current, final long total) {
                // Views are touched only inside the posted runnable, which runs on the main
                // looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSize(total);
                        mUIFile.setText(current.getName());
                    }
                });
            }
        });
        walker.start(new Runnable() {
            @Override
            public void run() {
                showResult();
            }
        }, root);
    }

    public final void showResult() {
        // Drops progress updates still queued, so a late one cannot overwrite the final total or
        // file name.
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setMb(SizeFormatter.format(walker.getSize(i)));
            models.get(i).setStatus(1);
        }
        adapter.notifyDataSetChanged();
        showSize(walker.getTotal());
        mUIFile.setVisibility(View.INVISIBLE);
        mClearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the formatted size into number and unit by walking back over trailing letters. For a
     * value like "12.5 MB", unitStart moves from 7 to 5, giving "12.5 " and "MB"; a value with no
     * letters leaves the unit empty.
     */
    public final void showSize(long bytes) {
        String size = SizeFormatter.format(bytes);
        int unitStart = size.length();
        while (unitStart > 0 && Character.isLetter(size.charAt(unitStart - 1))) {
            unitStart--;
        }
        mTotalSize.setText(size.substring(0, unitStart));
        mTotalUnit.setText(size.substring(unitStart));
    }

    public final void clean() {
        // Disabled first, so a second tap cannot start another delete while one is running.
        mClearButton.setEnabled(false);
        // Every index from 0 to n-1 is passed, so clearing deletes all files found, not a chosen
        // subset.
        int[] buckets = new int[models.size()];
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = i;
        }
        walker.deleteAsync(new BucketWalker.DeleteCallback() {
            @Override
            public void onDeleted(long bytes) {
                // The freed byte count is ignored; control passes straight to the subclass.
                onCleaned();
            }
        }, buckets);
    }

    public final boolean isScanning() {
        // The clear button becomes visible only in showResult, so a hidden button, or views not
        // yet bound, counts as still scanning.
        return mClearButton == null || mClearButton.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onToolbarBack() {
        // Leaving mid-scan goes through the exit dialog instead of closing the screen.
        if (isScanning()) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (isScanning()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // walker is null if the screen is destroyed before startScan ran; cancelling it and
        // clearing the handler keeps scan work and queued updates from touching destroyed views.
        if (walker != null) {
            walker.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
