package com.galrorio.winningclean.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.ui.activity.AppManagerActivity;
import com.galrorio.winningclean.ui.activity.BatteryOptimizationActivity;
import com.galrorio.winningclean.ui.activity.CPUCoolActivity;
import com.galrorio.winningclean.ui.activity.KSActivity;
import com.galrorio.winningclean.ui.activity.MainActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.TikTokActivity;
import com.galrorio.winningclean.ui.activity.VirusScanningActivity;
import com.galrorio.winningclean.ui.activity.VolumeActivity;
import com.galrorio.winningclean.ui.activity.WaterMelonVideoActivity;
import com.galrorio.winningclean.ui.activity.im.QQScanActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToolChestTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void everyTileIsBuiltFromItsSectionAndATapOpensItsScreen() {
        ActivityController<MainActivity> controller = openToolChest();
        RecyclerView list = controller.get().findViewById(R.id.rv_tool_list);
        assertSection(list, 0, R.string.tool_chest_wechat, R.string.tool_chest_cellular,
                R.string.tool_chest_notification, R.string.tool_chest_tiktok);
        assertSection(list, 1, R.string.tool_chest_rubbish, R.string.tool_chest_battery, R.string.tool_chest_cpu);
        assertSection(list, 2);
        assertSection(list, 3, R.string.tool_chest_virus, R.string.tool_chest_app, R.string.tool_chest_qq);

        Object[][] targets = {
                {R.string.tool_chest_wechat, WXScanActivity.class},
                {R.string.tool_chest_cellular, VolumeActivity.class},
                {R.string.tool_chest_notification, NotificationActivity.class},
                {R.string.tool_chest_tiktok, TikTokActivity.class},
                {R.string.tool_chest_rubbish, RubbishActivity.class},
                {R.string.tool_chest_battery, BatteryOptimizationActivity.class},
                {R.string.tool_chest_cpu, CPUCoolActivity.class},
                {R.string.tool_chest_virus, VirusScanningActivity.class},
                {R.string.tool_chest_app, AppManagerActivity.class},
                {R.string.tool_chest_qq, QQScanActivity.class},
        };
        for (Object[] target : targets) {
            assertTapOpens(controller.get(), (Integer) target[0], (Class<?>) target[1]);
        }
    }

    @Test
    public void theVideoTileFollowsTheInstalledPlatform() {
        String[] platforms = app.getResources().getStringArray(R.array.video_platform_packages);
        int[] names = {R.string.tool_chest_watermelon, R.string.tool_chest_ks};
        Class<?>[] screens = {WaterMelonVideoActivity.class, KSActivity.class};
        for (int i = 0; i < 2; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = platforms[i + 1];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityController<MainActivity> controller = openToolChest();
            assertTapOpens(controller.get(), names[i], screens[i]);
            controller.pause().stop().destroy();
            shadowOf(app.getPackageManager()).removePackage(info.packageName);
        }
    }

    private static ActivityController<MainActivity> openToolChest() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clearNextStartedActivities();
        ((TabLayout) controller.get().findViewById(R.id.tablayout)).getTabAt(1).select();
        AppDriver.idle(300);
        return controller;
    }

    private static void assertSection(RecyclerView list, int position, Integer... names) {
        String[] expected = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            expected[i] = list.getContext().getString(names[i]);
        }
        View section = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(Arrays.asList(expected), AppDriver.texts(section));
    }

    private static void assertTapOpens(MainActivity main, int name, Class<?> screen) {
        View tile = find(main.findViewById(R.id.rv_tool_list), main.getString(name));
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
