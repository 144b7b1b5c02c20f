/*
 * Shows a list of cleaning and security entries with a completion score, and turns taps on entries
 * into screen launches. onCreate binds the views, sets up the toolbar and attaches the adapter
 * with this activity as its action listener. onResume rebuilds the items from the view model and
 * recomputes the score, so changes made on a launched screen show on return. onActionClick maps an
 * entry type to a click event, optional preference or view-model updates, and an activity start.
 * The adapter and view model are created lazily once per activity and shared by these methods.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.bi.track.page.PageClickType;
import com.galrorio.winningclean.bi.track.page.PageTrackUtils;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;
import com.galrorio.winningclean.model.viewmodel.CleanMoreViewModel;
import com.galrorio.winningclean.ui.activity.im.QQScanActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;

import app.clean.core.StringDecoder;
import app.clean.adapter.SecurityAdapter;
import app.clean.core.util.PrefsHelper;
import lib.app.core.util.store.prefs.CleanPrefs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CleanMoreActivity extends AppCompatActivity implements SecurityAdapter.OnActionClickListener {
    /**
     * Callers open this screen through launcher.start(context) instead of building the intent
     * themselves.
     */
    public static final Launcher launcher = new Launcher(null);

    @BindView(R.id.recyclerView)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recyclerView;
    /**
     * Score shown in txtTitle, rebuilt from zero on every updateProgress call.
     */
    public int progress;

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    public Toolbar toolbar;

    @BindView(R.id.toolbar_back)
    @SuppressLint("NonConstantResourceId")
    public AppCompatImageView toolbarBack;

    @BindView(R.id.toolbar_title)
    @SuppressLint("NonConstantResourceId")
    public TextView toolbarTitle;

    @BindView(R.id.txt_title)
    @SuppressLint("NonConstantResourceId")
    public TextView txtTitle;
    /**
     * Built on first getViewModel call by ViewModelFactory; NONE mode takes no lock, so every
     * access must stay on one thread, as these lifecycle and click callbacks do.
     */
    public final Lazy viewModelHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, ViewModelFactory.instance);
    /**
     * Same pattern for the adapter, so onCreate and onResume work on one shared instance.
     */
    public final Lazy adapterHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, AdapterFactory.instance);

    public final SecurityAdapter getAdapter() {
        return (SecurityAdapter) this.adapterHolder.getValue();
    }

    public final CleanMoreViewModel getViewModel() {
        return (CleanMoreViewModel) this.viewModelHolder.getValue();
    }

    /**
     * Adds 10 for each entry whose needTodo is false, but only while progress is at most 90, so it
     * stops at 100; 12 done entries give 10, 20, …, 100 and the last two add nothing. An empty
     * list, or one where every entry needs action, gives 0. Must run after the adapter's items are
     * set.
     */
    public final void updateProgress() {
        this.progress = 0;
        for (SecurityEntryItemUiModel item : getAdapter().getItems()) {
            if (!item.getNeedTodo() && this.progress <= 90) {
                this.progress += 10;
            }
        }
        if (this.txtTitle != null) {
            this.txtTitle.setText(String.valueOf(this.progress));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    /**
     * Called by the adapter with the tapped row's position. Each branch first records a click
     * whose element depends on the entry's current needTodo, then opens the matching screen.
     */
    @Override
    public void onActionClick(int position) {
        SecurityEntryItemUiModel item = getAdapter().getItem(position);
        SecurityEntryItemUiModel.SecurityEntryItemType type = item.getSecurityEntryItemType();
        // An entry with no type gets neither tracking nor navigation.
        if (type == null) {
            return;
        }
        switch (type) {
            case VIRUS_SCANNER:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                // Cleared while this activity is still in front; onResume later rebuilds the list
                // from this same view model.
                getViewModel().setTodoVirus(false);
                VirusScanningActivity.start(this);
                return;
            case NOTIFI_CLEAN:
                // Saves the current time in milliseconds under a preference key before the
                // notification screen opens.
                PrefsHelper.putLong(this, StringDecoder.decode(""), System.currentTimeMillis());
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                NotificationActivity.start(this);
                return;
            case PHONE_SPEED:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                // True marks a memory clean as pending and opens the cleaning screen; false clears
                // that flag and goes straight to the completion screen.
                if (item.getNeedTodo()) {
                    CleanPrefs.setMemoryCleanPending(this, true);
                    MemoryCleanActivity.start(this);
                    return;
                }
                CleanPrefs.setMemoryCleanPending(this, false);
                CompleteActivity.startWithResult(this, StringDecoder.decode(""), false);
                return;
            case TIKTOK_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                TikTokActivity.launch(this);
                return;
            case PIC_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                getViewModel().setTodoPic(false);
                PictureScanningActivity.start(this);
                return;
            case CPU_COOL:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                getViewModel().setTodoCpu(false);
                CPUCoolActivity.start(this);
                return;
            case WIFI_SPEED:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                WifiSpeedScannerActivity.start(this);
                return;
            case WX_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                WXScanActivity.start(this);
                return;
            case RUBBISH_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                RubbishActivity.launch(this);
                return;
            case XIGUA_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                WaterMelonVideoActivity.start(this);
                return;
            case QQ_CLEAN:
                trackClick(item.getNeedTodo(), StringDecoder.decode(""), StringDecoder.decode(""));
                QQScanActivity.start(this);
                return;
            default:
                return;
        }
    }

    public final void trackClick(boolean needTodo, String todoElement, String doneElement) {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), !needTodo ? doneElement : todoElement);
    }

    @Override
    public void onBackPressed() {
        // Tracked before super, which may finish the activity.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clean_more);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);
        // Each check mirrors a Kotlin lateinit read: a missing binding raises
        // UninitializedPropertyAccessException, and the following throw null is never reached
        // because that call always throws.
        if (this.toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        setSupportActionBar(this.toolbar);
        if (this.toolbarTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        this.toolbarTitle.setText(StringDecoder.decode(""));
        if (this.recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        this.recyclerView.setAdapter(getAdapter());
        // Routes row actions to onActionClick; items come later, in onResume.
        getAdapter().setListener(this);
        if (this.toolbarBack != null) {
            // The toolbar arrow goes through onBackPressed so it is tracked like the system back
            // button.
            this.toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CleanMoreActivity.this.onBackPressed();
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a launched screen; swapping these two
        // lines would score the old list.
        getAdapter().setItems(getViewModel().setupDataSource(this));
        updateProgress();
    }

    @Override
    public void onStart() {
        // From API 21 the status bar becomes transparent; from API 23 the layout also extends
        // under it and uses dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
                View decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, StringDecoder.decode(""));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    /**
     * Stateless holder for start; the marker constructor only delegates to the no-argument one.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // Throws if context is null, then starts this activity with an explicit intent
            // carrying no extras.
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            context.startActivity(new Intent(context, CleanMoreActivity.class));
        }
    }
}
