package com.galbevel.hpb.shared.model

import java.io.Serializable

/**
 * Sealed, so an exhaustive when must handle all six subtypes.
 */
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
     * The only variant with state. Equality compares isRescueNeeded.
     */
    data class NewEvo(val isRescueNeeded: Boolean = false) : SmartGatewayAccessoryType()
}
