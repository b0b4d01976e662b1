package com.galbevel.hpb.ride

import timber.log.Timber
import org.threeten.bp.OffsetDateTime
import io.reactivex.functions.Consumer

/**
 * Logs the hour and minute of the date-time, joined by a colon.
 */
object ClockSyncLogger : Consumer<OffsetDateTime> {
    override fun accept(it: OffsetDateTime) {
        Timber.d("User enable the clock synchronization: ${it.hour}:${it.minute}")
    }
}
