/*
 * Works as an Rx retry function. Each error first bumps the shared counter. A TimeoutException is
 * then retried by resubscribing to model.batteryObservable() after counter × 200 ms. Any other
 * error, or a count of 2, is passed on.
 */
package com.galbevel.hpb

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

import io.reactivex.Observable
import io.reactivex.ObservableSource

import timber.log.Timber

internal class BatteryRetryHandler(private val attempts: AtomicInteger, private val model: BleViewModel) : (Throwable) -> ObservableSource<out ByteArray> {

    override fun invoke(it: Throwable): ObservableSource<out ByteArray> {
        // Counting comes before the type check, so every kind of error uses up an attempt. From 0,
        // the first timeout waits 200 ms and the second failure ends retrying.
        return if (attempts.incrementAndGet() == 2) {
            Observable.error(it)
        } else {
            when (it) {
                is TimeoutException -> {
                    Timber.d("retry by ${attempts.get() * 200} MILLISECONDS")
                    Observable.timer(attempts.get() * 200L, TimeUnit.MILLISECONDS)
                        .flatMap(RetryDelayFunction(model)::invoke)
                }

                else -> Observable.error(it)
            }
        }
    }
}
