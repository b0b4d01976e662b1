package com.galbevel.hpb.ride

import org.reactivestreams.Publisher
import com.galbevel.hpb.shared.model.Td23
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.functions.Function
import io.reactivex.Flowable

/**
 * Turns a BLE disconnect into a default Td23 via Flowable.just. Any other throwable goes to Flowable.error unchanged.
 */
object DisconnectFallbackMapper : Function<Throwable, Publisher<out Td23>> {
    override fun apply(it: Throwable): Publisher<out Td23> {
        return when (it) {
            // DO NOT RAISE ERROR WHEN BLE DISCONNECTED
            is BleDisconnectedException -> Flowable.just(Td23(deviceType = null))
            // OTHER CASE, RAISE ERROR
            else -> Flowable.error(it)
        }
    }
}
