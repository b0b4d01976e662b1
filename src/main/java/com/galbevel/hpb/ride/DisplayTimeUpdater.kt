/*
 * Passes each received OffsetDateTime to a private helper that reads its hour and minute values.
 */
package com.galbevel.hpb.ride

import org.threeten.bp.OffsetDateTime

private object DisplayTimeUpdater : (OffsetDateTime) -> Unit {
    override fun invoke(time: OffsetDateTime) {
        updateDisplayTime(time)
    }

    private fun updateDisplayTime(time: OffsetDateTime) {
        time.hour
        time.minute
    }
}
