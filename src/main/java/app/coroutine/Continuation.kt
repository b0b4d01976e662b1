/*
 * Pairs a coroutine context with a resumeWith callback that receives a Result.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

public interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
