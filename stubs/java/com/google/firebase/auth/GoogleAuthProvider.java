// Stand-in for the Firebase Auth SDK: turns a Google sign-in token into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** Accounts are recorded under their ID token; the access token is used only without one. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return AuthCredential.forToken(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
