/*
 * Holds two Int counts, cycle and chargeTimes, for the sub battery as a value.
 */
package app.model

data class SubBatteryCycle(
    val cycle: Int,
    val chargeTimes: Int
)
