// Stand-in for the Facebook SDK: the Facebook login session.
package com.facebook.login;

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

    /** The stand-in keeps no Facebook session, so there is nothing to forget. */
    public void logOut() {
    }
}
