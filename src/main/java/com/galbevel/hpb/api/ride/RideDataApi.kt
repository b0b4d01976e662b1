/*
 * Retrofit calls for the ride-data service: upload a ride's protobuf data, patch its summary, post
 * a route image, list or fetch summaries, and add or delete summary images. The caller builds the
 * Authorization header string and passes it to every call. Each call returns an RxJava Single that
 * sends the request only when subscribed. A single ride is addressed by its user id plus its
 * startedAt value.
 */
package com.galbevel.hpb.api.ride

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface RideDataApi {
    // 1.上傳騎乘數據
    @POST("/Prod/ride-data/protobuf")
    fun uploadRideData(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Single<UploadRideDataResponse>

    // 2.上傳騎乘概要
    @PATCH("/Prod/ride-data")
    fun uploadSummary(
        @Header("Authorization") authorization: String,
        @Body summaryData: UploadSummaryData
    ): Single<UploadRideSummaryResponse>

    // 3.上傳騎乘路徑
    @POST("/Prod/ride-data/route-image")
    fun uploadRideRouteImage(
        @Header("Authorization") authorization: String,
        @Body routeImageData: UploadRouteImageData
    ): Single<UploadRideRouteImageResponse>

    // 4. 獲取騎乘概要列表
    // userId: String
    @GET("/Prod/ride-data/user-id/{user-id}/")
    fun getSummaryList(
        @Path("user-id") userId: String,
        @Header("Authorization") authorization: String,
        @Query("nextToken") nextToken: String? = null
    ): Single<GetRideSummaryListResponse>

    // 5. 獲取騎乘概要
    // userId: String
    // startedAt: Long
    @GET("/Prod/ride-data/user-id/{user-id}/started-at/{started-at}")
    fun getSummary(
        @Header("Authorization") authorization: String,
        @Path("user-id") userId: String,
        @Path("started-at") startedAt: Long
    ): Single<GetRideSummaryResponse>

    // 7. 更新騎乘概要
    @POST("/Prod/ride-data/images")
    fun updateSummary(
        @Header("Authorization") authorization: String,
        @Body updateData: UpdateSummaryData
    ): Single<UpdateRideSummaryResponse>

    // 8. 刪除騎乘圖片
    @HTTP(method = "DELETE", path = "/Prod/ride-data/images", hasBody = true)
    fun deleteRideImageSummary(
        @Header("Authorization") authorization: String,
        @Body imageData: DeleteSummaryImageData,
    ): Single<DeleteSummaryImageResponse>
}
