package state

/** Whether the bike's drive unit (SyncDrive) firmware must or may be updated. */
sealed class SyncDriveState {
    object Required : SyncDriveState()
    object Available : SyncDriveState()
}
