/*
 * Every entry point ends in a single Timber call, so output goes wherever the planted Timber trees
 * send it. The many names differ only in which priority they pick: debug, verbose, info, warn or
 * error.
 */
package logging

import timber.log.Timber

/**
 * The app's log: messages and throwables go to Timber. Callers use it in two styles, the object
 * (`Logger.debug(...)`, `Logger.d(...)`) and the top-level functions below (`log(...)`,
 * `it.logError()`).
 */
object Logger {

    fun debug(message: String) = Timber.d(message)
    /**
     * The tag covers only this one call, because Timber.tag sets it for the next log only.
     */
    fun debugWithTag(tag: String, message: String) = Timber.tag(tag).d(message)
    fun d(message: String) = Timber.d(message)
    fun d(t: Throwable) = Timber.d(t)
    fun logDebug(message: String) = Timber.d(message)

    fun verbose(message: String) = Timber.v(message)

    fun info(message: String) = Timber.i(message)
    fun info(t: Throwable) = Timber.i(t)
    fun i(message: String) = Timber.i(message)
    fun logInfo(message: String) = Timber.i(message)

    /**
     * log is debug priority, not info.
     */
    fun log(message: String) = Timber.d(message)
    fun log(tag: String, message: String) = Timber.tag(tag).d(message)

    fun warn(message: String) = Timber.w(message)
    fun warn(t: Throwable) = Timber.w(t)
    fun w(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)
    fun error(t: Throwable) = Timber.e(t)
    fun errorWithTag(tag: String, message: String) = Timber.tag(tag).e(message)
    fun e(message: String) = Timber.e(message)
    fun e(t: Throwable) = Timber.e(t)
    fun exception(t: Throwable) = Timber.e(t)
    fun logError(t: Throwable) = Timber.e(t)
    fun logException(t: Throwable) = Timber.e(t)
    fun logThrowable(t: Throwable) = Timber.e(t)
    /**
     * report, like exception and the log names above it, is Timber.e with the throwable.
     */
    fun report(t: Throwable) = Timber.e(t)
}

/**
 * The top-level forms forward to the object and keep its priorities: log and logDebug at debug,
 * warn at warn, and error, exception and logErrorMessage at error.
 */
fun log(message: String) = Logger.log(message)

fun logDebug(message: String) = Logger.debug(message)

fun warn(t: Throwable) = Logger.warn(t)

fun error(t: Throwable) = Logger.error(t)

fun exception(t: Throwable) = Logger.exception(t)

fun logErrorMessage(message: String) = Logger.error(message)

/**
 * The extension form lets a caught throwable log itself at error priority.
 */
fun Throwable.logError() = Logger.logError(this)
