package com.galbevel.hpb.plan

import com.galbevel.hpb.api.plan.GetDirectionResponse
import com.galbevel.hpb.api.plan.GetElevationResponse
import t.c.d0.c

/**
 * Pairs the direction and elevation responses unchanged, so both reach later steps together.
 */
object DirectionElevationZipper : c<GetDirectionResponse, GetElevationResponse, Pair<GetDirectionResponse, GetElevationResponse>> {
    override fun apply(
        directionResponse: GetDirectionResponse,
        elevationResponse: GetElevationResponse
    ): Pair<GetDirectionResponse, GetElevationResponse> {

        return directionResponse to elevationResponse
    }
}
