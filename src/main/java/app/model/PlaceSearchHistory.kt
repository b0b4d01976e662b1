/*
 * Records one searched place with its creation time, owner, display text and coordinates.
 */
package app.model

data class PlaceSearchHistory(

    val created: Long,
    val sub: String,
    val placeId: String? = null,

    val name: String,
    val secondary: String? = null,
    val formattedAddress: String? = null,

    val latitude: Double,
    val longitude: Double

)
