package com.galbevel.hpb.ride

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.galbevel.hpb.shared.model.Td23
import org.reactivestreams.Publisher
import io.reactivex.Flowable

private object BleDisconnectErrorHandler : (Throwable) -> Publisher<out Td23> {
    override fun invoke(error: Throwable): Publisher<out Td23> {
        // A BLE disconnect turns into one default Td23 instead of an error; any other error
        // passes through unchanged.
        return when (error) {
            is BleDisconnectedException -> Flowable.just(Td23(deviceType = null))
            else -> Flowable.error(error)
        }
    }
}
