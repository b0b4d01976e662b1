// A stand-in for the bike (a device these machines lack), not the real peripheral: the
// RxAndroidBle client through which the app reaches the stand-in bike. Scanning reports the bike's
// advertisement about once a second while it is powered on and not connected; any other address
// is a device that never answers.
package bike

import android.content.Context
import android.os.ParcelUuid
import android.util.SparseArray
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleScanResult
import com.polidea.rxandroidble2.scan.BackgroundScanner
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanRecord
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.TimeUnit

class StandInRxBleClient(private val context: Context, private val bike: StandInBike) : RxBleClient() {

    private val devices = mutableMapOf<String, StandInRxBleDevice>()

    @Synchronized
    override fun getBleDevice(macAddress: String): RxBleDevice =
        devices.getOrPut(macAddress.uppercase()) {
            StandInRxBleDevice(context, macAddress.uppercase(), bike.takeIf { it.macAddress.equals(macAddress, true) })
        }

    /**
     * Scan settings are ignored here, and a filter is matched only on address, name and service
     * UUID, unlike RxAndroidBle, which applies the settings and also checks a filter's UUID mask,
     * service data and manufacturer data.
     */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> =
        Observable.interval(0, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .filter { bike.poweredOn && !(getBleDevice(bike.macAddress) as StandInRxBleDevice).isConnected() }
            .map { advertisement() }
            .filter { result -> scanFilters.isEmpty() || scanFilters.any { matches(it, result) } }

    private fun advertisement(): ScanResult = ScanResult(
        getBleDevice(bike.macAddress), bike.rssi, System.nanoTime(), ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
        StandInScanRecord(bike.name, bike.advertisedServices)
    )

    private fun matches(filter: ScanFilter, result: ScanResult): Boolean =
        (filter.deviceAddress == null || filter.deviceAddress.equals(result.bleDevice.macAddress, true)) &&
            (filter.deviceName == null || filter.deviceName == result.scanRecord.deviceName) &&
            (filter.serviceUuid == null || result.scanRecord.serviceUuids.contains(filter.serviceUuid))

    /**
     * The adapter always reads as READY here and no state change is ever emitted, unlike
     * RxAndroidBle, which reports the adapter's real state, such as Bluetooth being off.
     */
    override fun getState(): State = State.READY

    override fun observeStateChanges(): Observable<State> = Observable.never()

    override fun getBondedDevices(): Set<RxBleDevice> = emptySet()

    override fun scanBleDevices(vararg filterServiceUUIDs: UUID): Observable<RxBleScanResult> = throw UnsupportedOperationException()

    override fun getBackgroundScanner(): BackgroundScanner = throw UnsupportedOperationException()

    /**
     * Scan permission always reads as granted and none are recommended here, unlike RxAndroidBle,
     * which checks and lists the location or Bluetooth scan permissions that the Android version
     * needs.
     */
    override fun isScanRuntimePermissionGranted(): Boolean = true

    override fun getRecommendedScanRuntimePermissions(): Array<String> = emptyArray()

    private companion object {
        const val ADVERTISING_INTERVAL_MS = 1000L
    }
}

/** The bike's advertisement: flags, its 16-bit and 128-bit service lists and its complete local name. */
class StandInScanRecord(private val name: String, private val services: List<UUID>) : ScanRecord {

    private val bytes: ByteArray = ByteArrayOutputStream().apply {
        fun field(type: Int, data: ByteArray) {
            write(data.size + 1)
            write(type)
            write(data)
        }
        field(0x01, byteArrayOf(0x06))
        val (short, long) = services.partition { it.toString().endsWith(BASE_UUID_TAIL) }
        field(0x03, short.flatMap { val v = (it.mostSignificantBits shr 32).toInt(); listOf(v.toByte(), (v shr 8).toByte()) }.toByteArray())
        field(0x07, long.flatMap {
            ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(it.leastSignificantBits).putLong(it.mostSignificantBits).array().toList()
        }.toByteArray())
        field(0x09, name.toByteArray(Charsets.UTF_8))
    }.toByteArray()

    override fun getAdvertiseFlags(): Int = 0x06

    override fun getServiceUuids(): List<ParcelUuid> = services.map { ParcelUuid(it) }

    override fun getServiceSolicitationUuids(): List<ParcelUuid> = emptyList()

    override fun getManufacturerSpecificData(): SparseArray<ByteArray> = SparseArray()

    override fun getManufacturerSpecificData(manufacturerId: Int): ByteArray? = null

    override fun getServiceData(): Map<ParcelUuid, ByteArray> = emptyMap()

    override fun getServiceData(serviceDataUuid: ParcelUuid): ByteArray? = null

    override fun getTxPowerLevel(): Int = Int.MIN_VALUE

    override fun getDeviceName(): String = name

    override fun getBytes(): ByteArray = bytes

    private companion object {
        const val BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb"
    }
}
