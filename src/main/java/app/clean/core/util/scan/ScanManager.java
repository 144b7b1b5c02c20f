package app.clean.core.util.scan;

import androidx.core.util.Pair;

import com.galrorio.winningclean.MainApplication;
import com.galrorio.winningclean.R;

import app.cleaner.core.util.event.ClickGuard;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/** Cache scan of short-video platform 3 ({@code <external>/Android/data/<package>}); cleaned through TaskEventHub. */
public class ScanManager {
    public static volatile boolean isCancelled;
    private static BucketWalker sWalker;

    public interface ScanCallback {
        void onScanResult(long... scanResults);
    }

    /** Walks the platform folder; ends with {@code onScanResult(total, cache, videos, others)} on the main thread. */
    public static void start(final ScanCallback callback) {
        isCancelled = false;
        if (sWalker != null) {
            sWalker.cancel();
        }
        File root = BucketWalker.appDataDir(MainApplication.instance, R.array.video_platform_packages, 2);
        final BucketWalker walker = new BucketWalker(3, BucketWalker.videoClassifier(root),
                new BucketWalker.Listener() {
                    @Override
                    public void onProgress(File current, long total) {
                        EventBus.getDefault().post(new ClickGuard<>(1016, Pair.create(current, total)));
                    }
                });
        sWalker = walker;
        walker.start(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(walker.getTotal(), walker.getSize(0), walker.getSize(1), walker.getSize(2));
            }
        }, root);
    }

    public static void cancel() {
        isCancelled = true;
        if (sWalker != null) {
            sWalker.cancel();
        }
    }

    /** The last scan (its found files stay after the walk ends or is cancelled), or null. */
    public static BucketWalker getLastScan() {
        return sWalker;
    }
}
