/*
 * Starts a receiver-taking suspending lambda by building its coroutine, passing it through
 * intercepted(), and resuming it with Unit as the start signal.
 */
package app.coroutine

import app.coroutine.intrinsics.createCoroutineUnintercepted
import app.coroutine.intrinsics.intercepted

internal fun <R, T> ((R, Continuation<T>) -> Any?).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    createCoroutineUnintercepted(receiver, completion).intercepted().let { continuation ->
        continuation.resumeWith(kotlin.Result.success(Unit))
    }
}
