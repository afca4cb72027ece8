// Stand-in for the Play services Tasks API: a finished piece of work; stand-in tasks are always complete.
package com.google.android.gms.tasks;

import android.app.Activity;

/** A task that has already finished, either with a result or with an exception. */
public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The task is already complete, so the listener is called at once, before this returns. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // The activity is ignored here; the real method removes the listener when that activity
        // stops.
        listener.onComplete(this);
        return this;
    }

    @Override
    public String toString() {
        if (exception != null) {
            return "Task { successful = false, exception = " + exception + " }";
        }
        return "Task { successful = true, result = " + result + " }";
    }
}
