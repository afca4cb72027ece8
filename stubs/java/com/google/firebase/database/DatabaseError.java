// Stand-in for the Firebase Realtime Database SDK: the error a listener could be cancelled with.
package com.google.firebase.database;

/** The in-process tree never fails a read, so the stand-in itself never creates one. */
public class DatabaseError {
}
