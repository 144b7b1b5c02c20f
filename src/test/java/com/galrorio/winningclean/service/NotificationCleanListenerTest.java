/*
 * Robolectric test of NotificationCleanListener's static list of caught notifications. It adds
 * notifications through the shadow listener, calls the connect, posted and removed callbacks by
 * hand, and compares the list as "package title text" rows. The app's own notification must never
 * show up in the list. cancelAll must empty the list and cancel the other apps' notifications, but
 * leave the app's own one active.
 */
package com.galrorio.winningclean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.service.notification.StatusBarNotification;

import com.galrorio.winningclean.model.NotificationUIModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanListenerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepsOtherAppsNotificationsAsTheyComeAndGoAndCancelsThemAll() {
        NotificationCleanListener listener = Robolectric.buildService(NotificationCleanListener.class).create().get();
        shadowOf(listener).addActiveNotification(app.getPackageName(), 1, notification("Own", "ours"));
        shadowOf(listener).addActiveNotification("com.example.mail", 2, notification("Mail", "2 new"));
        // On connect the listener takes in the notifications already active. The app's own package
        // is filtered out, which leaves only the mail row.
        listener.onListenerConnected();
        assertEquals(Arrays.asList("com.example.mail Mail 2 new"), caught());

        String chat = shadowOf(listener).addActiveNotification("com.example.chat", 3, notification("Chat", "hi"));
        listener.onNotificationPosted(active(listener, chat));
        assertEquals(Arrays.asList("com.example.mail Mail 2 new", "com.example.chat Chat hi"), caught());

        StatusBarNotification gone = active(listener, chat);
        // Cancelling removes the notification from the active set, so it is captured in gone first
        // and then passed to onNotificationRemoved.
        listener.cancelNotification(chat); // the user swipes it away
        listener.onNotificationRemoved(gone);
        assertEquals(Arrays.asList("com.example.mail Mail 2 new"), caught());

        NotificationCleanListener.cancelAll();
        assertTrue(NotificationCleanListener.getNotifications().isEmpty());
        // One active notification remains, and it is the app's own, so cancelAll does not touch
        // it.
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals(app.getPackageName(), listener.getActiveNotifications()[0].getPackageName());
    }

    private Notification notification(String title, String text) {
        return new Notification.Builder(app, "test").setContentTitle(title).setContentText(text).build();
    }

    /**
     * Returns the active notification with the given key. If no notification has that key, the
     * test fails with the key as the message.
     */
    private static StatusBarNotification active(NotificationCleanListener listener, String key) {
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                return sbn;
            }
        }
        throw new AssertionError(key);
    }

    private static List<String> caught() {
        List<String> rows = new ArrayList<>();
        for (NotificationUIModel model : NotificationCleanListener.getNotifications()) {
            rows.add(model.getPkg() + " " + model.getTitle() + " " + model.getText());
        }
        return rows;
    }
}
