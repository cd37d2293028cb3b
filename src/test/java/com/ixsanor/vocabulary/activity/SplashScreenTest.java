/*
 * Checks the splash screen's launch work: after a delay it starts the level list and finishes
 * itself. It also marks level 1 open with the title "Colors" in Constant's stored keys, and
 * schedules a repeating daily alarm whose PendingIntent starts NotifyService with the
 * INTENT_NOTIFY extra set to true.
 */
package com.ixsanor.vocabulary.activity;

import static com.ixsanor.vocabulary.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ixsanor.vocabulary.TestApp;
import com.ixsanor.vocabulary.service.NotifyService;
import com.ixsanor.vocabulary.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensTheLevelListWithLevel1OpenAndTheDailyReminderSet() {
        Application app = RuntimeEnvironment.getApplication();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Null right after setup shows the level list is started only after a delay, not during
        // creation.
        assertNull(TestApp.nextStarted());
        // Idling 2000 ms lets the delayed start run before it is checked.
        idle(2000);
        assertEquals(LevelActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertTrue(Constant.getKeyBoolean(app, "level1"));
        assertEquals("Colors", Constant.getKeyString(app, "lv1_title"));

        ScheduledAlarm reminder = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.getIntervalMs());
        // The first reminder must fire about a day from now; the 60000 ms slack allows for time
        // that passes between scheduling and this check.
        assertTrue(reminder.getTriggerAtMs() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60000);
        // The alarm's PendingIntent is unwrapped to the intent it saved, which names the service
        // and carries the flag.
        Intent service = shadowOf(reminder.operation).getSavedIntent();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra(NotifyService.INTENT_NOTIFY, false));
    }
}
