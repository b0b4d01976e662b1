package com.galbevel.hpb.ride

import java.util.concurrent.atomic.AtomicLong

/** A Double updated atomically (its bits in an AtomicLong), for the ride totals RideService keeps. */
class AtomicDouble(initial: Double = 0.0) : Number() {
    private val bits = AtomicLong(initial.toRawBits())
    fun get(): Double = Double.fromBits(bits.get())
    fun set(value: Double) = bits.set(value.toRawBits())
    override fun toDouble() = get()
    override fun toFloat() = get().toFloat()
    override fun toLong() = get().toLong()
    override fun toInt() = get().toInt()
    override fun toShort() = get().toInt().toShort()
    override fun toByte() = get().toInt().toByte()
    override fun toString() = get().toString()
}
