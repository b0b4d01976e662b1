/*
 * A Kotlin Random built on a java.util.Random that subclasses supply; nextBits takes the upper
 * bits of a single nextInt call.
 */
package app.random

import kotlin.random.Random

abstract class DelegatingRandom: Random() {

    override fun nextBits(bitCount: Int): Int = nextBitsFromInt(delegate.nextInt(), bitCount)

    override fun nextInt(): Int {
        return delegate.nextInt()
    }

    abstract val delegate: java.util.Random
}
