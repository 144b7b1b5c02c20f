/*
 * Shows the listener's current notification snapshot and its count, refreshing on every resume.
 * When access is missing, it sends the user to the notification access settings once per screen
 * instance. Cleaning cancels all caught notifications, marks the notification feature done, opens
 * the complete screen and closes this one.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.model.NotificationUIModel;
import com.galrorio.winningclean.service.NotificationCleanListener;

import java.util.List;

import app.clean.adapter.NotificationAdapter;
import common.app.core.util.PermissionUtils;
import h.e.a.m.FeatureStatusUtils;

/** Lists the notifications {@link NotificationCleanListener} keeps; clean cancels them all. */
public class NotificationActivity extends BaseActivity {

    private NotificationAdapter mAdapter;
    private TextView mCountText;
    /**
     * Set once the settings screen has been opened, so coming back without granting access does
     * not reopen it on every resume.
     */
    private boolean mAccessAsked;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_clean;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.push_clean));
        mCountText = findViewById(R.id.notification_count);
        RecyclerView recyclerView = findViewById(R.id.notification_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotificationAdapter(this);
        // Fills the list right away; onResume then replaces it with a fresh copy.
        mAdapter.setItems(NotificationCleanListener.getNotifications());
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.notification_clean_btn).setOnClickListener(v -> clean());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mAccessAsked && !PermissionUtils.hasNotificationAccess(this)) {
            mAccessAsked = true;
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
        // Refreshes on every resume, so coming back from settings shows what the listener caught
        // in the meantime; the list is a copy, so notifications posted later appear only after the
        // next refresh.
        showNotifications();
    }

    private void showNotifications() {
        List<NotificationUIModel> items = NotificationCleanListener.getNotifications();
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
        mCountText.setText(getString(R.string.notification_count, items.size()));
    }

    private void clean() {
        // cancelAll clears the list even when the listener is not connected, so the flow still
        // reaches the complete screen.
        NotificationCleanListener.cancelAll();
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_NOTIFICATION);
        CompleteActivity.startWithType(this, CompleteActivity.TYPE_NOTIFICATION);
        finish();
    }
}
