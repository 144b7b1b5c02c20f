/*
 * Hosts the app list fragment and sends it two signals over the default EventBus. Each edit to the
 * search box posts a ClickGuard with code 1009 that carries a pair of 0 and the current text.
 * Every resume after the first posts code 1012 with no payload.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;
import com.galrorio.winningclean.ui.fragment.More4weekFragment;

import org.greenrobot.eventbus.EventBus;

import app.cleaner.core.util.event.ClickGuard;

/**
 * App manager: hosts {@link More4weekFragment}; the search box filters its list by name prefix (event 1009),
 * and coming back to the page (from the system uninstall screen) makes it drop the uninstalled apps (event 1012).
 */
public class AppManagerActivity extends BaseActivity {

    /**
     * False until the first onResume finishes, so the first resume does not post the refresh
     * event.
     */
    private boolean mResumedBefore;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it the system throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.tool_chest_app));
        // The fragment is added only when the container is empty. After recreation the fragment
        // manager restores the existing one, and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.app_manager_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_manager_container, new More4weekFragment())
                    .commit();
        }
        EditText search = findViewById(R.id.app_manager_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted after every change, including a cleared box, which sends an empty string.
                EventBus.getDefault().post(new ClickGuard<>(1009, Pair.create(0, s.toString())));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mResumedBefore) {
            EventBus.getDefault().post(new ClickGuard<>(1012, null));
        }
        mResumedBefore = true;
    }
}
