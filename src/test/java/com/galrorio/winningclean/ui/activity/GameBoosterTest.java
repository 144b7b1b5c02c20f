/*
 * Robolectric tests for the game booster. setUp installs four packages in the shadow package
 * manager, and the picker screen must list only the two launchable non-system ones, Chess before
 * Racer. Ticking a row writes its package into the preference under SELECTED_GAMES_KEY, and when
 * the picker returns, the booster switches from its add-game view to the selected-icons view and
 * enables its boost button. Boosting hands over to SpeedUpActivity and then CompleteActivity,
 * while leaving the speed-up through its dialog must start nothing later.
 */
package com.galrorio.winningclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.galrorio.winningclean.AppDriver;
import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.AppFileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.clean.core.adapter.SelectedGameAdapter;
import app.clean.core.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class GameBoosterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only the first two packages are launchable user apps; the third has no launcher activity
        // and the fourth carries FLAG_SYSTEM, and the count of 2 in loaded relies on both being
        // left out.
        install("com.example.racer", "Racer", 0, true);
        install("com.example.chess", "Chess", 0, true);
        install("com.example.service", "Service", 0, false);
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, true);
    }

    @Test
    public void addTickShowSelectedAndBoostToResult() {
        GameBoosterActivity.launchGameBooster(app);
        GameBoosterActivity booster = (GameBoosterActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, booster.llAddGameContainer.getVisibility());
        assertEquals(View.GONE, booster.llSelectedGameContainer.getVisibility());
        assertFalse(booster.btnBooster.isEnabled());

        booster.findViewById(R.id.ll_add_game_icon).performClick();
        AppDriver.idle(100);
        // The add icon starts the picker for a result, so the intent comes from the result-request
        // list and is reused below to deliver that result.
        Intent detailIntent = shadowOf(booster).getNextStartedActivityForResult().intent;
        GameBoosterDetailActivity detail = (GameBoosterDetailActivity) AppDriver.start(detailIntent);
        List<AppFileModel> rows = loaded(detail);
        assertEquals("Chess", rows.get(0).getName());
        assertEquals("Racer", rows.get(1).getName());

        tick(detail, 1);
        assertTrue(rows.get(1).isSelect());
        // The tick is saved at once, before the picker closes, as a string that contains the
        // package name.
        assertTrue(((String) PrefsHelper.get(app, GameBoosterActivity.SELECTED_GAMES_KEY, ""))
                .contains("com.example.racer"));

        detail.findViewById(R.id.toolbar_back).performClick();
        assertTrue(detail.isFinishing());
        // The result is delivered by hand with RESULT_CANCELED, yet the booster is expected to
        // show the selection, so its refresh must not depend on the result code.
        shadowOf(booster).receiveResult(detailIntent, Activity.RESULT_CANCELED, null);
        AppDriver.idle(100);
        assertEquals(View.GONE, booster.llAddGameContainer.getVisibility());
        assertEquals(View.VISIBLE, booster.llSelectedGameContainer.getVisibility());
        assertTrue(booster.btnBooster.isEnabled());
        SelectedGameAdapter icons = (SelectedGameAdapter) booster.rvSelectedGameList.getAdapter();
        assertTrue(icons.getItemCount() > 0);

        booster.btnBooster.performClick();
        Activity speedUp = AppDriver.next(booster);
        assertTrue(speedUp instanceof SpeedUpActivity);
        assertTrue(booster.isFinishing());
        // Five seconds of looper time let the speed-up run to its end, after which it starts the
        // result page.
        AppDriver.idle(5000);
        assertTrue(AppDriver.next(speedUp) instanceof CompleteActivity);
    }

    @Test
    public void untickingDropsTheStoredChoiceAndTheStoreReadsBack() {
        GameBoosterDetailActivity detail = (GameBoosterDetailActivity)
                AppDriver.start(new Intent(app, GameBoosterDetailActivity.class));
        List<AppFileModel> rows = loaded(detail);
        // Row 0, then row 1, then row 0 again: the second tap on a row must remove its package
        // from the stored string and leave the other one.
        tick(detail, 0);
        tick(detail, 1);
        tick(detail, 0);
        assertFalse(rows.get(0).isSelect());
        String stored = (String) PrefsHelper.get(app, GameBoosterActivity.SELECTED_GAMES_KEY, "");
        assertFalse(stored.contains("com.example.chess"));
        assertTrue(stored.contains("com.example.racer"));

        // the stored string is read back on the next visit and the list still loads
        loaded((GameBoosterDetailActivity) AppDriver.start(new Intent(app, GameBoosterDetailActivity.class)));
    }

    @Test
    public void leavingTheSpeedUpBeforeItEndsOpensNoResult() {
        ActivityController<SpeedUpActivity> controller = Robolectric.buildActivity(SpeedUpActivity.class).setup();
        SpeedUpActivity speedUp = controller.get();
        // Back opens a confirm dialog; its negative button is the one that leaves the screen.
        speedUp.onBackPressed();
        AppDriver.idle(10);
        AppDriver.dialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(speedUp.isFinishing());
        // The screen is destroyed before the 5 s run would end, and nothing may start afterwards,
        // so the pending hand-over must end with the screen.
        controller.pause().stop().destroy();
        AppDriver.idle(5000);
        assertNull(shadowOf(speedUp).getNextStartedActivity());
    }

    /** Waits for the detail page's background load and returns the listed apps. */
    private static List<AppFileModel> loaded(GameBoosterDetailActivity detail) {
        // Up to 100 rounds of 100 ms looper time and 50 ms real sleep, about 15 s in all, until
        // the adapter exists.
        for (int i = 0; i < 100 && detail.adapter == null; i++) {
            AppDriver.idle(100);
            sleep();
        }
        assertNotNull(detail.adapter);
        AppDriver.idle(100);
        // Exactly the two launchable non-system packages from setUp.
        assertEquals(2, detail.adapter.getItemCount());
        return detail.adapter.getItems();
    }

    private static void tick(GameBoosterDetailActivity detail, int position) {
        // Works only for rows the RecyclerView has already laid out; a position without a view
        // holder gives null and a NullPointerException.
        detail.rvGameList.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle(100);
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a checked exception the callers would
            // have to declare.
            throw new AssertionError(e);
        }
    }

    /**
     * Registers a package with the given label and flags; when launchable, it also adds a
     * MainActivity with a MAIN/LAUNCHER intent filter, which lets a launcher query find it.
     */
    private void install(String pkg, String label, int flags, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }
}
