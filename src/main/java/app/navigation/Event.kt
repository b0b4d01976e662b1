/*
 * Wraps an optional value and message so the value is consumed once. The first
 * getContentIfNotHandled call returns it and sets the flag; later calls get null, while getContent
 * ignores the flag.
 */
package app.navigation

open class Event<out T>(
    private val content: T? = null,
    private val message: String? = null
) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) null else {
            handled = true
            content
        }
    }

    fun getContent(): T? {
        return content
    }

    fun isHandled(): Boolean {
        return handled
    }

    fun getMessage(): String? {
        return message
    }
}
