/*
 * Throwable for missing route points that carries only the given message.
 */
package com.galbevel.hpb.ride

class NoRoutePointsException(override val message: String) : Throwable()
