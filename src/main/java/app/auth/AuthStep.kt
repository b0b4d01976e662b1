/*
 * Defines a closed set of three singleton authentication progress states.
 */
package app.auth

sealed class AuthStep {
    object Idle : AuthStep()
    object Loading : AuthStep()
    object Done : AuthStep()
}
