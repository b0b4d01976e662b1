package app.model

/**
 * Sealed with four singleton states, so a when over them needs no else branch.
 */
sealed class ConnectionState {
    object IdleState : ConnectionState()
    object ScanningState : ConnectionState()
    object ConnectingState : ConnectionState()
    object ConnectedState : ConnectionState()
}
