/*
 * Robolectric test that creates files under external storage, the app cache and a symbolic link,
 * runs RubbishScanner.scan, and checks the size and type of the four result rows.
 */
package app.clean.core.util.scan;

import static com.galrorio.winningclean.AppDriver.make;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.model.RubbishUiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RubbishScannerTest {

    @After
    public void tearDown() {
        RubbishScanner.release();
    }

    /** Sizes double from file to file, so each bucket's total names the files it holds. */
    @Test
    public void scanSortsFilesIntoTheFourBucketsByFolderAndExtensionWithoutFollowingLinks() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File external = Environment.getExternalStorageDirectory();
        make(new File(external, "Pictures/.cache"), "p.jpg", 10);
        make(new File(external, "Movies/Cache/deep"), "m.log", 20);
        make(app.getCacheDir(), "x.bin", 40);
        make(external, "a.TEMP", 80);
        make(new File(external, "logs"), "b.log", 160);
        make(new File(external, "Download"), "c.apk", 320);
        make(external, "cache.txt", 640);
        File outside = new File(app.getFilesDir(), "outside");
        make(outside, "big.apk", 1280);
        // The link leads to a 1280-byte file. No expected total includes 1280, so the scan must
        // not count files reached through the link.
        Files.createSymbolicLink(new File(external, "linked").toPath(), outside.toPath());

        List<ArrayList<RubbishUiModel>> result = new ArrayList<>();
        RubbishScanner.scan(app, result::add);
        // The result comes back through the callback on another thread, so the test waits until
        // the first list arrives.
        AppDriver.waitUntil(() -> !result.isEmpty());
        // Each total names the files it holds. 70 = 10 + 20 + 40 (the jpg under .cache, the log
        // under Cache and the app cache file), 80 is the .TEMP file, 160 the log under logs, and
        // 320 the apk. cache.txt (640) is in none of them.
        long[] sizes = {70, 80, 160, 320};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], result.get(0).get(i).getMb());
            // The fourth row, the one holding the apk, expects type 2, and the first three expect
            // type 1.
            assertEquals(i == 3 ? 2 : 1, result.get(0).get(i).getType());
        }
    }
}
