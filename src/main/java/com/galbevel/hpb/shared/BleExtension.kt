@file:JvmMultifileClass
@file:JvmName("ExtensionKt")

package com.galbevel.hpb.shared

import android.content.Context
import android.os.ParcelUuid
import android.os.PowerManager
import app.model.BatteryState
import app.model.ConnectionState
import ble.LeUuids
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import java.io.IOException

/**
 * Each byte becomes two uppercase hex digits joined by ", ", e.g. [0x0A, 0xFF] gives "0A, FF".
 */
@Throws(IOException::class)
fun ByteArray.toHex(): String = joinToString(", ") { "%02X".format(it) }

fun RxBleConnection.RxBleConnectionState.toConnectionState() = when (this) {
    RxBleConnection.RxBleConnectionState.CONNECTING -> ConnectionState.ScanningState
    RxBleConnection.RxBleConnectionState.DISCONNECTING -> ConnectionState.ConnectedState
    RxBleConnection.RxBleConnectionState.CONNECTED -> ConnectionState.IdleState
    RxBleConnection.RxBleConnectionState.DISCONNECTED -> ConnectionState.ConnectingState
}

fun RxBleClient.State.toBleState() = when (this) {
    RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> BatteryState.UnknownBatteryState
    RxBleClient.State.BLUETOOTH_NOT_ENABLED -> BatteryState.ChargingBatteryState
    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> BatteryState.FullBatteryState
    RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> BatteryState.LowBatteryState
    RxBleClient.State.READY -> BatteryState.ErrorBatteryState
}

/**
 * Checks the advertised service uuids: the OTA service must be absent and the
 * generic attribute service present.
 *
 * @param ids List of [ParcelUuid] to match against.
 *
 * @return If the uuid matched is true otherwise false.
 */
fun hasSupportedServiceUuid(ids: List<ParcelUuid>): Boolean {
    val list = ids.ifEmpty {
        return false // if list is empty return false
    }
    // The OTA check comes first, so a device advertising it is rejected even when the generic
    // attribute service is present.
    if (list.indexOf(ParcelUuid(LeUuids.otaServiceUuid)) != -1) {
        return false
    }

    if (ids.indexOf(ParcelUuid(LeUuids.genericAttributeServiceUuid)) == -1) {
        return false
    } else {
        return true
    }

}

/** Whether the screen is on, for the scan settings. */
fun Context.isScreenOn(): Boolean = (getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
