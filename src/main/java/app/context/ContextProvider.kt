/*
 * Holds the current Android context and pushes each new one to every registered bike information
 * repository. A repository added after a context is set gets that context at once.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextProvider {

    @Volatile
    var context: Context? = null
        private set

    private val listeners = CopyOnWriteArraySet<BikeInformationRepository>()


    fun addListener(listener: BikeInformationRepository) {
        context?.let { listener.onContextChanged(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: BikeInformationRepository) {
        listeners.remove(listener)
    }

    /**
     * Clearing does not notify listeners, so each keeps the context it last received.
     */
    fun clear() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextChanged(context)
        }
    }

}
