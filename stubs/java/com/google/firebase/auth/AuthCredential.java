// Stand-in for the Firebase Auth SDK: a sign-in credential, carrying the account a provider's result handed in.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * A provider token offered to FirebaseAuth. The real service asks the provider whose token it is;
 * here the Google and Facebook stand-ins hand in the account of each sign-in result they read, and
 * the next credential made carries it. A credential made without a result handed in carries none.
 */
public class AuthCredential {

    private static FirebaseUser handedIn;

    final String token;
    /** The account's profile, without a uid; null when no provider's result handed one in. */
    final FirebaseUser account;

    AuthCredential(String token) {
        this.token = token;
        synchronized (AuthCredential.class) {
            account = handedIn;
            handedIn = null;
        }
    }

    /** Called by the Google and Facebook stand-ins with the account of a successful sign-in result. */
    public static synchronized void handIn(String displayName, String email, Uri photoUrl) {
        handedIn = new FirebaseUser(null, displayName, email, photoUrl);
    }
}
