// A stand-in for the bike (a device these machines lack), not the real peripheral: the bike's end of
// a BluetoothGatt link, for code that reaches it through Android's GATT API (bluetoothcore's
// managers) instead of RxAndroidBle. Robolectric's shadow gatt (reached by reflection: the app's
// build has no Robolectric) offers the bike's service to discovery and takes the descriptor and
// characteristic writes. The link connects it while the bike is on, hands each frame written to the
// write characteristic to StandInBike.receive, sends the bike's answers back as changes of the
// notify characteristic once its notifications are enabled, and drops when the bike loses power or
// its BLE chip restarts.
// Callbacks come a connection interval later on the bike's thread, as over the air, and an
// exception in one is logged, as Android's GATT client does.
package bike

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class StandInGattLink private constructor(private val gatt: BluetoothGatt, private val bike: StandInBike) : BluetoothGattCallback() {

    private val shadow = shadowOf(gatt)
    private val app = shadow.javaClass.getMethod("getGattCallback").invoke(shadow) as BluetoothGattCallback
    private val subscriptions = CompositeDisposable()

    init {
        shadow.javaClass.getMethod("addDiscoverableService", BluetoothGattService::class.java).invoke(shadow, bike.gattService())
        shadow.javaClass.getMethod("setGattCallback", BluetoothGattCallback::class.java).invoke(shadow, this)
        if (bike.poweredOn) later { gatt.connect() }
        subscriptions.add(bike.notifications.subscribe { changed(it) })
        subscriptions.add(bike.linksDropped.subscribe { gatt.disconnect() })
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
        later { app.onConnectionStateChange(gatt, status, newState) }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = later { app.onServicesDiscovered(gatt, status) }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
        later { app.onDescriptorWrite(gatt, descriptor, status) }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (characteristic.uuid == StandInBike.WRITE) bike.receive(characteristic.value.copyOf())
        later { app.onCharacteristicWrite(gatt, characteristic, status) }
    }

    // An answer reaches the app while the link is up and the notify descriptor holds "enable".
    private fun changed(frame: ByteArray) {
        if (shadowIs("isClosed")) return subscriptions.dispose()
        val notify = gatt.getService(StandInBike.SERVICE)?.getCharacteristic(StandInBike.NOTIFY) ?: return
        val enabled = notify.getDescriptor(StandInBike.CLIENT_CONFIG).value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        if (shadowIs("isConnected") && enabled) later {
            notify.value = frame
            app.onCharacteristicChanged(gatt, notify, frame)
        }
    }

    private fun shadowIs(state: String) = shadow.javaClass.getMethod(state).invoke(shadow) as Boolean

    private fun later(callback: () -> Unit) {
        bike.thread.scheduleDirect({
            try {
                callback()
            } catch (e: Exception) {
                Log.w("StandInGattLink", "Unhandled exception in callback", e)
            }
        }, CONNECTION_INTERVAL_MS, TimeUnit.MILLISECONDS)
    }

    companion object {
        private const val CONNECTION_INTERVAL_MS = 30L

        private fun shadowOf(instance: Any): Any =
            Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)

        /** Each gatt that the app opens on [device] from now on is a link to [bike]. */
        fun answerFor(device: BluetoothDevice, bike: StandInBike) {
            val shadow = shadowOf(device)
            val interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
            val link = Proxy.newProxyInstance(interceptor.classLoader, arrayOf(interceptor)) { _, method, args ->
                if (method.name == "onNewGattConnection") StandInGattLink(args[0] as BluetoothGatt, bike)
                null
            }
            shadow.javaClass.getMethod("setGattConnectionInterceptor", interceptor).invoke(shadow, link)
        }
    }
}
