package com.galrorio.winningclean.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;

import com.galrorio.winningclean.R;

import lib.app.core.util.GuideHelper;

/**
 * Second guide to the WiFi speed test. The action answers RESULT_OK (the caller then opens the test).
 */
public class GuideSecondActivity extends GuideFirstActivity {

    public static final int REQUEST_CODE = 3101;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GuideSecondActivity.class), REQUEST_CODE);
    }

    @Override
    public void initView() {
        GuideHelper.setSecondGuideDone(this);
        showGuide(R.string.wifi_speed, R.drawable.ic_complete_wifi, R.string.guide_second_title,
                R.string.guide_second_content, R.string.guide_second_action);
    }
}
