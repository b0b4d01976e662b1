/*
 * Declares Retrofit GET endpoints for elevation, directions and reverse geocoding; each path is
 * resolved against the base URL host and each argument is sent as a query parameter.
 */
package com.galbevel.hpb.api.plan

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Elevation and directions return Flowable streams, while address lookup returns a Single that
 * emits one reply or an error; planRoute defaults to bicycling, metric units and English.
 */
interface GoogleMapPlatformApi {

    // Calculate Elevation
    @GET("/maps/api/elevation/json")
    fun calculateElevation (
            @Query("locations") locations : String,
            @Query("key") key : String = "YOUR_GOOGLE_MAPS_API_KEY"
    ): Flowable<GetElevationResponse>

    // Plan a new route
    @GET("/maps/api/directions/json")
    fun planRoute (
            @Query("origin") origin : String,
            @Query("destination") destination : String,
            @Query("mode") mode : String = "bicycling",
            @Query("units") units : String = "metric",
            @Query("language") language : String = "en",
            @Query("key") key : String = "YOUR_GOOGLE_MAPS_API_KEY"
    ): Flowable<GetDirectionResponse>

    // Reverse Lookup for an address
    @GET("/maps/api/geocode/json")
    fun addressLookup (
            @Query("latlng") latlng : String,
            @Query("key") key : String = "YOUR_GOOGLE_MAPS_API_KEY"
    ): Single<GetReverseGeoCodingResponse>


}
