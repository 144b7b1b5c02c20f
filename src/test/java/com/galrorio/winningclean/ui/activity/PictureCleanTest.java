/*
 * Robolectric tests for picture cleaning. Pictures are written under external storage with set
 * sizes and modification times, and PictureScanningActivity scans them on a background thread,
 * then starts PictureCleanActivity, whose two tabs are PictureListFragments. Tab 0 holds plain
 * photos and tab 1 the thumbnails, app cache, small files, screenshots and edited copies, each tab
 * newest first, with its total size in the tab header. Deleting goes through a confirm dialog and
 * marks the picture feature done in FeatureStatusUtils, and waitForNext bridges real time and the
 * looper clock while the scan runs.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.CleanUpUiModel;
import com.galrorio.winningclean.ui.fragment.PictureListFragment;

import app.clean.core.util.scan.SizeFormatter;

import h.e.a.m.FeatureStatusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureCleanTest {
    /**
     * A fixed base time, so offsets of a few milliseconds set the expected order of the lists.
     */
    private static final long NOW = 1_700_000_000_000L;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // looping animations run on the looper clock
    }

    @Test
    public void scanOpensTheCleanPageWithPicturesGroupedIntoTheTabsAndATapPreviews() throws Exception {
        File photo = picture("DCIM/Camera/photo.jpg", 20000, NOW);
        File older = picture("Pictures/old.png", 30000, NOW - 10);
        File thumb = picture("DCIM/.thumbnails/t.jpg", 20000, NOW - 1);
        File cached = picture("Android/data/some.app/cache/c.webp", 20000, NOW - 2);
        File small = picture("DCIM/small.jpg", 500, NOW - 3);
        File shot = picture("Pictures/Screenshots/Screenshot_1.png", 20000, NOW - 4);
        File edited = picture("DCIM/photo_edited.jpg", 20000, NOW - 5);
        // The largest file is a text file and must not be counted: the scanned total of 130500 is
        // the seven pictures alone (five of 20000, one of 30000, one of 500).
        picture("DCIM/notes.txt", 40000, NOW);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureScanningActivity.start(host);
        PictureScanningActivity scanning = (PictureScanningActivity) AppDriver.next(host);
        PictureCleanActivity clean = (PictureCleanActivity) waitForNext(scanning);

        assertTrue(scanning.isFinishing());
        assertEquals(SizeFormatter.format(130500), scanning.textScannedSize.getText().toString());
        // Tab 0 is 20000 + 30000 = 50000; tab 1 is four files of 20000 plus the 500-byte one,
        // 80500.
        assertEquals(size(clean, 50000), tabSize(clean, 0));
        assertEquals(size(clean, 80500), tabSize(clean, 1));
        assertEquals(Arrays.asList(photo, older), files(list(clean, 0)));
        assertEquals(Arrays.asList(thumb, cached, small, shot, edited), files(list(clean, 1)));

        // Position 1 of tab 0 is the older PNG; tapping the row, not its selector, opens the
        // preview, which shows an image and hides the video view.
        list(clean, 0).mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPreviewActivity preview = (ViewPreviewActivity) AppDriver.next(clean);
        assertEquals(View.VISIBLE, preview.image.getVisibility());
        assertEquals(View.GONE, preview.videoView.getVisibility());
    }

    @Test
    public void deletesExactlyTheSelectedPicturesAfterConfirmingAndTheTabSizeFollows() throws Exception {
        File a = picture("DCIM/a.jpg", 20000, NOW);
        File b = picture("DCIM/b.jpg", 30000, NOW - 1);
        File c = picture("DCIM/c.jpg", 40000, NOW - 2);
        File junk = picture("DCIM/.thumbnails/t.jpg", 20000, NOW);
        PictureCleanActivity clean = openCleanPage();
        PictureListFragment tab = list(clean, 0);

        select(tab, 0);
        select(tab, 2);
        // The label counts the ticked rows.
        assertEquals("Delete (2)", tab.mDeleteButton.getText().toString());
        tab.mDeleteButton.performClick();
        AppDriver.idle(100);
        // The negative button cancels: nothing is deleted and the feature is not marked done.
        AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
        AppDriver.idle(100);
        assertTrue(a.exists() && c.exists());
        assertFalse(FeatureStatusUtils.isDone(tab.requireContext(), FeatureStatusUtils.FEATURE_PIC));

        tab.mDeleteButton.performClick();
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        // Only the two ticked files go; b and the thumbnail in the other tab stay.
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists() && junk.exists());
        assertTrue(FeatureStatusUtils.isDone(tab.requireContext(), FeatureStatusUtils.FEATURE_PIC));
        assertEquals(Arrays.asList(b), files(tab));
        // Tab 0 drops from 90000 to 30000 after losing 20000 and 40000, and tab 1 keeps its
        // 20000-byte thumbnail.
        assertEquals(size(clean, 30000), tabSize(clean, 0));
        assertEquals(size(clean, 20000), tabSize(clean, 1));

        select(tab, 0);
        tab.mDeleteButton.performClick();
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        AppDriver.idle(100);
        assertFalse(b.exists());
        assertEquals(size(clean, 0), tabSize(clean, 0));
        // Once the tab is empty, its size reads zero and delete is disabled.
        assertFalse(tab.mDeleteButton.isEnabled());
    }

    @Test
    public void backWhileScanningAsksAndLeavingStopsTheScan() throws IOException {
        picture("DCIM/a.jpg", 20000, NOW);
        ActivityController<PictureScanningActivity> controller =
                Robolectric.buildActivity(PictureScanningActivity.class).create().start().resume();
        PictureScanningActivity scanning = controller.get();

        scanning.onBackPressed();
        // Runs pending fragment transactions so the dialog is in place before it is looked up.
        scanning.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(AppDriver.dialog());
        assertFalse(scanning.isFinishing());
        AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(scanning.isFinishing());
        controller.pause().stop().destroy();
        AppDriver.idle(2000);
        // Two seconds of looper time after destroy must not start the clean page, so the scan's
        // hand-over ends with the screen.
        assertNull(shadowOf(scanning).getNextStartedActivity());
    }

    private static PictureCleanActivity openCleanPage() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PictureScanningActivity.start(host);
        return (PictureCleanActivity) waitForNext(AppDriver.next(host));
    }

    /** The screen {@code from} starts, once the scan (a background thread: real time) has ended; at most 60 s. */
    private static Activity waitForNext(Activity from) throws InterruptedException {
        // The deadline uses wall time because the scan thread does not follow the looper clock.
        long end = System.currentTimeMillis() + 60_000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            assertTrue("nothing started", System.currentTimeMillis() < end);
            // Each round moves the looper 100 ms to deliver what the scan posted, then sleeps 10
            // ms so the scan thread can run.
            AppDriver.idle(100);
            Thread.sleep(10);
        }
        Activity next = AppDriver.start(intent);
        AppDriver.idle(100);
        return next;
    }

    private static PictureListFragment list(PictureCleanActivity clean, int tab) {
        for (Fragment fragment : clean.getSupportFragmentManager().getFragments()) {
            // Matched on the fragment's tab field, not on its place in the fragment manager's
            // list.
            if (fragment instanceof PictureListFragment && ((PictureListFragment) fragment).tab == tab) {
                return (PictureListFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void select(PictureListFragment tab, int position) {
        // Clicks the selector inside the row, because a click on the row itself opens the preview.
        tab.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.selector)
                .performClick();
    }

    private static List<File> files(PictureListFragment tab) {
        List<File> files = new ArrayList<>();
        for (CleanUpUiModel item : tab.items) {
            files.add(item.getFile());
        }
        return files;
    }

    private static String tabSize(PictureCleanActivity clean, int tab) {
        View view = clean.tabLayout.getTabAt(tab).getCustomView();
        return ((TextView) view.findViewById(R.id.txt_tab_size)).getText().toString();
    }

    private static String size(Activity activity, long bytes) {
        // Formatted and upper-cased to match the tab header, so for example 50000 bytes compares
        // equal to the header text.
        return Formatter.formatShortFileSize(activity, bytes).toUpperCase();
    }

    private static File picture(String path, int bytes, long modified) throws IOException {
        // AppDriver.make writes a file of the given size at the path under external storage; its
        // modification time then decides its place in the list.
        File file = AppDriver.make(Environment.getExternalStorageDirectory(), path, bytes);
        file.setLastModified(modified);
        return file;
    }
}
