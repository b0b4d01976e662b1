/*
 * Throwable that carries only a required message through the overridden message property.
 */
package com.galbevel.hpb.ride

class RideSummaryCalculateException(
    override val message: String
) : Throwable()
