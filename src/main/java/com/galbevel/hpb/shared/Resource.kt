package com.galbevel.hpb.shared

/**
 * One-shot wrapper: only the first getContentIfNotHandled call returns data, even when data is
 * null.
 */
open class Resource<out T>(val data: T? = null, val message: String? = null) {
    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (!hasBeenHandled) {
            hasBeenHandled = true
            data
        } else {
            null
        }
    }
}
