/*
 * Stores handlers as keys of an insertion-ordered map, so adding the same handler twice keeps a
 * single entry.
 */
package tw.com.prinevia.bluetoothcore

import java.util.LinkedHashMap

abstract class EventBase<T> {
    val handlers = LinkedHashMap<T, Unit>()


    operator fun minusAssign(handler: T) {
        handlers.remove(handler)
    }

    operator fun plusAssign(handler: T) {
        handlers.put(handler, Unit)
    }

}
