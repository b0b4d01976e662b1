/*
 * Typed event: invoking it passes the value to every handler in registration order.
 */
package tw.com.prinevia.bluetoothcore

class Event<T> : EventBase<(T) -> Unit>() {

    operator fun invoke(value: T) {
        handlers.forEach { handler ->
            handler.key(value)
        }
    }

}
