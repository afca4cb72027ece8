// Stand-in for Google Sign-In: what the app asks Google sign-in for.
package com.google.android.gms.auth.api.signin;

/** The stand-in sign-in screen is not rebuilt, so nothing is kept of what the app asks for. */
public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * The client ID is ignored here; the real builder records it so that sign-in returns an ID
         * token.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
