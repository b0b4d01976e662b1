/*
 * Immutable value pairing a cycle number with a charge-times count, compared by value.
 */
package com.galbevel.hpb.shared.model

data class BatteryCycle(
    val cycle: Int,
    val chargeTimes: Int
)
