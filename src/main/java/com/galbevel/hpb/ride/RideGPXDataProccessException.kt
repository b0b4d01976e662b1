/*
 * Throwable carrying only a message, exposed by overriding it; cause stays null.
 */
package com.galbevel.hpb.ride

class RideGPXDataProccessException(override val message: String?) : Throwable()
