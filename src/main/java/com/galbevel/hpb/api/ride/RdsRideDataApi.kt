/*
 * Retrofit interface for the ride data v1 endpoints: it lists, reads, patches and creates ride
 * summaries, and uploads a route thumbnail and a protobuf file for a ride id as multipart parts.
 * Every call takes the Authorization header value exactly as the caller passes it. Each returns an
 * RxJava 2 Single that emits the parsed body once.
 */
package com.galbevel.hpb.api.ride

import okhttp3.MultipartBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RdsRideDataApi {

    /**
     * page defaults to 1 and limit to 20. Retrofit leaves a null page out of the query string, so
     * the server then picks the page.
     */
    @GET("api/v1/ride-data/list")
    fun getSummaryList(
        @Query("page") page: Int? = 1,
        @Query("limit") limit: Int = 20,
        @Header("Authorization") token: String
    ): Single<GetRideSummaryListResponse>

    @GET("api/v1/ride-data/{id}")
    fun getSummary(
        @Path("id") id: String,
        @Header("Authorization") auth: String
    ): Single<SummaryDataResponse>

    @PATCH("api/v1/ride-data/info/{id}")
    fun updateSummary(
        @Path("id") id: String,
        @Body requestBody: UpdateSummaryData,
        @Header("Authorization") auth: String
    ): Single<UpdateSummaryResponse>

    @POST("api/v1/ride-data")
    fun uploadSummary(
        @Body requestBody: UploadSummaryData,
        @Header("Authorization") auth: String
    ): Single<UploadRideSummaryResponse>

    @PUT("api/v1/ride-data/route-thumbnail/{id}")
    @Multipart
    fun uploadRouteThumbnail(
        @Path("id") id: String,
        @Part file: MultipartBody.Part,
        @Header("Authorization") auth: String
    ): Single<UploadRouteThumbnailResponse>

    /**
     * Same multipart PUT shape as the thumbnail upload, but aimed at the protobuf path.
     */
    @PUT("api/v1/ride-data/protobuf/{id}")
    @Multipart
    fun uploadProtobuf(
        @Path("id") id: String,
        @Part file: MultipartBody.Part,
        @Header("Authorization") auth: String
    ): Single<UploadProtobufResponse>
}
