/*
 * Tests push messages handled by FirebaseMessanging, the daily question chain from AlarmReceiver
 * to SchedulingService, rescheduling by BootReceiver, and the SettingsActivity switches. Results
 * are read from Robolectric's shadows of NotificationManager and AlarmManager. fireDailyAlarm
 * fires the alarm the tests find already scheduled. It checks that SchedulingService was started
 * and runs that intent itself, since started services don't run on their own here. The daily
 * question is posted as notification 1, and the switches are read from the default shared
 * preferences under "alarm", "pref_notify" and "sound".
 */
package com.belrelia.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.gk.base.firebase.FirebaseMessanging;
import com.belrelia.gk.scheduler.AlarmReceiver;
import com.belrelia.gk.scheduler.BootReceiver;
import com.belrelia.gk.scheduler.SchedulingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** Push messages, the daily question and the settings that switch them. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    /**
     * Set afresh in setUp for every test.
     */
    Application app;
    NotificationManager notifications;
    /**
     * Shadow of the real AlarmManager, used to peek at and fire the alarms the app sets.
     */
    ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        TestApp.server();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Keys and values alternate, so an odd count would fail on keyValues[i + 1]. Returns the first
     * notification posted, or null when the handler posted none.
     */
    static Notification push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        // Calls the handler directly with a message built from the data map, as a delivered push
        // would.
        Robolectric.buildService(FirebaseMessanging.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
    }

    static Intent tap(Notification n) {
        // contentIntent is a PendingIntent, and its shadow keeps the Intent it wraps: what a tap
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushShowsMessageAndOpensPage() {
        // The "type" value is passed on as the "page" extra, which MainActivity uses to open a
        // section.
        Notification n = push("alert_title", "Quiz", "alert_message", "New riddles", "type", "4");
        assertEquals("Quiz", shadowOf(n).getContentTitle());
        assertEquals("New riddles", shadowOf(n).getContentText());
        assertEquals(Notification.DEFAULT_ALL, n.defaults); // "sound" is on by default
        Intent open = tap(n);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("page"));
    }

    @Test
    public void pushWithUrlOpensIt() {
        // A push with a "data" URL opens that URL with ACTION_VIEW instead of opening the app.
        Intent open = tap(push("alert_title", "Read", "alert_message", "News", "data", "https://example.com/n"));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/n", open.getDataString());
    }

    /** The alarm AlarmManager holds, fired: AlarmReceiver starts SchedulingService, which runs. */
    Notification fireDailyAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Running the looper lets AlarmReceiver handle the broadcast and start the service.
        TestApp.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SchedulingService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work right away on this thread.
        Robolectric.buildIntentService(SchedulingService.class, started).create().handleIntent();
        // Null when the service posted nothing, for example with the "alarm" switch off.
        return shadowOf(notifications).getNotification(1);
    }

    @Test
    public void dailyAlarmAt8PostsQuestionOfTheDay() throws Exception {
        StartTest.launch();
        // After launch the next alarm fires at 8 in the morning and repeats daily. BootReceiver is
        // enabled so that a reboot can set it again.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));

        assertNull(fireDailyAlarm()); // "alarm" is off by default
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("alarm", true).commit();
        Notification n = fireDailyAlarm();
        // The service stores the question it posts as JSON under "question_of_the_day", and the
        // notification's text must be that question.
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString("question_of_the_day", "");
        assertEquals(new JSONObject(stored).getString("question"), shadowOf(n).getContentText());
        assertEquals(MainActivity.class.getName(), tap(n).getComponent().getClassName());
    }

    /** The tap reaches a running app through onNewIntent (CLEAR_TOP | SINGLE_TOP). */
    @Test
    public void dailyQuestionTapShowsItOnTheRunningHome() throws Exception {
        final MainActivity main = StartTest.launch();
        // Waits for home's own read of the daily question before blanking the view.
        TestApp.waitFor(() -> main.findViewById(R.id.ll_qofday).getVisibility() == View.VISIBLE);
        ((TextView) main.findViewById(R.id.qofday)).setText(""); // only a new read fills it again
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("alarm", true).commit();
        Notification n = fireDailyAlarm();
        // Calls onNewIntent with the tapped intent directly, as the running activity would get it.
        main.onNewIntent(tap(n));
        TestApp.waitFor(() -> TestApp.text(main, R.id.qofday).equals(shadowOf(n).getContentText()));
    }

    @Test
    public void bootSchedulesTheAlarmAgain() {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling with the same PendingIntent removes the alarm, so any alarm found later must
        // come from the boot broadcast.
        am.cancel(alarms.peekNextScheduledAlarm().operation);
        assertNull(alarms.peekNextScheduledAlarm());
        // BOOT_COMPLETED must bring back an alarm with the daily interval.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.idle();
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    /**
     * Finds the preference row by key and taps it as a user would, which flips a checkbox
     * preference. Every row with that key is tapped.
     */
    static void click(SettingsActivity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    @Test
    public void settingsSwitchTheNotifications() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each tap flips one switch: "alarm" goes on from off, while "pref_notify" and "sound" go
        // off from on.
        click(settings, "alarm");
        click(settings, "pref_notify");
        click(settings, "sound");
        StartTest.launch();
        // The daily question is still posted because "alarm" is on, but it plays no sound.
        assertNull(fireDailyAlarm().sound);
        // Clearing the daily notification keeps push() from returning it, so the null below can
        // only mean the push was suppressed.
        notifications.cancelAll();
        assertNull(push("alert_title", "Quiz", "alert_message", "New riddles", "type", "4"));
    }
}
