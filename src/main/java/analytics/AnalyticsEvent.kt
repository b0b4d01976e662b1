/*
 * Companion factories give each BLE happening a fixed name and format its details into one string.
 * toString joins the two, and that is the text BleLogFile writes after the time stamp. Byte
 * payloads are shown through toHexWithColons, and the connection events share one state formatter.
 */
package analytics

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.model.BleScanDevice
import app.model.DisplayItem
import com.galbevel.hpb.shared.toHexWithColons

/** One entry of the BLE log: what happened and its details. */
data class AnalyticsEvent(val name: String, val detail: String = "") {

    /**
     * An empty detail leaves the bare name. So scanStarted() prints "scan started", while
     * error("timeout") prints "error: timeout".
     */
    override fun toString(): String = if (detail.isEmpty()) name else "$name: $detail"

    companion object {
        fun scanStarted() = AnalyticsEvent("scan started")

        fun scanStopped() = AnalyticsEvent("scan stopped")

        fun scanResult(device: BleScanDevice) =
            AnalyticsEvent("scan result", "${device.macAddress} ${device.displayName} rssi ${device.rssi}")

        fun connectMessage() = AnalyticsEvent("connect requested")

        fun disconnectMessage() = AnalyticsEvent("disconnect requested")

        fun reconnecting() = AnalyticsEvent("reconnecting")

        fun connecting(device: DisplayItem?, lifecycleEvent: Lifecycle.Event?, batteryLevel: Float) =
            AnalyticsEvent("connecting", state(device, lifecycleEvent, batteryLevel))

        fun connectionFailed(
            context: Context,
            device: DisplayItem?,
            lifecycleEvent: Lifecycle.Event?,
            batteryLevel: Float
        ) = AnalyticsEvent("connection failed", "${context.packageName} ${state(device, lifecycleEvent, batteryLevel)}")

        /**
         * A null message becomes an empty detail, so the event prints as just "error".
         */
        fun error(message: String?) = AnalyticsEvent("error", message ?: "")

        /**
         * Only the owner's simple class name is kept, not its package.
         */
        fun lifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) =
            AnalyticsEvent("lifecycle", "${source.javaClass.simpleName} ${event.name}")

        fun writePacket(bytes: ByteArray) = AnalyticsEvent("write", bytes.toHexWithColons())

        fun writePacketNoResponse(bytes: ByteArray) = AnalyticsEvent("write without response", bytes.toHexWithColons())

        fun fromWrittenBytes(bytes: ByteArray) = AnalyticsEvent("written", bytes.toHexWithColons())

        /**
         * The signal strength follows the hex bytes, as in "response: <hex> rssi -60".
         */
        fun responseReceived(bytes: ByteArray, rssi: Int) =
            AnalyticsEvent("response", "${bytes.toHexWithColons()} rssi $rssi")

        fun packetReceived(bytes: ByteArray, rssi: Int) =
            AnalyticsEvent("notification", "${bytes.toHexWithColons()} rssi $rssi")

        fun fromNotification(bytes: ByteArray, rssi: Int) =
            AnalyticsEvent("notified", "${bytes.toHexWithColons()} rssi $rssi")

        /**
         * A null device or lifecycle event appears as the text "null" through the string template.
         * The battery Float prints as is, so 0.5 gives "battery 0.5".
         */
        private fun state(device: DisplayItem?, lifecycleEvent: Lifecycle.Event?, batteryLevel: Float) =
            "${device?.displayName} lifecycle ${lifecycleEvent?.name} battery $batteryLevel"
    }
}
