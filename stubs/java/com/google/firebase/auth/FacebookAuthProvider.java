// Stand-in for the Firebase Auth SDK: turns a Facebook access token into a credential.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return AuthCredential.forToken(PROVIDER_ID, accessToken);
    }
}
