// Stand-in for Play Core's Task (an app-store service, not rebuilt here): a task that has already
// finished and hands its outcome to each listener as it is added.
package com.google.android.play.core.tasks;

public final class Task<T> {
  private final T result;
  private final Exception exception;

  public Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public T getResult() {
    return result;
  }

  public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
    listener.onComplete(this);
    return this;
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }

  public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
  }

  public interface OnFailureListener {
    void onFailure(Exception exception);
  }
}
