// Stand-in for the Facebook SDK: passes the Facebook login screen's result to the login callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;

/**
 * The Facebook login screen is not rebuilt. A test acting as it returns the Intent made by
 * LoginResult.toResultIntent to the activity, for request code LoginResult.REQUEST_CODE, and the
 * activity hands it to onActivityResult here.
 */
public final class CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    /** Used by LoginButton.registerCallback; a later callback replaces an earlier one. */
    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    /**
     * Handles results for LoginResult.REQUEST_CODE when a login callback is registered, and then
     * returns true; returns false for anything else. RESULT_CANCELED calls onCancel. RESULT_OK
     * with a non-empty token extra hands the account in for the next Firebase credential (see
     * AuthCredential) and calls onSuccess; any other result calls onError.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginResult.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(LoginResult.EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty()) {
            loginCallback.onError(new FacebookException("The Facebook login returned no access token"));
            return true;
        }
        String name = data.getStringExtra(LoginResult.EXTRA_NAME);
        String email = data.getStringExtra(LoginResult.EXTRA_EMAIL);
        String photoUrl = data.getStringExtra(LoginResult.EXTRA_PHOTO_URL);
        // The Facebook user id is made from the token, so the same token gives the same id.
        String userId = Long.toString(token.hashCode() & 0xffffffffL);
        AccessToken accessToken = new AccessToken(token, userId, name, email);
        // The SDK never touches Firebase; on success this stub also hands the profile to
        // AuthCredential.handIn.
        AuthCredential.handIn(name, email, photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl));
        loginCallback.onSuccess(new LoginResult(accessToken));
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
