/*
 * Carries one timestamped reading of handset movement, with distances, optional position,
 * elevation and speed figures.
 */
package com.galbevel.hpb.shared.model

/**
 * Only clock is required; unknown position and speeds stay null.
 */
data class HandsetMovingData(
        val clock: Long,
        val movingDistance: Float = 0f,
        val totalMovingDistance: Float = 0f,
        val longitude: Double? = null,
        val latitude: Double? = null,
        val elevation: Int = 0,
        val maxElevationGain: Int? = null,
        val speed: Double? = null,
        val avgSpeed: Double? = null,
        val maxSpeed: Double? = null,
        val gpsLevel: Int = 0
)
