/*
 * Behaves exactly like the wrapped context while also carrying a throwable.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

class CoroutineContextWithException(val e: Throwable, val originalContext: CoroutineContext) :
    CoroutineContext by originalContext
