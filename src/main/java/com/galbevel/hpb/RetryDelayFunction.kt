/*
 * Ignores the timer value and resubscribes to the model's battery observable.
 */
package com.galbevel.hpb

import io.reactivex.ObservableSource

internal class RetryDelayFunction(private val model: BleViewModel) : (Long) -> ObservableSource<out ByteArray> {

    override fun invoke(it: Long) = model.batteryObservable()
}
