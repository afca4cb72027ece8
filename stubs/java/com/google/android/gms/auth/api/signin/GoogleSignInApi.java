// Stand-in for Google Sign-In: the sign-in calls reached through Auth.GoogleSignInApi.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    /** The Intent that opens the Google sign-in screen; its action is GoogleSignInAccount.ACTION_SIGN_IN. */
    Intent getSignInIntent(GoogleApiClient client);

    /** Reads the result Intent the sign-in screen returned; a null or account-less Intent is a failure. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);

    PendingResult<Status> signOut(GoogleApiClient client);
}
