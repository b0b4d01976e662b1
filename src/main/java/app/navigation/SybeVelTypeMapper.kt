/*
 * Maps a one-byte display type code to an integer value through a fixed table. Any byte not listed
 * throws IllegalArgumentException.
 */
package app.navigation

object SybeVelTypeMapper {
    /**
     * Matches exact byte values; the output numbers do not follow the order of the input codes.
     */
    fun mapDisplayType(type: Byte) = when (type) {
        0x10.toByte() -> 4
        0x11.toByte() -> 5
        0x12.toByte() -> 6
        0x13.toByte() -> 7
        0x14.toByte() -> 9
        0x15.toByte() -> 10
        0x16.toByte() -> 12
        0x17.toByte() -> 13
        0x18.toByte() -> 15
        0x01.toByte() -> 0
        0x03.toByte() -> 2
        0x22.toByte() -> 11
        0x20.toByte() -> 8
        0x21.toByte() -> 14
        0x1B.toByte() -> 18
        0x1C.toByte() -> 19
        else -> throw IllegalArgumentException("Unknown Ride Dash display type")
    }
}
