/*
 * Shows the stored result total, formatted, with a share button that keeps pulsing. shareTo builds
 * an intent from decoded action, type and extra strings and opens it through a system chooser.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import app.clean.core.StringDecoder;
import app.clean.core.util.PrefsHelper;
import app.clean.core.util.scan.SizeFormatter;

public class TikTokFinishActivity extends BaseActivity {
    @BindView(R.id.text_tt_title)
    public TextView bigTitle;
    @BindView(R.id.text_tt_index)
    public TextView smallTitle;
    @BindView(R.id.ads_layout)
    public RelativeLayout mAdsLayout;
    @BindView(R.id.relative_image)
    public RelativeLayout shareButton;

    @Override
    public void initView() {
        setNavigationIcon(R.drawable.ic_common_back);
        setTitleText("");
        // Reads a stored long under a decoded key, with 0L as the default when nothing is stored,
        // and formats it.
        String size = SizeFormatter.format((Long) PrefsHelper.get(this, StringDecoder.decode(""), 0L));
        size = size.replace(StringDecoder.decode(""), " ");
        bigTitle.setText(size);
        smallTitle.setText(getString(R.string.video_clean_share));
        // Scales from full size to 0.8 around the view's center for 500 ms. With REVERSE and
        // INFINITE repeat, each shrink and grow cycle takes 1000 ms and never stops.
        Animation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        shareButton.setAnimation(scaleAnimation);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_video_clean_finish;
    }

    @OnClick
    public void shareTo() {
        Intent share_intent = new Intent();
        share_intent.setAction(StringDecoder.decode(""));
        share_intent.setType(StringDecoder.decode(""));
        share_intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(share_intent, StringDecoder.decode("")));
    }
}
