/*
 * Robolectric tests for the login screen, driven through the home screen's quiz card and
 * LoginActivity's Google and Facebook buttons, with sign-in results fed back through the activity
 * shadows. Each sign-in writes a user record to the database; read() pulls that record back so its
 * fields can be checked. The static helpers newToken, google, signIn and read are public or
 * package-visible so other tests can sign a user in and read stored data. Every test starts from
 * TestApp.server() with nobody signed in.
 */
package com.belrelia.gk.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrelia.gk.HomeCard;
import com.belrelia.gk.MainActivity;
import com.belrelia.gk.R;
import com.belrelia.gk.StartTest;
import com.belrelia.gk.TestApp;
import com.belrelia.gk.gkquiz.ui.SetsFragment;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestApp.server();
        // Sign out after the server is set up, so a user signed in by an earlier test never makes
        // the login screen skip its sign-in or finish on its own.
        FirebaseAuth.getInstance().signOut();
    }

    /** A fresh account for each test, so listeners left by other tests never see its data. */
    public static String newToken() {
        // A random UUID makes each token unique, so each sign-in gets its own account and its own
        // users record.
        return "tok-" + UUID.randomUUID();
    }

    /**
     * Answers LoginActivity's Google sign-in with the account of this token and photo URL (null: an
     * account without a photo); returns the activity.
     */
    static LoginActivity google(Intent start, String token, int resultCode, String photo) {
        // With start null the activity is built with no intent, as signIn does; otherwise it gets
        // the intent the home screen built, so its result can be handed back to MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
        // The Google button must start its sign-in screen for result with request code 116; any
        // other launch fails here.
        assertEquals(116, screen.requestCode);
        // The same launch is also taken off the plain started-activity queue, so later
        // getNextStartedActivity checks do not see this sign-in screen.
        shadowOf(login).getNextStartedActivity();
        // A cancelled or failed result carries no data, as a real cancelled sign-in would; only
        // RESULT_OK carries an account built from the token, giving a name "Name <token>" and an
        // email "<token>@example.com".
        shadowOf(login).receiveResult(screen.intent, resultCode, resultCode != Activity.RESULT_OK ? null
                : GoogleSignInAccount.toResultIntent(token, "Name " + token, token + "@example.com", photo));
        return login;
    }

    /** Signs in through LoginActivity with Google and returns the user's uid. */
    public static String signIn(String token) {
        return signIn(token, "http://127.0.0.1:1/p.png");
    }

    public static String signIn(String token, String photo) {
        google(null, token, Activity.RESULT_OK, photo);
        // The sign-in must already be done when google returns, because the current user's uid is
        // read straight away.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The data stored at a path of the database now. */
    public static DataSnapshot read(String path) {
        // A one-element array, because the anonymous listener can only write to an effectively
        // final variable.
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Only the first snapshot is kept, so a later change at the path cannot replace
                // the value already handed back.
                if (out[0] == null) out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The value is non-null only if the listener fired while it was being added; a listener
        // that fires later leaves this call returning null.
        return out[0];
    }

    @Test
    public void quizCardSignsInWithGoogleThenOpensSets() {
        MainActivity main = StartTest.launch();
        // Card 1 is the quiz card; with nobody signed in it must open LoginActivity for a result
        // rather than the quiz.
        HomeCard.click(main, 1);
        IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        String token = newToken();
        LoginActivity activity = google(login.intent, token, Activity.RESULT_OK, "http://127.0.0.1:1/p.png");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot user = read("users/" + uid);
        assertEquals("Name " + token, user.child("name").getValue());
        assertEquals(token + "@example.com", user.child("email").getValue());
        // A new record starts with level as the string "0" and score as the number 0, which the
        // database hands back as a Long.
        assertEquals("0", user.child("level").getValue());
        assertEquals(0L, user.child("score").getValue());

        // The login result is handed back to MainActivity by hand, and the SetsFragment only shows
        // after TestApp.idle().
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestApp.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetsFragment);
    }

    @Test
    public void facebookSignInKeepsAnExistingRecord() {
        String token = newToken();
        // Two sign-ins with the same token: the first pass sees a new record at level "0" and then
        // sets level to "3"; the second pass must still read "3", so signing in again does not
        // reset an existing record.
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.login_button).performClick();
            IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(LoginResult.REQUEST_CODE, screen.requestCode);
            shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK,
                    LoginResult.toResultIntent(token, "Sita", "sita@example.com", "http://127.0.0.1:1/s.png"));
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            assertEquals(i == 0 ? "0" : "3", read("users/" + uid + "/level").getValue());
            assertEquals("Sita", read("users/" + uid + "/name").getValue());
            FirebaseDatabase.getInstance().getReference("users/" + uid + "/level").setValue("3");
        }
    }

    @Test
    public void cancelledSignInsLeaveNobodySignedIn() {
        MainActivity main = StartTest.launch();
        HomeCard.click(main, 1);
        IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        // Both providers are cancelled on the same login screen; the screen must stay open and
        // leave nobody signed in.
        LoginActivity login = google(start.intent, newToken(), Activity.RESULT_CANCELED, null);
        login.findViewById(R.id.login_button).performClick();
        IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        shadowOf(main).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        // A cancelled result handed back to the home screen must not open the sets screen.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SetsFragment);
    }
}
