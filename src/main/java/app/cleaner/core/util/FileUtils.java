package app.cleaner.core.util;

import java.io.File;
import java.util.List;

public final class FileUtils {

    private FileUtils() {
    }

    /** Sum of the lengths of the files that still exist. */
    public static long getTotalSize(List<File> files) {
        long total = 0;
        for (File file : files) {
            if (file.exists()) {
                total += file.length();
            }
        }
        return total;
    }
}
