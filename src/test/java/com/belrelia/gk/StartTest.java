/*
 * Follows the app from the splash to home, the way other tests get a running MainActivity through
 * launch(). It also checks that the six home cards show HomeData.homeItems' names in order.
 */
package com.belrelia.gk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrelia.gk.base.HomeData;
import com.belrelia.gk.home.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /** Opens the app as a user does and follows it from the splash to the home screen. */
    public static MainActivity launch() {
        // The splash starts MainActivity only after its background work. Building MainActivity
        // from that same intent keeps any extras the splash set.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        TestApp.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensHomeWithSixCards() {
        MainActivity main = launch();
        final RecyclerView cards = (RecyclerView) main.findViewById(R.id.rv_main);
        // The cards are laid out after later looper turns, so the test waits until all six exist.
        TestApp.waitFor(() -> cards.getChildCount() == 6);
        for (int i = 0; i < 6; i++) {
            TextView name = (TextView) cards.getChildAt(i).findViewById(R.id.name);
            assertEquals(HomeData.homeItems.get(i).getName(), name.getText().toString());
        }
    }
}
