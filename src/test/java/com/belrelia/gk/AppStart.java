package com.belrelia.gk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app under Robolectric against the API server stand-in,
 * from SplashActivity to the home screen, and prints what the home screen and the picture quiz
 * show. Left out of the test run; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("API server stand-in at " + TestApp.server().baseUrl());
        final MainActivity main = StartTest.launch();
        final View alert = main.findViewById(R.id.card_alert);
        TestApp.waitFor(() -> alert.getVisibility() == View.VISIBLE);
        System.out.println("== " + main.getTitle());
        print("", main.findViewById(R.id.container));

        HomeCard.click(main, 0);
        final RecyclerView subjects = (RecyclerView) main.findViewById(R.id.rv_main);
        TestApp.waitFor(() -> subjects.getAdapter().getItemCount() > 0 && subjects.getChildCount() > 0);
        System.out.println("== " + main.getTitle());
        print("", subjects);
    }

    /** Prints the text of every shown TextView, indented by depth. */
    static void print(String indent, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(indent + "  ", ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
