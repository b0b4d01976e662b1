/*
 * Models one remote accessory reported by a smart gateway: its version, hardware version,
 * accessory type and picture numbers for icons, navigation, numbers and each language group. The
 * accessory type alone decides the display label, the update target and the product name.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

data class SmartGatewayRemoteDevice(
    val version: Long,
    val hardwareVersion: Long,
    val type: SmartGatewayAccessoryType,
    val picIconNumber: Int,
    val picNavigationNumber: Int,
    val picNumberNumber: Int,
    val picEuLanguageNumber: Int,
    val picTraditionChineseLanguageNumber: Int,
    val picSimplifiedChineseLanguageNumber: Int,
    val picJapanLanguageNumber: Int,
    val picKoreanLanguageNumber: Int
) : Serializable {
    /**
     * Display label for each type; a type not listed here throws IllegalArgumentException.
     */
    override fun toString() = when (type) {
        is SmartGatewayAccessoryType.RemoteCT -> "Remote City"
        is SmartGatewayAccessoryType.RemoteSport -> "Remote Sport"
        is SmartGatewayAccessoryType.RemoteTwoInOne -> "Remote 2in1"
        is SmartGatewayAccessoryType.RemoteOnOff -> "Remote On Off"
        is SmartGatewayAccessoryType.NewEvo -> "New Evo"
        is SmartGatewayAccessoryType.NewEvoGD -> "New Evo GD"
        else -> throw IllegalArgumentException("Unknown SmartGateway accessory type")
    }

    /**
     * Fixed number per type, worked out again on each read; for example, NewEvo gives 10 and
     * NewEvoGD gives 24.
     */
    val updateTarget: Int
        get() = when (type) {
            is SmartGatewayAccessoryType.RemoteCT -> 8
            is SmartGatewayAccessoryType.RemoteSport -> 13
            is SmartGatewayAccessoryType.RemoteTwoInOne -> 15
            is SmartGatewayAccessoryType.NewEvo -> 10
            is SmartGatewayAccessoryType.RemoteOnOff -> 18
            is SmartGatewayAccessoryType.NewEvoGD -> 24
            else -> throw IllegalArgumentException("Unknown SmartGateway remote device update target")
        }

    /**
     * With no else branch, these six cases have to cover every accessory type. NewEvo and NewEvoGD
     * share one name, so among these properties only the label and the update target tell them
     * apart.
     */
    val productName: String
        get() = when (type) {
            is SmartGatewayAccessoryType.RemoteCT -> "TorlaNix Ergo 2"
            is SmartGatewayAccessoryType.RemoteSport -> "TorlaNix Ergo"
            is SmartGatewayAccessoryType.RemoteTwoInOne -> "TorlaNix Dash"
            is SmartGatewayAccessoryType.NewEvo -> "SybeVel Evo"
            is SmartGatewayAccessoryType.NewEvoGD -> "SybeVel Evo"
            is SmartGatewayAccessoryType.RemoteOnOff -> "TorlaNix GO"
        }
}
