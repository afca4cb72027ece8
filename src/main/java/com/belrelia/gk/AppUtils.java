package com.belrelia.gk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.belrelia.gk.api.ApiClient;

/**
 * Small helpers shared by the screens: logging, toasts, connectivity, intents and formatting.
 */
public class AppUtils {

    private static final String TAG = "NepaliGK";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Screen and event tracking: recorded in the log only. */
    public static void trackScreen(String screen) {
        log("Screen: " + screen);
    }

    public static void trackEvent(String category, String action, String label) {
        log("Event: " + category + " / " + action + " / " + label);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Images are served beside the API, under images/. */
    public static String getImageUrl(String name) {
        return ApiClient.BASE_URL + "images/" + name;
    }

    public static String getImageUrl(String name, String size) {
        return getImageUrl(name) + "?size=" + size;
    }

    /** A plain text share, offered through the system chooser. */
    public static Intent createShareIntent(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(send, title);
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the app's store page, in the store app when there is one, else in the browser. */
    public static void openPlayStore(Context context) {
        String id = context.getPackageName();
        try {
            openUrl(context, "market://details?id=" + id);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + id);
        }
    }

    /** The English ordinal suffix of a rank: 1 "st", 2 "nd", 3 "rd", 11 to 13 "th". */
    public static String ordinalSuffix(int number) {
        if (number % 100 >= 11 && number % 100 <= 13) {
            return "th";
        }
        switch (number % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
