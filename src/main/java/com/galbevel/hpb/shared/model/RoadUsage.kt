/*
 * Holds total mileage and total hours as plain strings, with value-based equality.
 */
package com.galbevel.hpb.shared.model

data class RoadUsage(
        val totalMileage: String,
        val totalHours : String
)
