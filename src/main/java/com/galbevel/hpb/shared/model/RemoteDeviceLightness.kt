/*
 * Immutable holder of four integer lightness values, with value-based equality.
 */
package com.galbevel.hpb.shared.model

data class RemoteDeviceLightness(
    val currentOnOffLevel: Int,
    val currentOnOffDayValue: Int,
    val currentOnOffNightValue: Int,
    val currentBikeFrontLightValue: Int
)
