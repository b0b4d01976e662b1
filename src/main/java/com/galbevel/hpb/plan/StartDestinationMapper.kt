/*
 * Formats two coordinates as latitude,longitude text and logs them.
 */
package com.galbevel.hpb.plan

import com.google.android.libraries.maps.model.LatLng
import io.reactivex.functions.BiFunction

/**
 * Combines the start and destination positions into a pair of "lat,lng" strings.
 */
object StartDestinationMapper : BiFunction<LatLng, LatLng, Pair<String, String>> {
    override fun apply(startLatLng: LatLng, destinationLatLng: LatLng): Pair<String, String> {
        // Uses plain Double formatting with no space, so latitude 52.5 and longitude 13.4 give
        // "52.5,13.4".
        val start = "${startLatLng.latitude},${startLatLng.longitude}"
        val destination = "${destinationLatLng.latitude},${destinationLatLng.longitude}"

        timber.log.Timber.d("startLatLng: $start, destinationLatLng: $destination")

        // Start stays first in the pair and destination second.
        return start to destination
    }
}
