/*
 * Lets one thread block until another signals it; the signal clears itself when a single waiter
 * consumes it. Both set and the waitOne overloads use the shared monitor, and waiting loops until
 * the gate is open, then closes it.
 */
package tw.com.prinevia.bluetoothcore.command

class AutoResetEvent(initiallyOpen: Boolean) {

    private val _monitor = Object()
    @Volatile
    private var _isOpen = false

    init {
        _isOpen = initiallyOpen
    }

    fun set() {
        synchronized(_monitor) {
            _isOpen = true //state information
            _monitor.notify() //only awaken one single thread
        }
    }

    /**
     * With resetFirst true, a set that happened before this call is discarded, so only a later set
     * releases the caller.
     */
    fun waitOne(resetFirst: Boolean = false) {
        if (resetFirst)
            _isOpen = false
        synchronized(_monitor) {
            while (!_isOpen) {
                _monitor.wait()
            }
            _isOpen = false
        }
    }

    /**
     * Returns when signalled or once timeoutMillis has elapsed; either way the gate ends closed,
     * and an interrupt is re-flagged instead of thrown.
     */
    fun waitOne(timeoutMillis: Long) {
        try {
            synchronized(_monitor) {
                val t1 = System.currentTimeMillis()
                var t2 = -1L
                while (!_isOpen) {
                    _monitor.wait(timeoutMillis)
                    t2 = System.currentTimeMillis()
                    if (t2 - t1 >= timeoutMillis)
                        break
                }
                _isOpen = false
            }
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()

        }
    }

    fun reset() {
        _isOpen = false
    }
}
