// Stand-in for Google Play services: the outcome of a Play services call.
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    /** 0 means success. */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        // Only 0 counts as success here; the real Status also counts negative codes as success.
        return statusCode == 0;
    }
}
