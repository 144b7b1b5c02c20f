/*
 * Mirrors the notifications other apps post into a static list while the listener is bound, so
 * activities can read a snapshot or cancel them all without binding to the service.
 * onListenerConnected stores the live instance and reloads the list from the active notifications.
 * The posted and removed callbacks keep the list in step by key, and onListenerDisconnected drops
 * the instance. cancelAll needs that instance to cancel anything, but it clears the list in either
 * case.
 */
package com.galrorio.winningclean.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.galrorio.winningclean.model.NotificationUIModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the notifications of other apps while the app holds listener access.
 * Callbacks arrive on the main thread.
 */
public class NotificationCleanListener extends NotificationListenerService {

    /**
     * Shared by the service callbacks and the static methods with no locking; it relies on every
     * access running on the main thread.
     */
    private static final List<NotificationUIModel> sNotifications = new ArrayList<>();
    private static NotificationCleanListener sInstance;

    /**
     * The notifications currently caught (a copy).
     */
    public static List<NotificationUIModel> getNotifications() {
        return new ArrayList<>(sNotifications);
    }

    /**
     * Cancels every caught notification and clears the list.
     */
    public static void cancelAll() {
        // With no connected instance nothing is canceled, yet the list is still cleared below.
        if (sInstance != null) {
            for (NotificationUIModel model : sNotifications) {
                sInstance.cancelNotification(model.getKey());
            }
        }
        sNotifications.clear();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        sInstance = this;
        // Cleared before reloading, so entries from an earlier connection do not linger.
        sNotifications.clear();
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                add(sbn);
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        sInstance = null;
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        add(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        remove(sbn.getKey());
    }

    private void add(StatusBarNotification sbn) {
        // This app's own notifications are left out.
        if (getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        // Removing any entry with the same key first means an updated notification replaces its
        // old row instead of adding a duplicate; the new row goes to the end.
        remove(sbn.getKey());
        Bundle extras = sbn.getNotification().extras;
        sNotifications.add(new NotificationUIModel(sbn.getPackageName(),
                textOf(extras, Notification.EXTRA_TITLE),
                textOf(extras, Notification.EXTRA_TEXT),
                sbn.getPostTime(),
                sbn.getKey()));
    }

    private static void remove(String key) {
        Iterator<NotificationUIModel> iterator = sNotifications.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().equals(key)) {
                iterator.remove();
            }
        }
    }

    private static String textOf(Bundle extras, String name) {
        CharSequence value = extras == null ? null : extras.getCharSequence(name);
        // Missing extras, or a missing title or text, become an empty string.
        return value == null ? "" : value.toString();
    }
}
