/*
 * Sets a daily repeating wake-up alarm for about 08:00 whose broadcast comes back to this same
 * receiver. onReceive then starts SchedulingService through startWakefulService, which holds a
 * wake lock until the service releases it. scheduleAlarm also turns on BootReceiver.
 */
package com.belrelia.gk.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    private AlarmManager alarmManager;
    /**
     * Both fields are set on each scheduleAlarm call; onReceive does not use them.
     */
    private PendingIntent pendingIntent;

    public void scheduleAlarm(Context ctx) {

        alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
        // Request code 0 with the same explicit intent gives the same PendingIntent each time, so
        // calling scheduleAlarm again replaces the alarm instead of adding a second one.
        pendingIntent = PendingIntent.getBroadcast(ctx, 0, alarmIntent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are set, so the seconds of the current time remain: at 14:30:25 the
        // start becomes today 08:00:25, a time already past, which AlarmManager treats as due.
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);

        // setInexactRepeating(): allows the alarm to be delayed by
        // few minutes to save the battery.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // Enable {@code BootReceiver}.
        ComponentName receiver = new ComponentName(ctx, BootReceiver.class);
        // Enabling the BootReceiver component lets it receive broadcasts from now on;
        // DONT_KILL_APP keeps the running process alive during the change.
        PackageManager pm = ctx.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, SchedulingService.class);
        // The wake lock taken here is released by SchedulingService through completeWakefulIntent
        // once it finishes.
        startWakefulService(context, serviceIntent);
    }
}
