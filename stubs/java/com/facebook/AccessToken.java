// Stand-in for the Facebook SDK: a Facebook access token and the account it was issued for.
package com.facebook;

/** Made by CallbackManager when the Facebook login screen returns a signed-in account. */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final String name;
    private final String email;
    private final String photoUrl;

    AccessToken(String token, String userId, String name, String email, String photoUrl) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** The token of the last successful login, or null after logging out. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    String getUserId() {
        return userId;
    }

    String getName() {
        return name;
    }

    String getEmail() {
        return email;
    }

    String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        return "AccessToken { userId = " + userId + " }";
    }
}
