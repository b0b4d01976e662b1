/*
 * Throwable for a disconnect during riding that carries only its message.
 */
package com.galbevel.hpb.ride

class DisconnectWhenRidingException(override val message: String) : Throwable()
