/*
 * Describes one planned route: who planned it, when it started, its totals and endpoints, and an
 * optional list of NavigationRouteLegStep entries.
 */
package app.model

import org.threeten.bp.ZoneId

/**
 * As a plain class, not a data class, it has no generated copy or value equality, and timezone
 * takes the system default zone ID when omitted.
 */
class NavigationRoute(

    val id: Long,
    val sub: String,
    val startedAt: Long,
    val timezone: String = ZoneId.systemDefault().id,

    val distanceValue: Int,
    val distanceText: String,
    val durationValue: Int,
    val durationText: String,

    val startLatitude: Double,
    val startLongitude: Double,
    val endLatitude: Double,
    val endLongitude: Double,

    val endAddress: String? = null,
    val start_address: String? = null,
    val steps: List<NavigationRouteLegStep>? = null,

    val destinationName: String

)
