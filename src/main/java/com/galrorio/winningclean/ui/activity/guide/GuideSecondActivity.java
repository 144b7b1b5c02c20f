package com.galrorio.winningclean.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import lib.app.core.util.GuideHelper;

/**
 * Second guide to the WiFi speed test. The action answers RESULT_OK (the caller then opens the test).
 */
public class GuideSecondActivity extends BaseActivity {

    public static final int REQUEST_CODE = 3101;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GuideSecondActivity.class), REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getString(R.string.wifi_speed));
        GuideHelper.setSecondGuideDone(this);
        ((ImageView) findViewById(R.id.guide_icon)).setImageResource(R.drawable.ic_complete_wifi);
        ((TextView) findViewById(R.id.guide_title)).setText(R.string.guide_second_title);
        ((TextView) findViewById(R.id.guide_content)).setText(R.string.guide_second_content);
        TextView action = findViewById(R.id.guide_action);
        action.setText(R.string.guide_second_action);
        action.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.guide_close).setOnClickListener(v -> finish());
    }
}
