package device.messaging

import android.util.Log

/**
 * Wraps the given exception in an error payload map.
 *
 * The receiver is the exception to convert.
 * @return the map
 */
fun Throwable.toErrorMap(): Map<String, Any?> {
    // Delegates, so both functions yield the identical payload.
    return buildErrorMap(this)
}

/**
 * Wraps the given result value in a success payload map.
 *
 * The receiver is the result value.
 * @return the map
 */
fun Any?.toResultMap(): Map<String, Any?> {
    return buildResultMap(this)
}

/**
 * Builds a payload with an "error" entry holding the code, message and details of the exception
 *
 * @return the map
 */
fun buildErrorMap(exception: Throwable): Map<String, Any?> {
    // The single "error" key holds code, message and details, matching the three entries of
    // exceptionToList.
    return mapOf(
        "error" to mapOf(
            "code" to exception.javaClass.simpleName,
            "message" to exception.toString(),
            "details" to ("Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)),
        )
    )
}

/**
 * Builds a payload with a "result" entry holding the given value
 *
 * @return the map
 */
fun buildResultMap(result: Any?):Map<String, Any?> {
    // A null result still produces a "result" entry, holding null.
    return mapOf("result" to result)
}
