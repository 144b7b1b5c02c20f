/*
 * Lists junk-file categories under a header that shows their combined size, and cleans them when
 * the clear button is pressed. On start it either reuses results already held in
 * MainFragment.rubbishList or starts a RubbishScanner scan. The scan callback passes the formatted
 * total to updateHandler, which writes the header and refreshes the list. EventBus events of type
 * 1017 recompute the total from the adapter's items, and type 1010 shows an interim size only
 * while the static scanDone flag is false. Pressing clear stores the cleaned size, cleans the
 * adapter's items, opens the animation screen and finishes.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.model.RubbishFileModel;
import com.galrorio.winningclean.model.RubbishUiModel;
import com.galrorio.winningclean.ui.fragment.MainFragment;
import com.galrorio.winningclean.views.recycleview.LRecyclerView;

import app.clean.core.StringDecoder;
import app.clean.core.adapter.RubbishAdapter;
import h.e.a.m.FeatureStatusUtils;
import app.clean.core.util.PrefsHelper;
import app.cleaner.core.util.event.ClickGuard;
import app.clean.core.util.scan.RubbishScanner;
import app.clean.core.util.scan.SizeFormatter;
import app.clean.core.widget.recycler.decoration.SpacingItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RubbishActivity extends BaseActivity {
    /**
     * This flag is static, so every instance shares it. It is false only from the start of a scan
     * until the scan callback runs, and while it is true, 1010 progress events are ignored.
     */
    public static boolean scanDone = true;
    public RubbishAdapter adapter;
    @BindView(R.id.btn_clear)
    public Button mClearButton;
    @BindView(R.id.rcy_content)
    public LRecyclerView mRecyclerView;
    public ArrayList<RubbishUiModel> models = new ArrayList<>();
    /**
     * Holds the sum of the first four category sizes, set in initData from either the cached
     * results or a finished scan. saveCleanRecord adds it to the stored running total.
     */
    public long totalSize = 0;
    public String[] titles;
    /**
     * updateHandler acts only on messages with this code and ignores any other.
     */
    public static int updateWhat = 10102;
    /**
     * sizeView and unitView belong to the list header inflated in initData, so they are null until
     * initData has run.
     */
    public TextView sizeView;
    public TextView unitView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rubbish_clean;
    }

    
    /**
     * The generated binding class routes btn_clear clicks here. The record is saved before
     * cleaning, so totalSize is stored even when the adapter has no items to clean.
     */
    @OnClick
    public void clearClick() {
        saveCleanRecord();
        if (adapter != null && adapter.getItems() != null) {
            RubbishScanner.clean(adapter.getItems());
        }
        RubbishAnimationActivity.launch(RubbishActivity.this);
        finish();
    }

    @Override
    public void onToolbarBack() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the scanner and removes the EventBus registration made in initData, so events
        // stop reaching this instance once it is destroyed.
        RubbishScanner.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus MAIN mode delivers events on the main thread, so views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickGuard event) {
        if (event.getType() == 1017) {
            if (adapter != null && adapter.getItems() != null) {
                showTotal(adapter.getItems());
            }
        }
        if (event.getType() == 1010) {
            if (scanDone) {
                return;
            }
            // The event data is a pair whose second value is cast to Long, and the cast throws for
            // any other type. The formatted text is split on one separator: the first part goes to
            // the number view and the second to the unit view. Text with no separator throws an
            // index error at the second part.
            String sizeText = SizeFormatter.format((Long) event.getData().second);
            sizeView.setText(sizeText.split(StringDecoder.decode(""))[0]);
            unitView.setText(sizeText.split(StringDecoder.decode(""))[1]);
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the creating thread, which is the main
     * thread for an activity field. It moves scan results from the scanner callback onto that
     * thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == updateWhat) {
                if (RubbishActivity.this == null) {
                    return;
                }
                String sizeText = (String) msg.obj;

                sizeView.setText(sizeText.split(StringDecoder.decode(""))[0]);
                unitView.setText(sizeText.split(StringDecoder.decode(""))[1]);
                // The adapter is reset from models here, after the scan callback has refilled
                // models.
                adapter.setItems(models);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    };

    /**
     * Type 1 categories add their whole getMb value, type 2 categories add only the sizes of files
     * whose status is set, and type 3 or any other type adds nothing. Example: a type 1 of 100
     * plus a type 2 with files of 30 (set) and 20 (unset) gives 130. The result goes only to the
     * header views, and totalSize is left unchanged.
     */
    public final void showTotal(ArrayList<RubbishUiModel> items) {
        long totalMb = 0;
        for (RubbishUiModel model : items) {
            if (model.getType() == 1) {
                totalMb += model.getMb();
            }
            if (model.getType() == 2) {
                ArrayList<RubbishFileModel> files = model.getList();

                if (model.getList() != null && model.getList().size() > 0) {
                    for (RubbishFileModel fileModel : files) {
                        if (fileModel.isStatus()) {
                            totalMb += fileModel.getSize();
                        }
                    }
                }
            }
            if (model.getType() == 3) {
            }
        }

        String sizeText = SizeFormatter.format(totalMb);
        sizeView.setText(sizeText.split(StringDecoder.decode(""))[0]);
        unitView.setText(sizeText.split(StringDecoder.decode(""))[1]);
    }

    /**
     * Fills models with one placeholder per title, each with size 0 and status false, so the list
     * has four rows before any results arrive.
     */
    public final void initModels() {

        titles = new String[]{
                getResources().getString(R.string.litter_cache),
                getResources().getString(R.string.litter_temp),
                getResources().getString(R.string.litter_log),
                getResources().getString(R.string.litter_apk)
        };
        models.clear();
        for (int i = 0; i < titles.length; i++) {
            RubbishUiModel model = new RubbishUiModel();
            model.setText(titles[i]);
            model.setMb(0);
            model.setStatus(false);
            models.add(model);
        }

        adapter.setItems(models);
    }

    public final void saveCleanRecord() {

        try {
            // Reads the stored total, defaulting to 0, adds this screen's totalSize and writes the
            // sum back, then stores the current time under a second key. Any exception, including
            // a failed cast of the stored value, is swallowed, so clearClick still goes on to
            // clean.
            long junkTotal = (Long) PrefsHelper.get(RubbishActivity.this, StringDecoder.decode(""), 0L) + totalSize;
            PrefsHelper.put(RubbishActivity.this, StringDecoder.decode(""), junkTotal);
            PrefsHelper.put(RubbishActivity.this, StringDecoder.decode(""), System.currentTimeMillis());
            // Events 1011 and 1014 are posted with no data, and only after both preference writes
            // succeed.
            EventBus.getDefault().post(new ClickGuard<>(1011, null));
            EventBus.getDefault().post(new ClickGuard<>(1014, null));
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar();
        setTitleText(getString(R.string.clean_junk));

        mRecyclerView = findViewById(R.id.rcy_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        adapter = new RubbishAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_rubbish_header, null);
        sizeView = headerView.findViewById(R.id.tv_byte_size);
        unitView = headerView.findViewById(R.id.tv_unit);
        // The header is attached before either branch below writes a size into its views.
        mRecyclerView.addHeaderView(headerView);

        initModels();
        // Cached results are used only when the list is non-empty. The sum then reads indexes 0 to
        // 3, so it needs at least four entries.
        if (MainFragment.rubbishList != null && MainFragment.rubbishList.size() > 0) {
            models.clear();
            models.addAll(MainFragment.rubbishList);
            adapter.setItems(models);
            totalSize = models.get(0).getMb() + models.get(1).getMb() + models.get(2).getMb() + models.get(3).getMb();
            String sizeText = SizeFormatter.format(totalSize);
            sizeView.setText(sizeText.split(StringDecoder.decode(""))[0]);
            unitView.setText(sizeText.split(StringDecoder.decode(""))[1]);
        } else {
            // scanDone is cleared before the scan starts, so 1010 progress events update the
            // header until the callback sets it back.
            setScanDone(false);
            RubbishScanner.scan(this, new RubbishScanner.ScanCallback() {
                @Override
                public void onScanned(ArrayList<RubbishUiModel> results) {
                    // scanDone is set before the results are checked. A null or empty result
                    // therefore ends progress updates, leaves models empty and sends no message.
                    setScanDone(true);
                    RubbishActivity.this.models.clear();
                    if (results != null && results.size() > 0) {
                        RubbishActivity.this.models.addAll(results);
                        long totalMb = RubbishActivity.this.models.get(0).getMb() +
                                RubbishActivity.this.models.get(1).getMb() +
                                RubbishActivity.this.models.get(2).getMb() +
                                RubbishActivity.this.models.get(3).getMb();
                        totalSize = totalMb;

                        String sizeText = SizeFormatter.format(totalMb);
                        // The callback sends a message instead of touching views, so the header
                        // and list updates run on updateHandler's looper thread.
                        Message msg = new Message();
                        msg.what = updateWhat;
                        msg.obj = sizeText;
                        updateHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    public static int getUpdateWhat() {
        return updateWhat;
    }

    public static ArrayList getModels(RubbishActivity activity) {
        return activity.models;
    }

    public static RubbishAdapter getAdapter(RubbishActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setScanDone(boolean value) {
        scanDone = value;
        return scanDone;
    }

    /**
     * When FeatureStatusUtils reports the clean as done, the complete screen opens instead of this
     * one. NEW_TASK lets the start work from a context that is not an activity.
     */
    public static void launch(Context context) {
        if (FeatureStatusUtils.isRubbishCleanDone(context)) {
            
            CompleteActivity.startWithResult(context, StringDecoder.decode(""), false);
        } else {
            Intent intent = new Intent(context, RubbishActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
