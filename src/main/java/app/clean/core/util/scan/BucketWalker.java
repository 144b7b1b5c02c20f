package app.clean.core.util.scan;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One directory walk shared by the cleaners: sorts the files it meets into buckets, keeps their sizes,
 * skips symbolic links, can be cancelled, and deletes a bucket's files afterwards.
 */
public class BucketWalker {
    private static final long PROGRESS_INTERVAL_MS = 100;

    public interface Classifier {
        /** Bucket index of the file, or -1 to leave it out. */
        int bucketOf(File file);
    }

    public interface DeleteCallback {
        void onDeleted(long bytes);
    }

    public interface Listener {
        /** Called from the walking thread, at most every 100 ms, with the file at hand and the bytes found. */
        void onProgress(File current, long total);
    }

    private final Classifier mClassifier;
    private final Listener mListener;
    private final ArrayList<ArrayList<File>> mFiles = new ArrayList<>();
    private final long[] mSizes;
    private long mTotal;
    private long mLastProgress;
    private volatile boolean mCancelled;
    private volatile boolean mDone;

    public BucketWalker(int buckets, Classifier classifier, Listener listener) {
        mClassifier = classifier;
        mListener = listener;
        mSizes = new long[buckets];
        for (int i = 0; i < buckets; i++) {
            mFiles.add(new ArrayList<File>());
        }
    }

    /** Walks the roots on a new thread; {@code onDone} then runs on the main thread unless cancelled. */
    public void start(final Runnable onDone, final File... roots) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File root : roots) {
                    walk(root);
                }
                mDone = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCancelled) {
                            onDone.run();
                        }
                    }
                });
            }
        }).start();
    }

    public void walk(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (mCancelled) {
                return;
            }
            if (isSymlink(child)) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child);
            } else if (child.isFile()) {
                visit(child);
            }
        }
    }

    private void visit(File file) {
        int bucket = mClassifier.bucketOf(file);
        synchronized (this) {
            if (bucket >= 0) {
                long size = file.length();
                mFiles.get(bucket).add(file);
                mSizes[bucket] += size;
                mTotal += size;
            }
        }
        long now = System.currentTimeMillis();
        if (mListener != null && now - mLastProgress >= PROGRESS_INTERVAL_MS) {
            mLastProgress = now;
            mListener.onProgress(file, getTotal());
        }
    }

    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /** True once the walk started by {@link #start} has gone through all its roots. */
    public boolean isDone() {
        return mDone;
    }

    public synchronized long getTotal() {
        return mTotal;
    }

    public synchronized long getSize(int bucket) {
        return mSizes[bucket];
    }

    public synchronized ArrayList<File> getFiles(int bucket) {
        return new ArrayList<>(mFiles.get(bucket));
    }

    /** Deletes the bucket's files; returns the bytes freed. */
    public long delete(int bucket) {
        long freed = 0;
        for (File file : getFiles(bucket)) {
            long size = file.length();
            if (file.delete()) {
                freed += size;
            }
        }
        return freed;
    }

    /** Deletes the buckets' files on a new thread; {@code callback} then gets the bytes freed on the main thread. */
    public void deleteAsync(final DeleteCallback callback, final int... buckets) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long freed = 0;
                for (int bucket : buckets) {
                    freed += delete(bucket);
                }
                final long bytes = freed;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDeleted(bytes);
                    }
                });
            }
        }).start();
    }

    /** Deletes a file or a folder with everything in it (links are removed, not followed). */
    public static void deleteRecursively(File file) {
        if (file.isDirectory() && !isSymlink(file)) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /** Bytes of a file or of everything in a folder (links not followed). */
    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!isSymlink(child)) {
                    size += sizeOf(child);
                }
            }
        }
        return size;
    }

    public static boolean isSymlink(File file) {
        try {
            File parent = file.getParentFile();
            if (parent == null) {
                return false;
            }
            File real = new File(parent.getCanonicalFile(), file.getName());
            return !real.getCanonicalFile().equals(real.getAbsoluteFile());
        } catch (IOException e) {
            return true;
        }
    }

    /** {@code <external>/Android/data/<package>} of the package at {@code index} of the string-array, or null. */
    public static File appDataDir(Context context, int arrayRes, int index) {
        String[] packages = context.getResources().getStringArray(arrayRes);
        if (index >= packages.length || packages[index].length() == 0) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packages[index]);
    }

    /** True when one of the folders between the walk root and the file is named like {@code names}. */
    public static boolean inFolder(File root, File file, String... names) {
        File dir = file.getParentFile();
        while (dir != null && !dir.equals(root)) {
            for (String name : names) {
                if (dir.getName().equalsIgnoreCase(name)) {
                    return true;
                }
            }
            dir = dir.getParentFile();
        }
        return false;
    }

    /** Short-video buckets of a platform folder: 0 files in a cache folder, 1 video files, 2 the other files. */
    public static Classifier videoClassifier(final File root) {
        return new Classifier() {
            @Override
            public int bucketOf(File file) {
                if (inFolder(root, file, "cache", ".cache")) {
                    return 0;
                }
                switch (extensionOf(file)) {
                    case "mp4":
                    case "3gp":
                    case "mkv":
                    case "webm":
                    case "mov":
                    case "avi":
                    case "flv":
                    case "m4v":
                    case "ts":
                        return 1;
                    default:
                        return 2;
                }
            }
        };
    }

    /** Messenger buckets of an app folder: 0 images, 1 voice, 2 videos, 3 files in a cache folder; others left out. */
    public static Classifier messengerClassifier(final File root) {
        return new Classifier() {
            @Override
            public int bucketOf(File file) {
                if (inFolder(root, file, "cache", ".cache")) {
                    return 3;
                }
                switch (extensionOf(file)) {
                    case "jpg":
                    case "jpeg":
                    case "png":
                    case "gif":
                    case "webp":
                        return 0;
                    case "amr":
                    case "silk":
                    case "slk":
                    case "mp3":
                    case "m4a":
                    case "aac":
                    case "ogg":
                    case "opus":
                    case "wav":
                        return 1;
                    case "mp4":
                    case "3gp":
                    case "mkv":
                    case "webm":
                    case "mov":
                        return 2;
                    default:
                        return -1;
                }
            }
        };
    }

    public static String extensionOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
