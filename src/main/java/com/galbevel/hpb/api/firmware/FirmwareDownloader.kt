/*
 * Retrofit interface that downloads a response body from an absolute URL supplied on each call.
 */
package com.galbevel.hpb.api.firmware

import okhttp3.ResponseBody

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FirmwareDownloader {
    /**
     * Streaming returns the body without buffering it in memory, so the caller must read and close
     * the ResponseBody.
     */
    @Streaming
    @GET
    fun downloadFile(@Url location: String): Single<ResponseBody>
}
