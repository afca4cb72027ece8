/*
 * Handles incoming push messages: when pref_notify is set, it posts a notification built from the
 * data payload. Tapping the notification opens the "data" URL in a viewer when one is present,
 * otherwise MainActivity with the "type" value as its "page" extra. Sound, vibration and lights
 * are added only when the "sound" preference is true.
 */
package com.belrelia.gk.base.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.api.PreferenceStore;
import com.belrelia.gk.base.databases.NepaliGkDatabase;

import java.util.Map;

public class FirebaseMessanging extends FirebaseMessagingService {

    PreferenceStore preferences;
    NepaliGkDatabase database;

    public void showNotification(Context context, String title, String desc, String url, String page) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent;
        // A null or empty url sends the tap into the app instead of an external viewer.
        if (url == null || url.length() == 0) {
            notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra("page", page);
        } else {
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
        }
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on top instead of
        // stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Because the request code is always 0 and FLAG_UPDATE_CURRENT is set, each new
        // notification rewrites the extras and data of the one shared PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_sil)
                .setContentIntent(intent)
                .setContentText(desc)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(desc));
        PreferenceStore preferences = new PreferenceStore(context);
        if(preferences.getBoolean("sound")){
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }
        // The id is the sum of the two lengths, so a 5-character title with a 20-character text
        // gives 25. A later message with the same sum replaces that notification.
        int mNotificationId = title.length() + desc.length();
        mNotificationManager.notify(mNotificationId, mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> payload = remoteMessage.getData();
        preferences = new PreferenceStore(this);
        database = new NepaliGkDatabase(this);
        if (preferences.getBoolean("pref_notify")) {

            // The payload keys map as follows: alert_title to title, alert_message to text, data
            // to url, type to page.
            showNotification(getApplicationContext(), payload.get("alert_title"), payload.get("alert_message"), payload.get("data"), payload.get("type"));

        }

    }
}
