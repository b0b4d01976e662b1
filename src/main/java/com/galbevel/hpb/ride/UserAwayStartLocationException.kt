/*
 * Throwable subclass that only carries a required, non-null message string.
 */
package com.galbevel.hpb.ride

class UserAwayStartLocationException(override val message: String) : Throwable()
