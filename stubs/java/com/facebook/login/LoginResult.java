// Stand-in for the Facebook SDK: the outcome of a Facebook login, and the login screen's result Intent.
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/**
 * The Facebook login screen is not rebuilt. LoginButton opens it with an Intent of action
 * ACTION_LOGIN for REQUEST_CODE; a test acting as that screen returns toResultIntent(...) with
 * RESULT_OK, or RESULT_CANCELED, for that request code.
 */
public class LoginResult {

    /** The request code LoginButton opens the Facebook login screen with. */
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_TOKEN = "com.facebook.EXTRA_TOKEN";
    public static final String EXTRA_NAME = "com.facebook.EXTRA_NAME";
    public static final String EXTRA_EMAIL = "com.facebook.EXTRA_EMAIL";
    public static final String EXTRA_PHOTO_URL = "com.facebook.EXTRA_PHOTO_URL";

    private final AccessToken accessToken;

    /**
     * The SDK's LoginResult also takes the granted and declined permissions; here only the token
     * is kept, so no permission set can be read back.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The result Intent the Facebook login screen returns for a logged-in account. */
    public static Intent toResultIntent(String token, String name, String email, String photoUrl) {
        return new Intent()
                .putExtra(EXTRA_TOKEN, token)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_PHOTO_URL, photoUrl);
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
