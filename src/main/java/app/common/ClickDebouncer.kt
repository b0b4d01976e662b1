/*
 * Forwards a view's clicks to a listener only after repeated clicks within one second.
 */
package app.common

import android.view.View

object ClickDebouncer {
    private const val DEBOUNCE_TIME_MS = 1000L
    private const val MAX_CLICK_COUNT = 3

    // Calls listener with view only after a rapid series of clicks on it
    fun setDebouncedClickListener(view: View, listener: View.OnClickListener) {
        // Each call gets its own state, captured by the lambda below.
        var lastClickTime: Long = 0
        var clickCount = 0
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The window counts from the click that set lastClickTime. For example, clicks at 0,
            // 200, 400 and 600 ms fire the listener on the fourth.
            if (currentTime - lastClickTime < DEBOUNCE_TIME_MS) {
                clickCount++
                if (clickCount > MAX_CLICK_COUNT) {
                    clickCount = 0
                    listener.onClick(view)
                }
            } else {
                lastClickTime = currentTime
                clickCount = 1
            }
        }
    }
}
