/*
 * Reads the needed permission names from the launching intent. Its onClick handles two views: the
 * back view returns RESULT_CANCELED, and the settings button opens this app's system details page.
 * On each later resume, it finishes with RESULT_OK once every listed permission is granted. This
 * class sets no content view and no listeners, so the subclass must also route clicks on those
 * views here.
 */
package com.custom.permission.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galrorio.winningclean.R;

import java.util.ArrayList;

import common.app.core.util.PermissionUtils;

/**
 * Shown while permissions a request needs stay denied: leads to the app's settings page and returns
 * {@code RESULT_OK} once all of them are granted. Subclasses set the layout.
 */
public class LackPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The extra holds an ArrayList of permission name strings.
     */
    public static final String EXTRA_PERMISSIONS = "lack_permissions";

    protected ArrayList<String> mPermissions;
    /**
     * This flag makes onResume check permissions only after the settings page was opened, not on
     * the first resume after onCreate.
     */
    private boolean mOpenedSettings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (mPermissions == null) {
            // A missing extra becomes an empty list, so mPermissions is never null later.
            mPermissions = new ArrayList<>();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.btn_to_settings) {
            // The flag is never cleared, so every later resume checks again until the permissions
            // are granted.
            mOpenedSettings = true;
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If any permission is still denied, the screen stays open and sets no result.
        if (mOpenedSettings && PermissionUtils.hasPermissions(this, mPermissions.toArray(new String[0]))) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
