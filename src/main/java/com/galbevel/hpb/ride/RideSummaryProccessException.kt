/*
 * Throwable that carries only an optional cause through an overridden cause property.
 */
package com.galbevel.hpb.ride

class RideSummaryProccessException(
    override val cause: Throwable?
) : Throwable()
