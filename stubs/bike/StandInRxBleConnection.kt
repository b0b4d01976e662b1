// A stand-in for the bike (a device these machines lack), not the real peripheral: an open
// RxAndroidBle link to the stand-in bike. Frames written to the bike's write characteristic go to
// StandInBike.receive; its answers arrive on the notify characteristic. Custom operations run
// against a BluetoothGatt made by Robolectric's shadow and linked to the bike, which offers the
// bike's service to discovery and accepts a cache refresh. Members the app does not call are not
// supported.
package bike

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import com.polidea.rxandroidble2.ConnectionParameters
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException
import com.polidea.rxandroidble2.internal.Priority
import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.TimeUnit

class StandInRxBleConnection(
    private val context: Context,
    private val device: StandInRxBleDevice,
    private val bike: StandInBike,
) : RxBleConnection {

    private val gatt: BluetoothGatt by lazy { standInGatt(device.bluetoothDevice) }

    override fun writeCharacteristic(characteristicUuid: UUID, data: ByteArray): Single<ByteArray> =
        if (characteristicUuid != StandInBike.WRITE) Single.error(BleCharacteristicNotFoundException(characteristicUuid))
        else Single.fromCallable {
            bike.receive(data)
            data
        }

    override fun setupNotification(characteristicUuid: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> =
        if (characteristicUuid != StandInBike.NOTIFY) Observable.error(BleCharacteristicNotFoundException(characteristicUuid))
        else Observable.concat(Observable.just(bike.notifications.hide()), Observable.never())

    override fun setupNotification(characteristicUuid: UUID): Observable<Observable<ByteArray>> =
        setupNotification(characteristicUuid, NotificationSetupMode.DEFAULT)

    override fun readRssi(): Single<Int> = Single.fromCallable { bike.rssi }

    override fun <T> queue(operation: RxBleCustomOperation<T>): Observable<T> =
        Observable.defer { operation.asObservable(gatt, discoveryCallback, Schedulers.io()) }

    override fun <T> queue(operation: RxBleCustomOperation<T>, priority: Priority): Observable<T> = queue(operation)

    // Service discovery answers with what the gatt discovered, once it has been asked.
    private val discoveryCallback = object : RxBleGattCallback(Schedulers.io(), null, null, null) {
        override fun getOnServicesDiscovered(): Observable<RxBleDeviceServices> =
            Observable.fromCallable { RxBleDeviceServices(gatt.services) }
    }

    // A gatt client from Robolectric's shadow, registered (a client id and a gatt service that
    // takes the cache refresh, so refresh() is accepted); its link to the bike (StandInGattLink)
    // holds the bike's service for discoverServices().
    private fun standInGatt(bluetoothDevice: BluetoothDevice): BluetoothGatt {
        val gatt = bluetoothDevice.connectGatt(context, false, object : BluetoothGattCallback() {})
        BluetoothGatt::class.java.getDeclaredField("mClientIf").apply { isAccessible = true }.setInt(gatt, 1)
        val service = BluetoothGatt::class.java.getDeclaredField("mService").apply { isAccessible = true }
        service.set(gatt, Proxy.newProxyInstance(service.type.classLoader, arrayOf(service.type)) { _, _, _ -> null })
        return gatt
    }

    override fun getMtu(): Int = RxBleConnection.GATT_MTU_MINIMUM

    override fun discoverServices(): Single<RxBleDeviceServices> = unsupported()
    override fun discoverServices(timeout: Long, timeUnit: TimeUnit): Single<RxBleDeviceServices> = unsupported()
    override fun setupNotification(characteristic: BluetoothGattCharacteristic): Observable<Observable<ByteArray>> = unsupported()
    override fun setupNotification(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> = unsupported()
    override fun setupIndication(characteristicUuid: UUID): Observable<Observable<ByteArray>> = unsupported()
    override fun setupIndication(characteristic: BluetoothGattCharacteristic): Observable<Observable<ByteArray>> = unsupported()
    override fun setupIndication(characteristicUuid: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> = unsupported()
    override fun setupIndication(characteristic: BluetoothGattCharacteristic, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>> = unsupported()
    override fun getCharacteristic(characteristicUuid: UUID): Single<BluetoothGattCharacteristic> = unsupported()
    override fun readCharacteristic(characteristicUuid: UUID): Single<ByteArray> = unsupported()
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Single<ByteArray> = unsupported()
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, data: ByteArray): Single<ByteArray> = unsupported()
    override fun createNewLongWriteBuilder(): RxBleConnection.LongWriteOperationBuilder = unsupported()
    override fun readDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID): Single<ByteArray> = unsupported()
    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Single<ByteArray> = unsupported()
    override fun writeDescriptor(serviceUuid: UUID, characteristicUuid: UUID, descriptorUuid: UUID, data: ByteArray): Completable = unsupported()
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor, data: ByteArray): Completable = unsupported()
    override fun requestConnectionPriority(connectionPriority: Int, delay: Long, timeUnit: TimeUnit): Completable = unsupported()
    override fun observeConnectionParametersUpdates(): Observable<ConnectionParameters> = unsupported()
    override fun requestMtu(mtu: Int): Single<Int> = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not used by the app")
}
