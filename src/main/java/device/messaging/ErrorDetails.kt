package device.messaging

import android.util.Log

/**
 * Converts the given Throwable to a `List` of error details.
 *
 * @param e the exception to convert
 * @return the list
 */
fun errorToList(e: Throwable): List<Any> {
    // Delegates, so both names produce the identical list.
    return exceptionToList(e)
}

/**
 * Converts the given Throwable to a `List` of error details.
 *
 * @return the list
 */
fun exceptionToList(exception: Throwable): List<Any> {
    // Three entries in fixed order: class name, toString text, then cause plus full stack trace.
    return listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
}
