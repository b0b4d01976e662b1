package app.random

import java.util.Random

/**
 * Each thread lazily gets its own java.util.Random, so no generator is ever shared between
 * threads.
 */
class PerThreadRandom: DelegatingRandom() {
    // for each thread, store a thread specific java.util.Random object
    private val localRandom = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
    // the random object of the calling thread
    override val delegate: java.util.Random get() = localRandom.get()
}
