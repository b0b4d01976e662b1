/*
 * Immutable place-search entry; placeId, secondary and formattedAddress default to null when
 * omitted.
 */
package com.galbevel.hpb.shared.model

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
