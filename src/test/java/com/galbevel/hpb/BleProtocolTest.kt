/*
 * Checks GiantBleDataTransmission's frame building and reply parsing with TorlaNixAES directly,
 * with no link involved. An encrypted command frame is 20 bytes: two header bytes, a 16-byte
 * block, byte 18, then a XOR checksum of the first 19 bytes. The tests read a block's opcode and
 * values by decoding it with the same aes, passing byte 18 as decode's first argument.
 */
package com.galbevel.hpb

import app.prefs.util.xorChecksum
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleProtocolTest {

    private val aes = TorlaNixAES()
    private val transmission = GiantBleDataTransmission(aes)

    @Test
    fun encryptedCommandFrameCarriesHeaderBlockLengthAndChecksum() {
        val frame = transmission.buildCommand5()

        assertEquals(20, frame.size)
        assertEquals(0xFB.toByte(), frame[0])
        assertEquals(0x21.toByte(), frame[1])
        assertEquals(1.toByte(), frame[18])
        assertEquals(frame.copyOf(19).xorChecksum(), frame[19])
        val block = aes.decode(frame[18], frame.copyOfRange(2, 18))
        // The decoded block for command 5 is 5 and 1, padded with 14 zero bytes to 16.
        assertArrayEquals(byteArrayOf(5, 1) + ByteArray(14), block)
    }

    @Test
    fun shortCommandIsPlainWithChecksum() {
        // Short commands are not encrypted. They hold the header, the opcode and any values, then
        // the XOR of all preceding bytes.
        assertArrayEquals(byteArrayOf(0xFB.toByte(), 0x22, 0x01, (0xFB xor 0x22 xor 0x01).toByte()), transmission.buildShortCommand34On())
        assertArrayEquals(byteArrayOf(0xFB.toByte(), 0x11, (0xFB xor 0x11).toByte()), transmission.buildShortCommand17())
    }

    @Test
    fun encryptionRoundTripRestoresTheBlock() {
        // Bytes 3, 10, 17 and so on, up to 108, so no two bytes of the block are equal.
        val block = ByteArray(16) { (it * 7 + 3).toByte() }

        val encrypted = aes.encode(4, block)

        assertFalse(block.contentEquals(encrypted))
        assertArrayEquals(block, aes.decode(4, encrypted))
    }

    @Test
    fun settingCommandsCarryTheirOpcodeAndValues() {
        val frame = transmission.buildTdModeCommand(16)
        // The first three decoded bytes are 26, 2 and the mode 16.
        assertArrayEquals(byteArrayOf(26, 2, 16), aes.decode(frame[18], frame.copyOfRange(2, 18)).copyOf(3))
        val light = transmission.buildLightSetting(3, 33, 2)
        val block = aes.decode(light[18], light.copyOfRange(2, 18))
        assertEquals(0x2B.toByte(), block[0])
        // Only the light opcode 0x2B and the last block byte, 1, are checked; where 3, 33 and 2
        // are placed is not checked.
        assertEquals(1.toByte(), block[15])
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownTdModeIsRefused() {
        // 3 is refused as a TD mode, while 16 above is accepted.
        transmission.buildTdModeCommand(3)
    }

    @Test
    fun replyParsersReadLittleEndianValues() {
        // 0xD2, 0x04 read little-endian is 0x04D2, which is 1234. The leading 0x12 and 4 are not
        // part of the value.
        assertEquals(1234, transmission.parseBikeMileageUsage(byteArrayOf(0x12, 4, 0xD2.toByte(), 0x04, 0xFE.toByte(), 0x02)).mileageFromDevice)
        val cycle = transmission.parseBatteryCycle(byteArrayOf(0x0E, 4, 42, 0, 57, 1))
        assertEquals(42, cycle.cycle)
        // 42, 0 gives cycle 42, and 57, 1 gives 1 × 256 + 57 = 313 charge times.
        assertEquals(313, cycle.chargeTimes)
        // the first nibble is the level count and is dropped
        val levels = transmission.parseSparseLevels(byteArrayOf(0x25, 0x11))
        assertEquals(listOf(2, 1, 1), (1..3).map { levels.get(it) })
    }

    @Test
    fun unknownBikeTypeBitsAreKeptAndUnknownDriveUnitIsRefused() {
        val info = transmission.parseGiantEbikeInfo(byteArrayOf(0xE5.toByte(), 7, 21, 12, 0xE5.toByte(), 19, 0x34, 0x12))
        // Type bits that match no known type are kept as Unknown, holding the bits as text.
        assertEquals(com.galbevel.hpb.shared.model.GiantEBikeType.Unknown("111111"), info.type)
        assertThrows(IllegalArgumentException::class.java) {
            // An 18-byte payload that begins with XYZ names no known drive unit, so parsing it
            // throws.
            transmission.parseSyncDrive("XYZ".toByteArray() + ByteArray(15) { 2 })
        }
    }
}
