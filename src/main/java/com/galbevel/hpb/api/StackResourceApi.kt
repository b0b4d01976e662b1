package com.galbevel.hpb.api

import retrofit2.http.GET
import io.reactivex.Single

/**
 * Loads ResourceConfig from /config.json, wrapped in Single.
 */
interface StackResourceApi {
   @GET("/config.json")
   fun config(): Single<ResourceConfig>
}
