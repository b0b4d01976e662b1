package com.galbevel.hpb

import timber.log.Timber

import t.c.d0.g

object ErrorLogger : g<Throwable> {
    /**
     * Passes the throwable object itself, not a message string, to the log call.
     */
    override fun accept(error: Throwable) = Timber.e(error)
}
