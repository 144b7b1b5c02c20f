package app.clean.core.util.scan;

import androidx.core.util.Pair;

import com.galrorio.winningclean.MainApplication;
import com.galrorio.winningclean.R;

import app.cleaner.core.util.event.ClickGuard;
import h.e.a.m.FeatureStatusUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/** Cache scan and clean of short-video platform 1 ({@code <external>/Android/data/<package>}). */
public class CleanManager {
    public static volatile boolean isPaused;
    private static BucketWalker sWalker;

    public interface ProgressListener {
        void onProgress(long... progress);
    }

    /** Walks the platform folder; ends with {@code onProgress(total, cache, videos, others)} on the main thread. */
    public static void start(final ProgressListener listener) {
        isPaused = false;
        if (sWalker != null) {
            sWalker.cancel();
        }
        File root = BucketWalker.appDataDir(MainApplication.instance, R.array.video_platform_packages, 0);
        final BucketWalker walker = new BucketWalker(3, BucketWalker.videoClassifier(root),
                new BucketWalker.Listener() {
                    @Override
                    public void onProgress(File current, long total) {
                        EventBus.getDefault().post(new ClickGuard<>(1010, Pair.create(current, total)));
                    }
                });
        sWalker = walker;
        walker.start(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(walker.getTotal(), walker.getSize(0), walker.getSize(1), walker.getSize(2));
            }
        }, root);
    }

    public static void stop() {
        isPaused = true;
        if (sWalker != null) {
            sWalker.cancel();
        }
    }

    /**
     * Clean step {@code code} (3001 cache, 3002 videos, 3003 others): deletes the files the last scan found
     * in that bucket, then calls the listener on the main thread with the bytes freed.
     */
    public static void registerListener(int code, final ProgressListener listener) {
        FeatureStatusUtils.markDone(MainApplication.instance, FeatureStatusUtils.FEATURE_VIDEO_1);
        int bucket = code - 3001;
        if (sWalker == null || bucket < 0 || bucket > 2) {
            return;
        }
        sWalker.deleteAsync(new BucketWalker.DeleteCallback() {
            @Override
            public void onDeleted(long bytes) {
                listener.onProgress(bytes);
            }
        }, bucket);
    }
}
