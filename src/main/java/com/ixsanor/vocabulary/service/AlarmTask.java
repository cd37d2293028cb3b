package com.ixsanor.vocabulary.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules the repeating daily reminder; run it once per schedule, since it only registers the
 * alarm and does no waiting itself.
 */
public class AlarmTask implements Runnable {

    // The date selected for the alarm
    private final Calendar date;
    // The android system alarm manager
    private final AlarmManager am;
    // Context to retrieve the alarm manager from
    private final Context context;

    public AlarmTask(Context context, Calendar date) {
        this.context = context;
        this.am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        this.date = date;
    }

    @Override
    public void run() {
        // CREATE NEW INTENT REFERRING TO THE NOTIFY SERVICE
        Intent i = new Intent(context, NotifyService.class);
        // FLAG THE INTENT SO THE SERVICE SHOWS THE NOTIFICATION
        i.putExtra(NotifyService.INTENT_NOTIFY, true);
        // THEN CREATE A PENDING INTENT (BECAUSE ALARM MANAGER USES THESE)
        PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
        // SET THE ALARM MANAGER TO RUN AT THE TIME OF THE DATE
        // AND REPEAT EVERY 24 HOURS
        // LAST PARAM IS THE ALARM INTENT TO CALL
        am.setRepeating(AlarmManager.RTC, date.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

    }
}
