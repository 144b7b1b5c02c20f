package lib.app.core.util.task;

import android.util.SparseArray;

import com.galrorio.winningclean.MainApplication;

import app.clean.core.util.scan.BucketWalker;
import app.clean.core.util.scan.ScanManager;
import h.e.a.m.FeatureStatusUtils;

/** Clean steps of short-video platform 3: each registered step deletes one bucket of the last ScanManager scan. */
public class TaskEventHub {
    private static final SparseArray<Listener> sListeners = new SparseArray<>();

    public interface Listener {
        void onEvent(long... values);
    }

    /**
     * Step {@code code} (3001 cache, 3002 videos, 3003 others): deletes that bucket's files, then calls the
     * listener on the main thread with the bytes freed (unless cleared meanwhile).
     */
    public static void register(final int code, Listener listener) {
        sListeners.put(code, listener);
        FeatureStatusUtils.markDone(MainApplication.instance, FeatureStatusUtils.FEATURE_VIDEO_3);
        BucketWalker scan = ScanManager.getLastScan();
        int bucket = code - 3001;
        if (scan == null || bucket < 0 || bucket > 2) {
            return;
        }
        scan.deleteAsync(new BucketWalker.DeleteCallback() {
            @Override
            public void onDeleted(long bytes) {
                Listener current = sListeners.get(code);
                if (current != null) {
                    current.onEvent(bytes);
                }
            }
        }, bucket);
    }

    public static void clear() {
        sListeners.clear();
    }
}
