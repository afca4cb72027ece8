// Stand-in for the Firebase Auth SDK: an in-process sign-in service; no server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps the signed-in user for the process. Signing in signs in the account that a provider's
 * result handed in to the credential (see AuthCredential) and finishes before it returns.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null until a sign-in succeeds, and again after signOut. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The current user becomes the account the credential carries, with uid "uid-" followed by the
     * token's hash code in hex, so the same token always gives the same uid. A credential without
     * an account fails and leaves the current user unchanged. The returned task is already complete.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser account = credential.account;
        if (account == null) {
            return Tasks.forException(new IllegalArgumentException("No sign-in result handed in an account"));
        }
        // The real service gives every sign-in of one account the same uid; here the uid follows
        // the token, so a new token for the same account gives a new uid.
        currentUser = new FirebaseUser("uid-" + Integer.toHexString(credential.token.hashCode()),
                account.getDisplayName(), account.getEmail(), account.getPhotoUrl());
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
