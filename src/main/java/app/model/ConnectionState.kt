package app.model

/**
 * Sealed with singleton states, so a when over them needs no else branch. The first four are the
 * bike connection's; Loading, Success and Error are the state of a Resource result.
 */
sealed class ConnectionState {
    object IdleState : ConnectionState()
    object ScanningState : ConnectionState()
    object ConnectingState : ConnectionState()
    object ConnectedState : ConnectionState()
    object Loading : ConnectionState()
    object Success : ConnectionState()
    object Error : ConnectionState()
}
