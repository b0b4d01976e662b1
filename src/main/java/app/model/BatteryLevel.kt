/*
 * Immutable value holding two Int readings: level and life.
 */
package app.model

data class BatteryLevel(
    val level: Int,
    val life: Int
)
