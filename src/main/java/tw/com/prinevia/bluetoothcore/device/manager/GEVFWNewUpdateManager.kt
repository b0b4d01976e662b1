/*
 * Drives firmware updates over Bluetooth LE, either for the Bluetooth module itself or for an MCU
 * behind it, using the command machinery inherited from GEVManager. startUpdate is the entry
 * point: on the pipeline scheduler it takes the MCU path when a type is given and the Bluetooth
 * path otherwise, then emits one Boolean on the main thread. Each step builds a packet, wraps it
 * in a command through createCommand with an optional reply validator, sends it, closes it and
 * removes it from awaitingResponseCommands. The firmware list is padded and then consumed in place
 * by the packet senders, while delegate receives progress percentages and the MCU finish notice.
 * The Bluetooth path drops the link itself partway through and relies on lastDevice to reconnect.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log

import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.experimental.xor

import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.device.GEVBluetoothHelper
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.toShort

class GEVFWNewUpdateManager(mContext: Context) : GEVManager(mContext) {
    /**
     * Receives didUpdate progress from both packet senders and didMCUpdateFinish from the MCU
     * finish step; while it is null, nothing is reported.
     */
    var delegate: GEVFWUpdateManageDelegate? = null

    /**
     * Set by both connect overrides so that reconnectWithDelay can reconnect after the Bluetooth
     * path drops the link; null until one of them has run.
     */
    private var lastDevice: BluetoothDevice? = null

    override fun connectGEV(device: BluetoothDevice): Observable<Boolean> {
        this.lastDevice = device
        return super.connectGEV(device)
    }

    override fun connectDevice(device: BluetoothDevice, waitReadyTimeout: Long, timeoutUnit: TimeUnit): Boolean {
        // Also runs inside reconnectWithDelay, which passes the same device back in, so lastDevice
        // keeps its value there.
        this.lastDevice = device
        return super.connectDevice(device, waitReadyTimeout, timeoutUnit)
    }

    fun intoServiceToolMode(): Boolean {
        // Plaintext block, encrypted with the key from getAesKey(0) before sending; the leading 1
        // here, against 0x20 in outServiceToolMode, is the only difference between the two
        // requests.
        val checkCodeData = byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        val aesData = GEVUtil.aesEncrypt(checkCodeData,
            GEVUtil.getAesKey(0.toByte()))
        // If encryption yields null, no packet is sent and the method returns false.
        aesData?.let {
            // Layout: two header bytes, the encrypted block, a reserved zero, then a GEVUtil.crc
            // checksum over everything added so far, so the checksum has to be added last.
            val packet = mutableListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                addAll(it.toList())
                add(0x00) //保留位
                add(GEVUtil.crc(toByteArray()))
            }.toByteArray()

            /////////////////////////////////////////
            // Send BLE Command
            ////////////////////////////////////////
            val command = createCommand(packet, {
                // The reply must reach index 18, which selects the decryption key; bytes 2 through
                // 17 form the encrypted 16-byte block, and a decrypted third byte of 0x01 counts
                // as success.
                if (it.size < 20) return@createCommand false

                val data = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                    GEVUtil.getAesKey(it[18]))
                return@createCommand data[2] == 0x01.toByte()
            })

            val sendResult = command.send(15)
            // The command is closed and removed whether or not send succeeded, so
            // awaitingResponseCommands keeps no finished command.
            command.close()
            awaitingResponseCommands?.remove(command)

            return sendResult
        }

        return false
    }

    fun outServiceToolMode(): Boolean {
        // Same exchange as intoServiceToolMode except for the first plaintext byte; updataBLE
        // calls it last, after the second reconnection.
        val checkCodeData = byteArrayOf(0x20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        val aesData = GEVUtil.aesEncrypt(checkCodeData,
            GEVUtil.getAesKey(0.toByte()))
        aesData?.let {
            val packet = mutableListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21.toByte())
                addAll(it.toList())
                add(0x00) //保留位
                add(GEVUtil.crc(toByteArray()))
            }.toByteArray()

            /////////////////////////////////////////
            // Send BLE Command
            ////////////////////////////////////////
            val command = createCommand(packet, {
                if (it.size < 20) return@createCommand false

                val data = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                    GEVUtil.getAesKey(it[18]))
                return@createCommand data[2] == 0x01.toByte()
            })

            val sendResult = command.send(15)
            command.close()
            awaitingResponseCommands?.remove(command)

            return sendResult
        }

        return false
    }

    /**
     * Four-byte request ending in target, followed by this class's XOR checksum; the reply must be
     * at least five bytes, begin FC 01 AB and echo target at index 3.
     */
    private fun intoISPMode(target: Byte = 0xF0.toByte()): Boolean {
        val packet = mutableListOf<Byte>().apply {
            add(0xFB.toByte())
            add(0x01)
            add(0x12)
            add(target)
            add(crc(toByteArray()))
        }.toByteArray()

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            if (it.size < 5) return@createCommand false

            return@createCommand it[0] == 0xFC.toByte() &&
                    it[1] == 0x01.toByte() &&
                    it[2] == 0xAB.toByte() &&
                    it[3] == target
        })

        val sendResult = command.send()
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Sends the same request as intoISPMode, but its validator accepts any reply, and it then
     * disconnects and closes GATT itself. The value returned is the send result only; the
     * disconnect result is just logged.
     */
    private fun intoISPModeWithoutResponse(target: Byte = 0xF0.toByte()): Boolean {
        val packet = mutableListOf<Byte>().apply {
            add(0xFB.toByte())
            add(0x01)
            add(0x12)
            add(target)
            add(crc(toByteArray()))
        }.toByteArray()

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            return@createCommand true
        })

        val sendResult = command.send()
        command.close()
        Log.e("updataBLE", "APP 主動斷線藍芽")
        val useLibDi = this.disconnect()
        this.closeGatt()
        Log.e("updataBLE", "" + useLibDi)

        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Passthrough command 0x18 built by GEVBluetoothHelper; the decrypted reply must echo 0x18 at
     * index 0 and carry 0x01 at index 2.
     */
    private fun intoMCUUpdateMode(): Boolean {
        val packet = GEVBluetoothHelper.buildPassthroughCommand(0x18.toByte())

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            if (it.size < 20) return@createCommand false

            val data = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                GEVUtil.getAesKey(it[18]))

            return@createCommand data[0] == 0x18.toByte() && data[2] == 0x01.toByte()
        })

        val sendResult = command.send(5)
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Sleeps for delayMilliSec, then makes up to three connect attempts, each given 10000 ms, with
     * 2000 ms pauses between them; returns false at once when no device was remembered.
     */
    private fun reconnectWithDelay(delayMilliSec: Long): Boolean {
        val TAG = "update BLE"

        val device = lastDevice ?: return false

        Log.e(TAG, "" + (delayMilliSec / 1000) + "")
        Thread.sleep(delayMilliSec)
        Log.e(TAG, "")
        var success = connectDevice(lastDevice!!, 10000, TimeUnit.MILLISECONDS)
        var count = 1
        // count is 1 after the first attempt, so retries run for count 1 and 2. With delayMilliSec
        // 6000 and every attempt failing, the sleeps alone add up to 6000 + 2 × 2000 = 10000 ms,
        // on top of the connect waits.
        while (!success && count <= 2) {
            Log.e(TAG, "" + count + "")
            Thread.sleep(2000)
            Log.e(TAG, "")
            success = connectDevice(device, 10000, TimeUnit.MILLISECONDS)
            ++count
        }

        return success
    }

    /**
     * Payload is the block count as a big-endian Short plus the XOR checksum; the reply must be at
     * least five bytes, begin FC 02 and echo both count bytes. For 300 blocks the packet is 0x01,
     * 0x2C, 0x2D.
     */
    private fun sendBLEFWBlockCount(size: Int): Boolean {
        // Int.toShort keeps only the low 16 bits, so counts above 65535 wrap around.
        val sizeBytes = size.toShort().toBytes(ByteOrder.BIG_ENDIAN)
        val packet = mutableListOf<Byte>().apply {
            addAll((byteArrayOf() + sizeBytes).toList())
            add(crc(toByteArray()))
        }.toByteArray()

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            Log.e("sendBLEFWBlockCount", GEVUtil.ByteArrayToHex(it, ","))
            return@createCommand it.size >= 5 &&
                    it[0] == 0xfc.toByte() &&
                    it[1] == 0x02.toByte() &&
                    it[2] == sizeBytes[0] &&
                    it[3] == sizeBytes[1]
        })

        val sendResult = command.send()
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Consumes buffer from the front, 16 bytes per packet, so its length must be a multiple of 16
     * or removeAt(0) throws on the last packet; updataBLE pads to 256 to meet this, and the
     * caller's list is empty on success.
     */
    private fun sendBLEFWBin(buffer: ArrayList<Byte>, numberOfPacketsPerBlock: Int): Boolean {
        val totalPackageCount = buffer.count()
        var currentPacketIndex = 1
        while (buffer.isNotEmpty()) {
            val packet = mutableListOf<Byte>().apply {
                add(0xAA.toByte())
                // The index sent in the packet is zero-based while currentPacketIndex starts at 1,
                // so the 16th packet carries index 15.
                addAll(((currentPacketIndex - 1).toShort().toBytes(ByteOrder.BIG_ENDIAN)).toList())
                for (i in 1..16) {
                    add(buffer.removeAt(0))
                }
                add(crc(toByteArray()))
            }.toByteArray()

            /////////////////////////////////////////
            // Send BLE Command
            ////////////////////////////////////////
            val command = if (currentPacketIndex % numberOfPacketsPerBlock == 0) {
                // Only every numberOfPacketsPerBlock-th packet (the 16th, 32nd and so on for 16)
                // waits for a validated reply that starts with 186 and has 0x90 at index 3; the
                // others are created without a validator.
                createCommand(packet, {
                    Log.e("", "resp: ${it.toHexString()}")
                    Log.e("resp", GEVUtil.ByteArrayToHex(it, ","))
                    return@createCommand it.size >= 5 &&
                            it[0] == 186.toByte() &&
                            it[3] == 0x90.toByte()
                })
            } else {
                createCommand(packet)
            }
            val sendResult = command.send()
            command.close()
            awaitingResponseCommands?.remove(command)

            // Any failed send aborts the transfer and leaves the unsent bytes in buffer.
            if (!sendResult) {
                return false
            }

            currentPacketIndex += 1

            // totalPackageCount counts bytes, not packets, so this is bytes sent over total bytes.
            // With 512 bytes, after the first packet it is 16 / 512 × 100 = 3.125, reported as 3.
            delegate?.didUpdate(((totalPackageCount - buffer.count()).toFloat() / totalPackageCount * 100).toInt())
        }

        return true
    }

    /**
     * Bluetooth-module sequence: checksums, service tool mode, ISP request with a self-initiated
     * disconnect, reconnection, block count, data, checksums, a second reconnection, then leaving
     * service tool mode. Any failing step returns false at once and skips the rest.
     */
    private fun updataBLE(fwFileData: ArrayList<Byte>): Boolean {
        val TAG = "update BLE"

        val mcuUpdateBlockSize = 256
        // Pads with 0xFF up to whole 256-byte blocks, so 1000 bytes become 1024 and blockCount is
        // 4. An empty list stays empty, and fwFileData[0] below then throws.
        while (fwFileData.count() % mcuUpdateBlockSize != 0) {
            fwFileData.add(255.toByte())
        }

        val packetsPerBlock = 16 // 一個 packet 有 16 byte, 所以一個 block 會有 256 byte
        val blockCount = fwFileData.count() / mcuUpdateBlockSize

        // Sum of the unsigned byte values; the finish step sends only its low 16 bits, through
        // toShort.
        val crc16Sum = fwFileData.sumBy { it.toInt().and(0xFF) }
        // 每 2 byte 組成一個 short 後依序做 XOR
        var crc16Xor = byteArrayOf(fwFileData[0], fwFileData[1]).toShort().toInt().and(0xFFFF)
        // Walks the data in byte pairs; padding makes the size even, so index + 1 stays in range.
        for (index in 2..fwFileData.size - 1 step 2) {
            crc16Xor = crc16Xor xor byteArrayOf(fwFileData[index], fwFileData[index + 1]).toShort().toInt().and(0xFFFF)
        }

        ///////////////////////////////////////////////////
        // Begin
        ///////////////////////////////////////////////////
        Log.e(TAG, "")
        Log.e(TAG, "")

        // Its result is ignored; the fixed 5000 ms sleep after it is the only wait before the ISP
        // request.
        intoServiceToolMode()
        Log.e(TAG, "")
        Thread.sleep(5000)
        Log.e(TAG, "")

        ////////////////////////////////////////////
        // 主動下指令斷線, 不等cmu回傳
        ////////////////////////////////////////////
        if (!intoISPModeWithoutResponse()) {
            Log.e(TAG, "")
            return false
        }
        System.gc()

        /////////////////////////////////////////////
        // cmu斷線重新開始連線
        /////////////////////////////////////////////
        Log.e(TAG, "")
        // intoISPModeWithoutResponse closed the link, so every later step depends on this
        // reconnection.
        if (!reconnectWithDelay(6000)) {
            Log.e(TAG, "")
            return false
        }

        if (!sendBLEFWBlockCount(blockCount)) return false

        if (!sendBLEFWBin(fwFileData, packetsPerBlock)) {
            Log.e(TAG, "")
            return false
        }

        // The sum is sent as a big-endian Short, while the XOR value uses toBytes without a
        // byte-order argument.
        if (!updateBLEFinish(crc16Sum.toShort().toBytes(ByteOrder.BIG_ENDIAN),
                crc16Xor.toShort().toBytes())) return false
        Log.e(TAG, "")

        // A second reconnection follows the finish step, before service tool mode is left.
        if (!reconnectWithDelay(6000)) {
            Log.e(TAG, "")
            return false
        }

        Log.d(TAG, "")
        Thread.sleep(5000)

        Log.d(TAG, "離開 ServiceTool Mode")
        if (!outServiceToolMode()) return false

        return true
    }

    /**
     * MCU sequence: the same padding and checksums as updataBLE, then service tool mode, MCU
     * update mode, update info, blocks of 16 packets and the finish exchange, with fixed sleeps in
     * between. Unlike updataBLE, it keeps the link open and never leaves service tool mode.
     */
    private fun startUpdateMCU(fwFileData: ArrayList<Byte>, type: UIMcuUpdateType): Boolean {
        val mcuUpdateBlockSize = 256
        while (fwFileData.count() % mcuUpdateBlockSize != 0) {
            fwFileData.add(255.toByte())
        }

        val blockCount = fwFileData.count() / mcuUpdateBlockSize
        val crc16Sum = fwFileData.sumBy { it.toInt().and(0xFF) }
        // 每 2 byte 組成一個 short 後依序做 XOR
        var crc16Xor = byteArrayOf(fwFileData[0], fwFileData[1]).toShort().toInt().and(0xFFFF)
        for (index in 2..fwFileData.size - 1 step 2) {
            crc16Xor = crc16Xor xor byteArrayOf(fwFileData[index], fwFileData[index + 1]).toShort().toInt().and(0xFFFF)
        }

        Log.e("startUpdateMCU", "")
        Thread.sleep(5000)
        Log.e("startUpdateMCU", "")

        // The result is ignored here too, as in updataBLE.
        intoServiceToolMode()
        Log.e("startUpdateMCU", "")
        Thread.sleep(5000)
        Log.e("startUpdateMCU", "下 18 進入 MCU Update Mode")

        if (!intoMCUUpdateMode()) {
            Log.e("startUpdateMCU", "進入 MCU Update Mode 失敗")
            return false
        }
        Log.e("startUpdateMCU", "進入 MCU Update Mode")

        // 0x10 means 16 packets of 16 bytes per block, which matches the 256-byte padding.
        if (!updateInfo(type.code, 0x10, blockCount)) {
            Log.e("startUpdateMCU", "")
            return false
        }
        Thread.sleep(2000)
        Log.e("startUpdateMCU", "")

        if (!sendBlock(fwFileData, 0x10)) {
            Log.e("startUpdateMCU", "")
            return false
        }

        Log.e("startUpdateMCU", "")
        // Unlike updataBLE, the sum is passed as the full Int rather than cut down to a Short.
        if (!updateTransmissionFinish(crc16Sum.toBytes(ByteOrder.BIG_ENDIAN),
                        byteArrayOf() + crc16Xor.toShort().toBytes())) {
            Log.e("startUpdateMCU", "完成傳送 失敗")
            return false
        }
        Log.e("startUpdateMCU", "")

        Thread.sleep(5000)

        return true
    }

    /**
     * Passthrough command 0xA1 whose payload is target, the block count as a big-endian Short and
     * packets per block as one byte; the decrypted ack must start with 0xA1 and have 0xE0 at index
     * 2.
     */
    private fun updateInfo(target: Byte, numberOfPacketsPerBlock: Int, numberOfBlock: Int): Boolean {
        val packet = GEVBluetoothHelper.buildPassthroughCommand(0xA1.toByte(), byteArrayOf(target) + numberOfBlock.toShort().toBytes(ByteOrder.BIG_ENDIAN) + numberOfPacketsPerBlock.toByte())

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            Log.e("insert byte code [A1] ack:", GEVUtil.ByteArrayToHex(it, ","))
            if (it.size < 20) return@createCommand false

            val data = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                    GEVUtil.getAesKey(it[18]))

            Log.e("insert byte code [A1] ack:", GEVUtil.ByteArrayToHex(it, ","))
            return@createCommand data[0] == 0xA1.toByte() && data[2] == 0xE0.toByte()
        })
        Log.e("MCU Update", "updateInfo")
        val sendResult = command.send(8)
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Builds every command of a block before sending any, then sends them in order. Each packet
     * holds 0xAB, packets per block, its 1-based position in the block, 16 data bytes and the XOR
     * checksum. The buffer length must be a multiple of numberOfPacketsPerBlock × 16.
     */
    private fun sendBlock(buffer: ArrayList<Byte>, numberOfPacketsPerBlock: Int): Boolean {
        Log.e("MCU Update", "sendBlock")
        val totalPackageCount = buffer.count()
        while (buffer.isNotEmpty()) {
            val commands = mutableListOf<BaseCommand>()
            for (i in 1..numberOfPacketsPerBlock) {
                val packet = mutableListOf<Byte>().apply {
                    add(0xAB.toByte())
                    add(numberOfPacketsPerBlock.toByte())
                    add(i.toByte())
                    for (j in 1..16) {
                        add(buffer.removeAt(0))
                    }
                    add(crc(toByteArray()))
                }.toByteArray()
                // Only the last packet of a block waits for a validated ack: a decrypted reply
                // starting with 0xA2 that has 0xE0 at index 2.
                val command = if (i == numberOfPacketsPerBlock) {
                    createCommand(packet, {
                        Log.e("sendBlock ack", GEVUtil.ByteArrayToHex(it, ","))
                        if (it.size < 20) return@createCommand false
                        val rawData = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                                GEVUtil.getAesKey(it[18]))
                        Log.e("sendBlock ack rawData", GEVUtil.ByteArrayToHex(rawData, ","))
                        return@createCommand rawData[0] == 0xa2.toByte() && rawData[2] == 0xe0.toByte()
                    })
                } else {
                    createCommand(packet)
                }
                commands.add(command)
            }
            for (command in commands) {
                val sendResult = command.send()
                command.close()
                awaitingResponseCommands?.remove(command)

                if (!sendResult) {
                    return false
                }
            }

            // Progress is reported once per block. With 1024 bytes, the first block gives 256 /
            // 1024 × 100 = 25.
            delegate?.didUpdate(((totalPackageCount - buffer.count()).toFloat() / totalPackageCount * 100).toInt())
        }
        return true
    }

    /**
     * Sends passthrough command 0xA3 carrying the sum and XOR bytes, and succeeds only after two
     * replies arrive in order: first an A3/E0 ack, then a 0x14/0x01 notice.
     */
    private fun updateTransmissionFinish(crcSum: ByteArray, crcXor: ByteArray): Boolean {
        val checkCrc = crcSum + crcXor
        val packet = GEVBluetoothHelper.buildPassthroughCommand(0xA3.toByte(), checkCrc)

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////

        var flahA3Recv = false
        // The validator captures flahA3Recv, so that flag carries state from one reply to the next
        // for this one command.
        val command = createCommand(packet, {
            if (it.size < 20) return@createCommand false
            val rawData = GEVUtil.aesDecrypt(it.copyOfRange(2, 18),
                    GEVUtil.getAesKey(it[18]))
            Log.e("sendBlock ack rawData", GEVUtil.ByteArrayToHex(rawData, ","))
            return@createCommand when {
                flahA3Recv -> {
                    // Once the flag is set, any other reply is rejected; the matching one also
                    // calls didMCUpdateFinish before it is accepted.
                    if (rawData[0] == 0x14.toByte() && rawData[2] == 0x01.toByte()) {
                        delegate?.didMCUpdateFinish()
                        true
                    } else {
                        false
                    }
                }
                // The A3/E0 ack only sets the flag and returns false, so that reply alone does not
                // satisfy the command.
                rawData[0] == 0xa3.toByte() && rawData[2] == 0xe0.toByte() -> {
                    flahA3Recv = rawData[0] == 0xa3.toByte() && rawData[2] == 0xe0.toByte()
                    false
                }
                else -> false
            }
        })
        Log.e("MCU Update", "updateTransmissionFinish")
        val sendResult = command.send(15)
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Payload is the sum bytes, then the XOR bytes, then this class's XOR checksum, with no header
     * byte; the reply must be at least five bytes and begin FC 03 12 34.
     */
    private fun updateBLEFinish(crcSum: ByteArray, crcXor: ByteArray): Boolean {
        val dataToCrc = byteArrayOf() + crcSum + crcXor
        val packet = mutableListOf<Byte>().apply {
            addAll(dataToCrc.toList())
            add(crc(toByteArray()))
        }.toByteArray()

        /////////////////////////////////////////
        // Send BLE Command
        ////////////////////////////////////////
        val command = createCommand(packet, {
            Log.e("resp", GEVUtil.ByteArrayToHex(it, ","))
            return@createCommand it.size >= 5 &&
                    it[0] == 0xfc.toByte() &&
                    it[1] == 0x03.toByte() &&
                    it[2] == 0x12.toByte() &&
                    it[3] == 0x34.toByte()
        })

        val sendResult = command.send()
        command.close()
        awaitingResponseCommands?.remove(command)

        return sendResult
    }

    /**
     * Emits one value and completes, unless a step throws: false when isReady fails, otherwise the
     * result of the chosen path. subscribeOn(pipeline) runs the blocking sleeps and sends there,
     * and the value is delivered on the main thread. fwFileData is padded and emptied as the
     * update goes on.
     */
    fun startUpdate(fwFileData: ArrayList<Byte>, type: UIMcuUpdateType? = null): Observable<Boolean> {
        return Observable.create<Boolean> {
            if (!isReady()) {
                it.onNext(false)
                it.onComplete()
                return@create
            }
            if (type != null) {
                Log.d("startUpdate", "" + type)
                val updataFW = startUpdateMCU(fwFileData, type)
                it.onNext(updataFW)
            } else {
                Log.d("startUpdate", "" + type)
                val updataFW = updataBLE(fwFileData)
                it.onNext(updataFW)
            }

            it.onComplete()
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(pipeline)
    }

    /**
     * XOR of all the bytes, or 0 for an empty array. For FB 01 12 F0: FB^01 = FA, FA^12 = E8,
     * E8^F0 = 18.
     */
    private fun crc(data: ByteArray): Byte {
        if (data.isEmpty()) {
            return 0
        }

        var crc: Byte = data[0]
        for (i in 1 until data.size) {
            crc = crc.xor(data[i])
        }

        return crc
    }

    /**
     * Calls lambda only when predicate is false.
     */
    private fun guard(predicate: Boolean, lambda: () -> Unit) {
        if (!predicate) {
            lambda()
        }
    }
}
