/*
 * Immutable value holding two Int counters: cycle and chargeTimes.
 */
package app.model

data class BatteryCycle(
    val cycle: Int,
    val chargeTimes: Int
)
