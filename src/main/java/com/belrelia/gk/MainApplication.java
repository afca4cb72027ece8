package com.belrelia.gk;

import android.app.Application;
import android.content.Context;

import com.belrelia.gk.scheduler.AlarmReceiver;

public class MainApplication extends Application {

    /** The application context, for classes that have none of their own. */
    public static Context appContext;

    /** The quiz level being played: the set index plus one. */
    public static int quizLevel;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The daily question of the day; BootReceiver schedules it again after a reboot.
        new AlarmReceiver().scheduleAlarm(this);
    }
}
