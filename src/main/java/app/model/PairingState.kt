/*
 * Closed set of exactly three singleton pairing states: Idle, Busy and Done.
 */
package app.model

sealed class PairingState {
    object Idle : PairingState()
    object Busy : PairingState()
    object Done : PairingState()
}
