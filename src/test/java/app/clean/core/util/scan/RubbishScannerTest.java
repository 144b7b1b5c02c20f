package app.clean.core.util.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.model.RubbishFileModel;
import com.galrorio.winningclean.model.RubbishUiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class RubbishScannerTest {

    @After
    public void tearDown() {
        RubbishScanner.release();
    }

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
        Files.createSymbolicLink(new File(external, "linked").toPath(), outside.toPath());

        final List<ArrayList<RubbishUiModel>> result = new ArrayList<>();
        RubbishScanner.scan(app, result::add);
        AppDriver.waitUntil(() -> !result.isEmpty());
        ArrayList<RubbishUiModel> buckets = result.get(0);
        assertEquals(4, buckets.size());
        long[] sizes = {70, 80, 160, 320};
        String[][] names = {{"m.log", "p.jpg", "x.bin"}, {"a.TEMP"}, {"b.log"}, {"c.apk"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], buckets.get(i).getMb());
            assertEquals(i == 3 ? 2 : 1, buckets.get(i).getType());
            Set<String> found = new TreeSet<>();
            for (RubbishFileModel file : buckets.get(i).getList()) {
                found.add(file.getName());
            }
            assertEquals(new TreeSet<>(Arrays.asList(names[i])), found);
        }
        assertTrue(buckets.get(3).getList().get(0).isStatus());
    }

    private static void make(File dir, String name, int bytes) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[bytes]);
        }
    }
}
