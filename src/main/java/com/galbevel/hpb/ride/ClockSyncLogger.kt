package com.galbevel.hpb.ride

import e0.a.a
import org.threeten.bp.OffsetDateTime
import t.c.d0.g

/**
 * Logs q() and r() of the date-time, joined by a colon.
 */
object ClockSyncLogger : g<OffsetDateTime> {
    override fun accept(it: OffsetDateTime) {
        a.a("User enable the clock synchronization: ${it.q()}:${it.r()}")
    }
}
