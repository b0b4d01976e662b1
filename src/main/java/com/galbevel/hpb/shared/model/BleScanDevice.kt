/*
 * Implements BleDevice and adds signal strength (rssi) and an RxAndroidBle connection state;
 * isDFUMode is false unless a caller passes it.
 */
package com.galbevel.hpb.shared.model

import com.polidea.rxandroidble2.RxBleConnection

data class BleScanDevice(
    override val macAddress: String,
    override val displayName: String,
    val rssi: Int,
    val connectionState: RxBleConnection.RxBleConnectionState,
    val isDFUMode: Boolean = false
) : BleDevice
