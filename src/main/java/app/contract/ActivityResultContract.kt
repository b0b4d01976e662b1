package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    /**
     * Creates an intent that can be passed to Activity.startActivityForResult to execute the
     * request represented by the input parameter.
     *
     * @param context Context to be used to create the intent
     * @param input input provided as the parameter.
     * @return Intent that can be passed to Activity.startActivityForResult or fragment.startActivityForResult
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Parses the output of the Activity.onActivityResult (resultCode and the intent) into an
     * output structure.
     *
     * @param resultCode the result code returned by Activity.onActivityResult.
     * @param intent the intent returned by Activity.onActivityResult or fragment.onActivityResult
     * @return output structure based on the result of the Activity.onActivityResult.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result without actually running an activity, if one is available.
     *
     * @param context Context to be used to create the intent
     * @param input input provided as the parameter.
     * @return a non-null value if this call can return a result without actually
     * executing the request, or null otherwise
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * The value is wrapped, so a null O can still be told apart from having no synchronous result.
     */
    class SynchronousResult<T>(val value: T)
}
