/*
 * Starts coroutines via resumeCancellableWith, either from a ready Unit continuation or from a
 * receiver-taking suspending lambda with an optional cancellation callback. Both paths run inside
 * runSafely, so an exception thrown during start reaches the completion as a failure and is also
 * rethrown.
 */
package app.coroutine.support

import app.coroutine.Continuation
import app.coroutine.internal.resumeCancellableWith
import app.coroutine.intrinsics.createCoroutineUnintercepted
import app.coroutine.intrinsics.intercepted

/**
 * Failures go to fatalCompletion, not to the continuation being started.
 */
public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

public fun <R, T> ((R, Continuation<T>) -> Any?).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithFailureAndRethrow(completion, e)
    }
}

// Reports the failure to the completion, then rethrows it
private fun resumeWithFailureAndRethrow(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}
