/*
 * Describes one route leg: start and end coordinates, distance and duration as both numbers and
 * display text, an optional list of steps, and a destination name.
 */
package com.galbevel.hpb.shared.model

import org.threeten.bp.ZoneId

/**
 * This is a plain class rather than a data class, so equals compares identity; the timezone
 * defaults to the device zone id when the leg is built.
 */
class NavigationRouteLeg (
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
