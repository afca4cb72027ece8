// Stand-in for the Facebook SDK: a Facebook access token and the account it was issued for.
package com.facebook;

/** Made by CallbackManager when the Facebook login screen returns a signed-in account. */
public final class AccessToken {

    private final String token;
    private final String userId;
    private final String name;
    private final String email;

    AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    /**
     * The SDK's getUserId is public; here only this package reads it.
     */
    String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }
}
