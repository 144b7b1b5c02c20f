/*
 * Shows a three-row cleanup screen with placeholder sizes, then starts ScanManager and rebuilds
 * the rows with the scanned sizes. The scan callback stores the total in preferences and tracks
 * whether anything was found. It then posts the formatted total to a handler, which shows the
 * total and reveals the clear button. While the screen is visible, EventBus events of type 1016
 * update the running size and current file name. Back shows an exit dialog until the clear button
 * is visible, and clear opens KsAnimationActivity.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.function.FunctionEventModel;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.TikTokUIModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;
import app.clean.adapter.TikTokAdapter;
import app.clean.core.ui.display.DensityUtil;
import app.clean.core.util.AdConfig;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.scan.ScanManager;
import app.clean.core.util.scan.SizeFormatter;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KSActivity extends BaseActivity {

    @BindView(R.id.tv_total_size)
    public TextView mTotalSize;
    @BindView(R.id.tv_total_unit)
    public TextView mTotalUnit;
    @BindView(R.id.ui_file)
    public TextView mUIFile;
    @BindView(R.id.list_view)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.clear_button)
    public Button mClearButton;
    /**
     * Row labels in display order: cache, image, video. Their order matches sizes.
     */
    public String[] itemTexts;

    public TikTokAdapter adapter;
    public ArrayList<TikTokUIModel> models = new ArrayList<>();
    /**
     * Raw size per row, passed to SizeFormatter. Index 0 is cache, 1 is image, 2 is video.
     */
    public long[] sizes = new long[3];
    /**
     * Message code that marks a scan result for the handler.
     */
    public int scanMessageWhat = 0x44F;

    /**
     * Created during construction on the main thread, so updateTotals runs on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == scanMessageWhat) {
                updateTotals(message);
            }
        }
    };

    @Override
    public void initView() {
        applyFullScreenNavigationBar();
        setupBackNavigation(getString(R.string.mini_video_clean));
        mRecyclerView = findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));
        this.adapter = new TikTokAdapter(this);
        itemTexts = new String[]{
                getResources().getString(R.string.video_bucket_cache),
                getResources().getString(R.string.video_bucket_image),
                getResources().getString(R.string.video_bucket_video)
        };
        // Builds placeholder rows so the list shows before any scan result arrives.
        populateItems();
        adapter.setItems(models);
        mRecyclerView.setAdapter(adapter);
        mUIFile.setVisibility(View.VISIBLE);
        ScanManager.start(new ScanManager.ScanCallback() {
            @Override
            public void onScanResult(long... scanResults) {
                // The shared models list is cleared and refilled in place with finished rows. The
                // view refresh happens later, in updateTotals.
                models.clear();
                // scanResults[0] is not used. Entries 1 to 3 fill the three rows, so the callback
                // needs at least four values.
                sizes[0] = scanResults[1];
                sizes[1] = scanResults[2];
                sizes[2] = scanResults[3];

                for (int i = 0; i < itemTexts.length; i++) {
                    TikTokUIModel tiktokUIModel = new TikTokUIModel();
                    tiktokUIModel.setText(itemTexts[i]);
                    tiktokUIModel.setMb(SizeFormatter.format(sizes[i]).replace(StringDecoder.decode(""), " "));
                    // Status 1 marks a row holding a scanned size; populateItems uses 0 for
                    // placeholders.
                    tiktokUIModel.setStatus(1);
                    models.add(tiktokUIModel);
                }

                String allSize = SizeFormatter.format(sizes[0] + sizes[1] + sizes[2]);
                // Reports 1 when the scan found any bytes and 0 when the total is zero.
                FunctionEventModel.track(KSActivity.this, (sizes[0] + sizes[1] + sizes[2] > 0 ? 1 : 0));

                long allCheckedSize = sizes[0] + sizes[1] + sizes[2];
                PrefsHelper.put(KSActivity.this,
                        StringDecoder.decode(""),
                        allCheckedSize);

                // Display work is handed to the handler rather than done inside the scan callback.
                Message message = new Message();
                message.what = scanMessageWhat;
                message.obj = allSize;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ks_clean;
    }

    @Override
    public void onToolbarBack() {
        // A hidden clear button means the scan has not finished, so back asks through the exit
        // dialog instead of closing.
        if (!DensityUtil.isVisible(mClearButton)) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (!DensityUtil.isVisible(mClearButton)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {
        // Other event types on the bus are ignored.
        if (event.getType() != 1016) {
            return;
        }
        // Drops progress events that arrive after the scan has been cancelled.
        if (ScanManager.isCancelled) {
            return;
        }
        Pair<File, Long> pair = event.getData();
        String allSize = SizeFormatter.format(pair.second);
        // The formatted size is split into a number part and a unit part, so it must contain the
        // separator; otherwise index 1 throws.
        mTotalSize.setText(allSize.split(StringDecoder.decode(""))[0]);
        mTotalUnit.setText(allSize.split(StringDecoder.decode(""))[1]);
        mUIFile.setText(StringDecoder.decode("") + pair.first.getName());
    }

    @OnClick(R.id.clear_button)
    public void clearClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        openAnimationActivity();
    }

    public static void launchKs(Context context) {
        // When AdConfig says to skip, this goes straight to CompleteActivity instead of this
        // screen.
        if (AdConfig.shouldSkipKsAds(context)) {
            CompleteActivity.startWithResult(context, StringDecoder.decode(""), false);
        } else {
            Intent intent = new Intent(context, KSActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so progress events are only handled
        // while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancels the scan before teardown; it also sets the flag that onEvent checks.
        ScanManager.cancel();
        super.onDestroy();
    }

    public final void populateItems() {
        for (int i = 0; i < itemTexts.length; i++) {
            // Pre-create the visible rows before scan results arrive.
            TikTokUIModel tiktokUIModel = new TikTokUIModel();
            tiktokUIModel.setText(itemTexts[i]);
            tiktokUIModel.setMb(StringDecoder.decode(""));
            tiktokUIModel.setStatus(0);
            models.add(tiktokUIModel);
        }
    }

    public final void openAnimationActivity() {
        Intent intent = new Intent(this, KsAnimationActivity.class);
        startActivity(intent);
        // Finishing means back from the animation screen does not return to this list.
        finish();
    }

    /**
     * Shows the final total and hides the current-file line. The clear button is shown, loading
     * hidden and the list refreshed only when there are rows.
     */
    public final void updateTotals(Message message) {
        String allSize = (String) message.obj;
        mTotalSize.setText(allSize.split(StringDecoder.decode(""))[0]);
        mTotalUnit.setText(allSize.split(StringDecoder.decode(""))[1]);
        mUIFile.setVisibility(View.INVISIBLE);
        if (models != null && models.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            hideLoading();
            mRecyclerView.notifyDataSetChanged();
        }
    }

}
