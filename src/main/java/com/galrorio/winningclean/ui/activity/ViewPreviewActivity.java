/*
 * Shows one file as an image or as a video, chosen by a type string passed in the start intent.
 * start packs the path and type into extras, and initView reads them back. For an image it loads
 * the path with Glide; for a video it sets up the Jzvd player with a poster frame. Any other type
 * throws. The back, pause, resume and destroy handlers compare previewType with a type string to
 * decide whether to forward to Jzvd's static player controls.
 */
package com.galrorio.winningclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

import cn.jzvd.JZDataSource;

import app.clean.core.StringDecoder;
import com.bumptech.glide.Glide;

import java.io.File;

public class ViewPreviewActivity extends BaseActivity {
    /**
     * These extra keys are shared by start and initView, so both sides read the same constants.
     */
    public static final String EXTRA_FILE_DIR = StringDecoder.decode("");
    public static final String EXTRA_TYPE = StringDecoder.decode("");

    @BindView(R.id.video_view)
    public JzvdStd videoView;
    @BindView(R.id.image)
    public ImageView image;

    public String previewType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void start(Context context, String fileDir, String type) {
        Intent intent = new Intent(context, ViewPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FILE_DIR, fileDir);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_preview;
    }

    @Override
    public void initView() {
        initToolbar();
        String path = getIntent().getStringExtra(EXTRA_FILE_DIR);
        previewType = getIntent().getStringExtra(EXTRA_TYPE);
        // Two type strings take the image branch. Glide loads the path directly, with a grey
        // placeholder while loading and a default drawable on failure.
        if (isPreviewType(StringDecoder.decode("")) || isPreviewType(StringDecoder.decode(""))) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.grey_bg)))
                    .error(ContextCompat.getDrawable(this, R.drawable.sign_default))
                    .into(image);
        } else if (isPreviewType(StringDecoder.decode(""))) {
            videoView.setVisibility(View.VISIBLE);
            // A null path gives a data source with a null URI and leaves the toolbar title
            // unchanged, instead of failing here.
            File videoFile = path != null ? new File(path) : null;
            JZDataSource mediaItem = new JZDataSource(videoFile != null ? Uri.fromFile(videoFile) : null);
            if (videoFile != null) {
                setTitleText(videoFile.getName());
            }

            videoView.setUp(mediaItem, Jzvd.SCREEN_NORMAL);
            // CENTER_INSIDE keeps the whole poster visible; the poster is decoded by Glide from
            // the same file path.
            videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this)
                    .load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.grey_bg)))
                    .error(ContextCompat.getDrawable(this, R.drawable.sign_default))
                    .into(videoView.posterImageView);
        } else {
            // An unrecognised or missing type ends the screen with an exception that names the
            // received value, for example null when the extra was absent.
            throw new IllegalArgumentException(StringDecoder.decode("") + previewType);
        }
    }

    /**
     * The argument is the receiver of equals, so a null previewType returns false rather than
     * throwing.
     */
    public final boolean isPreviewType(String type) {
        return type.equals(previewType);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports that the player consumed the press, the activity stays open.
        if (isPreviewType(StringDecoder.decode("")) && Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Player resources are released before the activity is torn down, but only when the type
        // matches.
        if (isPreviewType(StringDecoder.decode(""))) Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle through Jzvd's static state: paused here and
        // resumed in onResume.
        if (isPreviewType(StringDecoder.decode(""))) Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPreviewType(StringDecoder.decode(""))) Jzvd.goOnPlayOnResume();
    }
}
