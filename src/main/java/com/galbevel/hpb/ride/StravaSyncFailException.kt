/*
 * Throwable with no message of its own that only wraps the required cause.
 */
package com.galbevel.hpb.ride

class StravaSyncFailException(
    override val cause: Throwable
) : Throwable()
