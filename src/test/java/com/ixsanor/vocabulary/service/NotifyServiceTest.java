/*
 * Starts NotifyService twice under Robolectric and reads what reaches the NotificationManager. A
 * start without the INTENT_NOTIFY extra must post nothing, while a start with it set to true posts
 * exactly one notification. Tapping that notification opens SplashScreen, which the test checks
 * through the intent saved in its content PendingIntent.
 */
package com.ixsanor.vocabulary.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixsanor.vocabulary.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    @Test
    public void onlyTheReminderStartPostsANotificationThatOpensTheSplashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // startCommand takes flags 0 and start id 1; the second start below uses id 2, as a
        // service sees from separate start requests.
        Robolectric.buildService(NotifyService.class, new Intent(app, NotifyService.class)).create().startCommand(0, 1);
        // Zero notifications show that a start lacking the reminder extra is ignored.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Intent reminder = new Intent(app, NotifyService.class).putExtra(NotifyService.INTENT_NOTIFY, true);
        Robolectric.buildService(NotifyService.class, reminder).create().startCommand(0, 2);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The content PendingIntent is unwrapped to the intent it saved, so the test sees which
        // activity a tap would open.
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opened.getComponent().getClassName());
    }
}
