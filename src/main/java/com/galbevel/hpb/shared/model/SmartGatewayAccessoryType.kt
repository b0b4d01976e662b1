/*
 * Lists the accessories a smart gateway can report and maps each to a numeric type code through
 * one exhaustive when.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

sealed class SmartGatewayAccessoryType : Serializable {
    object RemoteOnOff : SmartGatewayAccessoryType() {
    }
    object RemoteSport : SmartGatewayAccessoryType() {
    }
    object RemoteTwoInOne : SmartGatewayAccessoryType() {
    }
    object NewEvoGD : SmartGatewayAccessoryType() {
    }
    object RemoteCT : SmartGatewayAccessoryType() {
    }
    /**
     * typeCode matches this by type rather than by value, so either isRescueNeeded setting gives
     * 4.
     */
    data class NewEvo(val isRescueNeeded: Boolean = false) : SmartGatewayAccessoryType()

    /** The type byte the bike reports for the accessory (parseSmartGatewayRemote reads 3..7). */
    val typeCode: Int
        get() = when (this) {
            RemoteCT -> 3
            is NewEvo -> 4
            RemoteSport -> 5
            RemoteTwoInOne -> 6
            RemoteOnOff -> 7
            // Reading typeCode on NewEvoGD throws, so callers must handle that case before asking
            // for a code.
            NewEvoGD -> throw IllegalArgumentException("No type code for $this")
        }
}
