/*
 * Connection state of a TorlaNix device as a sealed hierarchy; only the connected case holds data
 * (identifiers, display name, GiantEbikeInfo, and whether it reconnected during a recording),
 * while every other state is a singleton.
 */
package com.galbevel.hpb.shared.presentation

import com.galbevel.hpb.shared.model.GiantEbikeInfo

sealed class TorlaNixConnectionState {
    data class TorlaNixConnected(
        val frameNumber: String = "",
        val advertisedName: String = "",
        val macAddress: String = "",
        val displayName: String,
        val device: GiantEbikeInfo,
        val reconnectDuringRecording: Boolean = false
    ) : TorlaNixConnectionState()

    object TorlaNixDisconnected : TorlaNixConnectionState()
    object TorlaNixConnecting : TorlaNixConnectionState()
    object TorlaNixNotDetermined : TorlaNixConnectionState()
    object TorlaNixNeedRescue : TorlaNixConnectionState()
}
