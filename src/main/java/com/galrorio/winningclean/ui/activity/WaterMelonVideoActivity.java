/*
 * Cache clean for a video platform, built on AppDataCleanActivity. It supplies the title, three
 * row titles (cache, images, videos), a scan root taken by BucketWalker.appDataDir from index 1 of
 * the video package array, and the video classifier for that root. When cleaning finishes it
 * records FEATURE_VIDEO_2 as done, plays the finish animation and closes.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrorio.winningclean.R;

import app.clean.core.util.scan.BucketWalker;
import h.e.a.m.FeatureStatusUtils;

import java.io.File;

/** Cache clean of short-video platform 2. */
public class WaterMelonVideoActivity extends AppDataCleanActivity {

    public static void start(Context context) {
        // When the feature is already marked done, the scan screen is skipped and the completion
        // page opens at once with false as its result flag.
        if (FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_VIDEO_2)) {
            CompleteActivity.startWithResult(context, CompleteActivity.TYPE_WATCH_VIDEO, false);
            return;
        }
        Intent intent = new Intent(context, WaterMelonVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getTitleRes() {
        return R.string.watch_video_clean;
    }

    @Override
    public int[] getRowTitles() {
        return new int[]{R.string.video_bucket_cache, R.string.video_bucket_image, R.string.video_bucket_video};
    }

    @Override
    public File getScanRoot() {
        return BucketWalker.appDataDir(this, R.array.video_platform_packages, 1);
    }

    @Override
    public BucketWalker.Classifier getClassifier(File root) {
        return BucketWalker.videoClassifier(root);
    }

    @Override
    public void onCleaned() {
        // Marking the feature done here is what sends the next start() straight to the completion
        // page.
        FeatureStatusUtils.markDone(this, FeatureStatusUtils.FEATURE_VIDEO_2);
        FinishAnimationActivity.launch(this, CompleteActivity.TYPE_WATCH_VIDEO);
        finish();
    }
}
