// Stand-in for Google Play services: the result of a call; stand-in calls finish at once.
package com.google.android.gms.common.api;

/** A result that is already available. */
public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Calls the callback at once, before this returns. */
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
