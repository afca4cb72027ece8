/*
 * Shared test helpers. server() starts the API server once per JVM, publishes its base URL in the
 * "gk.api.url" system property and sets the framework clock; every test class calls it in setUp.
 * waitFor, idle, click, goTo and menu drive the main looper so that posted work runs before
 * checks. find and text read views, and network switches the active connection. The server lives
 * in a static field, so what it records, such as feedback and shares, builds up across tests, and
 * tests index from counts taken first.
 */
package com.belrelia.gk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Test helpers: the API server stand-in, started once for the JVM with the app pointed at it, and
 * waiting for background work while the main looper and its clock run.
 */
public class TestApp {

    /**
     * A fixed wall-clock value that every call to server() sets.
     */
    static final long NOW = 1797310800000L; // 2026-12-15 05:00 UTC

    /**
     * Null until the first call to server(), then kept for the rest of the JVM.
     */
    static ApiServer server;

    /**
     * Synchronized so that two callers can't each start a server.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port, and baseUrl() reports the address that was
            // chosen.
            server = ApiServer.start(0);
            System.setProperty("gk.api.url", server.baseUrl());
        }
        // Robolectric's wall clock starts in 1970 for the framework (this class sees the real one);
        // the app's once-a-day checks want a real date. The clock never goes back, so a second call
        // in the same test leaves it as it is.
        SystemClock.setCurrentTimeMillis(NOW);
        return server;
    }

    /** Runs the main looper, its clock 100 ms a step, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // The condition is checked before each step, so one already true returns without running
        // the looper. 1000 rounds give 100 s of looper time and about 10 s of real sleep. The
        // sleep lets background threads, such as network calls, post their results.
        try {
            for (int i = 0; i < 1000; i++) {
                if (condition.call()) {
                    return;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition becomes a test failure that carries its cause.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root view itself counts. Returns null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition ends the search at once for views that are not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        // Runs all work that is due now without moving the looper's clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View parent, int id) {
        // Fails with a cast or null error if the id is missing or not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view; butterknife takes the next tap once the looper has idled. */
    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps a page counter and enters the page into its go-to dialog. */
    public static void goTo(View count, String page) {
        // Tapping the counter opens the go-to dialog. The latest dialog is that one, its first
        // EditText takes the page, and the positive button submits it.
        count.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Turns the device's network connection on or off. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. Otherwise a connected Wi-Fi network is set.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps an item of the screen's toolbar menu, once the menu is built. */
    public static void menu(Activity activity, int id) {
        // The first idle lets the toolbar menu be built. The second runs whatever the item's
        // handler posts.
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }
}
