/*
 * Joins a direction response and an elevation response into one pair, to serve as the combiner
 * when the two Rx streams are zipped; both objects are kept unchanged.
 */
package com.galbevel.hpb.plan

import com.galbevel.hpb.api.plan.GetDirectionResponse
import com.galbevel.hpb.api.plan.GetElevationResponse
import io.reactivex.functions.BiFunction

object DirectionElevationZipper : BiFunction<GetDirectionResponse, GetElevationResponse, Pair<GetDirectionResponse, GetElevationResponse>> {
    override fun apply(
        directionResponse: GetDirectionResponse,
        elevationResponse: GetElevationResponse
    ): Pair<GetDirectionResponse, GetElevationResponse> {

        return directionResponse to elevationResponse
    }
}
