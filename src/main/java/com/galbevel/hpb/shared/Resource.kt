package com.galbevel.hpb.shared

import app.model.ConnectionState

/**
 * One-shot wrapper: only the first getContentIfNotHandled call returns data, even when data is
 * null. A result built by success, error, loading or progress also carries its state.
 */
open class Resource<out T>(val data: T? = null, val message: String? = null) {
    var state: ConnectionState? = null
        private set

    constructor(state: ConnectionState, data: T?, message: String? = null) : this(data, message) {
        this.state = state
    }

    /** The state under the name some callers read it by. */
    val status: ConnectionState?
        get() = state

    var hasBeenHandled: Boolean = false
        private set

    /** Returns the data without marking it handled. */
    fun peekContent(): T? = data

    fun getContentIfNotHandled(): T? {
        return if (!hasBeenHandled) {
            hasBeenHandled = true
            data
        } else {
            null
        }
    }

    companion object {
        fun <T> success(data: T? = null): Resource<T> = Resource(ConnectionState.Success, data)

        fun <T> error(message: String?, data: T? = null): Resource<T> =
            Resource(ConnectionState.Error, data, message)

        fun <T> loading(data: T? = null): Resource<T> = Resource(ConnectionState.Loading, data)

        /** A step of a running job: still loading, with the progress so far as data. */
        fun <T> progress(data: T?): Resource<T> = Resource(ConnectionState.Loading, data)
    }
}
