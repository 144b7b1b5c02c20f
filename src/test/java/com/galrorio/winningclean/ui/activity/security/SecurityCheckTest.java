package com.galrorio.winningclean.ui.activity.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.service.NotificationCleanListener;
import com.galrorio.winningclean.ui.activity.AppManagerActivity;
import com.galrorio.winningclean.ui.activity.MainActivity;
import com.galrorio.winningclean.ui.activity.im.WXScanActivity;
import com.mid.ability.extrap.utils.IAccessibilityService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cleaner.core.util.event.ClickGuard;
import app.viewholder.ad.AdViewHolder;
import app.viewholder.security.SecurityEntryViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SecurityCheckTest {

    private Application app;
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void shieldOpensTheCheckWhichListsMissingAccessesToRepairAndGrantedOnesToUse() {
        Activity main = AppDriver.start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.security_warning).performClick();
        ActivityController<SecurityActivity> controller =
                Robolectric.buildActivity(SecurityActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SecurityActivity activity = controller.get();
        assertEquals(Arrays.asList("SUGGEST_FIREWALL SUGGEST_STORAGE SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_NOTI "
                + "SUGGEST_OPS", "ADS"), sections(activity));
        assertEquals(View.VISIBLE, activity.riskCountSubtitle.getVisibility());
        assertEquals(View.GONE, activity.riskDoneStar.getVisibility());

        grantService();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        controller.pause().resume();
        assertEquals(Arrays.asList("SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_OPS", "USE_WX", "ADS"),
                sections(activity));

        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertEquals(Arrays.asList("USE_WX USE_APP_MANAGER", "ADS"), sections(activity));
        assertEquals(View.INVISIBLE, activity.riskCountSubtitle.getVisibility());
        assertEquals(View.VISIBLE, activity.riskDoneStar.getVisibility());

        rows(activity, 0).getChildAt(1).performClick();
        assertEquals(AppManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows(activity, 0).getChildAt(0).performClick();
        assertEquals(WXScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repairRowAsksThroughItsDialogAndTheStateIsReadAgainOnReturn() {
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        SecurityActivity activity = controller.get();

        rows(activity, 0).getChildAt(0).performClick();
        AppDriver.idle(100);
        AppDriver.dialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        grantService();
        controller.pause().resume();
        assertEquals("SUGGEST_STORAGE SUGGEST_APP_LIST SUGGEST_OVRELAY SUGGEST_NOTI SUGGEST_OPS",
                sections(activity).get(0));

        // the storage request names a hidden (empty) permission: nothing to ask, it counts as granted
        AppDriver.idle(500);
        EventBus.getDefault().register(this);
        rows(activity, 0).getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList(1015), posted);
    }

    @Subscribe
    public void onEvent(ClickGuard<Integer, Integer> event) {
        if (event.getType() != 10021) {
            posted.add(event.getType());
        }
    }

    private void grantService() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
    }

    /** Per shown section: its rows' types, or ADS for the ad row. */
    private static List<String> sections(SecurityActivity activity) {
        AppDriver.idle(100);
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View child = activity.recyclerView.getChildAt(i);
            if (activity.recyclerView.getChildViewHolder(child) instanceof AdViewHolder) {
                sections.add("ADS");
                continue;
            }
            RecyclerView list = child.findViewById(R.id.security_list);
            StringBuilder types = new StringBuilder();
            for (int j = 0; j < list.getChildCount(); j++) {
                SecurityEntryViewHolder row = (SecurityEntryViewHolder) list.getChildViewHolder(list.getChildAt(j));
                types.append(j > 0 ? " " : "").append(row.model.getSecurityEntryItemType());
            }
            sections.add(types.toString());
        }
        return sections;
    }

    private static ViewGroup rows(SecurityActivity activity, int section) {
        return activity.recyclerView.getChildAt(section).findViewById(R.id.security_list);
    }
}
