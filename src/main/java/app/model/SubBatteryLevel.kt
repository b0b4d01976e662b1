/*
 * Pairs two Int readings, level and life, for the sub battery; no range is enforced.
 */
package app.model

data class SubBatteryLevel(
    val level: Int,
    val life: Int
)
