/*
 * Groups three Int values about service tool connections; data class equality compares all three.
 */
package app.model

data class ServiceData(
    val serviceToolConnection: Int,
    val timeToLastServiceToolConnect: Int,
    val distanceToLastServiceToolConnect: Int
)
