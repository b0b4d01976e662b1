package com.galbevel.hpb.ride

import timber.log.Timber
import org.threeten.bp.OffsetDateTime
import t.c.d0.g

/**
 * Logs q() and r() of the date-time, joined by a colon.
 */
object ClockSyncLogger : g<OffsetDateTime> {
    override fun accept(it: OffsetDateTime) {
        Timber.d("User enable the clock synchronization: ${it.q()}:${it.r()}")
    }
}
