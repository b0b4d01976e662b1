/*
 * Ignores the timestamp argument and returns the current instant at the system default zone's
 * present offset.
 */
package com.galbevel.hpb.ride

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

private object NowOffsetDateTime : (Long) -> OffsetDateTime {
    override fun invoke(timestamp: Long): OffsetDateTime {
        return Instant.now().atOffset(ZoneId.systemDefault().rules.getOffset(Instant.now()))
    }
}
