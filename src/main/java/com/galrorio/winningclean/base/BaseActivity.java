/*
 * A base for the app's activities. If the subclass gives a layout, onCreate sets it, binds views
 * with ButterKnife and wires the title-bar back view; then it runs initData, initView and
 * startAnimation in that order. It also offers title-bar helpers and window flags for drawing
 * under the system bars. Other helpers cover an exit confirmation dialog and a full-screen loading
 * overlay. dismissAllDialogs closes both the exit dialog and the overlay.
 */
package com.galrorio.winningclean.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.galrorio.winningclean.R;

import app.cleaner.core.dialog.ConfirmDialog;
import app.dialog.kit.core.style.DialogButton;
import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {
    /**
     * Replaced on every showExitDialog call; the field holds only the latest dialog.
     */
    protected DialogFragment exitDialog;
    /**
     * The current overlay view, or null while no overlay is shown.
     */
    private View mLoadingView;

    /**
     * A return of 0 means no layout: setContentView, view binding and toolbar wiring are all
     * skipped, but the three hooks still run.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding must follow setContentView so that the bound views exist.
            ButterKnife.bind(this);
            initToolbar();
        }
        // The hooks run after binding, so each hook can use the bound views.
        initData();
        initView();
        startAnimation();
    }

    public void initData() {
    }

    public void initView() {
    }

    public void startAnimation() {
    }

    // ---- title bar ----

    /** Wires the title-bar back view (if the layout has one) to {@link #onToolbarBack()}. */
    public void initToolbar() {
        // The back view is optional; a layout without one is left unchanged.
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> onToolbarBack());
        }
    }

    public void setupBackNavigation(String title) {
        // Calling initToolbar again is harmless, because setOnClickListener replaces any earlier
        // listener.
        initToolbar();
        setTitleText(title);
    }

    public void setTitleText(String title) {
        View titleView = findViewById(R.id.toolbar_title);
        // The instanceof check skips layouts whose title view is missing or is not a TextView.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    public void setNavigationIcon(int resId) {
        View back = findViewById(R.id.toolbar_back);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(resId);
        }
    }

    /** Transparent status bar with the content drawn below it. */
    public void initStatusBar() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar; LAYOUT_STABLE keeps the
        // insets fixed when the bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Lays the content behind the status and navigation bars. */
    public void applyFullScreenNavigationBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // ---- back ----

    public void onToolbarBack() {
        // This is the default action for the title-bar back view; subclasses can override it.
        finish();
    }

    /** Asks whether to leave the running task; the negative button leaves the page. */
    public void showExitDialog() {
        // The callback finishes the activity only on NEGATIVE; any other answer leaves the
        // activity open.
        exitDialog = ConfirmDialog.newInstance(this, R.string.scan_exit_title, R.string.scan_exit_tip,
                R.string.scan_exit_stay, R.string.scan_exit_leave, which -> {
                    if (which == DialogButton.NEGATIVE) {
                        finish();
                    }
                });
        // The fragment tag is the activity's simple class name.
        exitDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    // ---- loading overlay ----

    /** Non-cancelable progress overlay over the whole content. */
    public void showLoading() {
        // This guard means repeated calls add only one overlay.
        if (mLoadingView == null) {
            mLoadingView = createLoadingView(this);
            ViewGroup content = findViewById(android.R.id.content);
            // The overlay is added last to the content frame, so it draws over everything else in
            // it.
            content.addView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            // Clearing the field lets the next showLoading create a fresh overlay.
            mLoadingView = null;
        }
    }

    public void dismissAllDialogs() {
        // The isAdded check skips a dialog that was never shown or is already gone.
        // dismissAllowingStateLoss does not throw after the state has been saved.
        if (exitDialog != null && exitDialog.isAdded()) {
            exitDialog.dismissAllowingStateLoss();
        }
        hideLoading();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** A touch-absorbing full-size view with a centred spinner. */
    static View createLoadingView(Context context) {
        FrameLayout overlay = new FrameLayout(context);
        // A clickable overlay consumes touches, so the views beneath cannot be tapped while it is
        // shown.
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }
}
