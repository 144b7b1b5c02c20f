/*
 * Checks the tool chest on MainActivity's second tab. It is a list of sections, each holding a
 * nested RecyclerView of tiles, with an ad at position 2. Tile labels are compared as whole lists
 * of texts, and each tap is matched against the next activity the main activity started. The
 * fourth tile of the first section depends on which package from R.array.video_platform_packages
 * is installed. A ClickGuard event of type 1020 is expected to rebuild the tiles after a package
 * appears.
 */
package com.galrorio.winningclean.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.*;
import com.galrorio.winningclean.ui.activity.im.QQScanActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.util.event.ClickGuard;

@RunWith(RobolectricTestRunner.class)
public class ToolChestTest {

    @Test
    public void everyTileIsBuiltFromItsSectionAndATapOpensItsScreen() {
        MainActivity main = openToolChest(Robolectric.buildActivity(MainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_tool_list);
        assertSection(list, 0, R.string.tool_chest_wechat, R.string.tool_chest_cellular,
                R.string.tool_chest_notification, R.string.tool_chest_tiktok);
        assertSection(list, 1, R.string.tool_chest_rubbish, R.string.tool_chest_battery, R.string.tool_chest_cpu);
        assertSection(list, 2);   // ad
        assertSection(list, 3, R.string.tool_chest_virus, R.string.tool_chest_app, R.string.tool_chest_qq);

        // Screens are listed in tap order: section 0, then 1, then 3, with tiles in child order
        // within each section.
        Class<?>[] screens = {WXScanActivity.class, VolumeActivity.class, NotificationActivity.class,
                TikTokActivity.class, RubbishActivity.class, BatteryOptimizationActivity.class, CPUCoolActivity.class,
                VirusScanningActivity.class, AppManagerActivity.class, QQScanActivity.class};
        int tapped = 0;
        // Section 2 is skipped because it holds the ad and has no tiles to tap.
        for (int section : new int[] {0, 1, 3}) {
            for (int i = 0; i < tiles(list, section).getChildCount(); i++) {
                assertTapOpens(main, list, section, i, screens[tapped++]);
            }
        }
        // Confirms that the number of taps equals the number of listed screens, so an extra or
        // missing tile fails the test.
        assertEquals(screens.length, tapped);
    }

    @Test
    public void theVideoTileFollowsTheInstalledPlatform() {
        int[] names = {R.string.tool_chest_watermelon, R.string.tool_chest_ks};
        Class<?>[] screens = {WaterMelonVideoActivity.class, KSActivity.class};
        for (int i = 0; i < 2; i++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            PackageInfo info = new PackageInfo();
            // Array entries 1 and 2 map to the two alternate names; entry 0 is never installed
            // here, and the first test expects the default label in that case.
            info.packageName = controller.get().getResources().getStringArray(R.array.video_platform_packages)[i + 1];
            // The package is installed before setup, so the list is first built with it present.
            shadowOf(controller.get().getPackageManager()).installPackage(info);
            MainActivity main = openToolChest(controller);
            RecyclerView list = main.findViewById(R.id.rv_tool_list);
            assertSection(list, 0, R.string.tool_chest_wechat, R.string.tool_chest_cellular,
                    R.string.tool_chest_notification, names[i]);
            assertTapOpens(main, list, 0, 3, screens[i]);
            controller.pause().stop().destroy();
            // Removing the package keeps the next iteration from seeing both installs.
            shadowOf(main.getPackageManager()).removePackage(info.packageName);
        }
    }

    @Test
    public void theRefreshEventShowsTheTilesBuiltAnew() {
        MainActivity main = openToolChest(Robolectric.buildActivity(MainActivity.class));
        PackageInfo info = new PackageInfo();
        info.packageName = main.getResources().getStringArray(R.array.video_platform_packages)[2];
        // This package is installed after the tab is built, so the tile is expected to change only
        // once the 1020 event is posted.
        shadowOf(main.getPackageManager()).installPackage(info);
        EventBus.getDefault().post(new ClickGuard<>(1020, null));
        AppDriver.idle(300);
        RecyclerView list = main.findViewById(R.id.rv_tool_list);
        assertSection(list, 0, R.string.tool_chest_wechat, R.string.tool_chest_cellular,
                R.string.tool_chest_notification, R.string.tool_chest_ks);
    }

    private static MainActivity openToolChest(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        // Clears the starts recorded during setup, so each tap's assertion reads the intent of
        // that tap.
        shadowOf(main).clearNextStartedActivities();
        main.mTabLayout.getTabAt(1).select();
        AppDriver.idle(300);
        return main;
    }

    private static RecyclerView tiles(RecyclerView list, int section) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // sections on screen can be read.
        return list.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.recycler);
    }

    private static void assertSection(RecyclerView list, int section, int... names) {
        List<String> expected = new ArrayList<>();
        for (int name : names) {
            expected.add(list.getContext().getString(name));
        }
        // Compares every text found in the section's view in order; for the ad section the
        // expected list is empty.
        assertEquals(expected, AppDriver.texts(list.findViewHolderForAdapterPosition(section).itemView));
    }

    private static void assertTapOpens(MainActivity main, RecyclerView list, int section, int tile, Class<?> screen) {
        tiles(list, section).getChildAt(tile).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
