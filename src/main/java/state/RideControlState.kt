/*
 * Most states are singletons, compared by identity. Only Connecting and Connected carry data, and
 * Connected adds read-only aliases over its four properties.
 */
package state

import com.galbevel.hpb.shared.model.GiantEbikeInfo

/** The state of the link to the bike's ride control, as the connection posts it. */
sealed class RideControlState {

    object Initial : RideControlState()

    object Idle : RideControlState()

    data class Connecting(val macAddress: String) : RideControlState()

    data class Connected(
        val displayName: String,
        val macAddress: String,
        val bikeFrame: String,
        val info: GiantEbikeInfo
    ) : RideControlState() {
        val mac: String get() = macAddress
        val deviceName: String get() = displayName
        val frameNumber: String get() = bikeFrame
        val ebikeInfo: GiantEbikeInfo get() = info
        /**
         * The simple runtime class name of info.type, so the value changes if that class is
         * renamed.
         */
        val type: String get() = info.type.javaClass.simpleName
    }

    object Initialized : RideControlState()

    object Success : RideControlState()

    object Disconnected : RideControlState()

    object Reconnecting : RideControlState()

    object ReconnectFailed : RideControlState()

    object Rescue : RideControlState()

    object RescueRequired : RideControlState()

    object UpgradeRequired : RideControlState()

    object SmartGatewayUpgrade : RideControlState()
}
