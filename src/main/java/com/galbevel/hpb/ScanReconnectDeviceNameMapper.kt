package com.galbevel.hpb

import android.bluetooth.le.ScanResult

internal object ScanReconnectDeviceNameMapper : (ScanResult) -> String {
    /**
     * The name is passed on as the scan result gives it. A missing name is passed on as an
     * empty string; blank values are not handled here.
     */
    override fun invoke(scanResult: ScanResult): String = scanResult.device.name ?: ""
}
