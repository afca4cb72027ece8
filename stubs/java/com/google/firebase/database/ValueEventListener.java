// Stand-in for the Firebase Realtime Database SDK: the callback for a value listener.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /** The in-process tree never refuses a read, so the stand-in never calls this. */
    void onCancelled(DatabaseError databaseError);
}
