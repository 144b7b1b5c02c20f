/*
 * Walks the external storage root and the app's internal cache dir with one BucketWalker, sorting
 * files into cache, temp, log and apk buckets. scan registers a callback and starts a walk only
 * when none is running. When the walk ends, deliver builds the four rows on the main thread and
 * passes the same list to every waiting callback. clean deletes the chosen files on a background
 * thread. release cancels the walk and drops the waiting callbacks.
 */
package app.clean.core.util.scan;

import android.content.Context;
import android.os.Environment;

import androidx.core.util.Pair;

import com.galrorio.winningclean.MainApplication;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.RubbishFileModel;
import com.galrorio.winningclean.model.RubbishUiModel;

import app.cleaner.core.util.event.ClickGuard;
import h.e.a.m.FeatureStatusUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Junk scan of the external storage and the app cache dirs into 4 rows: cache dirs, temp files, log files,
 * apk files. One walk at a time: a scan asked for while one runs joins it and gets the same result.
 */
public class RubbishScanner {
    private static final int[] TITLES = {R.string.litter_cache, R.string.litter_temp, R.string.litter_log, R.string.litter_apk};
    private static BucketWalker sWalker;
    /**
     * Callbacks waiting on the current walk. Guarded by the class lock, and emptied on delivery or
     * on release.
     */
    private static final ArrayList<ScanCallback> sCallbacks = new ArrayList<>();

    public interface ScanCallback {
        void onScanned(ArrayList<RubbishUiModel> models);
    }

    public static synchronized void scan(Context context, ScanCallback callback) {
        sCallbacks.add(callback);
        // sWalker is cleared only in deliver, which runs later on the main thread. If the old walk
        // is done but not yet delivered, a new walk replaces it, deliver's identity check drops
        // the old result, and the new walk serves every callback.
        if (sWalker != null && !sWalker.isDone()) {
            return;
        }
        final Context app = context.getApplicationContext();
        final File external = Environment.getExternalStorageDirectory();
        final File internalCache = app.getCacheDir();
        final BucketWalker walker = new BucketWalker(4, new BucketWalker.Classifier() {
            @Override
            public int bucketOf(File file) {
                // The separator is appended so a sibling folder whose name merely starts with the
                // cache dir's name does not match. Bucket 0 is checked before the extension, so an
                // apk inside a cache folder counts as cache.
                if (file.getAbsolutePath().startsWith(internalCache.getAbsolutePath() + File.separator)
                        || BucketWalker.inFolder(external, file, "cache", ".cache")) {
                    return 0;
                }
                switch (BucketWalker.extensionOf(file)) {
                    case "tmp":
                    case "temp":
                        return 1;
                    case "log":
                        return 2;
                    case "apk":
                        return 3;
                    default:
                        return -1;
                }
            }
        }, new BucketWalker.Listener() {
            @Override
            public void onProgress(File current, long total) {
                // Each progress tick goes out as two events, codes 1008 and 1010, both carrying
                // the same file and running total.
                EventBus.getDefault().post(new ClickGuard<>(1008, Pair.create(current, total)));
                EventBus.getDefault().post(new ClickGuard<>(1010, Pair.create(current, total)));
            }
        });
        sWalker = walker;
        walker.start(new Runnable() {
            @Override
            public void run() {
                deliver(app, walker);
            }
        }, external, internalCache);
    }

    private static void deliver(Context context, BucketWalker walker) {
        ArrayList<ScanCallback> callbacks;
        synchronized (RubbishScanner.class) {
            // A walk that a newer scan replaced, or that release cleared, no longer owns the
            // callbacks, so its result is dropped.
            if (sWalker != walker) {
                return;
            }
            sWalker = null;
            // The callbacks are copied and the list cleared under the lock. A callback that calls
            // scan again then adds to the emptied list rather than to the one being iterated.
            callbacks = new ArrayList<>(sCallbacks);
            sCallbacks.clear();
        }
        ArrayList<RubbishUiModel> models = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            RubbishUiModel model = new RubbishUiModel();
            model.setText(context.getString(TITLES[i]));
            // Only the apk row (index 3) is type 2, whose files the adapter lists with check
            // boxes. The other three rows are type 1 and are cleaned whole.
            model.setType(i == 3 ? 2 : 1);
            // The bucket size in bytes, as the walker summed it.
            model.setMb(walker.getSize(i));
            // Status true marks the row as finished, so the adapter shows its size in place of the
            // spinner.
            model.setStatus(true);
            ArrayList<RubbishFileModel> files = new ArrayList<>();
            for (File file : walker.getFiles(i)) {
                files.add(new RubbishFileModel(file));
            }
            model.setList(files);
            models.add(model);
        }
        for (ScanCallback callback : callbacks) {
            // Every callback receives the same list instance, so a change one callback makes is
            // seen by the others.
            callback.onScanned(models);
        }
    }

    /** Deletes in the background: every file of type-1 rows, the selected files of type-2 rows; marks junk done. */
    public static void clean(ArrayList<RubbishUiModel> items) {
        final ArrayList<File> files = new ArrayList<>();
        for (RubbishUiModel model : items) {
            // Rows with no list, or of any type other than 1 or 2, contribute no files.
            if (model.getList() == null || (model.getType() != 1 && model.getType() != 2)) {
                continue;
            }
            for (RubbishFileModel fileModel : model.getList()) {
                // Example: a type-1 row with 4 files adds all 4. A type-2 row with 3 files, 1 of
                // them checked, adds only that one.
                if (model.getType() == 1 || fileModel.isStatus()) {
                    files.add(new File(fileModel.getPath()));
                }
            }
        }
        // The feature is marked done right away, before the background thread has deleted
        // anything.
        FeatureStatusUtils.markDone(MainApplication.instance, FeatureStatusUtils.FEATURE_JUNK);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File file : files) {
                    file.delete();
                }
            }
        }).start();
    }

    public static synchronized void release() {
        if (sWalker != null) {
            // After cancel, the walk's own onDone skips deliver. Clearing sWalker lets the next
            // scan start a fresh walk. Waiting callbacks are discarded without ever being called.
            sWalker.cancel();
            sWalker = null;
        }
        sCallbacks.clear();
    }
}
