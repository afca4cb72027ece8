// Stand-in for Google Play services Auth: the Google sign-in API; Google's sign-in screen is not rebuilt.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.AuthCredential;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new StandInGoogleSignInApi();

    private Auth() {
    }

    private static final class StandInGoogleSignInApi implements GoogleSignInApi {

        private static final int SUCCESS = 0;
        /** The status code Google sign-in uses for a sign-in that returned no account. */
        private static final int SIGN_IN_CANCELLED = 12501;

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(GoogleSignInAccount.ACTION_SIGN_IN);
        }

        /** A successful result hands its account in for the next credential (see AuthCredential). */
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            GoogleSignInAccount account = GoogleSignInAccount.fromResultIntent(data);
            if (account == null) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
            }
            // The real getSignInResultFromIntent only reads the Intent and touches no Firebase
            // state; this call also changes what the next AuthCredential carries.
            AuthCredential.handIn(account.getDisplayName(), account.getEmail(), account.getPhotoUrl());
            return new GoogleSignInResult(account, new Status(SUCCESS));
        }

        /** Nothing is kept about the Google session, so signing out always succeeds. */
        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(SUCCESS));
        }
    }
}
