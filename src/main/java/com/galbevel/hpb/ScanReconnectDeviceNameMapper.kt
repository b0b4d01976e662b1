package com.galbevel.hpb

import android.bluetooth.le.ScanResult

internal object ScanReconnectDeviceNameMapper : (ScanResult) -> String {
    /**
     * The name is passed on as the scan result gives it. Nothing here handles null or blank
     * values.
     */
    override fun invoke(scanResult: ScanResult) = scanResult.device.name
}
