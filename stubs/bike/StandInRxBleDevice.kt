// A stand-in for the bike (a device these machines lack), not the real peripheral: the
// RxAndroidBle device for one address. For the stand-in bike's address a connection is made while
// the bike is powered on; it is lost when the bike powers off (StandInBike.powerOff) or its BLE
// chip restarts, and ends when the app disposes it. Its BluetoothDevice also reaches the bike over
// GATT (StandInGattLink). Any other address never answers: the attempt fails after its timeout, as a
// real link does.
package bike

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.Timeout
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class StandInRxBleDevice(
    private val context: Context,
    private val address: String,
    private val bike: StandInBike?,
) : RxBleDevice {

    private val state = BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED)

    fun isConnected() = state.value == RxBleConnectionState.CONNECTED

    override fun getName(): String? = bike?.name

    override fun getMacAddress(): String = address

    override fun getBluetoothDevice(): BluetoothDevice =
        context.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address).also { device ->
            if (bike != null) StandInGattLink.answerFor(device, bike)
        }

    override fun getConnectionState(): RxBleConnectionState = state.value!!

    override fun observeConnectionStateChanges(): Observable<RxBleConnectionState> = state.distinctUntilChanged()

    override fun establishConnection(autoConnect: Boolean): Observable<RxBleConnection> =
        establishConnection(autoConnect, Timeout(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS))

    override fun establishConnection(autoConnect: Boolean, operationTimeout: Timeout): Observable<RxBleConnection> =
        Observable.create<RxBleConnection> { emitter ->
            if (isConnected()) {
                emitter.onError(BleAlreadyConnectedException(address))
                return@create
            }
            if (bike == null || !bike.poweredOn) {
                emitter.onError(BleDisconnectedException(address, GATT_ERROR))
                return@create
            }
            state.onNext(RxBleConnectionState.CONNECTING)
            val dropped = bike.linksDropped.subscribe { emitter.tryOnError(BleDisconnectedException(address, PEER_TERMINATED)) }
            emitter.setCancellable {
                dropped.dispose()
                bike.disconnected()
                state.onNext(RxBleConnectionState.DISCONNECTED)
            }
            state.onNext(RxBleConnectionState.CONNECTED)
            emitter.onNext(StandInRxBleConnection(context, this, bike))
        }.let { attempt ->
            if (bike == null || !bike.poweredOn) attempt.delaySubscription(operationTimeout.timeout, operationTimeout.timeUnit) else attempt
        }

    /** The bike loses power: its link drops as a peer disconnection and it stops advertising. */
    fun powerOff() {
        bike?.powerOff()
    }

    /** The bike powers on again and advertises. */
    fun powerOn() {
        bike?.poweredOn = true
    }

    private companion object {
        const val GATT_ERROR = 133
        const val PEER_TERMINATED = 19
        const val DEFAULT_TIMEOUT_S = 30L
    }
}
