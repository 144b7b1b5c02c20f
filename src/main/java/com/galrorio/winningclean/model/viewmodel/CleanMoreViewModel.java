package com.galrorio.winningclean.model.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel;
import com.galrorio.winningclean.model.security.SecurityEntryItemUiModel.SecurityEntryItemType;

import h.e.a.m.FeatureStatusUtils;
import lib.app.core.util.store.prefs.CleanPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of the "clean more" page. An entry needs doing when its feature was not done within the
 * status window, or while its own todo flag is set (virus, picture, CPU: set until the entry is used).
 */
public class CleanMoreViewModel {

    private static final String PREFS_NAME = "clean_more";
    private static final String KEY_TODO_VIRUS = "todo_virus";
    private static final String KEY_TODO_PIC = "todo_pic";
    private static final String KEY_TODO_CPU = "todo_cpu";

    /**
     * Set by setupDataSource to the application context, so the model keeps no reference to the
     * calling activity.
     */
    private Context mContext;

    public List<SecurityEntryItemUiModel> setupDataSource(Context context) {
        mContext = context.getApplicationContext();
        // One action label is shared by every entry.
        String action = context.getString(R.string.clean_more_action);
        List<SecurityEntryItemUiModel> items = new ArrayList<>();
        items.add(entry(context, R.drawable.ic_complete_virus, R.string.virus_scan, R.string.clean_more_virus_text,
                action, SecurityEntryItemType.VIRUS_SCANNER,
                !FeatureStatusUtils.isVirusScanDone(context) || getTodo(KEY_TODO_VIRUS)));
        items.add(entry(context, R.drawable.ic_complete_notification, R.string.push_clean,
                R.string.clean_more_notification_text, action, SecurityEntryItemType.NOTIFI_CLEAN,
                !FeatureStatusUtils.isNotificationCleanDone(context)));
        // This entry follows the memory-clean pending flag directly instead of a done check.
        items.add(entry(context, R.drawable.ic_complete_memory, R.string.speed_up_phone, R.string.clean_more_speed_text,
                action, SecurityEntryItemType.PHONE_SPEED, CleanPrefs.isMemoryCleanPending(context)));
        items.add(entry(context, R.drawable.ic_tool_chest_tiktok, R.string.video_short_clean,
                R.string.clean_more_video_text, action, SecurityEntryItemType.TIKTOK_CLEAN,
                !FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_VIDEO_1)));
        items.add(entry(context, R.drawable.ic_clean_more_picture, R.string.image_clean, R.string.clean_more_picture_text,
                action, SecurityEntryItemType.PIC_CLEAN,
                !FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_PIC) || getTodo(KEY_TODO_PIC)));
        items.add(entry(context, R.drawable.ic_complete_cpu, R.string.cpu_cooling, R.string.clean_more_cpu_text,
                action, SecurityEntryItemType.CPU_COOL,
                !FeatureStatusUtils.isCpuCoolDone(context) || getTodo(KEY_TODO_CPU)));
        items.add(entry(context, R.drawable.ic_complete_wifi, R.string.wifi_speed, R.string.clean_more_wifi_text,
                action, SecurityEntryItemType.WIFI_SPEED,
                !FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_WIFI)));
        // the messenger cleans keep no "done" state
        items.add(entry(context, R.drawable.ic_complete_wx, R.string.we_im_clean, R.string.clean_more_wx_text,
                action, SecurityEntryItemType.WX_CLEAN, true));
        items.add(entry(context, R.drawable.ic_complete_rubbish, R.string.clean_junk, R.string.clean_more_rubbish_text,
                action, SecurityEntryItemType.RUBBISH_CLEAN, !FeatureStatusUtils.isRubbishCleanDone(context)));
        items.add(entry(context, R.drawable.ic_tool_chest_watermelon, R.string.watch_video_clean,
                R.string.clean_more_video_text, action, SecurityEntryItemType.XIGUA_CLEAN,
                !FeatureStatusUtils.isDone(context, FeatureStatusUtils.FEATURE_VIDEO_2)));
        items.add(entry(context, R.drawable.ic_tool_chest_qq, R.string.tool_chest_qq, R.string.clean_more_qq_text,
                action, SecurityEntryItemType.QQ_CLEAN, true));

        // Tags at most two entries, in list order. The two messenger entries are always pending,
        // so if every feature above them is done, they take both tags; if virus and picture are
        // pending, those two take the tags instead.
        int recommended = 0;
        for (SecurityEntryItemUiModel item : items) {
            if (item.getNeedTodo() && recommended < 2) {
                item.setRecommendTag(true);
                recommended++;
            }
        }
        return items;
    }

    /**
     * Writes the flag the virus entry reads; it takes effect on the next setupDataSource call.
     */
    public void setTodoVirus(boolean todo) {
        setTodo(KEY_TODO_VIRUS, todo);
    }

    public void setTodoPic(boolean todo) {
        setTodo(KEY_TODO_PIC, todo);
    }

    public void setTodoCpu(boolean todo) {
        setTodo(KEY_TODO_CPU, todo);
    }

    /**
     * Resolves the title and text resources with the given context and sets needTodo; recommendTag
     * is left false here.
     */
    private static SecurityEntryItemUiModel entry(Context context, int icon, int title, int text, String action,
                                                  SecurityEntryItemType type, boolean needTodo) {
        SecurityEntryItemUiModel item = new SecurityEntryItemUiModel(icon, context.getString(title),
                context.getString(text), action, type);
        item.setNeedTodo(needTodo);
        return item;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean getTodo(String key) {
        // Default true: an unset key counts as still to do.
        return prefs().getBoolean(key, true);
    }

    private void setTodo(String key, boolean todo) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a setupDataSource call right after this reads the new value.
        prefs().edit().putBoolean(key, todo).apply();
    }
}
