package com.galbevel.hpb.api

import d0.z.f
import t.c.u_2

/**
 * Loads ResourceConfig from /config.json, wrapped in u_2.
 */
interface StackResourceApi {
   @f("/config.json")
   suspend fun config(): u_2<ResourceConfig>
}
