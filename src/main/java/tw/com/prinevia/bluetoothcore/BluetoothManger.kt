/*
 * Runs a BLE scan through the Nordic scanner-compat library, keeping one result per device MAC
 * address and announcing each new one. startScan clears the result list and starts batched
 * scanning with either the built-in service filters or the caller's filters. The callback adds
 * unseen devices and calls scanListener, and stopScan ends the scan and hands back the collected
 * list. scanStateChange fires true on start and false on stop, and the two lookup methods turn a
 * MAC address into a BluetoothDevice.
 */
package tw.com.prinevia.bluetoothcore

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import android.util.Log
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class BluetoothManger {
    /**
     * Set true by startScan and false by stopScan; stopScan does nothing while it is false.
     */
    var scanning = false
    /**
     * Subscribers added with += receive true after a scan starts and false after it stops.
     */
    var scanStateChange = Event<Boolean>()
    /**
     * Called once per newly seen MAC address, from the scan callback.
     */
    var scanListener: (ScanResult) -> Unit = {}

    private val logTAG = "BluetoothManger"
    private val BLEScannerCompat = BluetoothLeScannerCompat.getScanner()
    private val BLEAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * A report delay of 1000 ms makes the scanner deliver results in batches to onBatchScanResults
     * rather than to onScanResult.
     */
    private val scanSetting = ScanSettings.Builder()
        .setReportDelay(1000)
        .setMatchMode(1)
        .setCallbackType(2)
        .setLegacy(false)
        .build()
    /**
     * Filled by the callback with at most one result per MAC address, and cleared at each
     * startScan.
     */
    private var DiscoveredDevices: MutableList<ScanResult> = ArrayList<ScanResult>()

    companion object {
        @JvmField
        val CONTINUUM_UUID: ParcelUuid = ParcelUuid.fromString("F0BA3012-6CAC-4C99-9089-4B0A1DF45002")
        @JvmField
        val NEOSSYNC_UUID: ParcelUuid = ParcelUuid.fromString("F0BA3013-6CAC-4C99-9089-4B0A1DF45002")
        @JvmField
        val CSC_UUID: ParcelUuid = ParcelUuid.fromString("00001816-0000-1000-8000-00805f9b34fb")
        @JvmField
        val HR_UUID: ParcelUuid = ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")
        @JvmField
        val ARS_UUID: ParcelUuid = ParcelUuid.fromString("83C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val RS_UUID: ParcelUuid = ParcelUuid.fromString("84C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val NRF_DFU_MODE_UUID: ParcelUuid = ParcelUuid.fromString("00001530-1212-EFDE-1523-785FEABCD123")
        @JvmField
        val TORLANIX_SERVICE_UUID: ParcelUuid = ParcelUuid.fromString("4D500001-4745-5630-3031-E50E24DCCA9E")

        // Default filter set with one filter per service UUID above, so a device advertising any
        // one of them matches.
        private val supportBLEServices =
            listOf(
                ScanFilter.Builder().setServiceUuid(
                    CONTINUUM_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    NEOSSYNC_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    CSC_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    HR_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    ARS_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    RS_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    NRF_DFU_MODE_UUID
                ).build(),
                ScanFilter.Builder().setServiceUuid(
                    TORLANIX_SERVICE_UUID
                ).build()
            )
    }

    @JvmOverloads
    fun startScan(
        UUID: List<ScanFilter>? = null
    ) {

        // Clearing first means duplicates are judged only against results from this scan.
        DiscoveredDevices.clear()
        // A null list falls back to the default filters; an empty list is passed to the scanner as
        // it is.
        if (UUID == null) {
            BLEScannerCompat.startScan(
                supportBLEServices,
                scanSetting,
                BLEScanCallback
            )
        } else {
            BLEScannerCompat.startScan(
                UUID,
                scanSetting,
                BLEScanCallback
            )
        }
        Log.i(logTAG, "藍芽掃描已開始！")
        scanning = true
        scanStateChange(true)
    }

    fun stopScan(): List<ScanResult>? {
        if (scanning) {
            Log.i(logTAG, "藍芽掃描已結束！")
            BLEScannerCompat.stopScan(BLEScanCallback)
            scanStateChange(false)
            scanning = false
            // Returns the live list itself, which the next startScan will clear.
            return DiscoveredDevices
        }
        // Null means no scan was running, which is distinct from a scan that found nothing.
        return null
    }


    private val BLEScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {}

        // Each result is checked against every stored one, so the first report of an address wins
        // and later reports are dropped. For example, a batch A, B, A with A already stored adds
        // only B and calls scanListener once.
        override fun onBatchScanResults(list: List<ScanResult>) {
            list?.forEach { scanResult ->
                if (DiscoveredDevices.all { scanResult.device.address != it.device.address }) {
                    DiscoveredDevices.add(scanResult)
                    scanListener(scanResult)
                    Log.d(
                        logTAG,
                        "Find Device = ${scanResult.scanRecord?.deviceName}@ MAC Address = ${scanResult.device.address}"
                    )
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {}
    }


    /**
     * Returns null instead of throwing when the adapter rejects the string as a MAC address.
     */
    fun getBluetoothDeviceFromMACAddress(MACAddress: String): BluetoothDevice? {
        return try {
            BLEAdapter.getRemoteDevice(MACAddress)
        } catch (arg: IllegalArgumentException) {
            null
        }
    }

    /**
     * Same lookup for a raw byte address; an array the adapter rejects yields null.
     */
    fun getBluetoothDeviceFromMACAddress(MACAddress: ByteArray): BluetoothDevice? {
        return try {
            BLEAdapter.getRemoteDevice(MACAddress)
        } catch (arg: IllegalArgumentException) {
            null
        }
    }
}
