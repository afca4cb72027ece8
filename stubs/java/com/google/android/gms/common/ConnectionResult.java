// Stand-in for Google Play services: why a connection to Play services failed.
package com.google.android.gms.common;

/** The stand-in client has nothing to connect to and never fails, so it never creates one. */
public class ConnectionResult {
}
