package app.api.ebike

import kotlin.experimental.xor

/**
 * An empty array throws. A single byte returns itself.
 */
fun ByteArray.reduceXor(): Byte {
    if (isEmpty()) {
        throw UnsupportedOperationException("Empty array can't be reduced.")
    }
    var accumulator: Byte = this[0]
    var i = 1
    while (i <= lastIndex) {
        accumulator = (accumulator xor this[i]).toByte()
        i++
    }
    return accumulator
}

// Copies `length` bytes starting at offset 2
fun ByteArray.copySlice(length: Int): ByteArray {
    val from = 2
    val size = length
    // With length 4, copies indices 2 through 5; throws if the array has fewer than length + 2
    // bytes.
    return copyOfRange(from, from + size)
}

// Unsigned value of the byte at offset 18
fun ByteArray.getLengthByte(): Int = this[18].toUnsignedInt()
/**
 * Masking keeps the byte unsigned, so -1 becomes 255.
 */
fun Byte.toUnsignedInt() = toInt() and 0xFF
