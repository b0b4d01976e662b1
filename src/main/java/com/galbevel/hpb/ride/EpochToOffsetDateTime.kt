/*
 * Converts epoch milliseconds to an OffsetDateTime, using the system zone's offset at the current
 * moment rather than at that instant.
 */
package com.galbevel.hpb.ride

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import io.reactivex.functions.Function

object EpochToOffsetDateTime: Function<Long, OffsetDateTime> {
    override fun apply(it: Long): OffsetDateTime {
        return Instant.ofEpochMilli(it).atOffset(ZoneId.systemDefault().rules.getOffset(Instant.now()))
    }
}
