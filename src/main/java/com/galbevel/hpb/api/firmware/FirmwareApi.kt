/*
 * Retrofit interface offering two ways to query one firmware endpoint, each emitting a single
 * FirmwareData wrapper.
 */
package com.galbevel.hpb.api.firmware

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface FirmwareApi {

    @GET("/Prod/device-firmwares")
    fun dfuInfo(
        @Query("deviceType") type: String,
        @Query("protocol") protocol: String
    ): Single<FirmwareData>

    /**
     * Hits the same path as dfuInfo and adds updateTarget to the query string, so the two methods
     * differ only in this parameter.
     */
    @GET("/Prod/device-firmwares")
    fun firmwareInfo(
        @Query("deviceType") type: String,
        @Query("protocol") protocol: String,
        @Query("updateTarget") target: Int
    ): Single<FirmwareData>
}
