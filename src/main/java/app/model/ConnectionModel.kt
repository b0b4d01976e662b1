/*
 * Pairs an Int type with a connected flag; data class equality compares both.
 */
package app.model

data class ConnectionModel(
    val type: Int,
    val isConnected: Boolean
)
