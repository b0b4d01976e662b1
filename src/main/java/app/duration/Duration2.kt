/*
 * Duration2 packs a duration into one Long: the lowest bit picks nanoseconds or milliseconds, and
 * the upper 63 bits hold the signed value. compareTo compares these raw Longs directly. The
 * companion builds ZERO, INFINITE and NEG_INFINITE through checkRawValue. When assertions are on,
 * checkRawValue tests the value against its unit's range and rejects millisecond values small
 * enough to fit in nanoseconds.
 */
package app.duration

@Suppress("NOTHING_TO_INLINE", "INLINE_CLASS_IN_API")
@JvmInline
value class Duration2(private val rawValue: Long) : Comparable<Duration2> {

    override fun compareTo(other: Duration2): Int = rawValue.compareTo(other.rawValue)

    companion object {
        val ZERO = checkRawValue(0L)

        // Long.MAX_VALUE shr 1 equals MAX_MILLIS, so this is the largest millisecond value, stored
        // with the low bit set.
        val INFINITE = durationOfMillis(Long.MAX_VALUE shr 1)

        val NEG_INFINITE = durationOfMillis(-(Long.MAX_VALUE shr 1))

        internal fun checkRawValue(rawValue: Long): Long {
            if (BikeInformationRepository.assertionsEnabled()) {
                if (isInNanos(rawValue)) {
                    if (getValue(rawValue) !in -(MAX_NANOS)..MAX_NANOS) {
                        throw AssertionError("${getValue(rawValue)} ns is out of nanoseconds range")
                    }
                } else {
                    if (getValue(rawValue) !in -(MAX_MILLIS)..MAX_MILLIS) {
                        throw AssertionError("${getValue(rawValue)} ms is out of milliseconds range")
                    }
                    // A millisecond value within ±MAX_NANOS_IN_MILLIS must be stored as
                    // nanoseconds instead, so such a value fails here.
                    if (getValue(rawValue) in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
                        throw AssertionError("${getValue(rawValue)} ms is denormalized")
                    }
                }
            }
            return rawValue
        }

        // The arithmetic shift drops the unit bit and keeps the sign, so a raw value of -3 gives
        // -2.
        internal fun getValue(data: Long): Long = data shr 1

        // The lowest bit marks the unit: 0 for nanoseconds, 1 for milliseconds
        internal fun isInNanos(data: Long): Boolean = data and 1L == 0L
    }
}
