/*
 * Remembers when each feature last ran and picks a suggestion card from features not run recently.
 * markDone stores the current time under "done_" plus the feature key in a private preferences
 * file. isDone reads that time back and counts the feature as done only within WINDOW_MS of it.
 * getRandomModel builds a card for each of nine features whose isDone is false and returns one of
 * them at random, or null when all nine are done.
 */
package h.e.a.m;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.CompleteRandomModel;
import com.galrorio.winningclean.ui.activity.BatteryOptimizationActivity;
import com.galrorio.winningclean.ui.activity.CPUCoolActivity;
import com.galrorio.winningclean.ui.activity.GameBoosterActivity;
import com.galrorio.winningclean.ui.activity.MemoryCleanActivity;
import com.galrorio.winningclean.ui.activity.NotificationActivity;
import com.galrorio.winningclean.ui.activity.ResidueCleanActivity;
import com.galrorio.winningclean.ui.activity.RubbishActivity;
import com.galrorio.winningclean.ui.activity.VirusScanningActivity;
import com.galrorio.winningclean.ui.activity.WifiSpeedScannerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * "Done recently" store: writers call {@code markDone(ctx, FeatureStatusUtils.FEATURE_X)} with one of
 * FEATURE_JUNK, FEATURE_WIFI, FEATURE_CPU, FEATURE_MEMORY, FEATURE_BATTERY, FEATURE_VIRUS, FEATURE_NOTIFICATION,
 * FEATURE_RESIDUE, FEATURE_GAME, FEATURE_VIDEO_1, FEATURE_VIDEO_2, FEATURE_VIDEO_3, FEATURE_PIC.
 */
public final class FeatureStatusUtils {
    public static final String FEATURE_JUNK = "junk";
    public static final String FEATURE_WIFI = "wifi";
    public static final String FEATURE_CPU = "cpu";
    public static final String FEATURE_MEMORY = "memory";
    public static final String FEATURE_BATTERY = "battery";
    public static final String FEATURE_VIRUS = "virus";
    public static final String FEATURE_NOTIFICATION = "notification";
    public static final String FEATURE_RESIDUE = "residue";
    public static final String FEATURE_GAME = "game";
    public static final String FEATURE_VIDEO_1 = "video_1";
    public static final String FEATURE_VIDEO_2 = "video_2";
    public static final String FEATURE_VIDEO_3 = "video_3";
    public static final String FEATURE_PIC = "pic";

    /** A feature counts as done for this long after {@link #markDone}. */
    public static final long WINDOW_MS = 5 * 60 * 1000L;

    /**
     * File name and key prefix; for example, FEATURE_CPU is stored under the key "done_cpu".
     */
    private static final String FILE_NAME = "feature_status";
    private static final String KEY_PREFIX = "done_";

    private FeatureStatusUtils() {
    }

    /**
     * Every call opens the same named file from the application context, so writers and readers
     * share one store whatever Context they pass.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory value at once and writes to disk later, so an isDone call right
     * after sees the mark. Any string is accepted as a feature, including keys that have no card.
     */
    public static void markDone(Context context, String feature) {
        prefs(context).edit().putLong(KEY_PREFIX + feature, System.currentTimeMillis()).apply();
    }

    public static boolean isDone(Context context, String feature) {
        // A missing key reads as 0, and the last > 0 test turns that into not done.
        long last = prefs(context).getLong(KEY_PREFIX + feature, 0L);
        // Example: a feature marked at time t and checked at t + 4 min gives 240000 < 300000, so
        // it is done. At t + 5 min the difference equals WINDOW_MS, which is not less, so it is
        // not done. A clock set backwards makes the difference negative, which counts as done.
        return last > 0 && System.currentTimeMillis() - last < WINDOW_MS;
    }

    public static boolean isCpuCoolDone(Context context) {
        return isDone(context, FEATURE_CPU);
    }

    public static boolean isMemoryCleanDone(Context context) {
        return isDone(context, FEATURE_MEMORY);
    }

    public static boolean isBatteryOptimizeDone(Context context) {
        return isDone(context, FEATURE_BATTERY);
    }

    public static boolean isVirusScanDone(Context context) {
        return isDone(context, FEATURE_VIRUS);
    }

    public static boolean isNotificationCleanDone(Context context) {
        return isDone(context, FEATURE_NOTIFICATION);
    }

    public static boolean isRubbishCleanDone(Context context) {
        return isDone(context, FEATURE_JUNK);
    }

    public static boolean isGameBoostDone(Context context) {
        return isDone(context, FEATURE_GAME);
    }

    /**
     * The order of the checks fixes the list order, but the pick is uniform: with three features
     * not done, each card has a one-in-three chance. Each card names its target by the activity's
     * simple class name.
     */
    public static CompleteRandomModel getRandomModel(Context context) {
        List<CompleteRandomModel> cards = new ArrayList<>();
        if (!isCpuCoolDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_cpu, R.string.cpu_cooling,
                    R.string.complete_cpu_tip, CPUCoolActivity.class.getSimpleName()));
        }
        if (!isMemoryCleanDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_memory, R.string.speed_up_phone,
                    R.string.complete_boost_tip, MemoryCleanActivity.class.getSimpleName()));
        }
        if (!isBatteryOptimizeDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_battery, R.string.battery_saver,
                    R.string.complete_boost_tip, BatteryOptimizationActivity.class.getSimpleName()));
        }
        if (!isVirusScanDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_virus, R.string.virus_scan,
                    R.string.complete_virus_scan_tip, VirusScanningActivity.class.getSimpleName()));
        }
        if (!isNotificationCleanDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_notification, R.string.push_clean,
                    R.string.complete_notice_tip, NotificationActivity.class.getSimpleName()));
        }
        if (!isRubbishCleanDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_rubbish, R.string.clean_junk,
                    R.string.complete_rubbish_tip, RubbishActivity.class.getSimpleName()));
        }
        if (!isGameBoostDone(context)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_game, R.string.game_boost,
                    R.string.complete_game_tip, GameBoosterActivity.class.getSimpleName()));
        }
        // Wifi and residue are checked by key directly. The video and pic keys are never checked
        // here, so marking them changes no card.
        if (!isDone(context, FEATURE_WIFI)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_complete_wifi, R.string.wifi_speed,
                    R.string.complete_game_tip, WifiSpeedScannerActivity.class.getSimpleName()));
        }
        if (!isDone(context, FEATURE_RESIDUE)) {
            cards.add(new CompleteRandomModel(R.drawable.ic_trash_residue, R.string.clean_residue,
                    R.string.complete_count_tip, ResidueCleanActivity.class.getSimpleName()));
        }
        // A new Random is made on each call. An empty list returns null, so callers must handle
        // having no suggestion.
        return cards.isEmpty() ? null : cards.get(new Random().nextInt(cards.size()));
    }
}
