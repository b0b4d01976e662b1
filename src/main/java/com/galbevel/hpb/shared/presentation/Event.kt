/*
 * Wraps a status, an optional payload and an optional message. Instances are built through the
 * companion factories, and the payload can be consumed once through getContentIfNotHandled.
 */
package com.galbevel.hpb.shared.presentation

open class Event<out T>(
    val status: EventState,
    val data: T? = null,
    val message: String? = null
) {
    /**
     * Starts false and becomes true on the first read; only this class can set it.
     */
    var hasBeenHandled: Boolean = false
        private set

    companion object {
        fun <T> init(data: T?): Event<T> = Event(
            status = EventState.Initial,
            data = data,
            message = null
        )

        fun <T> loading(): Event<T> = Event(
            status = EventState.LOADING,
            data = null,
            message = null
        )

        fun <T> success(data: T?): Event<T> = Event(
            status = EventState.SUCCESS,
            data = data,
            message = null
        )

        /**
         * This is the only factory that sets a message; data is optional.
         */
        fun <T> error(message: String?, data: T? = null): Event<T> = Event(
            status = EventState.ERROR,
            data = data,
            message = message
        )
    }

    /**
     * The first call returns data, which may be null, and marks the event handled; later calls
     * return null. So a null result cannot tell a null payload apart from one already consumed.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            data
        }
    }
}
