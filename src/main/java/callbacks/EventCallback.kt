/*
 * Callback contract that accepts untyped events and turns an owner into an EventResult.
 */
package callbacks

import events.EventResult

interface EventCallback {
    fun onEvent(event: Any?)
    /**
     * This is a suspend function, so it can only be called from a coroutine.
     */
    suspend fun handle(owner: Any?): EventResult
}
