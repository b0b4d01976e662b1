/*
 * Builds and parses the 20-byte BLE frames exchanged with the bike's controller, and holds lookup
 * tables for unit codes, mode names and option values. Each outgoing command starts as a plaintext
 * block with an opcode at byte 0 and a data length at byte 1. That block is encrypted by the
 * injected Cipher2 and wrapped as 0xFB, 0x21, sixteen cipher bytes, the length again at byte 18
 * and a checksum at byte 19; a few short commands skip encryption. Incoming notifications go the
 * other way: the length is read, bytes from index 2 are decrypted with it, and parsers pull single
 * bytes and little-endian fields out of the plaintext into model objects. Apart from the cipher
 * and the companion tables the class holds no fields.
 */
package com.galbevel.hpb

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.collection.ArrayMap
import app.prefs.util.readTdDataLength
import tw.com.prinevia.bluetoothcore.toUnsigned
import app.prefs.util.xorChecksum
import com.galbevel.hpb.shared.SybeVelDisplayValue
import com.galbevel.hpb.shared.model.BatteryCycle
import com.galbevel.hpb.shared.model.ButtonBracketSensor
import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import com.galbevel.hpb.shared.model.BatteryFirmware
import com.galbevel.hpb.shared.model.BatteryLevel
import com.galbevel.hpb.shared.model.BikeMileageUsage
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.RemoteDeviceLightness
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.model.SmartGatewayAccessoryType
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.SubBatteryCycle
import com.galbevel.hpb.shared.model.SubBatteryFirmware
import com.galbevel.hpb.shared.model.SubBatteryLevel
import com.galbevel.hpb.shared.model.SyncDrive
import com.galbevel.hpb.shared.model.Td23
import com.galbevel.hpb.shared.toHex
import app.model.MainBatteryCapacity
import app.model.NewEvoLanguageInfo
import app.model.OdoMeter
import app.core.Cipher2
import app.prefs.BleFrameKt
import io.reactivex.Observable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every encrypted builder passes its length byte to aes.encode and copies the first 16 bytes of
 * the result into frame positions 2..17, so encode must return at least 16 bytes; decoding always
 * starts at frame byte 2 for the same reason.
 */
class GiantBleDataTransmission(private val aes: Cipher2) {


    companion object {

        /**
         * Mode names per unit code, with keys 1..16 and 18 and no entry for 17, so
         * getModeNamesAndUnitOptions throws for 17 or any other missing code. Every code that
         * resolveUnitCode or the EP800 branch of parseSyncDrive produces has an entry here.
         */
        val RIDE_MODE_NAMES = SparseArray<List<String>>().apply {
            append(1, listOf("SPORT", "NORMAL", "ECO"))
            append(2, listOf("POWER", "SPORT", "ACTIVE", "BASIC", "ECO"))
            append(3, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(4, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(5, listOf("SPORT", "NORMAL", "ECO+", "ECO"))
            append(6, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(7, listOf("POWER", "SPORT", "ACTIVE", "BASIC", "ECO"))
            append(8, listOf("SPORT", "NORMAL", "ECO+", "ECO"))
            append(9, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(10, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(11, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(12, listOf("SPORT", "NORMAL", "ECO+", "ECO"))
            append(13, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(14, listOf("SPORT+", "SPORT", "NORMAL", "ECO+", "ECO"))
            append(15, listOf("POWER", "SPORT", "ACTIVE", "BASIC", "ECO"))
            append(16, listOf("POWER", "SPORT", "ACTIVE", "BASIC", "ECO"))
            append(18, listOf("SPORT+", "NORMAL", "ECO"))
        }

        /**
         * Same keys as RIDE_MODE_NAMES, including the gap at 0x11, but a different naming;
         * getModeNamesAndUnitOptions picks between the two tables by bike type, never by key.
         */
        val SMART_GATEWAY_MODE_NAMES = SparseArray<List<String>>().apply {
            append(0x01, listOf("Sport", "Active", "Eco"))
            append(0x02, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x03, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x04, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x05, listOf("SPORT", "Active", "Tour", "Eco"))
            append(0x06, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x07, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x08, listOf("Sport", "Active", "Tour", "Eco"))
            append(0x09, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x0A, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x0B, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x0C, listOf("Sport", "Active", "Tour", "Eco"))
            append(0x0D, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x0E, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x0F, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x10, listOf("Power", "Sport", "Active", "Tour", "Eco"))
            append(0x12, listOf("Power", "Active", "Eco"))
        }

        /**
         * Five integers per unit code; each of the nine keys here has a five-name list in both
         * mode-name tables, so the lengths line up position by position. SparseArray.get gives
         * null for the other codes.
         */
        val ASSIST_LEVELS = SparseArray<List<Int>>().apply {
            append(0x02, listOf(1, 1, 1, 1, 1))
            append(0x03, listOf(1, 1, 1, 2, 3))
            append(0x04, listOf(2, 1, 1, 2, 3))
            append(0x06, listOf(1, 1, 1, 2, 3))
            append(0x07, listOf(1, 1, 1, 1, 1))
            append(0x0A, listOf(2, 1, 1, 2, 3))
            append(0x0B, listOf(2, 1, 1, 2, 3))
            append(0x0F, listOf(1, 2, 2, 2, 2))
            append(0x10, listOf(1, 2, 2, 2, 2))
        }

        /**
         * Nested by unit code, then by an inner key 1..5, each inner entry holding three option
         * strings. getModeNamesAndUnitOptions hands out the inner SparseArray itself, so a caller
         * that mutates it changes this shared table.
         */
        val UNIT_VALUE_OPTIONS = SparseArray<SparseArray<List<String>>>().apply {
            append(
                0x02,
                SparseArray<List<String>>().apply {
                    append(1, listOf("300", "350", "360"))
                    append(2, listOf("200", "250", "300"))
                    append(3, listOf("175", "200", "250"))
                    append(4, listOf("125", "150", "175"))
                    append(5, listOf("50", "75", "100"))
                }
            )
            append(
                0x03,
                SparseArray<List<String>>().apply {
                    append(1, listOf("250", "300", "350"))
                    append(2, listOf("175", "200", "250"))
                    append(3, listOf("125", "150", "175"))
                    append(4, listOf("75", "100", "125"))
                    append(5, listOf("50", "75", ""))
                }
            )
            append(
                0x04,
                SparseArray<List<String>>().apply {
                    append(1, listOf("250", "300", ""))
                    append(2, listOf("150", "175", "200"))
                    append(3, listOf("100", "125", "150"))
                    append(4, listOf("75", "100", ""))
                    append(5, listOf("50", "75", ""))
                }
            )
            append(
                0x06,
                SparseArray<List<String>>().apply {
                    append(1, listOf("250", "300", "350"))
                    append(2, listOf("175", "200", "250"))
                    append(3, listOf("125", "150", "175"))
                    append(4, listOf("75", "100", "125"))
                    append(5, listOf("50", "75", ""))
                }
            )
            append(
                0x07,
                SparseArray<List<String>>().apply {
                    append(1, listOf("300", "350", "360"))
                    append(2, listOf("200", "250", "300"))
                    append(3, listOf("175", "200", "250"))
                    append(4, listOf("125", "150", "175"))
                    append(5, listOf("50", "75", "100"))
                }
            )
            append(
                0x0A,
                SparseArray<List<String>>().apply {
                    append(1, listOf("250", "300", ""))
                    append(2, listOf("150", "175", "200"))
                    append(3, listOf("100", "125", "150"))
                    append(4, listOf("75", "100", ""))
                    append(5, listOf("50", "75", ""))
                }
            )
            append(
                0x0B,
                SparseArray<List<String>>().apply {
                    append(1, listOf("250", "300", ""))
                    append(2, listOf("150", "175", "200"))
                    append(3, listOf("100", "125", "150"))
                    append(4, listOf("75", "100", ""))
                    append(5, listOf("50", "75", ""))
                }
            )
            append(
                0x0F,
                SparseArray<List<String>>().apply {
                    append(1, listOf("300", "350", "360"))
                    append(2, listOf("200", "250", "300"))
                    append(3, listOf("150", "175", "200"))
                    append(4, listOf("100", "125", "150"))
                    append(5, listOf("50", "75", "100"))
                }
            )
            append(
                0x10,
                SparseArray<List<String>>().apply {
                    append(1, listOf("9", "10", "11"))
                    append(2, listOf("7", "8", "9"))
                    append(3, listOf("5", "6", "7"))
                    append(4, listOf("3", "4", "5"))
                    append(5, listOf("1", "2", "3"))
                }
            )
        }

        /**
         * Keyed by the six-character binary string that parseGiantEbikeInfo builds from the top
         * three bits of two reply bytes; 14 of the 64 possible keys are listed, and any other
         * string becomes GiantEBikeType.Unknown carrying that string.
         */
        private val eBikeTypesByCode = ArrayMap<String, GiantEBikeType>().apply {
            put("000000", GiantEBikeType.Charge)
            put("000001", GiantEBikeType.ChargeS5)
            put("000010", GiantEBikeType.EvoJpn)
            put("000011", GiantEBikeType.One)
            put("000100", GiantEBikeType.Evo)
            put("000101", GiantEBikeType.EvoPro)
            put("000110", GiantEBikeType.EvoS5)
            put("000111", GiantEBikeType.Evo45)
            put("001000", GiantEBikeType.OneAntPlus)
            put("001001", GiantEBikeType.OneJpn)
            put("001101", GiantEBikeType.TorlaNixOneSgp)
            put("001010", GiantEBikeType.SmartGateway10Y)
            put("001011", GiantEBikeType.SmartGateway10S)
            put("001100", GiantEBikeType.SmartGateway10B)
        }

        // model name -> unit code
        private val modelCodes = ArrayMap<String, Int>().apply {
            // Looked up first by resolveUnitCode; several names share one code, e.g. 0PB and 0PD
            // both give 0x07, and 1RA, 1RB3 and 1RC3 all give 0x04.
            put("0SC", 0x01)
            put("0PA", 0x02)
            put("0SE", 0x03)
            put("1RA", 0x04)
            put("1RB3", 0x04)
            put("1RC3", 0x04)
            put("0SG", 0x05)
            put("1RB5", 0x06)
            put("1RC5", 0x06)
            put("0PB", 0x07)
            put("0PD", 0x07)
            put("0PC", 0x08)
            put("CAN", 0x09)
            put("2SA", 0x0A)
            put("2SB", 0x0B)
            put("1RD", 0x0C)
            put("GR1", 0x0D)
            put("GR2", 0x0E)
            put("2YA", 0x0F)
            put("GR3", 0x12)
        }

        /**
         * Eight unit codes in an immutable set. Each has an entry in both mode-name tables, and
         * none has one in ASSIST_LEVELS or UNIT_VALUE_OPTIONS, so getModeNamesAndUnitOptions
         * returns an empty option array for all of them.
         */
        val knownUnitIds = setOf(
            0x01,
            0x05,
            0x08,
            0x09,
            0x0C,
            0x0D,
            0x0E,
            0x12
        )
    }

    /**
     * @param distanceToNext Distance to Next Maneuver
     * @param distanceTotal Distance Total to Destination
     */
    fun buildNavigation(
        isNewProtocol: Boolean,
        maneuver: String,
        maneuverNext: String,
        distanceToNext: Int,
        distanceTotal: Float,
        secondsArrival: Int
    ): ByteArray {
        // Plaintext block: byte 0 is the opcode chosen by protocol, byte 1 the length 8 that is
        // also passed to encode and written at frame byte 18, and bytes 2..9 carry two direction
        // codes and three 16-bit little-endian values.
        val data = ByteArray(20)
        // Stays all zero if anything below throws, because the catch only logs and reports; a
        // caller then receives 20 zero bytes instead of an exception.
        var commandInBytes = ByteArray(20)
        try {
            // Goes through the Float's decimal string so 12.3 becomes exactly 123 rather than a
            // binary-rounded product. intValueExact throws ArithmeticException when a fraction
            // remains (1.25 gives 12.5) or the value exceeds Int, and that lands in the catch.
            val distToDest = BigDecimal(distanceTotal.toString()).multiply(BigDecimal.TEN).intValueExact()
            // Whole minutes, truncated: 3725 s gives 62. Any count outside 0..65535, including one
            // from negative seconds, is replaced by 0 so it fits bytes 8..9.
            val timeArrival = TimeUnit.SECONDS.toMinutes(secondsArrival.toLong()).let {
                if (it in 0..65535) TimeUnit.SECONDS.toMinutes(secondsArrival.toLong()) else 0L
            }
            // distanceToNext and distToDest keep only their low 16 bits, written low byte first,
            // so 1000 becomes 0xE8, 0x03. In the new protocol an off-route next step is sent
            // through mapManeuverCode as an empty string and therefore as 0.
            timber.log.Timber.d("distanceTotal: $distToDest, timeArrival: $timeArrival")
            // 00
            data[0] = if (isNewProtocol) 0xE0.toByte() else 0x1D.toByte()
            // 01
            data[1] = 8
            // 02
            data[2] = if (isNewProtocol) mapManeuverCode(maneuver) else mapDirectionCode(maneuver, true)
            // 03
            data[3] = if (isNewProtocol) mapManeuverCode(maneuverNext.takeUnless { it == "off-route" } ?: "") else mapDirectionCode(maneuver, false)
            // 04
            data[4] = (distanceToNext and 0xff).toByte()
            // 05
            data[5] = ((distanceToNext shr 8) and 0xff).toByte()
            // 06
            data[6] = (distToDest and 0xff).toByte()
            // 07
            data[7] = ((distToDest shr 8) and 0xff).toByte()
            // 08
            data[8] = (timeArrival.toLong() and 0xFF).toByte()
            // 09
            data[9] = ((timeArrival.toLong() shr 8) and 0xFF).toByte()

            // data encryption
            val encryptedData: ByteArray =
                aes.encode(8, data)
            // Copies the first 16 cipher bytes into frame positions 2..17; the header and trailer
            // are written after the copy, so it cannot overwrite them.
            for (i in 0..15) {
                commandInBytes[i + 2] = encryptedData[i]
            }
            commandInBytes[0] = 0xFB.toByte()
            commandInBytes[1] = 0x21
            commandInBytes[18] = 8
            // Computed after every other frame byte is set and while byte 19 is still zero, so it
            // must stay the last write.
            commandInBytes[19] = commandInBytes.xorChecksum()
        } catch (error: Throwable) {
            timber.log.Timber.e(error)
            // Errors are logged and sent to Crashlytics, then swallowed.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        return commandInBytes
    }

    /**
     * Each maneuver maps to a single bit, so the result is a one-hot flag byte. The current-step
     * and next-step tables assign bits differently, e.g. turn-left as current and straight as next
     * are both 0x01, and any unlisted string, including an empty one, gives 0. 0x80 becomes -128
     * as a signed Byte but keeps the bit pattern 0x80.
     */
    fun mapDirectionCode(routeStep: String, currentInsteadOfNext: Boolean): Byte {
        val code = if (currentInsteadOfNext) {
            when (routeStep) {
                "turn-left" -> 0x01
                "turn-right" -> 0x02
                "turn-sharp-left" -> 0x04
                "turn-sharp-right" -> 0x08
                "turn-slight-left" -> 0x10
                "turn-slight-right" -> 0x20
                "uturn-left" -> 0x40
                "uturn-right" -> 0x80
                else -> 0x00
            }
        } else {
            when (routeStep) {
                "straight" -> 0x01
                // valid maneuver on next step but not on current step
                "ramp-left" -> 0x20
                "ramp-right" -> 0x40
                "fork-left" -> 0x08
                "fork-right" -> 0x10
                "roundabout-left" -> 0x02
                "roundabout-right" -> 0x04
                "merge" -> 0x80
                else -> 0x00
            }
        }
        return code.toByte()
    }

    /**
     * Unlike mapDirectionCode these are plain enumerated codes rather than bits, and one table
     * serves both the current and the next maneuver. Unknown strings give 0x00.
     */
    fun mapManeuverCode(maneuverCode: String): Byte {
        timber.log.Timber.d("maneuver: $maneuverCode")
        return when (maneuverCode) {
            "straight" -> 0x01.toByte()
            "go-straight" -> 0x02.toByte()
            "route-finish" -> 0x04.toByte()
            "merge" -> 0x05.toByte()
            "off-route" -> 0x25.toByte()
            "start-route" -> 0x03.toByte()
            "roundabout-left" -> 0x16.toByte()
            "roundabout-right" -> 0x17.toByte()
            "turn-left" -> 0x09.toByte()
            "keep-left" -> 0x0C.toByte()
            "fork-left" -> 0x06.toByte()
            "ramp-left" -> 0x07.toByte()
            "turn-sharp-left" -> 0x0A.toByte()
            "turn-slight-left" -> 0x08.toByte()
            "uturn-left" -> 0x0B.toByte()
            "turn-right" -> 0x12.toByte()
            "keep-right" -> 0x13.toByte()
            "fork-right" -> 0x0D.toByte()
            "ramp-right" -> 0x0E.toByte()
            "turn-sharp-right" -> 0x11.toByte()
            "turn-slight-right" -> 0x0F.toByte()
            "uturn-right" -> 0x10.toByte()
            "ferry-train" -> 0x15.toByte()
            "ferry" -> 0x14.toByte()
            else -> 0x00.toByte()
        }
    }

    /**
     * Bytes 2..6 are fixed. Both Float arguments are truncated toward zero by toInt and then cut
     * to their low byte, so 25.7 sends 25 and 300.0 sends 44 (300 and 0xFF); wheelSize likewise
     * keeps only its low byte.
     */
    fun buildTripSetting(olsSpeedAlarmOn: Float, speedAlarmValue: Float, wheelSize: Int): ByteArray {
        val data = ByteArray(20)
        var commandInBytes = ByteArray(20)
        data[0] = 0xDA.toByte()
        data[1] = 0x08
        data[2] = 1
        data[3] = 1
        data[4] = 4
        data[5] = 7
        data[6] = 0
        data[7] = (olsSpeedAlarmOn.toInt() and 0xFF).toByte()
        data[8] = (speedAlarmValue.toInt() and 0xFF).toByte()
        data[9] = (wheelSize and 0xFF).toByte()
        val encryptedData: ByteArray =
            aes.encode(8, data)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 8
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Bytes 2..11 stay zero. The low nibble of settingMode is written twice, at the bottom of byte
     * 12 and at the top of byte 13, so 3 gives 0x03 and 0x30. brightness keeps five bits (0..31)
     * and signalMode its low byte. The length 0x0E goes both to encode and to frame byte 18.
     */
    fun buildLightSetting(settingMode: Int = 0, brightness: Int, signalMode: Int): ByteArray {
        val data = ByteArray(20)
        var commandInBytes = ByteArray(20)
        data[0] = 0x2B.toByte()
        data[1] = 0x0E.toByte()
        data[12] = (settingMode and 0xF).toByte()
        data[13] = ((settingMode shl 4) and 0xF0).toByte()
        data[14] = (signalMode and 0xff).toByte()
        data[15] = (brightness and 0x1F).toByte()
        val encryptedData: ByteArray =
            aes.encode(0xE, data)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 0xE
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    fun buildCommand1(): ByteArray {
        return buildCommand(1)
    }

    /**
     * Frame for a command with no arguments: the plaintext is the opcode, a length of 1 and zeros,
     * so the single data byte is 0. commandType is truncated to a byte, which is how 212, 213, 217
     * and 221 become 0xD4, 0xD5, 0xD9 and 0xDD in the wrappers around it.
     */
    fun buildCommand(commandType: Int): ByteArray {
        val data = ByteArray(20)
        var commandInBytes = ByteArray(20)
        data[0] = commandType.toByte()
        data[1] = 0x01.toByte()
        val encryptedData: ByteArray =
            aes.encode(1, data)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 1
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * data must hold at least five ints. Each is cut to a nibble and packed in pairs, low first,
     * and the flag takes the high nibble of byte 4: [1, 2, 3, 4, 5] with the flag set gives 0x21,
     * 0x43, 0x15. Opcode 0x2D is the one buildSetElevationTime sends, here with length 4 instead
     * of 3.
     */
    fun buildCommand45(data: List<Int>, setTimeDateOrConstant: Boolean): ByteArray {
        val data0To1 = ((data[1] shl 4) and 0xf0) or (data[0] and 0xf)
        val data2To3 = ((data[3] shl 4) and 0xf0) or (data[2] and 0xf)
        val data4 = (((if (setTimeDateOrConstant) 1 else 0) shl 4).and(0xf0) or (data[4] and 0xf)).and(
            0xff
        )
        val dataInBytes = ByteArray(20) {
            when (it) {
                0 -> 0x2D.toByte()
                1 -> 0x4.toByte()
                2 -> data0To1.toByte()
                3 -> data2To3.toByte()
                4 -> data4.toByte()
                else -> 0
            }
        }
        // Debug aid only: logs the first five plaintext bytes as zero-padded eight-digit binary
        // strings before encryption.
        dataInBytes.copyOfRange(0, 5).forEach {
            val string = String.format("%8s", it.toUnsigned().toString(2)).replace(' ', '0')
            timber.log.Timber.d(string)
        }

        var commandInBytes = ByteArray(20)
        val encryptedData: ByteArray =
            aes.encode(4, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 4
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    fun buildCommand2(): ByteArray {
        return buildCommand(2)
    }

    /**
     * Unencrypted three-byte frame with 0x11 at byte 1 where encrypted frames put 0x21; the
     * checksum is computed while byte 2 is still zero.
     */
    fun buildShortCommand17(): ByteArray {
        val data = ByteArray(3)
        data[0] = 0xFB.toByte()
        data[1] = 0x11
        data[2] = data.xorChecksum()
        return data
    }


    fun buildCommand5(): ByteArray {
        return buildCommand(5)
    }

    fun buildCommand9(): ByteArray {
        return buildCommand(9)
    }

    fun buildCommand13(): ByteArray {
        return buildCommand(13)
    }

    fun buildCommand14(): ByteArray {
        return buildCommand(14)
    }

    fun buildCommand19(): ByteArray {
        return buildCommand(19)
    }

    fun buildCommand21(): ByteArray {
        return buildCommand(21)
    }

    fun buildCommand22(): ByteArray {
        return buildCommand(22)
    }

    fun buildCommand23(): ByteArray {
        return buildCommand(23)
    }

    /**
     * Unencrypted four-byte frame; the On and Off builders differ only in byte 2, 1 or 0, and each
     * checksum is taken while byte 3 is still zero.
     */
    fun buildShortCommand34On(): ByteArray {
        val data = ByteArray(4)
        data[0] = 0xFB.toByte()
        data[1] = 0x22
        data[2] = 0x01
        data[3] = data.xorChecksum()
        return data
    }

    fun buildShortCommand34Off(): ByteArray {
        val data = ByteArray(4)
        data[0] = 0xFB.toByte()
        data[1] = 0x22
        data[2] = 0x00
        data[3] = data.xorChecksum()
        return data
    }

    fun buildCommand33(): ByteArray {
        return buildCommand(33)
    }

    fun buildCommand44(): ByteArray {
        return buildCommand(44)
    }

    fun buildCommand48(): ByteArray {
        return buildCommand(48)
    }

    fun buildCommand50(): ByteArray {
        return buildCommand(50)
    }

    fun buildCommand55(): ByteArray {
        return buildCommand(55)
    }

    fun buildCommand56(): ByteArray {
        return buildCommand(56)
    }

    fun buildCommand57(): ByteArray {
        return buildCommand(57)
    }

    fun buildCommand212(): ByteArray {
        return buildCommand(212)
    }

    fun buildCommand213(): ByteArray {
        return buildCommand(213)
    }

    fun buildCommand217(): ByteArray {
        return buildCommand(217)
    }

    fun buildCommand221(): ByteArray {
        return buildCommand(221)
    }

    /**
     * Matches by substring of the locale's language code in a fixed order and takes the first hit.
     * Locale.TAIWAN.language is zh, so every Chinese locale, not only Taiwan, gets 0x06. Languages
     * not listed, English among them, get 0x00, and 0x07 is never produced.
     */
    fun buildLanguageCommand(locale: Locale): ByteArray {
        val pickedLanguage = locale.language
        val languageCode = if (pickedLanguage.contains(Locale("fr").language)) {
            0x01
        } else if (pickedLanguage.contains(Locale("de").language)) {
            0x02
        } else if (pickedLanguage.contains(Locale("nl").language)) {
            0x03
        } else if (pickedLanguage.contains(Locale("es").language)) {
            0x04
        } else if (pickedLanguage.contains(Locale("it").language)) {
            0x05
        } else if (pickedLanguage.contains(Locale(Locale.TAIWAN.language, Locale.TAIWAN.country).language)) {
            0x06
        } else if (pickedLanguage.contains(Locale("ja").language)) {
            0x08
        } else if (pickedLanguage.contains(Locale("ko").language)) {
            0x09
        } else {
            0x00 // default
        }
        timber.log.Timber.d("[D8] language: $locale, language: $languageCode")
        // Plaintext is opcode 0xD8, length 2 and the language code; the second data byte stays 0.
        val dataInBytes = ByteArray(20) {
            when (it) {
                0 -> 0xD8.toByte()
                1 -> 0x02.toByte()
                2 -> languageCode.toByte()
                else -> 0
            }
        }
        var commandInBytes = ByteArray(20)
        val encryptedData: ByteArray =
            aes.encode(2, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 2
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Opcode 30 (0x1E) with two one-byte settings; each argument keeps only its low byte, and the
     * length 2 is used for encode and frame byte 18.
     */
    fun buildSetting30(
        olsSetting: Int,
        batteryLightSetting: Int
    ): ByteArray {
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 30
        dataInBytes[1] = 2
        dataInBytes[2] = (olsSetting and 0xFF).toByte()
        dataInBytes[3] = (batteryLightSetting and 0xFF).toByte()
        var commandInBytes = ByteArray(20)
        val encryptedData: ByteArray =
            aes.encode(2, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 2
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Copies setting[0..11] into plaintext bytes 2..13 under opcode 214 (0xD6) and length 13.
     * setting needs at least 12 bytes or the copy throws ArrayIndexOutOfBoundsException; bytes
     * after index 11 are ignored. parseSybeVelDisplayFields reads the same count of 12 setting
     * bytes.
     */
    fun buildSettingCommand(setting: ByteArray): ByteArray {
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 214.toByte()
        dataInBytes[1] = 13.toByte()
        dataInBytes[2] = setting[0]
        dataInBytes[3] = setting[1]
        dataInBytes[4] = setting[2]
        dataInBytes[5] = setting[3]
        dataInBytes[6] = setting[4]
        dataInBytes[7] = setting[5]
        dataInBytes[8] = setting[6]
        dataInBytes[9] = setting[7]
        dataInBytes[10] = setting[8]
        dataInBytes[11] = setting[9]
        dataInBytes[12] = setting[10]
        dataInBytes[13] = setting[11]
        var commandInBytes = ByteArray(20)
        val encryptedData: ByteArray =
            aes.encode(13, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 13
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Same opcode, length and layout as buildSettingCommand with a constant 12-byte block. Each of
     * its values is one that mapSybeVelDisplayType can return.
     */
    fun buildFixedSettings(): ByteArray {
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 214.toByte() // command
        dataInBytes[1] = 13.toByte() // data length
        dataInBytes[2] = 18.toByte()
        dataInBytes[3] = 27.toByte()
        dataInBytes[4] = 28.toByte()
        dataInBytes[5] = 18.toByte()
        dataInBytes[6] = 16.toByte()
        dataInBytes[7] = 17.toByte()
        dataInBytes[8] = 18.toByte()
        dataInBytes[9] = 19.toByte()
        dataInBytes[10] = 32.toByte()
        dataInBytes[11] = 18.toByte()
        dataInBytes[12] = 20.toByte()
        dataInBytes[13] = 27.toByte()
        var commandInBytes = ByteArray(20)
        val encryptedData: ByteArray =
            aes.encode(13, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 13
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * @param level one of 0, 1, 2, 8 or 16
     */
    fun buildTdModeCommand(level: Int): ByteArray {
        // Opcode 26 (0x1A). The when passes only the five listed levels through unchanged and
        // throws IllegalArgumentException for any other value before anything is encrypted.
        val data = ByteArray(20)
        var commandInBytes = ByteArray(20)
        data[0] = 26
        data[1] = 2
        data[2] = when (level) {
            0 -> 0
            1 -> 1
            2 -> 2
            8 -> 8
            16 -> 16
            else -> throw IllegalArgumentException("There's no such TD [1A] mode.")
        }
        val encryptedData: ByteArray =
            aes.encode(2, data)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 2
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Values are read by key 0..5, not by position, and SparseIntArray.get returns 0 for a missing
     * key. Keys 3..5 are sent only when the array holds more than three entries, so {0: 1, 1: 2,
     * 2: 3} gives bytes 3..8 as 1, 2, 3, 0, 0, 0. Byte 2 is a fixed 3 under opcode 0xDE and length
     * 7, and each value keeps its low byte.
     */
    fun buildRingConfig(sparseIntArray: SparseIntArray): ByteArray {
        if (sparseIntArray.size() == 0) throw IllegalArgumentException("Remote ring config SparseIntArray is empty")
        var commandInBytes = ByteArray(20)
        val dataInBytes = ByteArray(20) {
            when (it) {
                0 -> 0xDE.toByte()
                1 -> 0x07.toByte()
                2 -> 0x03.toByte()
                3 -> sparseIntArray.get(0).toByte()
                4 -> sparseIntArray.get(1).toByte()
                5 -> sparseIntArray.get(2).toByte()
                6 -> {
                    if (sparseIntArray.size() > 3) {
                        sparseIntArray.get(3).toByte()
                    } else 0
                }
                7 -> {
                    if (sparseIntArray.size() > 3) {
                        sparseIntArray.get(4).toByte()
                    } else 0
                }
                8 -> {
                    if (sparseIntArray.size() > 3) {
                        sparseIntArray.get(5).toByte()
                    } else 0
                }
                else -> 0
            }
        }
        val encryptedData: ByteArray =
            aes.encode(7, dataInBytes)
        for (i in 0..15) {
            commandInBytes[i + 2] = encryptedData[i]
        }
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 7
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * Reads decrypted plaintext from byte 2: a value of 1 there gives the GA mark and any other
     * value PF. The first string joins unpadded decimals, so major 3, minors 1, 2, 3 and sequence
     * bytes 0x10, 0x00 give 2012316, then 3GA or 3PF, and the sequence 16.
     */
    fun parseBatteryFirmware(data: ByteArray): BatteryFirmware {
        val newBatteryMark = if (data[2].toUnsigned() == 1) {
            "GA"
        } else {
            "PF"
        }
        val major = data[3].toUnsigned()
        val minor1 = data[4].toUnsigned()
        val minor2 = data[5].toUnsigned()
        val minor3 = data[6].toUnsigned()
        val seq = (data[7].toUnsigned() or (data[8].toUnsigned() shl 8)).toString()
        return BatteryFirmware("20$minor1$minor2$minor3$seq", "$major$newBatteryMark", seq).also {
            timber.log.Timber.d("battery firmware: $it")
        }
    }

    /**
     * Two single unsigned bytes, 2 and 3, each in 0..255.
     */
    fun parseBatteryLevel(data: ByteArray): BatteryLevel {
        return BatteryLevel(data[2].toUnsigned(), data[3].toUnsigned())
    }

    /** [10] main battery: days not charged (longest, over thirty), capacity in Wh, days not charged. */
    fun parseMainBatteryCapacity(data: ByteArray): MainBatteryCapacity {
        // Bytes 4..5 are little-endian, so 0xF4, 0x01 gives 500.0; bytes 2, 3 and 6 are single
        // unsigned bytes.
        return MainBatteryCapacity(
            data[2].toUnsigned(), data[3].toUnsigned(),
            (data[4].toUnsigned() or (data[5].toUnsigned() shl 8)).toFloat(), data[6].toUnsigned()
        )
    }

    /** [12] odometer: total mileage, then the second value. */
    fun parseOdoMeter(data: ByteArray): OdoMeter {
        // Two 16-bit little-endian values from bytes 2..3 and 4..5, so each lies in 0..65535.
        return OdoMeter(
            data[2].toUnsigned() or (data[3].toUnsigned() shl 8),
            data[4].toUnsigned() or (data[5].toUnsigned() shl 8)
        )
    }

    /** [15]/[16]/[17] system check without its opcode: the length, then error bytes; normal when none is set. */
    fun isSystemNormal(data: ByteArray): Boolean {
        // data[0] is the count of error bytes after it. A count of 0 gives an empty range and
        // therefore true, and a count that reaches past the array makes copyOfRange throw
        // IndexOutOfBoundsException.
        return data.copyOfRange(1, 1 + data[0].toUnsigned()).all { it.toInt() == 0 }
    }

    /**
     * The same 16-bit little-endian pair layout at bytes 2..5 is used by parseOdoMeter,
     * parseBikeMileageUsage and parseSubBatteryCycle.
     */
    fun parseBatteryCycle(data: ByteArray): BatteryCycle {
        return BatteryCycle(
            data[2].toUnsigned() or (data[3].toUnsigned() shl 8),
            data[4].toUnsigned() or (data[5].toUnsigned() shl 8)
        )
    }

    fun parseBikeMileageUsage(data: ByteArray): BikeMileageUsage {
        return BikeMileageUsage(
            data[2].toUnsigned() or (data[3].toUnsigned() shl 8),
            data[4].toUnsigned() or (data[5].toUnsigned() shl 8)
        )
    }

    fun parseSubBatteryLevel(data: ByteArray): SubBatteryLevel {
        return SubBatteryLevel(data[2].toUnsigned(), data[3].toUnsigned())
    }

    fun parseSubBatteryCycle(data: ByteArray): SubBatteryCycle {
        return SubBatteryCycle(
            data[2].toUnsigned() or (data[3].toUnsigned() shl 8),
            data[4].toUnsigned() or (data[5].toUnsigned() shl 8)
        )
    }

    /**
     * Decodes exactly as parseBatteryFirmware; only the result type and the log text differ.
     */
    fun parseSubBatteryFirmware(data: ByteArray): SubBatteryFirmware {
        val newBatteryMark = if (data[2].toUnsigned() == 1) {
            "GA"
        } else {
            "PF"
        }
        val major = data[3].toUnsigned()
        val minor1 = data[4].toUnsigned()
        val minor2 = data[5].toUnsigned()
        val minor3 = data[6].toUnsigned()
        val seq = (data[7].toUnsigned() or (data[8].toUnsigned() shl 8)).toString()
        return SubBatteryFirmware("20$minor1$minor2$minor3$seq", "$major$newBatteryMark", seq).also {
            timber.log.Timber.d("sub battery firmware: $it")
        }
    }

    /**
     * Combines the two packets of one reply. The first supplies 18 payload bytes after its
     * two-byte header, the second 9 or 6 depending on isSGOrSyncDrive, and copyOfRange throws if a
     * packet is too short. Multi-byte values are little-endian and scaled, e.g. speed bytes 0x2C,
     * 0x01 give 300 × 0.1 = 30.0, and voltage uses 0.01 instead of 0.1.
     */
    fun parseTd23Status(
        isSGOrSyncDrive: Boolean,
        indexZero: ByteArray,
        indexOne: ByteArray
    ): Td23 {
        val indexZeroContent = indexZero.copyOfRange(2, 2 + 18)
        // The longer second payload is needed because power (content bytes 6..7) and cadence
        // (content byte 5) are read only in that case; otherwise both are null.
        val indexOneContent = indexOne.copyOfRange(2, 2 + (if (isSGOrSyncDrive) 9 else 6))

        println("{23} index 0: ${indexZeroContent.toHex()}, index 1: ${indexOneContent.toHex()}")
        val speed: Double = ((indexZeroContent[3].toUnsigned() shl 8) or indexZeroContent[2].toUnsigned()) * 0.1
        val routeTotal: Float = ((indexZeroContent[5].toUnsigned() shl 8) or indexZeroContent[4].toUnsigned()) * 0.1f
        val routeRemain: Float = ((indexZeroContent[7].toUnsigned() shl 8) or indexZeroContent[6].toUnsigned()) * 0.1f
        val batteryVoltage: Float = ((indexZeroContent[9].toUnsigned() shl 8) or indexZeroContent[8].toUnsigned()) * 0.01f
        val batteryElectricCurrent: Float = ((indexZeroContent[11].toUnsigned() shl 8) or indexZeroContent[10].toUnsigned()) * 0.1f
        val remainElevationMeasure: Long = ((indexZeroContent[13].toUnsigned() shl 8) or indexZeroContent[12].toUnsigned()).toLong()
        val temperature: Float = ((indexZeroContent[15].toUnsigned() shl 8) or indexZeroContent[14].toUnsigned()) * 0.1f
        val batteryLevel: Int = indexZeroContent[16].toUnsigned()
        // From the second packet, byte 2 is a single count, and bytes 3..4 form a little-endian
        // distance that is also reported scaled by 0.1 as tripDistance, so 1234 gives 123.4.
        val batteryChargeCounter: Int = indexOneContent[2].toUnsigned()
        val distance: Int = indexOneContent[3].toUnsigned() or (indexOneContent[4].toUnsigned() shl 8)
        return Td23(
            speed = speed,
            kmTotal = routeTotal,
            kmRemaining = routeRemain,
            batteryVoltage = batteryVoltage,
            batteryElectricCurrent = batteryElectricCurrent,
            altitude = remainElevationMeasure,
            batteryTemperature = temperature,
            batteryState = batteryLevel,
            batteryChargeCounter = batteryChargeCounter,
            distance = distance,
            tripDistance = distance * 0.1f,
            power = if (isSGOrSyncDrive) ((indexOneContent[7].toUnsigned() shl 8) or indexOneContent[6].toUnsigned()).toFloat() else null,
            cadence = if (isSGOrSyncDrive) indexOneContent[5].toUnsigned().toFloat() else null,
            rotationsPerMinute = "UNKNOWN",
            deviceType = null
        )
    }

    /**
     * Builds a decimal number by joining strings, not by arithmetic: a leading 2, byte 4 padded to
     * three digits, bytes 3 and 2 to two, and byte 5 to three. Bytes 123, 45, 67 and 89 at 4, 3, 2
     * and 5 give 21234567089, which needs a Long.
     */
    fun parseLongValue(data: ByteArray): Long {
        timber.log.Timber.d("BLE reply: ${data.toHex()}")
        val formatter: (Int) -> String = { unit ->
            String.format("%2s", unit).replace(" ", "0")
        }
        val formatter3: (Int) -> String = { unit ->
            String.format("%3s", unit).replace(" ", "0")
        }

        return (
                "2" +
                        formatter3(data[4].toUnsigned()) +
                        formatter(data[3].toUnsigned()) +
                        formatter(data[2].toUnsigned()) +
                        formatter3(data[5].toUnsigned())
                ).toLong()
    }

    /**
     * Splits each byte into two nibbles, low first, drops the very first nibble and stores the
     * rest under keys from 1. Bytes 0x2F, 0x31 give nibbles F, 2, 1, 3 and the map {1: 2, 2: 1, 3:
     * 3}; n bytes yield keys 1..2n−1, and the 5 is only an initial capacity.
     */
    fun parseSparseLevels(data: ByteArray): SparseIntArray {
        val rawList = mutableListOf<Int>()
        data.forEach { byte ->
            // low nibble first, then high nibble
            rawList.add(byte.toUnsigned() and 0x0F)
            // Infix and and shr have equal precedence and associate left, so the mask is applied
            // before the shift.
            rawList.add(byte.toUnsigned() and 0xF0 shr 4)
        }

        val result = SparseIntArray(5)
        rawList
            .drop(1)
            .forEachIndexed { index, level ->
                result.append(index + 1, level) // levels start from 1
            }

        return result
    }

    /**
     * Byte 2 carries two flags, bit 1 first and bit 0 second, evaluated left to right in the same
     * way; bytes 3..8 pass through as unsigned values, so the array needs at least nine bytes.
     */
    fun parseRemoteRing(notification: ByteArray): RemoteRing {
        return RemoteRing(
            (notification[2].toUnsigned() and 0x02 shr 1) == 1,
            (notification[2].toUnsigned() and 0x1) == 1,
            notification[3].toUnsigned(),
            notification[4].toUnsigned(),
            notification[5].toUnsigned(),
            notification[6].toUnsigned(),
            notification[7].toUnsigned(),
            notification[8].toUnsigned()
        ).also {
            timber.log.Timber.d("ring: $it")
        }
    }

    /**
     * Reads bytes 4..7 only; bytes 2 and 3 are not used.
     */
    fun parseRemoteDeviceLightness(data: ByteArray): RemoteDeviceLightness {
        return RemoteDeviceLightness(
            data[4].toUnsigned(),
            data[5].toUnsigned(),
            data[6].toUnsigned(),
            data[7].toUnsigned()
        )
    }

    /** decrypts a notify value with the given data length */
    fun decryptNotify(dataLength: Int, notifyValue: ByteArray): ByteArray {
        // Every decrypting path in this class ends here, with the length narrowed to a Byte and
        // the ciphertext taken from frame byte 2 onwards.
        return aes.decode(dataLength.toByte(), notifyValue)
    }

    /**
     * Bytes 0 and 4 are each split: the top three bits go into the type key and the low five bits
     * into a date string. With byte 0 = 0x2A and byte 4 = 0x45 the key is 001 + 010 = 001010, a
     * listed type, while the low parts become 10 and 05.
     */
    fun parseGiantEbikeInfo(data: ByteArray): GiantEbikeInfo {
        val firstBits3 = String.format("%3s", Integer.toBinaryString((data[0].toUnsigned() and 0xE0) shr 5)).replace(" ", "0")
        val secondBits3 = String.format("%3s", Integer.toBinaryString((data[4].toUnsigned() and 0xE0) shr 5)).replace(" ", "0")

        val torlaNixType = firstBits3 + secondBits3
        val eBikeType = eBikeTypesByCode[torlaNixType] ?: GiantEBikeType.Unknown(torlaNixType)
        timber.log.Timber.d("TorlaNix type: $torlaNixType, type:$eBikeType")

        val formatter: (Int) -> String = { unit ->
            String.format("%2s", unit).replace(" ", "0")
        }

        val formatter3: (Int) -> String = { unit ->
            String.format("%3s", unit).replace(" ", "0")
        }

        // firmwareDate joins 20 with bytes 2 and 1 and the low five bits of byte 0, each padded to
        // two digits. Appending byte 3 as three digits and parsing gives firmwareSerialNumber,
        // e.g. 20 + 55 + 66 + 10 + 005 = 20556610005.
        val firmwareDate = (
                "20" +
                        formatter(data[2].toUnsigned()) +
                        formatter(data[1].toUnsigned()) +
                        formatter(data[0].toUnsigned() and 0x1F))
        val firmwareVersion = formatter3(data[3].toUnsigned())
        val firmwareSerialNumber = (firmwareDate + firmwareVersion).toLong()
        // hardwareDate uses a leading 2, byte 5 padded to three digits and the low five bits of
        // byte 4 padded to two; hardwareSerialNumber is bytes 6..7 little-endian, kept as text.
        val hardwareDate = (
                "2" +
                        formatter3(data[5].toUnsigned()) +
                        formatter(data[4].toUnsigned() and 0x1F))
        val hardwareSerialNumber = (data[6].toUnsigned() or (data[7].toUnsigned() shl 8)).toString()

        return GiantEbikeInfo(eBikeType, firmwareDate, firmwareSerialNumber, firmwareVersion, hardwareDate, hardwareSerialNumber).also {
            timber.log.Timber.d("[05] device info: ${it.type} ${it.firmwareDate}, ${it.firmwareSerialNumber}, ${it.firmwareVersion}, ${it.hardwareDate}, ${it.hardwareSerialNumber}")
        }
    }

    /**
     * version is built the same way as firmwareSerialNumber in parseGiantEbikeInfo, from bytes
     * 0..3 of the decrypted data. Bytes 9..16 pass through unchanged, so the array needs at least
     * 17 bytes.
     */
    fun parseSmartGatewayRemote(decoded: ByteArray): SmartGatewayRemoteDevice {
        val formatter: (Int) -> String = { unit -> String.format("%2s", unit).replace(" ", "0") }
        val formatter3: (Int) -> String = { unit -> String.format("%3s", unit).replace(" ", "0") }
        val version = (
                "20" +
                        formatter(decoded[2].toUnsigned()) +
                        formatter(decoded[1].toUnsigned()) +
                        formatter(decoded[0].toUnsigned() and 0x1F) +
                        formatter3(decoded[3].toUnsigned())
                ).toLong()
        // code masks byte 5 to four bits, where version masks byte 0 to five.
        val code = (
                "20" +
                        formatter(decoded[7].toUnsigned()) +
                        formatter(decoded[6].toUnsigned()) +
                        formatter(decoded[5].toUnsigned() and 0x0F) +
                        ((decoded[8].toUnsigned() shl 8) or decoded[7].toUnsigned()).toString()
                ).toLong()
        // Byte 4 selects the accessory type and must be 3..7, or IllegalArgumentException is
        // thrown; type 4 also carries a flag that is true only when version falls in the half-open
        // range written in the code.
        val type = when (decoded[4].toUnsigned()) {
            3 -> SmartGatewayAccessoryType.RemoteCT
            4 -> SmartGatewayAccessoryType.NewEvo(version in 20200908000L until 20210229000L)
            5 -> SmartGatewayAccessoryType.RemoteSport
            6 -> SmartGatewayAccessoryType.RemoteTwoInOne
            7 -> SmartGatewayAccessoryType.RemoteOnOff
            else -> throw IllegalArgumentException("Unknown remote type")
        }
        return SmartGatewayRemoteDevice(
            version,
            code,
            type,
            decoded[9].toUnsigned(),
            decoded[10].toUnsigned(),
            decoded[11].toUnsigned(),
            decoded[12].toUnsigned(),
            decoded[13].toUnsigned(),
            decoded[14].toUnsigned(),
            decoded[15].toUnsigned(),
            decoded[16].toUnsigned()
        ).also {
            timber.log.Timber.d("remote accessory: ${it.type}, version: ${it.version}")
        }
    }

    /**
     * Decrypts the raw notification itself, so callers pass the frame, not plaintext. Plaintext
     * byte 2 is unpacked from bit 0 to bit 7 into eight booleans, e.g. 0x05 sets the first and
     * third. The last value is the low nibble of byte 3 only when the data length is exactly 2,
     * and 0 otherwise.
     */
    fun parseConnectedRemoteDevice(notifyValue: ByteArray): ConnectedRemoteDevice {
        val dataInBytes = decryptNotify(notifyValue.readTdDataLength(), notifyValue.copyOfRange(2, notifyValue.size))
        return ConnectedRemoteDevice(
            (dataInBytes[2].toInt() and 0x1) == 1,
            ((dataInBytes[2].toInt() and 0x2) shr 1) == 1,
            ((dataInBytes[2].toInt() and 0x4) shr 2) == 1,
            ((dataInBytes[2].toInt() and 0x8) shr 3) == 1,
            ((dataInBytes[2].toInt() and 0x10) shr 4) == 1,
            ((dataInBytes[2].toInt() and 0x20) shr 5) == 1,
            ((dataInBytes[2].toInt() and 0x40) shr 6) == 1,
            ((dataInBytes[2].toInt() and 0x80) shr 7) == 1,
            if (notifyValue.readTdDataLength() == 2) dataInBytes[3].toUnsigned() and 0xf else 0
        )
    }

    /** checks the decrypted reply of command 0x01 */
    fun isConnectedReply01(notifyValue: ByteArray): Boolean {
        // Reads the length from frame byte 18, where the builders put it, decrypts from byte 2 and
        // accepts only when plaintext byte 0 echoes opcode 1 and byte 2 equals 1. The three
        // isConnectedReply methods differ only in the expected opcode: 1, 2 and 33.
        val dataLength = notifyValue[18].toUnsigned()
        timber.log.Timber.d("Data length: $dataLength")
        val decrypt = aes.decode(dataLength.toByte(), notifyValue.copyOfRange(2, notifyValue.size))
        timber.log.Timber.d("[01] reply : ${decrypt.toHex()}")
        val connectionIndicator = decrypt[2].toUnsigned()
        timber.log.Timber.d("connection indicator: $connectionIndicator")
        return decrypt[0].toUnsigned() == 1 && connectionIndicator == 1
    }

    /** checks the decrypted reply of command 0x02 */
    fun isConnectedReply02(notifyValue: ByteArray): Boolean {
        val dataLength = notifyValue[18].toInt() and 0xff
        timber.log.Timber.d("Data length: $dataLength")
        val decrypt = aes.decode(dataLength.toByte(), notifyValue.copyOfRange(2, notifyValue.size))
        timber.log.Timber.d("[02] reply : ${decrypt.toHex()}")
        val connectionIndicator = decrypt[2].toUnsigned()
        timber.log.Timber.d("connection indicator: $connectionIndicator")
        return decrypt[0].toUnsigned() == 2 && connectionIndicator == 1
    }

    /** checks the decrypted reply of command 0x21 */
    fun isConnectedReply21(notifyValue: ByteArray): Boolean {
        val dataLength = notifyValue[18].toUnsigned()
        timber.log.Timber.d("Data length: $dataLength")
        val decrypt = aes.decode(dataLength.toByte(), notifyValue.copyOfRange(2, notifyValue.size))
        timber.log.Timber.d("[21] reply : ${decrypt.toHex()}")
        val connectionIndicator = decrypt[2].toUnsigned()
        timber.log.Timber.d("connection indicator: $connectionIndicator")
        // 33 is 0x21, the same value that marks encrypted frames at byte 1.
        return decrypt[0].toUnsigned() == 33 && connectionIndicator == 1
    }

    /**
     * Expects at least 12 bytes of decrypted setting data and groups them in order into four
     * fields of three, each byte converted by SybeVelDisplayValue; bytes 0..2 form the first field
     * and 9..11 the last.
     */
    fun parseSybeVelDisplayFields(notifyValue: ByteArray): List<SybeVelDisplayField> {
        return mutableListOf<SybeVelDisplayField>().also {
            it.add(
                SybeVelDisplayField(
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[0]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[1]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[2])
            ))
            it.add(SybeVelDisplayField(
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[3]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[4]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[5])
            ))
            it.add(SybeVelDisplayField(
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[6]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[7]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[8])
            ))
            it.add(SybeVelDisplayField(
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[9]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[10]),
                SybeVelDisplayValue.transformDisplaySettingByteFromSGToAppValue(notifyValue[11])
            ))
        }
    }

    /**
     * Chooses a layout by whether the first five bytes read as the text EP800, decoded with the
     * platform default charset.
     */
    fun parseSyncDrive(data: ByteArray): SyncDrive {
        val byteArray = data.copyOfRange(0, 5)
        // This layout gets the fixed unit code 16, a dotted version from bytes 5..7, four text
        // bytes 8..11, byte 12 as a number, and a 20-bit value from bytes 15 and 16 and the low
        // nibble of 17, taken low byte first.
        return if (String(byteArray) == "EP800") {
            val unitSerialNumber = data[5].toUnsigned().toString() + "." +
                    data[6].toUnsigned().toString() + "." +
                    data[7].toUnsigned().toString()
            val remain = (
                (data[15].toUnsigned() and 0xff) or
                ((data[16].toUnsigned() and 0xff) shl 8) or
                ((data[17].toUnsigned() and 0x0f) shl 16)
                ).toString()
            SyncDrive(
                16, "", String(data.copyOfRange(0, 5)),
                "", unitSerialNumber, String(data.copyOfRange(8, 12)), data[12].toUnsigned().toString(), remain, null
            )
        } else {
            // Any other unit: a three-byte model name, a date string of 20 followed by bytes 4..6
            // as two-digit fields, and an rcid decoded below; resolveUnitCode throws for model
            // names it does not know.
            val modelName = String(data.copyOfRange(0, 3))
            // Takes byte 14 then byte 13, writes each as eight binary digits but drops any byte
            // whose value is exactly 1, and parses the rest as base 2: 0x12 at 14 and 0x34 at 13
            // give 0x1234, shown as 4660. If both bytes are 1 the string is empty and toInt throws
            // NumberFormatException.
            val rcid = Integer.toUnsignedString(data.copyOfRange(13, 15).reversedArray().joinToString("") {
                if (it.toUnsigned() != 1) {
                    String.format("%8s", it.toUnsigned().toString(2)).replace(' ', '0')
                } else ""
            }.toInt(2))
            val unitType = resolveUnitCode(modelName, rcid, data)
            val productionDate = "20" + data.copyOfRange(4, 7).joinToString("") {
                String.format("%2s", it.toUnsigned()).replace(' ', '0')
            }
            val productionSequence = data[7].toUnsigned().toString()
            val motorSerialNumber = String(data.copyOfRange(8, 12))
            val motorSequence = data[12].toUnsigned().toString()
            // Read in the opposite byte order to the EP800 branch: byte 17 is the low byte, 16 the
            // middle and the low nibble of 15 the top, so 0x01, 0x02, 0x03 at 15..17 give 0x10203,
            // 66051.
            val remain =
                (((data.copyOfRange(15, 18).reversedArray()[0].toUnsigned() and 0xff) or
                ((data.copyOfRange(15, 18).reversedArray()[1].toUnsigned() and 0xff) shl 8) or
                ((data.copyOfRange(15, 18).reversedArray()[2].toUnsigned() and 0x0f) shl 16))).toString()

            SyncDrive(
                unitType, rcid, modelName, productionSequence, productionDate, motorSerialNumber, motorSequence, remain, null
            )
        }
    }

    /**
     * modelCodes is tried first. Otherwise the names 1RB and 1RC give 4 when the fourth character
     * of rcid is 3 and 6 otherwise, so rcid 2133 gives 4 and 1234 gives 6. Every other name throws
     * IllegalArgumentException carrying the hex dump of the data.
     */
    fun resolveUnitCode(modelName: String, rcid: String, data: ByteArray): Int {
        return modelCodes[modelName] ?: when (modelName) {
            "1RB", "1RC" -> {
                if (rcid[3].toString() == "3") {
                    4
                } else {
                    6
                }
            }
            else -> throw IllegalArgumentException("Unknown SyncDrive unit: ${data.toHex()}")
        }
    }

    /**
     * isFlagSet, isOptionEnabled, isEnabledReply and isSuccessReply all test byte 0 for exactly 1.
     * On an empty array first() throws NoSuchElementException while [0] throws
     * ArrayIndexOutOfBoundsException.
     */
    fun isFlagSet(data: ByteArray): Boolean {
        return data.first().toUnsigned() == 1
    }

    fun isOptionEnabled(data: ByteArray): Boolean {
        return data.first().toUnsigned() == 1
    }

    fun isEnabledReply(data: ByteArray): Boolean {
        return data[0].toUnsigned() == 1
    }

    fun isSuccessReply(data: ByteArray): Boolean {
        return data[0].toUnsigned() == 1
    }

    /**
     * Unlike the helpers around it this reads byte 2, the first byte after opcode and length in
     * the plaintext layout.
     */
    fun isNotificationEnabled(notification: ByteArray): Boolean {
        return notification[2].toUnsigned() == 1
    }

    /**
     * These three compare byte 0 with one fixed value each and report nothing else about the data.
     */
    fun isReplyC0(data: ByteArray): Boolean {
        return data[0].toUnsigned() == 0xC0
    }

    fun isReply20(data: ByteArray): Boolean {
        return data[0].toUnsigned() == 0x20
    }

    fun isReply60(data: ByteArray): Boolean {
        return data[0].toUnsigned() == 0x60
    }

    /**
     * Same first step as parseConnectedRemoteDevice: the length comes from readTdDataLength and
     * the ciphertext runs from frame byte 2 to the end.
     */
    fun decryptReply(notifyValue: ByteArray): ByteArray {
        return decryptNotify(notifyValue.readTdDataLength(), notifyValue.copyOfRange(2, notifyValue.size))
    }

    /**
     * The data of each encrypted reply with the given opcode, one per packet: a reply in two
     * packets gives two pieces, first to last.
     */
    fun resolveTdPackets(packets: Observable<ByteArray>, opcode: Int): Observable<ByteArray> =
        packets.concatMap { resolveTdPackets(it, opcode) }

    /**
     * Drops any frame that is not exactly 20 bytes with 0x21 at byte 1, and any reply whose
     * decrypted opcode differs. A matching frame emits exactly one payload, cut by
     * BleFrameKt.dataPayload to the frame's data length. The stream overload uses concatMap, so
     * pieces keep packet order.
     */
    fun resolveTdPackets(packet: ByteArray, opcode: Int): Observable<ByteArray> {
        if (packet.size != 20 || packet[1].toUnsigned() != 0x21) return Observable.empty()
        val decoded = decryptReply(packet)
        return if (decoded[0].toUnsigned() == opcode) Observable.just(BleFrameKt.dataPayload(decoded, packet.readTdDataLength()))
        else Observable.empty()
    }

    /** [2D] the display's clock: elevation, hour and minute. */
    fun buildSetElevationTime(elevation: Int = 0, hour: Int, minute: Int): ByteArray {
        // Opcode 0x2D with length 3: elevation, hour and minute are each cut to a byte by toByte,
        // so 300 becomes 44.
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 0x2D
        dataInBytes[1] = 3
        dataInBytes[2] = elevation.toByte()
        dataInBytes[3] = hour.toByte()
        dataInBytes[4] = minute.toByte()
        val commandInBytes = ByteArray(20)
        // copyInto places cipher bytes 0..15 at frame positions 2..17, the same result as the
        // index loops in the other builders.
        aes.encode(3, dataInBytes).copyInto(commandInBytes, 2, 0, 16)
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 3
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /** [D7] the smart gateway's language reply: current language, then brand type. */
    fun parseLanguageInfo(notifyValue: ByteArray): NewEvoLanguageInfo {
        // Decrypts the raw frame, then returns bytes 2 and 3 as raw numbers; they are not mapped
        // back through the codes of buildLanguageCommand.
        val decoded = decryptReply(notifyValue)
        return NewEvoLanguageInfo(decoded[2].toUnsigned(), decoded[3].toUnsigned())
    }

    /** [04] of the connection sequence: echoes the [03] reply (its length byte, then data; no opcode). */
    fun command04(reply: ByteArray): ByteArray {
        // Echo length is the reply size minus its leading length byte, capped at 14 so that
        // plaintext bytes 2..15 hold it within the 16 encrypted bytes; a 9-byte reply gives length
        // 8 and copies reply[1..8]. The same length goes to encode and to frame byte 18.
        val length = minOf(reply.size - 1, 14)
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 0x04
        dataInBytes[1] = length.toByte()
        reply.copyInto(dataInBytes, 2, 1, 1 + length)
        val commandInBytes = ByteArray(20)
        aes.encode(length.toByte(), dataInBytes).copyInto(commandInBytes, 2, 0, 16)
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = length.toByte()
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /**
     * [E2] the advanced tuning, laid out as [parseSparseLevels] reads it: a count nibble, then
     * support, torque and launch of each mode from power down to eco (keys 1..15).
     */
    fun parseEvviBex(data: ByteArray): EvviBexParams {
        // Relies on SparseIntArray.get returning 0 for absent keys, so a short reply gives zero
        // levels instead of failing. mode(m) reads keys 3m+1..3m+3, so mode(4) is keys 13..15 and
        // is passed first, and mode(0) is keys 1..3 and passed last.
        val levels = parseSparseLevels(data)
        val mode = { m: Int -> EvviBexModeParams(levels[3 * m + 1], levels[3 * m + 2], levels[3 * m + 3]) }
        return EvviBexParams(true, "", mode(4), mode(3), mode(2), mode(1), mode(0))
    }

    /** [E3] writes the advanced tuning: the default flag, then the levels as [parseEvviBex] reads them. */
    fun buildEvviBexCommand(params: EvviBexParams, isDefault: Boolean): ByteArray {
        // Prepends 15 as the count nibble, giving sixteen nibbles: the count, then support, torque
        // and launch for power, sport, active, tour and eco in that order.
        val levels = listOf(15) + listOf(params.power, params.sport, params.active, params.tour, params.eco)
            .flatMap { listOf(it.support, it.torque, it.launch) }
        val dataInBytes = ByteArray(20)
        dataInBytes[0] = 0xE3.toByte()
        dataInBytes[1] = 9
        dataInBytes[2] = (if (isDefault) 1 else 0).toByte()
        // Pairs are packed low nibble first into bytes 3..10, so with power.support = 3 byte 3 is
        // 0x3F; levels above 15 lose their upper bits.
        for (i in 0..7) dataInBytes[3 + i] = ((levels[2 * i] and 0x0F) or ((levels[2 * i + 1] and 0x0F) shl 4)).toByte()
        val commandInBytes = ByteArray(20)
        aes.encode(9, dataInBytes).copyInto(commandInBytes, 2, 0, 16)
        commandInBytes[0] = 0xFB.toByte()
        commandInBytes[1] = 0x21
        commandInBytes[18] = 9
        commandInBytes[19] = commandInBytes.xorChecksum()
        return commandInBytes
    }

    /** [0C] the bottom bracket sensor: its type in ASCII (bytes 0..1), then its firmware date as [parseLongValue] reads it. */
    fun parseButtonBracketSensor(data: ByteArray): ButtonBracketSensor {
        // Both parts read the same array: bytes 0..1 as text through decodeAsciiString and bytes
        // 2..5 through parseLongValue, so it needs at least six bytes.
        return ButtonBracketSensor(decodeAsciiString(data.copyOfRange(0, 2)), parseLongValue(data).toString())
    }

    /**
     * Depends on toHex giving two-digit hex pairs separated by a comma and a space. Each pair
     * other than 20 and 00 (ASCII space and NUL) becomes one character, so spaces are removed
     * wherever they occur, not only at the ends.
     */
    fun decodeAsciiString(data: ByteArray): String {
        val hexValues = data.toHex().split(", ")
        val str = StringBuilder()
        hexValues.forEach { hex ->
            if (hex != "20" && hex != "00" && hex.isNotBlank()) {
                str.append(hex.toInt(16).toChar())
            }
        }
        return str.toString()
    }

    /** mode names and unit value options of the given unit */
    fun getModeNamesAndUnitOptions(unitId: Int, type: GiantEBikeType): Pair<List<String>, SparseArray<List<String>>> {
        // Picks the mode-name table only by whether type is one of the three SmartGateway
        // variants. A unitId missing from that table throws IllegalArgumentException, while
        // missing options fall back to a new empty SparseArray. For 0x10 either branch gives five
        // names and options whose key 1 holds 9, 10 and 11; for 0x01 the options are empty.
        return if (type is GiantEBikeType.SmartGateway10B || type is GiantEBikeType.SmartGateway10Y
            || type is GiantEBikeType.SmartGateway10S) {
            val modeNames = SMART_GATEWAY_MODE_NAMES.get(unitId)
                ?: throw IllegalArgumentException("No such type of unit.")
            modeNames to (UNIT_VALUE_OPTIONS.get(unitId) ?: SparseArray())
        } else {
            val modeNames = RIDE_MODE_NAMES.get(unitId)
                ?: throw IllegalArgumentException("No such type of unit.")
            modeNames to (UNIT_VALUE_OPTIONS.get(unitId) ?: SparseArray())
        }
    }

    /**
     * A fixed table from one numbering to another with no two inputs sharing an output. Inputs 1,
     * 3, 16 and 17, negatives and anything above 19 throw IllegalArgumentException.
     */
    fun mapSybeVelDisplayType(displayType: Int): Int {
        return when (displayType) {
            0 -> 1
            2 -> 3
            4 -> 16
            5 -> 17
            6 -> 18
            7 -> 19
            8 -> 32
            9 -> 20
            10 -> 21
            11 -> 34
            12 -> 22
            13 -> 23
            14 -> 33
            15 -> 24
            18 -> 27
            19 -> 28
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }
    }

    /**
     * [0A] main battery, a reply in two packets: level and health, then the remaining range in km
     * (16-bit little-endian). Gives the range that the second packet holds.
     */
    fun parseBatteryInformation(data: ByteArray): Int {
        // Reads bytes 2..3 little-endian, so 0x2C, 0x01 gives 300; applied to the first packet it
        // would return that packet's bytes in the same way.
        return data[2].toUnsigned() or (data[3].toUnsigned() shl 8)
    }
}
