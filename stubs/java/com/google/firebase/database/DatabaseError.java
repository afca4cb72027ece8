// Stand-in for the Firebase Realtime Database SDK: the error a listener could be cancelled with.
package com.google.firebase.database;

/** The in-process tree never fails a read, so the stand-in itself never creates one. */
public class DatabaseError {

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromCode(int code) {
        return new DatabaseError(code, "Database error " + code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
