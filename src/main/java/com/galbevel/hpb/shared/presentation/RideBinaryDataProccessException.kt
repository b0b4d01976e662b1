/*
 * A Throwable that exposes the message and cause it is given; either one may be null.
 */
package com.galbevel.hpb.shared.presentation

class RideBinaryDataProccessException(override val message: String?, override val cause: Throwable?) :
    Throwable()
