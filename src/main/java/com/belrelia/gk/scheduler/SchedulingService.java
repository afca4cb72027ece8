package com.belrelia.gk.scheduler;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;
import com.belrelia.gk.dto.Question;

import org.json.JSONException;

/**
 * Runs once for each wakeful intent from AlarmReceiver and, only when the "alarm" preference is
 * on, posts a question-of-the-day notification. It takes one random row from the questions table
 * and saves its JSON and the current time in preferences. The question text becomes the
 * notification body, and a tap opens the given activity. onHandleIntent must set prefs before
 * showNotification runs, and it always releases the wake lock, whether or not anything is posted.
 */
public class SchedulingService extends IntentService {

    /**
     * Created in onHandleIntent before any other use; showNotification reads and writes it.
     */
    PreferenceStore prefs;
    private NotificationManager notificationManager;


    public SchedulingService() {
        super("SchedulingService");
    }

    private void log(String message) {
        // Goes to standard output with a fixed prefix.
        System.out.println("Scheduling Service, errormesg = " + message);
    }

    private void showNotification(String text, Class<?> clazz) {

        NepaliGkDatabase database = new NepaliGkDatabase(getApplicationContext());
        Gson gson = new Gson();
        Question q;
        try {
            // Asks for one random row and takes element 0 of the returned JSON array; any
            // JSONException ends the method with no notification and no preference change.
            String json = database.getRandomRows("questions", 1).getJSONObject(0).toString();
            q = gson.fromJson(json, Question.class);
            // The preferences are written only after the row has been read and parsed, so both
            // keys always come from the same run.
            prefs.putString("question_of_the_day", json);
            prefs.putLong("qod_date", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String msg = q.getQuestion();

        Intent intent = new Intent(this, clazz);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity to the front
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and updates it with this
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        // The default notification sound is added only when the "sound" preference is on;
        // otherwise the notification is posted silently.
        if (prefs.getBoolean("sound")) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        mBuilder.setContentTitle("Question of the day");
        mBuilder.setSmallIcon(R.drawable.ic_sil);
        // Big-text style shows the whole question when expanded, while the content text below
        // gives the collapsed line.
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));

        mBuilder.setContentText(msg);
        mBuilder.setContentIntent(pendingIntent);
        // Tapping opens the activity and also removes the notification.
        mBuilder.setAutoCancel(true);
        // The fixed id 1 means each new question replaces the previous notification.
        notificationManager.notify(1, mBuilder.build());

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        log("started alarm notification");
        // A fresh store on each intent, so toggling the preferences takes effect on the next
        // alarm.
        prefs = new PreferenceStore(getApplicationContext());
        if (prefs.getBoolean("alarm")) {
            log("notification fired");
            showNotification("Nepali Gk", MainActivity.class);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        AlarmReceiver.completeWakefulIntent(intent);
    }


}
