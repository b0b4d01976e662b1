/*
 * Scans for BLE devices through RxBleClient in balanced mode, reporting every match. With input
 * true the scan runs with an empty ScanFilter and keeps only results whose advertised service
 * UUIDs equal BleServiceUuid.spec or pass hasSupportedServiceUuid; if that scan errors, it
 * restarts once with no filter argument and applies the same check. With input false the filtering
 * is left to the scan filter, which matches the spec UUID only.
 */
package com.galbevel.hpb.shared.usecase

import android.os.ParcelUuid
import com.galbevel.hpb.shared.hasSupportedServiceUuid
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import data.BleServiceUuid
import io.reactivex.Observable

class BleScanUseCase(private val rxBleClient: RxBleClient) {

    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .build()

    /**
     * Compares plain UUIDs, and a record without a service UUID list gives false rather than null.
     */
    private fun hasServiceUuid(scanResult: ScanResult): Boolean =
        scanResult.scanRecord.serviceUuids?.any { it.uuid == ParcelUuid(BleServiceUuid.spec.uuid).uuid } == true

    operator fun invoke(input: Boolean): Observable<ScanResult> {
        val builder = ScanFilter.Builder()
        return if (input) {
            rxBleClient.scanBleDevices(
                scanSettings,
                builder.build()
            ).filter { hasServiceUuid(it) || (it.scanRecord?.serviceUuids?.let { ids -> hasSupportedServiceUuid(ids) } == true) }
                // On error, scan again without any scan filter
                .onErrorResumeNext { _: Throwable ->
                    rxBleClient.scanBleDevices(scanSettings)
                        .filter {
                            hasServiceUuid(it) || (it.scanRecord?.serviceUuids?.let { ids -> hasSupportedServiceUuid(ids) } == true)
                        }
                }
        } else {
            // Devices that advertise only another supported UUID are not found in this branch.
            rxBleClient
                .scanBleDevices(
                    scanSettings,
                    builder.setServiceUuid(ParcelUuid(BleServiceUuid.spec.uuid)).build()
                )
        }
    }
}
