package app.random

import kotlin.random.Random

internal fun checkRangeNotEmpty(from: Int, until: Int) {
    require(until > from) {
        rangeIsEmptyMessage(
            from,
            until
        )
    }
}

fun Random.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    // last + 1 would overflow at Int.MAX_VALUE, so the bounds are shifted down by one and the
    // result shifted back. A full Int range uses nextInt().
    return if (range.last < Int.MAX_VALUE) {
        nextInt(range.first, range.last + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, range.last) + 1
    } else {
        nextInt()
    }
}

/** Floor of the base-2 logarithm of [value]. */
internal fun floorLog2(value: Int): Int = Int.SIZE_BITS - 1 - value.countLeadingZeroBits()

/**
 * Returns the upper [bitCount] bits of [value] moved down to the least significant end,
 * or 0 when [bitCount] is 0.
 *
 * @param value the value whose upper bits are taken.
 * @param bitCount number of bits to take.
 */
internal fun nextBitsFromInt(value: Int, bitCount: Int): Int {
    // -bitCount shr 31 is all ones for bitCount 1..32 and zero for 0. That masks the case where
    // ushr 32 would return value unchanged.
    return (value ushr (32 - bitCount)) and (-bitCount shr 31)
}

internal fun rangeIsEmptyMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."
