/*
 * A Throwable that carries a required, non-null message and no cause.
 */
package com.galbevel.hpb.shared.presentation

class BuildRideDataException(override val message: String) : Throwable()
