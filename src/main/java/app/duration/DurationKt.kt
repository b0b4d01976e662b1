/*
 * These functions build Duration2 raw values: a millisecond count becomes (millis shl 1) + 1 and a
 * nanosecond count becomes nanos shl 1, then each passes through checkRawValue. Long.toDuration
 * picks the nanosecond form when the amount fits MAX_NANOS expressed in its unit, and the clamped
 * millisecond form otherwise.
 */
package app.duration

import kotlin.time.DurationUnit

internal const val MAX_NANOS = 4611686018426999999L

internal const val MAX_MILLIS = 4611686018427387903L

// Millisecond values in this range fit into the nanosecond representation
internal const val MAX_NANOS_IN_MILLIS = 4611686018426L

internal fun durationOfMillis(normalMillis: Long) = durationOfNormalizedMillis(normalMillis)

internal fun durationOfNormalizedMillis(normalMillis: Long) =
    Duration2.checkRawValue((normalMillis shl 1) + 1)

internal fun durationOfNormalizedNanos(normalNanos: Long) = Duration2.checkRawValue(
    normalNanos shl 1
)

fun Long.toDuration(unit: DurationUnit): Long {
    val maxNsInUnit = convertDurationUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    // For example, 5 seconds is within the limit and becomes 5,000,000,000 ns, which shifts to the
    // even raw value 10,000,000,000.
    return if (this in -maxNsInUnit..maxNsInUnit) {
        durationOfNormalizedNanos(convertDurationUnit(this, unit, DurationUnit.NANOSECONDS))
    } else {
        val millis = convertDurationUnitClamped(this, unit, DurationUnit.MILLISECONDS)
        // Values past the nanosecond limit are clamped to ±MAX_MILLIS, so huge inputs end at the
        // same value as INFINITE or NEG_INFINITE.
        durationOfNormalizedMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
    }

}
