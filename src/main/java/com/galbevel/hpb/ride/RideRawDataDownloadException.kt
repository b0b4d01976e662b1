/*
 * Throwable carrying only a cause, exposed by overriding it; message stays null.
 */
package com.galbevel.hpb.ride

class RideRawDataDownloadException(override val cause: Throwable?) : Throwable()
