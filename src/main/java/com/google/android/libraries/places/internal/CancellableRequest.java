/*
 * Pairs a request's Task with the CancellationTokenSource that can cancel it. The repository fills
 * in task right after it starts the call.
 */
package com.google.android.libraries.places.internal;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

/**
 * Represents a cancellable request.
 *
 */
public abstract class CancellableRequest<T> {
  public abstract CancellationTokenSource getCancellationSource();

  public Task<T> task;
}
