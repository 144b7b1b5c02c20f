/*
 * Lists residue items from ResidueManager so the user can select and delete them. onCreate starts
 * a ticker that shows random scan paths every 100 ms, wires the back, select-all and clean
 * buttons, and requests an interstitial ad. When that ad fails or closes, refreshList stops the
 * ticker and loads the residue list into the adapter. Item taps and select-all keep anyChecked and
 * the button background in step with the items' checked flags. Cleaning goes on once overlay
 * permission is held, either straight away or through a result with code 3002, and then opens
 * CompleteActivity with the checked count.
 */
package com.galrorio.winningclean.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.clean.core.StringDecoder;
import app.cleaner.core.adapter.ResidueAdapter;
import app.cleaner.core.residue.ResidueManager;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.ResiduCleanModel;
import com.galrorio.winningclean.ui.activity.permission.OverlayActivity;

import h.e.a.m.FeatureStatusUtils;
import h.m.a.InterstitialAdManager;
import h.m.a.AdCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ResidueCleanActivity extends AppCompatActivity implements ResidueAdapter.OnItemClickListener {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.back)
    public AppCompatImageView back;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.parent_title)
    public AppCompatTextView parentTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.txt_walk_path)
    public AppCompatTextView txtScanner;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.select_all)
    public CheckBox selectAll;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_action)
    public Button btnAction;

    /**
     * The interval subscription that drives the path ticker. It is disposed in refreshList and
     * onDestroy.
     */
    public Disposable tickerSubscription;
    /**
     * Both values are built on their first getValue call. The adapter's initial items come from
     * the manager, so the first getAdapter call also creates the manager.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new AdapterSupplier());
    public final Lazy managerLazy = LazyKt.lazy(ManagerFactory.INSTANCE);

    /**
     * Cached flag for whether any item is checked, starting as true. openCompleteScreen does
     * nothing while it is false.
     */
    public boolean anyChecked = true;


    public static final Companion Companion = new Companion(null);

    /**
     * These static wrappers let callbacks and inner classes reach the instance methods through an
     * activity reference.
     */
    public static final void reloadFromScan(ResidueCleanActivity activity) {
        activity.refreshList();
    }

    public static final void onCleanButtonClicked(ResidueCleanActivity activity) {
        activity.onCleanClicked();
    }

    public static final ResidueAdapter adapterOf(ResidueCleanActivity activity) {
        return activity.getAdapter();
    }

    public static final ResidueManager managerOf(ResidueCleanActivity activity) {
        return activity.getManager();
    }

    public static final void onSelectAllToggled(ResidueCleanActivity activity, boolean isChecked) {
        activity.setAllChecked(isChecked);
    }

    public static final void start(Context context) {
        Companion.start(context);
    }

    private final class AdapterSupplier extends Lambda<ResidueAdapter> implements Function0<ResidueAdapter> {
        AdapterSupplier() {
            super(0);
        }

        @Override
        public final ResidueAdapter invoke() {
            // Starts with the manager's initial items, which refreshList later replaces with the
            // loaded residues.
            return new ResidueAdapter(managerOf(ResidueCleanActivity.this).getInitialItems());
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void onItemClick(View view, int position) {
        // Flips the checked flag of the tapped item in the adapter's list.
        getAdapter().getItems().get(position).setChecked(!getAdapter().getItems().get(position).getChecked());
        // The full refresh is posted to the view's queue instead of running inside the click
        // dispatch.
        view.post(new Runnable() {
            @Override
            public final void run() {
                ResidueCleanActivity.adapterOf(ResidueCleanActivity.this).notifyDataSetChanged();
            }
        });
        // Selection state is recomputed after the toggle. With 3 items and 2 checked, anyChecked
        // is true, select-all shows unchecked and the button shows active.
        anyChecked = hasCheckedItems();
        selectAll.setChecked(isAllSelected());
        btnAction.setBackground(anyChecked ? getResources().getDrawable(R.drawable.btn_bg_active, null) : getResources().getDrawable(R.drawable.btn_gray_bg, null));
    }

    /**
     * The ticker is stopped before the loaded residues replace the adapter items, so the random
     * path updates end here.
     */
    public final void refreshList() {
        Disposable subscription = tickerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        btnAction.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_active));
        getAdapter().setItems(getManager().loadResidues(this), false);
    }

    public final void onCleanClicked() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // Continues at once only when ensureOverlayPermission returns true. Otherwise cleaning
        // resumes through onActivityResult with request code 3002.
        if (OverlayActivity.ensureOverlayPermission(this)) {
            openCompleteScreen();
        }
    }

    public final void openCompleteScreen() {
        // Both the cached flag and a fresh count must allow it, and the count is what
        // CompleteActivity receives: 4 checked out of 10 passes 4. The full item list is handed to
        // delete.
        if (anyChecked) {
            int checkedCount = countChecked();
            if (checkedCount > 0) {
                getManager().delete(getAdapter().getItems());
                // The residue feature is marked done before the result screen opens.
                FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_RESIDUE);
                CompleteActivity.startWithCount(this, checkedCount);
            }
        }
    }

    public final ResidueAdapter getAdapter() {
        return (ResidueAdapter) adapterLazy.getValue();
    }

    public final ResidueManager getManager() {
        return (ResidueManager) managerLazy.getValue();
    }

    public final AppCompatTextView getScannerText() {
        return txtScanner;
    }

    public final void setupStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lay the content out behind the status bar
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3002 with RESULT_OK goes on to cleaning. Any other result leaves the
        // screen as it is.
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            openCompleteScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residue_clean);
        // Binding must follow setContentView and come before any bound field is used below.
        ButterKnife.bind(this);


        setupStatusBar();
        // Starts the ticker before the adapter is attached. Its getManager call creates the lazy
        // manager.
        startScanTicker();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        parentTitle.setText(getResources().getString(R.string.surplus_clean));
        recyclerView.setAdapter(getAdapter());
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSelectAllToggled(ResidueCleanActivity.this, selectAll.isChecked());
            }
        });
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCleanButtonClicked(ResidueCleanActivity.this);
            }
        });
        // This activity is the item listener, so taps on rows reach onItemClick.
        getAdapter().setOnItemClickListener(this);
        loadAd();
    }

    @Override
    public void onDestroy() {
        Disposable subscription = tickerSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Set to null so a later refreshList finds nothing to dispose.
        tickerSubscription = null;
        super.onDestroy();
    }

    /**
     * Walks the whole list instead of stopping at the first checked item, and returns false for an
     * empty list.
     */
    public final boolean hasCheckedItems() {
        Iterator<ResiduCleanModel> it = getAdapter().getItems().iterator();
        boolean result = false;
        while (it.hasNext()) {
            if (it.next().getChecked()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true for an empty list, because 0 checked equals size 0.
     */
    public final boolean isAllSelected() {
        return countChecked() == getAdapter().getItems().size();
    }

    /**
     * The range is inclusive: nextInt(max - min + 1) yields 0 to max - min, so randomIndex(0, 4)
     * returns a value from 0 to 4.
     */
    public final int randomIndex(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    @SuppressLint("")
    public final void startScanTicker() {
        List<String> paths = getManager().getScanPaths(this);
        // When there are no paths, the text keeps its layout value, no ticker starts and
        // tickerSubscription stays null.
        if (!paths.isEmpty() && paths.size() > 0) {
            txtScanner.setText(StringDecoder.decode("") + paths.get(randomIndex(0, paths.size() - 1)));
            // Show a random entry every 100 ms
            tickerSubscription = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    ResidueCleanActivity.this.getScannerText().setText(StringDecoder.decode("") + paths.get(ResidueCleanActivity.this.randomIndex(0, paths.size() - 1)));
                }
            });
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public final void setAllChecked(boolean checked) {
        // Sets every item and the cached flag together. On an empty list anyChecked can still
        // become true, but the count check in openCompleteScreen then stops deletion.
        anyChecked = checked;
        for (ResiduCleanModel item : getAdapter().getItems()) {
            item.setChecked(checked);
        }
        getAdapter().notifyDataSetChanged();
        btnAction.setBackground(checked ? getResources().getDrawable(R.drawable.btn_bg_active, null) : getResources().getDrawable(R.drawable.btn_gray_bg, null));
    }

    /**
     * Counts checked items in a single pass. The result serves both the select-all state and the
     * number sent to CompleteActivity.
     */
    public final int countChecked() {
        Iterator<ResiduCleanModel> it = getAdapter().getItems().iterator();
        int count = 0;
        while (it.hasNext()) {
            if (it.next().getChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holds the start logic reached through the static start wrapper. The marker constructor only
     * delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, ResidueCleanActivity.class));
        }
    }

    /**
     * Either ad outcome calls refreshList, so the residue list is loaded only once the ad has
     * failed or been closed.
     */
    public final void loadAd() {
        InterstitialAdManager.show(
                this,
                StringDecoder.decode(""),
                new AdCallback() {
                    @Override
                    public void onFailed(String message) {
                        reloadFromScan(ResidueCleanActivity.this);
                    }

                    @Override
                    public void onClosed() {
                        reloadFromScan(ResidueCleanActivity.this);
                    }
                },
                StringDecoder.decode(""));
    }
}
