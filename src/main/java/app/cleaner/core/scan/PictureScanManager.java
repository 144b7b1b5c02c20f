/*
 * Finds every picture on the external storage and sorts the pictures into three groups. On
 * subscription, scan walks the storage on the io scheduler with a one-bucket BucketWalker and
 * emits the running byte total as styled text. A full walk stores the pictures it found.
 * prepareResults then splits that stored list into junk, edited and other pictures, which are read
 * through the three getters. Results are published and split under the single instance's lock, and
 * stopScan or disposing the subscription cancels the walk in progress.
 */
package app.cleaner.core.scan;

import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import app.clean.core.util.scan.BucketWalker;
import app.clean.core.util.scan.SizeFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Locale;

/** Picture scan of the external storage, then the split into junk, edited and other pictures. */
public class PictureScanManager {
    /**
     * 10 * 1024 = 10240 bytes; a shorter picture counts as junk.
     */
    private static final long SMALL_FILE = 10 * 1024;
    private static PictureScanManager sInstance;

    private File mRoot;
    /**
     * Replaced, not cleared, by each walk that ends without a cancel. It starts empty, so before
     * any finished scan prepareResults finds nothing and never reads the null mRoot.
     */
    private ArrayList<File> mFound = new ArrayList<>();
    private final LinkedList<File> mImages = new LinkedList<>();
    private final LinkedList<File> mJunk = new LinkedList<>();
    private final LinkedList<File> mEdited = new LinkedList<>();
    /**
     * True once the current mFound has been split; a finished scan resets it.
     */
    private boolean mPrepared;
    private BucketWalker mWalker;

    public static synchronized PictureScanManager getInstance() {
        if (sInstance == null) {
            sInstance = new PictureScanManager();
        }
        return sInstance;
    }

    /** Walks the storage on the io scheduler; emits the bytes found so far (number enlarged) and completes. */
    public Observable<SpannableStringBuilder> scan() {
        return Observable.create(new ObservableOnSubscribe<SpannableStringBuilder>() {
            @Override
            public void subscribe(final ObservableEmitter<SpannableStringBuilder> emitter) {
                final File root = Environment.getExternalStorageDirectory();
                // Bucket 0 takes the listed picture extensions, and every other file gets -1.
                final BucketWalker walker = new BucketWalker(1, new BucketWalker.Classifier() {
                    @Override
                    public int bucketOf(File file) {
                        switch (BucketWalker.extensionOf(file)) {
                            case "jpg":
                            case "jpeg":
                            case "png":
                            case "gif":
                            case "webp":
                            case "bmp":
                            case "heic":
                                return 0;
                            default:
                                return -1;
                        }
                    }
                }, new BucketWalker.Listener() {
                    @Override
                    public void onProgress(File current, long total) {
                        // Called on the walking thread, so progress reaches the subscriber off the
                        // main thread unless it observes on another scheduler.
                        emitter.onNext(formatTotal(total));
                    }
                });
                synchronized (PictureScanManager.this) {
                    // Stored under the lock so that a stopScan call from another thread cancels
                    // this walk.
                    mWalker = walker;
                }
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        walker.cancel();
                    }
                });
                // Blocks this io thread until the walk ends or is cancelled.
                walker.walk(root);
                if (walker.isCancelled()) {
                    // A cancelled walk neither stores results nor completes, so the last finished
                    // scan's pictures stay in place.
                    return;
                }
                synchronized (PictureScanManager.this) {
                    mRoot = root;
                    mFound = walker.getFiles(0);
                    // Reset so the next prepareResults splits the new list.
                    mPrepared = false;
                }
                emitter.onNext(formatTotal(walker.getTotal()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public synchronized void stopScan() {
        if (mWalker != null) {
            mWalker.cancel();
        }
    }

    /**
     * Splits the last scan's pictures, newest first: junk (in a thumbnail or cache folder, or under 10 KB),
     * edited (path holds "screenshot" or "edit"), images (the rest). Runs once per scan.
     */
    public synchronized void prepareResults() {
        if (mPrepared) {
            return;
        }
        mPrepared = true;
        mImages.clear();
        mJunk.clear();
        mEdited.clear();
        // The copy is sorted newest first, so mFound keeps the walker's order.
        ArrayList<File> files = new ArrayList<>(mFound);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // The path below the root, in lower case. E.g. root /storage/emulated/0 and file
            // .../DCIM/.thumbnails/A.JPG give /dcim/.thumbnails/a.jpg.
            String path = file.getAbsolutePath().substring(mRoot.getAbsolutePath().length()).toLowerCase(Locale.US);
            // Only the folder part, here /dcim/.thumbnails/, is tested for thumb and cache, so a
            // file merely named cache.png is not junk by its name. The edited test looks at the
            // whole path.
            String folders = path.substring(0, path.lastIndexOf('/') + 1);
            // Junk is checked first: a 5 KB screenshot lands in junk, not in edited.
            if (folders.contains("thumb") || folders.contains("cache") || file.length() < SMALL_FILE) {
                mJunk.add(file);
            } else if (path.contains("screenshot") || path.contains("edit")) {
                mEdited.add(file);
            } else {
                mImages.add(file);
            }
        }
    }

    /**
     * The getters hand out the live lists, which the next prepareResults clears and refills.
     */
    public LinkedList<File> getImageFiles() {
        return mImages;
    }

    public LinkedList<File> getJunkFiles() {
        return mJunk;
    }

    public LinkedList<File> getEditedFiles() {
        return mEdited;
    }

    private static SpannableStringBuilder formatTotal(long bytes) {
        String size = SizeFormatter.format(bytes);
        int unitStart = size.length();
        // Steps back over the trailing letters. E.g. 2.4MB gives unitStart 3, so only 2.4 is drawn
        // twice as large; for 512B, 512 is enlarged.
        while (unitStart > 0 && Character.isLetter(size.charAt(unitStart - 1))) {
            unitStart--;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(size);
        text.setSpan(new RelativeSizeSpan(2f), 0, unitStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
