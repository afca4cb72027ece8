package com.belrelia.gk.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are cleared on reboot, so the daily alarm is scheduled again once the device has booted.
 * AlarmReceiver.scheduleAlarm enables this receiver.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new AlarmReceiver().scheduleAlarm(context);
        }
    }
}
