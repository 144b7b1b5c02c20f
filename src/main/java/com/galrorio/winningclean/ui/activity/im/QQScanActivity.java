package com.galrorio.winningclean.ui.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.AppDataCleanActivity;
import com.galrorio.winningclean.ui.activity.CompleteActivity;

import app.clean.core.util.scan.BucketWalker;

import java.io.File;

/** Cache clean of messenger 2. */
public class QQScanActivity extends AppDataCleanActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, QQScanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getTitleRes() {
        return R.string.tool_chest_qq;
    }

    @Override
    public int[] getRowTitles() {
        return new int[]{R.string.feat2_im_images, R.string.feat2_im_voice, R.string.feat2_im_video, R.string.feat2_im_cache};
    }

    @Override
    public File getScanRoot() {
        return BucketWalker.appDataDir(this, R.array.messenger_packages, 1);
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
