/*
 * Retrofit call that GETs the given URL and, through @Streaming, returns the body without
 * buffering it first.
 */
package com.galbevel.hpb.api.ride

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ProtobufDownloader {

    @Streaming
    @GET
    fun downloadFile(@Url location: String): Single<ResponseBody>
}
