/*
 * Sub-battery capacity readings: day counts are Int and the watt-hour figure is Float.
 */
package app.model

data class SubBatteryCapacity(
    val maxNotChargedDays: Int,
    val exceededThirtyDaysNotChargedDays: Int,
    val batteryWh: Float,
    val notChargedDays: Int
)
