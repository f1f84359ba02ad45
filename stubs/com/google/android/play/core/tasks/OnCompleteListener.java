/* Stand-in for Play In-App Review (a store service, not rebuilt here): the review flow completes
 * at once, as it does when the store shows no review card. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
