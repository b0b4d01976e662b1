package com.galbevel.hpb.ride

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import app.model.Td23Status
import org.reactivestreams.Publisher
import io.reactivex.Flowable

private object BleDisconnectErrorHandler : (Throwable) -> Publisher<out Td23Status> {
    override fun invoke(error: Throwable): Publisher<out Td23Status> {
        // A BLE disconnect turns into one default Td23Status instead of an error; any other error
        // passes through unchanged.
        return when (error) {
            is BleDisconnectedException -> Flowable.just(Td23Status(deviceType = null))
            else -> Flowable.error(error)
        }
    }
}
