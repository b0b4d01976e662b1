/*
 * Fixed set of singleton battery conditions; a when over BatteryState needs no else branch.
 */
package app.model

sealed class BatteryState {
    object UnknownBatteryState : BatteryState()
    object ChargingBatteryState : BatteryState()
    object FullBatteryState : BatteryState()
    object LowBatteryState : BatteryState()
    object ErrorBatteryState : BatteryState()
}
