/*
 * Tests MainActivity's toolbar menu and how the "page", "force" and "forcePractice" extras choose
 * the fragment in the container. The extras are checked both when the activity is created and
 * through newIntent on the running activity. shown() runs the looper before reading the container
 * because fragment transactions are committed later on the main thread.
 */
package com.belrelia.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belrelia.gk.gaukhanekatha.ui.KathaFragment;
import com.belrelia.gk.gkquestion.ui.SubjectsFragment;
import com.belrelia.gk.home.ui.HomeFragment;
import com.belrelia.gk.login.ui.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity's options menu and the extras it is started with. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    static Fragment shown(MainActivity main) {
        // Lets pending fragment transactions commit so the container holds the current fragment.
        TestApp.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static Intent extra(String name, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(name, value);
    }

    @Test
    public void menuOpensSettings() {
        MainActivity main = StartTest.launch();
        TestApp.menu(main, R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageOpensItsSectionOverHome() {
        ActivityController<MainActivity> c = start(extra("page", "4"));
        MainActivity main = c.get();
        assertTrue(shown(main) instanceof KathaFragment);
        assertEquals("Gau Khane Katha", main.getTitle().toString());
        // A new intent on the same controller goes to the running activity, and page 2 replaces
        // the riddles section with subjects.
        c.newIntent(extra("page", "2"));
        assertTrue(shown(main) instanceof SubjectsFragment);
        // Back returns to home, so a section is shown on top of home rather than in its place.
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);

        // Once signed out, page 1 starts LoginActivity instead of changing the fragment.
        FirebaseAuth.getInstance().signOut();
        c.newIntent(extra("page", "1"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        c.newIntent(extra("page", "2"));
        // After page 2, page 6 ends on home, and the title goes back to the app name.
        c.newIntent(extra("page", "6"));
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
    }

    @Test
    public void forceShowsHomeAndForcePracticeGkQuestions() {
        ActivityController<MainActivity> c = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("forcePractice", true));
        MainActivity main = c.get();
        assertTrue(shown(main) instanceof SubjectsFragment);
        // A bare intent with only "force" brings home back over the subjects screen.
        c.newIntent(new Intent().putExtra("force", true));
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
