/*
 * Runs a suspending block at once on the calling thread. runUndispatched delivers the outcome to a
 * completion continuation. The two Result variants finish a ScopeCoroutine via makeCompletingOnce
 * and return its value or COROUTINE_SUSPENDED.
 */
package app.coroutine.support

import app.coroutine.Continuation
import app.coroutine.debug.probeCoroutineCreated
import app.coroutine.internal.ScopeCoroutine
import app.coroutine.intrinsics.COROUTINE_SUSPENDED
import app.coroutine.intrinsics.startCoroutineUninterceptedOrReturn
import app.coroutine.job.COMPLETING_WAITING_CHILDREN
import app.coroutine.job.CompletedExceptionally
import app.coroutine.job.unboxState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal fun <R, T> ((R, Continuation<T>) -> Any?).runUndispatched(receiver: R, completion: Continuation<T>) {
    val fatalCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the completion context's thread context for the synchronous run; the finally
        // restores the old value even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, fatalCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block has not finished, so nothing is delivered here; only a
    // direct result is.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        fatalCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> runUndispatchedResult(scope: ScopeCoroutine<T>, receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so it goes through makeCompletingOnce like any other
        // result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    // COMPLETING_WAITING_CHILDREN is reported to the caller as suspension. Any other state is
    // final: an exception state throws its cause, and anything else is unboxed.
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        if (state is CompletedExceptionally) throw state.cause
        unboxState(state)
    }
}

internal fun <T, R> runUndispatchedWithTimeout(scope: ScopeCoroutine<T>, receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        // For example, if the block returned 42 but completing found this scope's own
        // TimeoutCancellationException, 42 is returned. A timeout of another coroutine is rethrown
        // below.
        if (state is CompletedExceptionally && state.cause is TimeoutCancellationException && state.cause.coroutine === scope) {
            // Timeout of this very scope: hand back the block's own result
            val timeoutResult = result // rethrows the block's own exception, if any
            if (timeoutResult is CompletedExceptionally) throw timeoutResult.cause
            return timeoutResult
        } else {
            // Rethrow any other exception
            if (state is CompletedExceptionally) throw state.cause
            else return unboxState(state)
        }
    }
}
