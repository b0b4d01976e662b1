/*
 * Retrofit interface that fetches one bike's information by frame number as a single-value Rx
 * stream.
 */
package com.galbevel.hpb.api.bikeInfomation

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface BikeInformationApi {
    /**
     * The leading slash resolves the path from the base URL's host root, and the frame argument is
     * URL-encoded into the segment.
     */
    @GET("/bike-informations/{frame-number}")
    fun getBikeInformation(
        @Path("frame-number") frame: String
    ): Single<BikeInformation>
}
