// Stand-in for Google Sign-In: the outcome of the Google sign-in screen.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess() && account != null;
    }

    /** Null when the sign-in failed. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
