/*
 * Groups three not-charged day counts with the batteryWh float; every field is required and none
 * has a default.
 */
package app.model

data class MainBatteryCapacity(
    val maxNotChargedDays: Int,
    val exceededThirtyDaysNotChargedDays: Int,
    val batteryWh: Float,
    val notChargedDays: Int
){
    override fun toString(): String {
        return "MainBatteryCapacity(maxNotChargedDays=$maxNotChargedDays, exceededThirtyDaysNotChargedDays=$exceededThirtyDaysNotChargedDays, batteryWh=$batteryWh, notChargedDays=$notChargedDays)"
    }
}
