/*
 * First-run guide page: initView records the first guide as seen and fills the shared guide layout
 * through showGuide, which the subclass reuses with its own texts and icon. The caller starts it
 * with startActivityForResult under REQUEST_CODE and gets RESULT_OK only if the action button is
 * tapped. The close button finishes without setting a result.
 */
package com.galrorio.winningclean.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import lib.app.core.util.GuideHelper;

/**
 * First-run guide to junk cleaning. The action answers RESULT_OK (the caller then opens junk cleaning).
 */
public class GuideFirstActivity extends BaseActivity {

    /**
     * The caller matches this code in onActivityResult; GuideSecondActivity declares its own code
     * so the two results can be told apart.
     */
    public static final int REQUEST_CODE = 3100;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GuideFirstActivity.class), REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // The guide is marked as seen as soon as the page opens, whether or not the user taps the
        // action.
        GuideHelper.setFirstGuideDone(this);
        showGuide(R.string.clean_junk, R.drawable.ic_complete_rubbish, R.string.guide_first_title,
                R.string.guide_first_content, R.string.guide_first_action);
    }

    /** Fills the guide page; its action answers RESULT_OK, its close button just leaves. */
    protected void showGuide(int pageTitle, int icon, int title, int content, int actionText) {
        initToolbar();
        setTitleText(getString(pageTitle));
        ((ImageView) findViewById(R.id.guide_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.guide_title)).setText(title);
        ((TextView) findViewById(R.id.guide_content)).setText(content);
        TextView action = findViewById(R.id.guide_action);
        action.setText(actionText);
        action.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.guide_close).setOnClickListener(v -> finish());
    }
}
