package cognito

import com.amazonaws.mobile.client.Callback

/**
 * A sign-in callback built from lambdas: onResult and onError set what runs when the client
 * answers. An unset handler ignores its answer.
 */
class CognitoCallback<T> : Callback<T> {
    private var result: ((T) -> Unit)? = null
    private var error: ((Exception) -> Unit)? = null

    fun onResult(block: (T) -> Unit) {
        result = block
    }

    fun onError(block: (Exception) -> Unit) {
        error = block
    }

    override fun onResult(result: T) {
        this.result?.invoke(result)
    }

    override fun onError(e: Exception) {
        error?.invoke(e)
    }
}
