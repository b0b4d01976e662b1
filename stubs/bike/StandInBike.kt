// A stand-in for the bike (a device these machines lack), not the real peripheral. It plays the
// bike's side of the app's BLE protocol behind a stand-in RxBleClient (StandInRxBleClient), so the
// app's own protocol code runs on Robolectric. Frames are read and written as the app's
// GiantBleDataTransmission and bluetoothcore GEVUtil/GEVBluetoothHelper define them: encrypted
// frames are header, 0x21, the 16-byte AES block [opcode, length, payload], the length (which is
// also the AES key row) and the XOR of all bytes before it; short frames are header, command,
// data, XOR. The app sends with header 0xFB, the bike answers with 0xFC. Answers are computed from
// the fields below, which a test may set; settings written are read back. A firmware update comes
// as [18] (update mode), [A1] (target and block count), [AB] packets of 16 bytes (each block's last
// one acked with [A2]) and [A3] (the image's byte sum and 16-bit XOR): the bike acks it, answers
// [14] with 1 and keeps the image when both match what it received, and 0 otherwise. bluetoothcore's
// L1 update comes as short frames: ISP mode (01 12 <target>, answered AB <target>), the last
// packet's index (02), [AA] packets of 16 bytes (each acked with [BA], its index high byte first as
// the manager reads it, and 90) and the complete code (03 12 34, the 16-bit byte sum and the XOR of
// the image's 16-bit words, both high byte first), acked only when both match what it received. It
// then keeps the image, and either its BLE chip (target F0) restarts, which drops the links, or its
// MCU reports [14] with 1 once flashed. [20] leaves service-tool mode. The power button
// ([1C] 03 00 08) turns the bike off. StandInGattLink answers the same frames over a GATT link.
package bike

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import tw.com.prinevia.bluetoothcore.device.GEVUtil

class StandInBike {

    // advertising
    var macAddress = "E4:B1:CE:00:00:01"
    var frameNumber = "G5AB1234"
    val name: String get() = frameNumber
    var poweredOn = true
    var rssi = -58

    // [05] the display unit: type bits (parseGiantEbikeInfo; 001010 = Smart Gateway 10Y,
    // 000100 = EVO), firmware date and version, hardware date and serial
    var typeCode = 0b001010
    var firmwareYear = 21
    var firmwareMonth = 7
    var firmwareDay = 5
    var firmwareVersion = 12
    var hardwareYear = 19
    var hardwareMonth = 5
    var hardwareSerial = 4660

    // short [11] UI-BLE version; its last digit is the UI-BLE revision
    var bleYear = 21
    var bleMonth = 7
    var bleDay = 5
    var bleSequence = 9

    // [09] drive unit (parseSyncDrive)
    var driveModel = "2SA"
    var driveYear = 21
    var driveMonth = 3
    var driveDay = 18
    var driveSequence = 7
    var motorSerial = "M801"
    var motorSequence = 2
    var rcid = 0x1234
    var motorRemain = 1000000

    // main battery [13] level, [0D] firmware, [0E] cycles; sub battery [37] level, [38] firmware, [39] cycles
    var batteryLevel = 85
    var batteryHealth = 97
    var batteryCycles = 42
    var batteryChargeTimes = 57
    var batteryFirmware = byteArrayOf(1, 2, 21, 4, 12, 0x34, 0x12)
    var hasSubBattery = false
    var subBatteryLevel = 0
    var subBatteryHealth = 0
    var subBatteryCycles = 0
    var subBatteryChargeTimes = 0
    var subBatteryFirmware = ByteArray(7)
    var batteryWh = 625
    var batteryVoltage = 36.0
    var notChargedDays = 2
    var rangePerPercentKm = 1.2

    // [12] odometer and service interval (km), metres ridden since the odometer last turned
    var odometerKm = 1234
    var serviceIntervalKm = 766
    private var metres = 0.0

    // [D4] connected parts, [D1] [D2] [D3] their versions (parseSmartGatewayRemote)
    var hasDriveUnit = true
    var hasBattery = true
    var hasRemote1 = true
    var hasRemote2 = true
    var hasDisplay = true
    val remote1 = byteArrayOf(5, 6, 21, 12, 5, 0x21, 3, 21, 0, 1, 1, 1, 1, 1, 1, 1, 1)
    val remote2 = byteArrayOf(5, 6, 21, 12, 6, 0x21, 3, 21, 0, 1, 1, 1, 1, 1, 1, 1, 1)
    val display = byteArrayOf(8, 9, 20, 15, 4, 0x21, 3, 21, 0, 2, 2, 2, 2, 2, 2, 2, 2)

    // [15] ride control, [16] drive unit (both answered from motorErrors) and [17] battery system check: error codes, all 0 when sound
    val motorErrors = ByteArray(4)
    val batteryErrors = ByteArray(4)

    // settings written by the app and read back
    var tdMode = 0
    var displayFields = byteArrayOf(18, 27, 28, 18, 16, 17, 18, 19, 32, 18, 20, 27)
    var ringFlags = 0x03
    var ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    var lightMode = 0
    var signalMode = 0
    var lightDayValue = 2
    var lightNightValue = 4
    var lightBrightness = 10
    var tripSetting = ByteArray(8)
    var olsSetting = 0
    var batteryLightSetting = 0
    var timeSetting = ByteArray(3)
    var language = 0
    var assistLevels = listOf(2, 1, 1, 2, 3)
    var lastNavigation: ByteArray? = null

    // a firmware update: the last image received and checked
    var updatedImage: ByteArray? = null
    private val image = ByteArrayOutputStream()
    private var ispTarget: Byte = 0

    // riding ({23} notifications once a second while the app has them on)
    var speedKmh = 18.5
    var cadence = 72
    var powerWatts = 160
    var currentAmps = 4.2
    var altitude = 35
    var temperature = 21.5
    var chargeCounter = 3
    private var tripMetres = 0.0
    private var ride: Disposable? = null

    val notifications: PublishSubject<ByteArray> = PublishSubject.create()
    /** Emits when the bike loses power or its BLE chip restarts; its links drop. */
    val linksDropped: PublishSubject<Unit> = PublishSubject.create()
    internal val thread = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "stand-in bike").apply { isDaemon = true } })

    /** The GATT service the bike offers: the app's ride control service. */
    fun gattService(): BluetoothGattService = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        addCharacteristic(BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ).apply {
            addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }

    /** The bike in its app (not in DFU mode) advertises its ride control service only. */
    val advertisedServices: List<UUID> get() = listOf(SERVICE)

    /** Takes one frame written to the write characteristic; answers come as notifications. */
    fun receive(frame: ByteArray) {
        if (frame.size < 3 || GEVUtil.crc(frame.copyOf(frame.size - 1)) != frame.last()) return
        if (frame[0] == UPDATE_PACKET && frame.size == 20) {
            image.write(frame, 3, 16)
            if (frame[2] == frame[1]) reply(0xA2, 0xE0)
        } else if (frame[0] == L1_PACKET && frame.size == 20) {
            image.write(frame, 3, 16)
            notify(xorFramed(0xBA, frame[1].toInt(), frame[2].toInt(), 0x90))
        } else if (frame[0] != HEADER_IN) {
            return
        } else if (frame.size == 20 && frame[1] == ENCRYPTED) {
            val key = frame[18].toInt() and 0xFF
            val block = GEVUtil.aesDecrypt(frame.copyOfRange(2, 18), GEVUtil.getAesKey(key.toByte()) ?: return) ?: return
            val length = minOf(block[1].toInt() and 0xFF, 14)
            answer(block[0].toInt() and 0xFF, block.copyOfRange(2, 2 + length))
        } else {
            answerShort(frame[1].toInt() and 0xFF, frame.copyOfRange(2, frame.size - 1))
        }
    }

    private fun answer(opcode: Int, payload: ByteArray) {
        when (opcode) {
            0x01, 0x02, 0x20, 0x21 -> reply(opcode, 1)
            0x05 -> reply(opcode, *unitInfo())
            0x09 -> replyInTwo(opcode, driveUnit())
            0x0D -> reply(opcode, batteryFirmware)
            0x0E -> reply(opcode, *u16(batteryCycles), *u16(batteryChargeTimes))
            0x13 -> reply(opcode, batteryLevel, batteryHealth)
            0x37 -> reply(opcode, subBatteryLevel, subBatteryHealth)
            0x38 -> reply(opcode, subBatteryFirmware)
            0x39 -> reply(opcode, *u16(subBatteryCycles), *u16(subBatteryChargeTimes))
            // [0A] in two packets (the app counts it as a two-part reply): level and health, then the range
            0x0A -> replyInTwo(opcode, intArrayOf(batteryLevel, batteryHealth, *u16(rangeKm())).map { it.toByte() }.toByteArray())
            0x10 -> reply(opcode, notChargedDays, 0, *u16(batteryWh), notChargedDays)
            0x3B -> reply(opcode, 0, 0, *u16(if (hasSubBattery) batteryWh else 0), 0)
            0x12 -> reply(opcode, *u16(odometerKm), *u16(serviceIntervalKm))
            0x30 -> reply(opcode, *u16(odometerKm), *u16(rangeKm()))
            0x15, 0x16 -> reply(opcode, motorErrors)
            0x17 -> reply(opcode, batteryErrors)
            0x1A -> {
                tdMode = payload[0].toInt() and 0xFF
                reply(opcode, 1)
            }
            0x1E -> {
                olsSetting = payload[0].toInt() and 0xFF
                batteryLightSetting = payload[1].toInt() and 0xFF
                reply(opcode, 1)
            }
            0x2B -> {
                lightMode = payload[10].toInt() and 0x0F
                signalMode = payload[12].toInt() and 0xFF
                lightBrightness = payload[13].toInt() and 0x1F
                reply(opcode, 1)
            }
            0x2C -> reply(opcode, *levelNibbles())
            0x2D -> {
                // four bytes: the assist levels as [2C] reads them, without the count; three: the clock
                if (payload.size == 4) assistLevels = List(5) { (payload[it / 2].toInt() shr (it % 2 * 4)) and 0x0F }
                else timeSetting = payload.copyOf(3)
                reply(opcode, 1)
            }
            0x32 -> replyInTwo(opcode, frameNumber.padEnd(24).toByteArray(Charsets.US_ASCII))
            0xD1 -> replyInTwo(opcode, remote1)
            0xD2 -> replyInTwo(opcode, remote2)
            0xD3 -> replyInTwo(opcode, display)
            0xD4 -> reply(opcode, connectedParts(), 0)
            0xD5 -> reply(opcode, displayFields)
            0xD6 -> {
                displayFields = payload.copyOf(12)
                reply(opcode, 1)
            }
            0xD7 -> reply(opcode, language, 0x03, 0x7F)
            0xD8 -> {
                language = payload[0].toInt() and 0xFF
                reply(opcode, 1)
            }
            0xD9 -> reply(opcode, lightMode, signalMode, lightMode, lightDayValue, lightNightValue, lightBrightness)
            0xDA -> {
                tripSetting = payload.copyOf(8)
                reply(opcode, 1)
            }
            0xDD -> reply(opcode, ringFlags, *ringValues.map { it.toInt() }.toIntArray())
            0xDE -> {
                ringValues = payload.copyOfRange(1, 7)
                reply(opcode, 1)
            }
            0x1D, 0xE0 -> lastNavigation = payload
            0x18 -> reply(opcode, 1)
            0xA1 -> {
                image.reset()
                reply(opcode, 0xE0)
            }
            0xA3 -> {
                reply(opcode, 0xE0)
                val received = image.toByteArray()
                // the sum as four bytes, high first; the XOR of the image's 16-bit words, low byte first
                val matches = ByteBuffer.wrap(payload, 0, 4).int == byteSum(received) &&
                    word(payload[4], payload[5]) == wordXor(received, lowFirst = true)
                if (matches) updatedImage = received
                reply(0x14, if (matches) 1 else 0)
            }
            0x1C -> if (payload[0].toInt() == 0 && payload[1].toInt() == 8) powerOff()
        }
    }

    /** The bike loses power: it stops advertising and its links drop as a peer disconnection. */
    fun powerOff() {
        poweredOn = false
        linksDropped.onNext(Unit)
    }

    private fun answerShort(command: Int, data: ByteArray) {
        when (command) {
            0x11 -> notify(shortFrame(command, bleDay, bleMonth, bleYear, bleSequence))
            0x22 -> {
                val on = data.firstOrNull()?.toInt() == 1
                if (on) startRide() else stopRide()
                notify(shortFrame(command, if (on) 1 else 0))
            }
            0x01 -> if (data[0].toInt() == 0x12) {
                ispTarget = data[1]
                notify(shortFrame(command, 0xAB, data[1].toInt()))
            }
            0x02 -> {
                image.reset()
                notify(shortFrame(command, data[0].toInt(), data[1].toInt()))
            }
            0x03 -> {
                val received = image.toByteArray()
                if (word(data[3], data[2]) != byteSum(received) and 0xFFFF || word(data[5], data[4]) != wordXor(received, lowFirst = false)) return
                updatedImage = received
                notify(shortFrame(command, 0x12, 0x34))
                if (ispTarget == BLE_ISP_TARGET) thread.scheduleDirect({ linksDropped.onNext(Unit) }, FLASH_MS, TimeUnit.MILLISECONDS)
                else thread.scheduleDirect({ reply(0x14, 1) }, FLASH_MS, TimeUnit.MILLISECONDS)
            }
        }
    }

    // [05]: the type's top three bits ride on bytes 0 and 4 (parseGiantEbikeInfo)
    private fun unitInfo() = intArrayOf(
        ((typeCode shr 3) and 0x7) shl 5 or (firmwareDay and 0x1F), firmwareMonth, firmwareYear, firmwareVersion,
        (typeCode and 0x7) shl 5 or (hardwareMonth and 0x1F), hardwareYear, hardwareSerial and 0xFF, hardwareSerial shr 8
    )

    // [09]: model, production date and sequence, motor serial and sequence, RCID (high byte last),
    // and the 20-bit remaining value with its low byte last
    private fun driveUnit(): ByteArray {
        val bytes = ByteArray(18)
        driveModel.toByteArray(Charsets.US_ASCII).copyInto(bytes, 0, 0, 3)
        bytes[4] = driveYear.toByte()
        bytes[5] = driveMonth.toByte()
        bytes[6] = driveDay.toByte()
        bytes[7] = driveSequence.toByte()
        motorSerial.toByteArray(Charsets.US_ASCII).copyInto(bytes, 8, 0, 4)
        bytes[12] = motorSequence.toByte()
        bytes[13] = rcid.toByte()
        bytes[14] = (rcid shr 8).toByte()
        bytes[15] = ((motorRemain shr 16) and 0x0F).toByte()
        bytes[16] = (motorRemain shr 8).toByte()
        bytes[17] = motorRemain.toByte()
        return bytes
    }

    private fun connectedParts(): Int = listOf(hasDriveUnit, hasBattery, hasSubBattery, hasRemote1, hasRemote2, hasDisplay)
        .foldIndexed(0) { bit, flags, present -> if (present) flags or (1 shl bit) else flags }

    // assist levels two to a byte, low nibble first; the first nibble is the level count
    private fun levelNibbles(): IntArray {
        val nibbles = listOf(assistLevels.size) + assistLevels
        return nibbles.chunked(2).map { (it[0] and 0x0F) or ((it.getOrElse(1) { 0 } and 0x0F) shl 4) }.toIntArray()
    }

    private fun rangeKm() = (batteryLevel * rangePerPercentKm).toInt()

    private fun startRide() {
        if (ride != null) return
        ride = Observable.interval(1, TimeUnit.SECONDS, thread).subscribe { ridingSecond() }
    }

    fun stopRide() {
        ride?.dispose()
        ride = null
    }

    // one second of riding: distance, odometer and battery move on, then the two {23} halves
    private fun ridingSecond() {
        val step = speedKmh / 3.6
        tripMetres += step
        metres += step
        if (metres >= 1000) {
            metres -= 1000
            odometerKm++
            if (serviceIntervalKm > 0) serviceIntervalKm--
            if (odometerKm % 2 == 0 && batteryLevel > 0) batteryLevel--
        }
        val speed = u16((speedKmh * 10).toInt())
        notify(shortFrame(0x23, 16, 0x00, *speed, *u16(odometerKm * 10), *u16(rangeKm() * 10),
                *u16((batteryVoltage * 100).toInt()), *u16((currentAmps * 10).toInt()), *u16(altitude),
                *u16((temperature * 10).toInt()), batteryLevel))
        notify(shortFrame(0x23, 8, 0x01, chargeCounter, *u16((tripMetres / 100).toInt()), cadence, *u16(powerWatts)))
    }

    fun disconnected() = stopRide()

    private fun reply(opcode: Int, vararg payload: Int) = reply(opcode, ByteArray(payload.size) { payload[it].toByte() })

    private fun reply(opcode: Int, payload: ByteArray) {
        val block = ByteArray(16)
        block[0] = opcode.toByte()
        block[1] = payload.size.toByte()
        payload.copyInto(block, 2)
        notify(encryptedFrame(block, payload.size))
    }

    // A reply too long for one frame goes in two; each block carries its slice length at 14 and
    // its index at 15.
    private fun replyInTwo(opcode: Int, data: ByteArray) {
        val half = (data.size + 1) / 2
        listOf(data.copyOfRange(0, half), data.copyOfRange(half, data.size)).forEachIndexed { index, slice ->
            val block = ByteArray(16)
            block[0] = opcode.toByte()
            block[1] = slice.size.toByte()
            slice.copyInto(block, 2)
            block[14] = slice.size.toByte()
            block[15] = index.toByte()
            notify(encryptedFrame(block, slice.size))
        }
    }

    private fun encryptedFrame(block: ByteArray, key: Int): ByteArray {
        val frame = ByteArray(20)
        frame[0] = HEADER_OUT
        frame[1] = ENCRYPTED
        GEVUtil.aesEncrypt(block, GEVUtil.getAesKey(key.toByte())).copyInto(frame, 2)
        frame[18] = key.toByte()
        frame[19] = GEVUtil.crc(frame.copyOf(19))
        return frame
    }

    private fun shortFrame(command: Int, vararg data: Int) = xorFramed(HEADER_OUT.toInt(), command, *data)

    // the bytes, then their XOR
    private fun xorFramed(vararg bytes: Int): ByteArray {
        val frame = ByteArray(bytes.size + 1) { bytes.getOrElse(it) { 0 }.toByte() }
        frame[bytes.size] = GEVUtil.crc(frame.copyOf(bytes.size))
        return frame
    }

    private fun u16(value: Int) = intArrayOf(value and 0xFF, (value shr 8) and 0xFF)

    private fun word(low: Byte, high: Byte) = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

    // an image's checks: its byte sum, and the XOR of its 16-bit words
    private fun byteSum(image: ByteArray) = image.sumOf { it.toInt() and 0xFF }

    private fun wordXor(image: ByteArray, lowFirst: Boolean) = (image.indices step 2).fold(0) { x, i ->
        x xor if (lowFirst) word(image[i], image[i + 1]) else word(image[i + 1], image[i])
    }

    // Notifications leave a moment after the write that caused them, as over the air.
    private fun notify(frame: ByteArray) {
        thread.scheduleDirect({ notifications.onNext(frame) }, REPLY_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("4D500001-4745-5630-3031-E50E24DCCA9E")
        val WRITE: UUID = UUID.fromString("4D500002-4745-5630-3031-E50E24DCCA9E")
        val NOTIFY: UUID = UUID.fromString("4D500003-4745-5630-3031-E50E24DCCA9E")
        val GENERIC_ATTRIBUTE: UUID = UUID.fromString("00001801-0000-1000-8000-00805F9B34FB")
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private const val HEADER_IN = 0xFB.toByte()
        private const val HEADER_OUT = 0xFC.toByte()
        private const val ENCRYPTED: Byte = 0x21
        private const val UPDATE_PACKET = 0xAB.toByte()
        private const val L1_PACKET = 0xAA.toByte()
        private const val BLE_ISP_TARGET = 0xF0.toByte()
        private const val FLASH_MS = 1000L
        private const val REPLY_DELAY_MS = 5L

        /** The one bike on this machine; tests set its fields. */
        @JvmStatic
        val bike = StandInBike()

        /** The system property that makes the app's BleModule hand out the stand-in client. */
        const val PROPERTY = "bike.standin"

        @JvmStatic
        fun client(context: Context): RxBleClient = StandInRxBleClient(context.applicationContext, bike)
    }
}
