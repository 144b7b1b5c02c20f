/*
 * Scans short-video data in three buckets, titled from string resources, and lets the user go on
 * to cleaning. initView fills the list with placeholder rows, then starts CleanManager. Each
 * progress callback rebuilds the rows from progress[1..3], saves the total in PrefsHelper and
 * posts the formatted total to the main-thread handler. The handler shows the total and reveals
 * the clear button. While the scan runs, EventBus events of type 1010 show the running size and
 * current file name; the subscription lasts from onStart to onStop. Back shows an exit dialog
 * until the clear button is visible, and onDestroy stops CleanManager.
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

import app.clean.core.StringDecoder;
import app.clean.adapter.TikTokAdapter;
import app.clean.core.ui.display.DensityUtil;
import app.clean.core.util.AdConfig;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.scan.CleanManager;
import app.clean.core.util.scan.SizeFormatter;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.bi.track.function.FunctionEventModel;
import com.galrorio.winningclean.model.TikTokUIModel;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    public LRecyclerView mRecyclerView;

    @BindView(R.id.uiFile)
    public TextView mUIFile;

    @BindView(R.id.total_size)
    public TextView mTotalSize;
    @BindView(R.id.total_uint)
    public TextView mTotalUnit;
    @BindView(R.id.clear_button)
    public Button mClearButton;

    /**
     * The listener clears and refills the same models list that the adapter was given, so the
     * adapter sees new rows once notifyDataSetChanged runs.
     */
    public TikTokAdapter adapter;
    public ArrayList<TikTokUIModel> models = new ArrayList<>();
    /**
     * Indices 0 to 2 follow the itemTitles order and are filled from progress[1], progress[2] and
     * progress[3]; progress[0] is not used.
     */
    public long[] sizes = new long[3];

    public String[] itemTitles;

    /**
     * Identifies the scan-result message; the handler ignores every other what value.
     */
    public int cleanMessageWhat = 1102;

    /**
     * When AdConfig.shouldShowAds is true, CompleteActivity opens instead of this screen.
     * Otherwise FLAG_ACTIVITY_NEW_TASK is set so a non-activity context can start it.
     */
    public static void launch(Context context) {
        if (AdConfig.shouldShowAds(context)) {
            CompleteActivity.startWithResult(context, StringDecoder.decode(""), false);
        } else {
            Intent intent = new Intent(context, TikTokActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.clear_button)
    public void clearClick(){
        goToAnimation();
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(R.string.video_short_clean));
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, 1, new int[] { 1, 1 }));
        adapter = new TikTokAdapter(this);
        itemTitles = new String[] {
                getResources().getString(R.string.video_bucket_cache),
                getResources().getString(R.string.video_bucket_image),
                getResources().getString(R.string.video_bucket_video)
        };
        // Placeholders with status 0 must exist before setItems, so the first layout shows three
        // empty rows; itemTitles must be set before this call.
        loadInitialItems();
        adapter.setItems(models);
        mRecyclerView.setAdapter(adapter);
        mUIFile.setVisibility(View.VISIBLE);
        //开始监听
        CleanManager.start(new CleanManager.ProgressListener() {
            // Needs at least four values. Example: {x, 100, 200, 300} gives sizes {100, 200, 300},
            // three rows with status 1 and a total of 600, which is formatted, tracked as 1 and
            // posted to the handler.
            @Override public void onProgress(long... progress) {
                models.clear();
                sizes[0] = progress[1];
                sizes[1] = progress[2];
                sizes[2] = progress[3];
                for (int i = 0; i < itemTitles.length; i++) {
                    TikTokUIModel model = new TikTokUIModel();
                    model.setText(itemTitles[i]);
                    String size = SizeFormatter.format(sizes[i]);
                    // Swaps a decoded separator in the formatted size for a space before display.
                    size = size.replace(StringDecoder.decode(""), " ");
                    model.setMb(size);
                    model.setStatus(1);
                    models.add(model);
                }
                //当前所占大小
                String size = SizeFormatter.format(sizes[0] + sizes[1] + sizes[2]);

                // Reports 1 when anything was found and 0 when all three buckets are empty.
                FunctionEventModel.track(TikTokActivity.this, sizes[0] + sizes[1] + sizes[2] > 0 ? 1 : 0);

                //总大小
                long totalSize = sizes[0] + sizes[1] + sizes[2];

                // Stores the raw total as a long under a decoded key.
                PrefsHelper.put(TikTokActivity.this, StringDecoder.decode(""), totalSize);

                //回到主线程更新数据
                Message message = new Message();
                message.what = cleanMessageWhat;
                message.obj = size;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clean;
    }

    @Override
    public void onToolbarBack() {
        // Until the scan result reveals the clear button, back shows the exit dialog instead of
        // leaving.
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

    /**
     * Handles only type 1010 and skips updates while CleanManager is paused. The formatted size
     * must contain the decoded separator: part [0] fills the number view and part [1] the unit
     * view, or indexing fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {
        if (event.getType() == 1010) {
            //暂停了，停止更新
            if (CleanManager.isPaused) return;
            Pair<File, Long> pair = event.getData();
            String size = SizeFormatter.format(pair.second);
            mTotalSize.setText(size.split(StringDecoder.decode(""))[0]);
            mTotalUnit.setText(size.split(StringDecoder.decode(""))[1]);
            File file = pair.first;
            mUIFile.setText(StringDecoder.decode("") + file.getName());
        }
    }

    /**
     * Created during activity construction, so it posts to the main thread; it handles only
     * cleanMessageWhat.
     */
    public Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (msg.what == cleanMessageWhat) {
                //扫描完成更新UI
                updateResult(msg);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so a hidden screen gets no file updates.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onDestroy() {
        // Stops the scan so no more progress reaches this destroyed activity.
        CleanManager.stop();
        super.onDestroy();
    }

    public final void loadInitialItems() {
        for (int i = 0; i < itemTitles.length; i++) {
            TikTokUIModel model = new TikTokUIModel();
            model.setText(itemTitles[i]);
            model.setMb(StringDecoder.decode(""));
            model.setStatus(0);
            models.add(model);
        }
    }

    /**
     * Finishes this screen so back from the animation does not return to the scan.
     */
    public final void goToAnimation() {
        startActivity(new Intent(this, TikTokAnimationActivity.class));
        finish();
    }

    /**
     * Hides the current-file label. The clear button is shown and loading hidden only when rows
     * exist, which always holds once loadInitialItems has run.
     */
    public final void updateResult(Message msg) {
        String size = (String) msg.obj;
        mTotalSize.setText(size.split(StringDecoder.decode(""))[0]);
        mTotalUnit.setText(size.split(StringDecoder.decode(""))[1]);
        mUIFile.setVisibility(View.INVISIBLE);

        if (models != null && models.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            hideLoading();
            mRecyclerView.notifyDataSetChanged();
        }
    }


}
