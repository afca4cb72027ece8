// Stand-in for the Facebook SDK: the Facebook login session.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Forgets the current access token. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
