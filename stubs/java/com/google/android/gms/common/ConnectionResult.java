// Stand-in for Google Play services: why a connection to Play services failed.
package com.google.android.gms.common;

/** The stand-in client has nothing to connect to and never fails, so it never creates one. */
public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult { errorCode = " + errorCode + " }";
    }
}
