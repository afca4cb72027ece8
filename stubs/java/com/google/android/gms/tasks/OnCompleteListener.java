// Stand-in for the Play services Tasks API: the callback for a finished task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
