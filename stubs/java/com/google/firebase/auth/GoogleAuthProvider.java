// Stand-in for the Firebase Auth SDK: turns a Google sign-in token into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** The credential's token is the ID token; the access token is used only without one. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken != null ? idToken : accessToken);
    }
}
