/*
 * Messenger cache clean built on AppDataCleanActivity. It supplies four row titles (images, voice,
 * video, cache), a scan root from index 0 of the messenger package array, and the messenger
 * classifier. When cleaning is done it opens the completion page with TYPE_SCAN and closes.
 * QQScanActivity extends it and overrides only the title and the root.
 */
package com.galrorio.winningclean.ui.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.AppDataCleanActivity;
import com.galrorio.winningclean.ui.activity.CompleteActivity;

import app.clean.core.util.scan.BucketWalker;

import java.io.File;

/** Cache clean of messenger 1. */
public class WXScanActivity extends AppDataCleanActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WXScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getTitleRes() {
        return R.string.we_im_clean;
    }

    @Override
    public int[] getRowTitles() {
        return new int[]{R.string.im_images, R.string.im_voice, R.string.im_video, R.string.im_cache};
    }

    @Override
    public File getScanRoot() {
        // Index 0 picks the first package of the array; QQScanActivity uses index 1.
        return BucketWalker.appDataDir(this, R.array.messenger_packages, 0);
    }

    @Override
    public BucketWalker.Classifier getClassifier(File root) {
        return BucketWalker.messengerClassifier(root);
    }

    @Override
    public void onCleaned() {
        CompleteActivity.startWithType(this, CompleteActivity.TYPE_SCAN);
        finish();
    }
}
