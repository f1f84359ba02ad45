/* Stand-in for Play In-App Review (a store service, not rebuilt here): the review flow completes
 * at once, as it does when the store shows no review card. */
package com.google.android.play.core.tasks;

/** A task that has finished with a result. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
