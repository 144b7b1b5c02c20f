/*
 * Robolectric test of the messenger clean for both package names in the messenger_packages array.
 * For each one it writes four junk files of known sizes under external storage at
 * Android/data/<package>, plus a document and a file in the other messenger's folder. It launches
 * that messenger's scan, waits for the clean page to list the sizes, taps clear, and waits for the
 * hand-over to CompleteActivity. It then checks that only the four junk files were deleted.
 */
package com.galrorio.winningclean.ui.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.AppDataCleanActivity;
import com.galrorio.winningclean.ui.activity.CompleteActivity;

import app.clean.core.util.scan.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessengerCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachMessengerScansItsOwnFolderIntoItsRowsAndCleanDeletesThemThenTheResultPage() throws IOException {
        // Index 0 is paired with WXScanActivity and index 1 with QQScanActivity, and the index
        // selects the folder from the resource array.
        clean(0, () -> WXScanActivity.start(app));
        clean(1, () -> QQScanActivity.start(app));
    }

    /** Images 100 B, voice 200 B, video 400 B, cache 800 B; a document and the other messenger's file stay. */
    private void clean(int messenger, Runnable launcher) throws IOException {
        String root = "Android/data/" + messenger(messenger) + "/";
        List<File> found = Arrays.asList(file(root + "image/a.jpg", 100), file(root + "voice/b.amr", 200),
                file(root + "video/c.mp4", 400), file(root + "cache/d.dat", 800));
        File document = file(root + "files/e.pdf", 1600);
        // 1 - messenger picks the other index, so the image lands in the other messenger's folder.
        File other = file("Android/data/" + messenger(1 - messenger) + "/image/f.jpg", 3200);

        launcher.run();
        AppDataCleanActivity page = (AppDataCleanActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
        // The clear button is only checked once it becomes visible, which is how the wait detects
        // the end of the scan.
        assertTrue(AppDriver.waitUntil(() -> page.mClearButton.getVisibility() == View.VISIBLE));
        AppDriver.idle(100);
        List<String> texts = AppDriver.texts(page.mRecyclerView);
        // The sizes are read from list positions 1, 3, 5 and 7, in the order image, voice, video
        // and cache. Spaces are stripped so the comparison does not depend on the spacing between
        // number and unit.
        assertEquals(Arrays.asList(SizeFormatter.format(100), SizeFormatter.format(200), SizeFormatter.format(400),
                SizeFormatter.format(800)), Arrays.asList(texts.get(1).replace(" ", ""),
                texts.get(3).replace(" ", ""), texts.get(5).replace(" ", ""), texts.get(7).replace(" ", "")));

        page.mClearButton.performClick();
        // the clean deletes on its own thread, then posts the hand-over to the result page
        assertTrue(AppDriver.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // Checked only after the start shows up, since the deletion runs before the hand-over is
        // posted.
        assertTrue(found.stream().noneMatch(File::exists));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(document.exists() && other.exists());
        // Removing the other folder's image keeps it out of the next call, whose scan covers that
        // folder: the first call writes it into the folder the second call cleans.
        other.delete();
    }

    private String messenger(int index) {
        return app.getResources().getStringArray(R.array.messenger_packages)[index];
    }

    private static File file(String path, int bytes) throws IOException {
        return AppDriver.make(Environment.getExternalStorageDirectory(), path, bytes);
    }
}
