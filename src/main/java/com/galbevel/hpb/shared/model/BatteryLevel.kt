/*
 * Immutable pair of integer readings, level and life, with value-based equality.
 */
package com.galbevel.hpb.shared.model

data class BatteryLevel(
    val level: Int,
    val life: Int
)
