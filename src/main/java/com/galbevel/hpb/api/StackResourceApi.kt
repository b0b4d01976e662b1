package com.galbevel.hpb.api

import d0.z.f
import io.reactivex.Single

/**
 * Loads ResourceConfig from /config.json, wrapped in Single.
 */
interface StackResourceApi {
   @f("/config.json")
   suspend fun config(): Single<ResourceConfig>
}
