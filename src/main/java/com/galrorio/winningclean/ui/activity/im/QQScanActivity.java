/*
 * Second messenger cache clean: it inherits the row titles, the classifier and the post-clean step
 * from WXScanActivity. It changes only the title and the scan root, taking index 1 of the
 * messenger package array instead of index 0.
 */
package com.galrorio.winningclean.ui.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrorio.winningclean.R;

import app.clean.core.util.scan.BucketWalker;

import java.io.File;

/** Cache clean of messenger 2: the same rows and clean as messenger 1. */
public class QQScanActivity extends WXScanActivity {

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
    public File getScanRoot() {
        return BucketWalker.appDataDir(this, R.array.messenger_packages, 1);
    }
}
