package common

/** The way a drive unit's firmware is brought up: directly, or through the rescue steps first. */
sealed class SyncDriveRescueUpgradeState {
    object Idle : SyncDriveRescueUpgradeState()
    object Direct : SyncDriveRescueUpgradeState()
    object CanRescueStep1 : SyncDriveRescueUpgradeState()
    object CanRescueStep2 : SyncDriveRescueUpgradeState()
}
