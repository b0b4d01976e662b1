/*
 * Splits Bluetooth devices into the user's saved bikes and other nearby devices for display.
 * invoke turns each saved bike into a BleScanDevice through rxBleClient, with a chosen display
 * name and its current connection state. It then looks up each saved bike's address in the scan
 * results to pick signal strength, giving a scanned entry or an inactive one. Scan results whose
 * address belongs to a saved bike are dropped, and the rest become BleScanDevice entries flagged
 * by isDFUMode. The pair returned is (saved bikes, other devices).
 */
package com.galbevel.hpb.shared.usecase

import android.os.ParcelUuid
import com.galbevel.hpb.shared.RideDataCenter
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.BleDevice
import com.galbevel.hpb.shared.model.BleInActiveDevice
import com.galbevel.hpb.shared.model.BleScanDevice
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.scan.ScanResult
import logging.Logger

class ScanDeviceUseCase(
    val rxBleClient: RxBleClient
) : UseCase.ExecuteArgument2<List<MyEbikeInformation>, List<ScanResult>, Pair<List<BleDevice>, List<BleScanDevice>>> {

    override fun invoke(
        input1: List<MyEbikeInformation>,
        input2: List<ScanResult>
    ): Pair<List<BleDevice>, List<BleScanDevice>> {
        Logger.d("current cache devices: $input1")
        Logger.d("current scan devices: $input2")

        val scanDevices = input1.map { myEBike ->
            val device = rxBleClient.getBleDevice(myEBike.macAddress)
            // A blank display name or one equal to the frame number falls back to the group name, then the frame number
            val displayName = myEBike.displayName.takeIf { it.isBlank().not() && it != myEBike.frameNumber }
                ?: myEBike.itemGroupName
                ?: myEBike.frameNumber
            return@map BleScanDevice(
                macAddress = device.macAddress,
                displayName = displayName,
                rssi = 0,
                connectionState = device.connectionState,
                isDFUMode = false
            )
        }
        val cacheDevices: List<BleDevice> = scanDevices.map { device ->
            Logger.d("myDevice: $device")
            // An rssi of 0 stands for "not found in this scan", so a scan result that really
            // reports 0 is treated the same as an absent one.
            val signalStrength = input2.find { device.macAddress == it.bleDevice.macAddress }?.rssi ?: 0
            // A connected bike missing from the scan still counts as scanned, with rssi -1 in
            // place of 0.
            val myDevice: BleDevice = if (device.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED && signalStrength == 0) {
                BleScanDevice(
                    device.macAddress,
                    device.displayName,
                    -1,
                    device.connectionState
                )
            } else if (signalStrength != 0) {
                BleScanDevice(
                    device.macAddress,
                    device.displayName,
                    signalStrength,
                    device.connectionState
                )
            } else {
                // Neither connected nor seen in the scan gives an inactive entry, which carries no
                // rssi or connection state.
                BleInActiveDevice(device.macAddress, device.displayName)
            }
            return@map myDevice
        }.distinct()
        // A device address appears in at most one of the two returned lists, because saved
        // addresses are removed from the scan results here.
        val cacheAddress = cacheDevices.map { it.macAddress }
        val filteredScanResult = input2.filter { scanResult ->
            val notInCache = cacheAddress.contains(scanResult.bleDevice.macAddress).not()
            Logger.d("${scanResult.bleDevice.name} is not in cacheAddress: $notInCache, its service uuids are: ${scanResult.scanRecord.serviceUuids}")
            // This recomputes the same test as notInCache, so the filter keeps only addresses that
            // are not saved.
            cacheAddress.contains(scanResult.bleDevice.macAddress).not()
        }.map { scanResult ->
            val isInDfuMode = isDFUMode(scanResult)
            Logger.d("isInDfuMode: $isInDfuMode")
            // A scanned device with no advertised name gets an empty display name.
            return@map BleScanDevice(
                macAddress = scanResult.bleDevice.macAddress,
                displayName = scanResult.bleDevice.name ?: "",
                rssi = scanResult.rssi,
                connectionState = scanResult.bleDevice.connectionState,
                isDFUMode = isInDfuMode
            )
        }
        Logger.d("Cache devices: $cacheDevices")
        Logger.d("Scans devices: $filteredScanResult")
        return cacheDevices to filteredScanResult
    }

    // A device advertising the DFU service but not the ride control service is in DFU mode
    fun isDFUMode(result: ScanResult): Boolean {
        val scanRecord = result.scanRecord
        val serviceUUIDs = scanRecord.serviceUuids
        var isInDfuMode = false
        // The device is in DFU mode only when the advertised list lacks the ride control UUID and
        // has the DFU UUID. For example, [DFU] gives true and [RC, DFU] gives false. A null list
        // makes the first comparison null == -1, so the result is false.
        if (serviceUUIDs?.indexOf(ParcelUuid(RideDataCenter.RC_SERVICE_CHARACTERISTIC)) == -1 && serviceUUIDs?.indexOf(ParcelUuid(RideDataCenter.SG_DFU_SERVICE)) != -1) {
            isInDfuMode = true
        }
        return isInDfuMode
    }
}
