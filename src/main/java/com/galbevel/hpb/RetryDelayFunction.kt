package com.galbevel.hpb

import p9.q_2

internal class RetryDelayFunction(private val model: BleViewModel) : (Long) -> q_2<out ByteArray> {

    /**
     * The tick value is ignored, and each call asks the model for a fresh battery observable.
     */
    override fun invoke(it: Long) = model.batteryObservable()
}
