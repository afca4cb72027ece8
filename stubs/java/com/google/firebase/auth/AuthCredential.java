// Stand-in for the Firebase Auth SDK: a sign-in credential, plus the record of provider tokens.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * A provider token offered to FirebaseAuth. The real service checks the token with its provider;
 * here the Google and Facebook stand-ins record every account they hand out with
 * registerAccount, and a credential carries the profile of the most recent account recorded
 * for its provider and token. A credential whose token was never recorded carries no profile
 * and is refused by signInWithCredential.
 */
public class AuthCredential {

    private static final Map<String, AuthCredential> ACCOUNTS = new HashMap<>();

    private final String provider;
    private final String token;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final boolean knownAccount;

    private AuthCredential(String provider, String token, String displayName, String email,
                           String photoUrl, boolean knownAccount) {
        this.provider = provider;
        this.token = token;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.knownAccount = knownAccount;
    }

    /**
     * Called by the provider stand-ins when their sign-in screen hands out a token for an account.
     * A later call for the same provider and token replaces the profile.
     */
    public static void registerAccount(String provider, String token, String displayName, String email,
                                       String photoUrl) {
        if (provider == null || token == null || token.isEmpty()) {
            throw new IllegalArgumentException("provider and a non-empty token are required");
        }
        synchronized (ACCOUNTS) {
            ACCOUNTS.put(provider + "\n" + token,
                    new AuthCredential(provider, token, displayName, email, photoUrl, true));
        }
    }

    /** The credential for a token, with the profile recorded for it if there is one. */
    static AuthCredential forToken(String provider, String token) {
        synchronized (ACCOUNTS) {
            AuthCredential recorded = ACCOUNTS.get(provider + "\n" + token);
            if (recorded != null) {
                return recorded;
            }
        }
        return new AuthCredential(provider, token, null, null, null, false);
    }

    /** The provider id, "google.com" or "facebook.com". */
    public String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }

    String getDisplayName() {
        return displayName;
    }

    String getEmail() {
        return email;
    }

    String getPhotoUrl() {
        return photoUrl;
    }

    boolean isKnownAccount() {
        return knownAccount;
    }
}
