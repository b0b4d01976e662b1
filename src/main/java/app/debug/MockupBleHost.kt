/*
 * Receives mock BLE device callbacks from Dart and republishes them as Rx streams: state changes
 * go to deviceStateRelay, and received bytes go to bytesSubject. A disconnect is also signalled on
 * the companion deviceStateStream, which all instances share, so subscribers hear a disconnect
 * from any host.
 */
package app.debug

import com.galbevel.hpb.shared.toHexWithColons
import com.galbevel.torlanix.flutter.MockupBleDeviceState
import com.galbevel.torlanix.flutter.MockupBleHostApi
import device.messaging.MockupBleDevice
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import logging.Logger
import com.jakewharton.rxrelay2.PublishRelay

class MockupBleHost: MockupBleHostApi {
    private val deviceStateRelay = PublishRelay.create<Pair<MockupBleDevice, MockupBleDeviceState>>()

    override fun onStateChanged(device: MockupBleDevice, state: MockupBleDeviceState) {
        Logger.log("device: $device state changed: $state")
        deviceStateRelay.accept(device to state)
        // Subscribers of deviceStateStream take any event as the device shutting down.
        if (state == MockupBleDeviceState.DISCONNECTED) deviceStateSubject.onNext(Unit)
    }

    /**
     * A PublishSubject delivers only bytes received after subscribing; nothing is replayed.
     */
    val bytesSubject = PublishSubject.create<ByteArray>()
    override fun onReceive(bytes: ByteArray) {
        Logger.log("mock device bytes received: ${bytes.toHexWithColons()}")
        bytesSubject.onNext(bytes)
    }

    companion object streams {
        private val deviceStateSubject = PublishSubject.create<Unit>()

        val deviceStateStream: PublishSubject<Unit>
            get() = deviceStateSubject
    }
}
