/*
 * Turns a Route's legs into NavigationRouteLeg records, each holding its steps as
 * NavigationRouteLegStep. Data flows through two nested maps, leg by leg and then step by step,
 * copying distances, durations, coordinates, addresses, polylines and maneuvers. Context from the
 * caller and the stored user sub is stamped on each leg. Each step's HTML instructions are parsed
 * and flattened into a plain string before storage.
 */
package com.galbevel.hpb.api.ride

import android.text.TextUtils

import androidx.core.text.HtmlCompat

import com.galbevel.hpb.api.plan.Route

import com.galbevel.hpb.shared.model.NavigationRouteLeg
import com.galbevel.hpb.shared.model.NavigationRouteLegStep

import com.galbevel.hpb.shared.domain.PreferenceStore

/**
 * The store is read while mapping, not at construction, so each call uses the sub held at that
 * moment. Unlike RideSummaryMapper, an empty sub is not rejected; it is copied as is.
 */
class RouteLegMapperUseCase(
    private val preferenceStore: PreferenceStore
) {

    /**
     * Each leg of input1 becomes one NavigationRouteLeg. Every leg shares input2 as startedAt and
     * input3 as destinationName. Every route gets id 0, and sub holds the stored user sub.
     */
    operator fun invoke(
        input1: Route,
        input2: Long,
        input3: String,
    ): List<NavigationRouteLeg> {
        // A null or empty legs list yields an empty result through orEmpty at the end. Null
        // entries inside the list are dropped. A null or empty steps list leaves a leg's steps
        // null rather than empty.
        return input1.legs?.takeIf { it.isNotEmpty() }
            ?.filterNotNull()?.map { leg ->

                NavigationRouteLeg(
                    id = 0,
                    sub = preferenceStore.userSub,
                    startedAt = input2,
                    distanceValue = leg.distance.value,
                    distanceText = leg.distance.text,
                    durationValue = leg.duration.value,
                    durationText = leg.duration.text,
                    startLatitude = leg.startLocation.lat,
                    startLongitude = leg.startLocation.lng,
                    endLatitude = leg.endLocation.lat,
                    endLongitude = leg.endLocation.lng,
                    start_address = leg.startAddress,
                    endAddress = leg.endAddress,
                    steps = leg.steps?.takeIf { it.isNotEmpty() }
                        ?.map { step ->

                            NavigationRouteLegStep(
                                distanceValue = step.distance.value,
                                distanceText = step.distance.text,
                                durationValue = step.duration.value,
                                durationText = step.duration.text,
                                htmlInstructions = HtmlCompat.fromHtml(
                                    step.htmlInstructions,
                                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                                ).let { text ->
                                    // Copy the parsed text into a plain string without spans
                                    val chars = CharArray(text.length)
                                    // The DIV flag starts each div on a single new line rather
                                    // than after a blank line. Markup is removed, so "Turn
                                    // <b>left</b>" comes out as "Turn left".
                                    TextUtils.getChars(text, 0, text.length, chars, 0)
                                    String(chars)
                                },
                                polyline = step.polyline.points,
                                startLatitude = step.startLocation.lat,
                                startLongitude = step.startLocation.lng,
                                endLatitude = step.endLocation.lat,
                                endLongitude = step.endLocation.lng,
                                travelMode = step.travelMode,
                                maneuver = step.maneuver,
                            )
                        },
                    destinationName = input3,
                )
            }.orEmpty()
    }
}
