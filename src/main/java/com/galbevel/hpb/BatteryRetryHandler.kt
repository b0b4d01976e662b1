package com.galbevel.hpb

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

import p9.n_2
import p9.q_2

import timber.log.Timber

internal class BatteryRetryHandler(private val attempts: AtomicInteger, private val model: BleViewModel) : (Throwable) -> q_2<out ByteArray> {

    override fun invoke(it: Throwable): q_2<out ByteArray> {
        // The shared counter is incremented before the check, so only the call that reaches
        // exactly 2 forwards the error unchanged, whatever its type.
        return if (attempts.incrementAndGet() == 2) {
            n_2.f0(it)
        } else {
            when (it) {
                is TimeoutException -> {
                    // The delay grows with the count: count 1 waits 200 ms, and count 3 waits 600
                    // ms.
                    Timber.d("retry by ${attempts.get() * 200} MILLISECONDS")
                    n_2.v1(attempts.get() * 200L, TimeUnit.MILLISECONDS)
                        .l0(RetryDelayFunction(model))
                }

                else -> n_2.f0(it)
            }
        }
    }
}
