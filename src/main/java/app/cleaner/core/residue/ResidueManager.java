/*
 * Finds and deletes folders left behind by apps that are no longer installed. loadResidues lists
 * the package-named folders under Android/data and Android/obb of the external storage. It keeps
 * those whose package the PackageManager does not know, together with their sizes. delete removes
 * the ticked ones on a new thread. getScanPaths separately lists folder paths to show while
 * scanning, and both listings read the file system on the calling thread.
 */
package app.cleaner.core.residue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.galrorio.winningclean.model.ResiduCleanModel;

import app.clean.core.util.scan.BucketWalker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Leftover folders of uninstalled apps under {@code <external>/Android/data} and {@code <external>/Android/obb}. */
public class ResidueManager {

    public ResidueManager() {
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<ResiduCleanModel> getInitialItems() {
        return new ArrayList<>();
    }

    /** One ticked row per {@code Android/data/<pkg>} or {@code Android/obb/<pkg>} folder whose package is not installed. */
    public List<ResiduCleanModel> loadResidues(Context context) {
        List<ResiduCleanModel> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        File external = Environment.getExternalStorageDirectory();
        for (String parent : new String[]{"Android/data", "Android/obb"}) {
            File[] folders = new File(external, parent).listFiles();
            // listFiles gives null when the folder is missing or cannot be read, so that parent is
            // skipped.
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                // The folder name is taken as a package name. Plain files, symlinked folders and
                // folders of installed packages are left out.
                if (!folder.isDirectory() || BucketWalker.isSymlink(folder) || isInstalled(pm, folder.getName())) {
                    continue;
                }
                // Rows start ticked, so delete removes all of them unless some are unticked first.
                items.add(new ResiduCleanModel(folder.getName(), folder.getAbsolutePath(), BucketWalker.sizeOf(folder), true));
            }
        }
        return items;
    }

    /** Paths of the folders in the first two levels of the external storage (for the scan ticker). */
    public List<String> getScanPaths(Context context) {
        List<String> paths = new ArrayList<>();
        File[] folders = Environment.getExternalStorageDirectory().listFiles();
        if (folders == null) {
            return paths;
        }
        for (File folder : folders) {
            if (!folder.isDirectory()) {
                continue;
            }
            paths.add(folder.getAbsolutePath());
            File[] children = folder.listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    paths.add(child.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** Deletes the folders of the checked rows with everything in them, on a background thread. */
    public void delete(List<ResiduCleanModel> items) {
        // Paths are gathered on the calling thread, so later edits to the list do not change what
        // this call deletes.
        final List<File> folders = new ArrayList<>();
        for (ResiduCleanModel item : items) {
            if (item.getChecked()) {
                folders.add(new File(item.getPath()));
            }
        }
        // The caller gets no signal when the deletion ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File folder : folders) {
                    BucketWalker.deleteRecursively(folder);
                }
            }
        }).start();
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package the manager does not know,
            // which counts as not installed.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
