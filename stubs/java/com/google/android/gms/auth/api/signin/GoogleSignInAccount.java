// Stand-in for Google Sign-In: the Google account a sign-in returned.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

/**
 * The account the Google sign-in screen hands back. That screen is not rebuilt: a test acting as
 * it builds the result Intent with toResultIntent and returns it to the activity that asked.
 */
public final class GoogleSignInAccount {

    /** The action of the Intent that opens the Google sign-in screen. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.EXTRA_ID_TOKEN";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.EXTRA_DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.EXTRA_EMAIL";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.EXTRA_PHOTO_URL";

    private final String idToken;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    private GoogleSignInAccount(String idToken, String displayName, String email, String photoUrl) {
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** The result Intent the Google sign-in screen returns for a signed-in account. */
    public static Intent toResultIntent(String idToken, String displayName, String email, String photoUrl) {
        return new Intent()
                .putExtra(EXTRA_ID_TOKEN, idToken)
                .putExtra(EXTRA_DISPLAY_NAME, displayName)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_PHOTO_URL, photoUrl);
    }

    /** The account in a result Intent, or null when it carries no non-empty ID token. */
    public static GoogleSignInAccount fromResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        // An Intent without an ID token reads as no account here, so the sign-in fails; the real
        // API returns an account whose getIdToken is null when no ID token was requested.
        if (idToken == null || idToken.isEmpty()) {
            return null;
        }
        return new GoogleSignInAccount(idToken, data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PHOTO_URL));
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** Null when the account has no photo. */
    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
