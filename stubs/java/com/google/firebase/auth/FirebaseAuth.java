// Stand-in for the Firebase Auth SDK: an in-process sign-in service; no server.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the signed-in user for the process. Signing in accepts a credential whose token one of the
 * provider stand-ins handed out (see AuthCredential) and finishes before it returns.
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
     * Succeeds when the credential has a non-empty token that a provider stand-in handed out; the
     * current user then becomes that account, with uid "uid-" followed by 28 hex digits of the
     * token's SHA-256, so the same token always gives the same uid. Otherwise the task fails and the
     * current user is unchanged. The returned task is already complete.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential must not be null");
        }
        String token = credential.getToken();
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential has no token"));
        }
        if (!credential.isKnownAccount()) {
            return Tasks.forException(new IllegalArgumentException(
                    "The " + credential.getProvider() + " token was not issued by the sign-in provider"));
        }
        String photoUrl = credential.getPhotoUrl();
        final FirebaseUser user = new FirebaseUser(uidFor(token), credential.getDisplayName(),
                credential.getEmail(), photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl));
        currentUser = user;
        return Tasks.<AuthResult>forResult(new SignInResult(user));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static String uidFor(String token) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder("uid-");
            for (int i = 0; i < 14; i++) {
                uid.append(String.format("%02x", hash[i] & 0xff));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class SignInResult implements AuthResult {
        private final FirebaseUser user;

        SignInResult(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Override
        public String toString() {
            return "AuthResult { user = " + user + " }";
        }
    }
}
