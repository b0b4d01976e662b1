/*
 * Adapts the client's Callback interface into two optional lambdas that callers assign after
 * construction.
 */
package app.auth

import com.amazonaws.mobile.client.Callback

class ResultCallback<T> :  Callback<T> {

    var onSuccess: ((T) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null

    /**
     * A null handler drops the event silently.
     */
    override fun onError(exception: Exception) {
        onError?.invoke(exception)
    }

    override fun onResult(result: T) {
        onSuccess?.invoke(result)
    }
}
