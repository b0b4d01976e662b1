/*
 * Packs values into lists: a throwable becomes its simple class name, its toString, and a string
 * with its cause and stack trace. Any value, even null, becomes a one-element list.
 */
package device.messaging

import android.util.Log

internal fun throwableToList(e: Throwable): List<Any> {
    return throwableDetails(e)
}

internal fun Any?.toObjectList(): List<Any?> {
    return wrapInList(this)
}

private fun throwableDetails(exception: Throwable): List<Any> {
    val cause = exception.cause
    return listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: $cause, Stacktrace: ${Log.getStackTraceString(exception)}"
    )
}

private fun wrapInList(result: Any?): List<Any?> {
    return listOf(result)
}
