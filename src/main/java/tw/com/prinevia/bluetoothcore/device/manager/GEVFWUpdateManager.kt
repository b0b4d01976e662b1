/*
 * Runs firmware updates over Bluetooth LE for a GEV device, one path for the BLE module and one
 * for the MCU, on top of the command and connection handling inherited from GEVManager. A public
 * start method returns an Observable that runs a blocking sequence on the pipeline scheduler:
 * enter the encrypted service mode, send the update-mode frame, optionally reconnect, send the
 * packet count, stream the file in 16-byte packets, then send a sum and checksum frame. Each step
 * builds a frame, waits for a matching reply through createCommand/send, and removes the command
 * from awaitingResponseCommands. lastDevice lets reconnects reuse the last device, and mcuRespLock
 * with isMcuRespCmd14 passes the MCU's final 0x14 notification to the waiting update thread.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.experimental.xor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import tw.com.prinevia.bluetoothcore.BluetoothManger
import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.toShort

class GEVFWUpdateManager(mContext: Context) : GEVManager(mContext) {

    /**
     * Receives the same progress percentages as didProgressUpdate during the file transfer, plus
     * the MCU finish callback from onCharacteristicChanged.
     */
    public var delegate: GEVFWUpdateManageDelegate? = null
    public var didProgressUpdate: (Int) -> Unit = {}
    /**
     * Set by both connect overrides so that reconnectWithDelay and startUpdateUIBLE can reconnect
     * to the same device after the link is dropped.
     */
    private var lastDevice: BluetoothDevice? = null

    /**
     * Written by onCharacteristicChanged under mcuRespLock and read by startUpdateUIMCU after its
     * wait, so it carries the MCU's final result between the two threads.
     */
    private var isMcuRespCmd14 = false
    private var mcuRespLock = Object()


    /**
     * XORs all bytes into one check byte, and returns 0 for an empty array; for example FB 01 12
     * F0 gives FB^01=FA, FA^12=E8, E8^F0=18.
     */
    private fun crc(data: ByteArray): Byte {
        if (data.isEmpty())
            return 0;

        var crc = data[0]

        for (index in 1..data.size - 1)
            crc = crc.xor(data[index])

        return crc
    }

    /**
     * Always sleeps first, even when there is no device, then makes one attempt with a 10 s
     * timeout and up to maxConnectTimes more with 5 s timeouts, 2 s apart; with the default of 2
     * that is at most 3 attempts.
     */
    private fun reconnectWithDelay(delayMilliSec:Long, maxConnectTimes:Int = 2):Boolean {

        Log.e("update BLE" , "等待 ${delayMilliSec/1000} 秒")
        Thread.sleep(delayMilliSec)

        if (lastDevice == null)
            return false

        Log.e("update BLE" , "重新連線藍芽")

        var connectResult = this.connectDevice(lastDevice!!, 10000, TimeUnit.MILLISECONDS)
        var connectTimes = 1

        while (!connectResult && connectTimes <= maxConnectTimes) {

            Log.e("update BLE" , "第 $connectTimes 次連線失敗，等待2秒 再次重連藍芽")
            Thread.sleep(2000)
            Log.e("update BLE" , "重新連線藍芽")
            connectResult = this.connectDevice(lastDevice!!, 5000, TimeUnit.MILLISECONDS)
            connectTimes ++
        }

        Log.e("update BLE" , "達到給定重連次數 $connectTimes 次 結果: $connectResult")
        return connectResult
    }

    private fun fwBleR3ToR4Update(fwFileData: ArrayList<Byte>, updateType: Byte): Boolean {
        Log.d("fwBleUpdate", "開始執行 R3 升 R4 更新")

        // Pads the caller's list in place with 0xFF to a whole number of 16-byte packets (20 bytes
        // become 32), which sendFileWithBinProtocol and sendCompleteCMD depend on.
        while (fwFileData.size % 16 != 0) {
            fwFileData.add('\u00FF'.toByte())
        }

        Log.e("update", "延遲五秒")
        Thread.sleep(5000)

        //1.啟動服務模式
        Log.e("fwBleUpdate" , "下 01 進入 ServiceTool 畫面")
        if (!intoServiceToolMode()) {
            Log.e("update", "into Service update mode fail")
            return false
        }

        Thread.sleep(5000)

        //2.進入韌體更新模式
        Log.e("fwBleUpdate" , "下 01 12 進入 ISP Mode")
        // With R3ToR4, intoUpdateMode checks the reply and leaves the link up, so this path drops
        // and closes the GATT itself before reconnecting.
        if (!intoUpdateMode(updateType, UIBleUpdateType.R3ToR4)) {
            Log.e("update", "進入韌體更新模式失敗")
            return false
        }
        Log.e("update", "App 主動下斷線")
        this.disconnect()
        this.closeGatt()

        System.gc()
        Log.e("fwBleUpdate","進入韌體更新模式成功,等待 5 秒後重連")

        if (!reconnectWithDelay(5 * 1000))
        {
            Log.e("fwBleUpdate" , "重新連線失敗")
            return false
        }

        //3.傳送封包長度計數
        Log.e("fwBleUpdate", "開始傳送長度")
        if (!sendUpdatePacketCount(fwFileData)) {
            Log.e("fwBleUpdate", "傳送長度失敗")
            return false
        }

        //4.開始傳送掃描檔案
        Log.e("fwBleUpdate", "開始傳送bin檔案")
        if (!sendFileWithBinProtocol(fwFileData)) {
            Log.e("fwBleUpdate", "傳送bin檔案失敗")
            return false
        }

        //5.傳送完成碼
        Log.e("fwBleUpdate", "開始傳送完成碼")
        if (!sendCompleteCMD(fwFileData)) {
            Log.e("fwBleUpdate", "傳送完成碼失敗")
            return false
        }

        Log.e("fwBleUpdate","傳送成功 延遲 5 秒再重新連線藍芽")

        // After the transfer the reconnect allows 10 retries instead of the default 2, and service
        // mode is exited only once a new connection exists.
        if (!reconnectWithDelay(5 * 1000, 10))
        {
            Log.e("fwBleUpdate" , "重新連線失敗")
            return false
        }

        Log.d("fwBleUpdate","重新連線成功 延遲五秒")
        Thread.sleep(5 * 1000)

        Log.d("fwBleUpdate","離開 ServiceTool Mode")
        if (!outServiceToolMode()) {
            Log.d("fwBleUpdate","離開 ServiceTool Mode 失敗")
            return false
        }

        return true
    }

    private fun fwBleR4ToR7Update(fwFileData: ArrayList<Byte>, updateType: Byte): Boolean {
        Log.d("fwBleUpdate", "開始執行 R4 升 R7 更新")

        // Same padding rule as the R3-to-R4 path; the caller's list grows to a multiple of 16.
        while (fwFileData.size % 16 != 0) {
            fwFileData.add('\u00FF'.toByte())
        }

        Thread.sleep(5000)

        //1.啟動服務模式
        Log.e("fwBleR4ToR7Update", "下 01 進入 ServiceTool 畫面")
        if (!intoServiceToolMode()) {
            Log.e("fwBleR4ToR7Update", "into Service update mode fail")
            return false
        }

        Thread.sleep(5000)

        //2.進入韌體更新模式
        Log.e("fwBleR4ToR7Update", "下 01 12 進入 ISP Mode")
        // With R4ToR7, intoUpdateMode accepts any reply and disconnects and closes the GATT
        // itself, so no explicit disconnect follows here.
        if (!intoUpdateMode(updateType, UIBleUpdateType.R4ToR7)) {
            Log.e("fwBleR4ToR7Update", "進入韌體更新模式失敗")
            return false
        }

        System.gc()
        Log.e("fwBleR4ToR7Update","進入韌體更新模式成功,等待 4 秒後重連")

        // Reconnects after 4 s with up to 10 retries before the packet count is sent.
        if (!reconnectWithDelay(4 * 1000, maxConnectTimes = 10))
        {
            Log.e("fwBleR4ToR7Update", "重新連線失敗")
            return false
        }

        //3.傳送封包長度計數
        Log.e("fwBleR4ToR7Update", "開始傳送長度")
        if (!sendUpdatePacketCount(fwFileData)) {
            Log.e("fwBleR4ToR7Update", "傳送長度失敗")
            return false
        }

        //4.開始傳送掃描檔案
        Log.e("fwBleR4ToR7Update", "開始傳送bin檔案")
        if (!sendFileWithBinProtocol(fwFileData)) {
            Log.e("fwBleR4ToR7Update", "傳送bin檔案失敗")
            return false
        }

        //5.傳送完成碼
        Log.e("fwBleR4ToR7Update", "開始傳送完成碼")
        if (!sendCompleteCMD(fwFileData)) {
            Log.e("fwBleR4ToR7Update", "傳送完成碼失敗")
            return false
        }


        Log.e("fwBleR4ToR7Update","傳送成功 延遲 4 秒再重新連線藍芽")

        if (!reconnectWithDelay(4 * 1000, 10))
        {
            Log.e("fwBleR4ToR7Update" , "重新連線失敗")
            return false
        }


        Log.d("fwBleR4ToR7Update","重新連線成功 延遲五秒")
        Thread.sleep(5 * 1000)

        Log.d("fwBleR4ToR7Update","離開 ServiceTool Mode")
        if (!outServiceToolMode()) {
            Log.d("fwBleUpdate","離開 ServiceTool Mode 失敗")
            return false
        }

        return true
    }

    /**
     * Unlike the BLE paths, this one never reconnects: after the two mode commands and a 10 s
     * pause it sends count, file and completion frames over the current link, and it does not
     * leave service mode. Success here only means the frames were accepted; startUpdateUIMCU still
     * waits for the 0x14 notification.
     */
    private fun fwMcuUpdate(fwFileData: ArrayList<Byte>, updateType: Byte): Boolean {
        Log.d("fwMcuUpdate", "開始更新 MCU")

        while (fwFileData.size % 16 != 0) {
            fwFileData.add('\u00FF'.toByte())
        }

        Log.e("fwMcuUpdate", "延遲五秒")
        Thread.sleep(5000)

        //1.啟動服務模式
        Log.e("fwMcuUpdate", "下 01 進入 ServiceTool 畫面")
        if (!intoServiceToolMode()) {
            Log.e("fwMcuUpdate", "into Service update mode fail")
            return false
        }

        Log.e("fwMcuUpdate", "延遲五秒")
        Thread.sleep(5000)

        //2.進入韌體更新模式
        Log.e("fwMcuUpdate", "下 18 進入 MCU Update Mode")
        // Sends the 0x18 service command, which must succeed before the update-mode frame is sent.
        if (!this.intoMcuUpdateMode())
            return false

        Log.e("fwMcuUpdate", "延遲五秒")
        Thread.sleep(5000)

        Log.e("fwMcuUpdate", "下 01 12 進入 ISP Mode updateType: ${updateType.toInt()}")
        // Passing no UIBleUpdateType selects the branch that checks the FC 01 AB reply.
        if (!intoUpdateMode(updateType)) {
            Log.e("fwMcuUpdate", "進入韌體更新模式失敗")
            return false
        }

        System.gc()
        Log.e("fwMcuUpdate","進入韌體更新模式成功,等待 10 秒後")

        Thread.sleep(10 * 1000)


        Log.e("fwMcuUpdate", "延遲十秒")

        // Only sends data if a device has been recorded by connectDevice or connectGEV; otherwise
        // the update reports false.
        if (this.lastDevice != null) {
            //3.傳送封包長度計數
            if (!sendUpdatePacketCount(fwFileData)) {
                Log.e("fwMcuUpdate", "傳送長度失敗")
                return false
            }

            //4.開始傳送掃描檔案
            if (!sendFileWithBinProtocol(fwFileData)) {
                Log.e("fwMcuUpdate", "傳送bin檔案失敗")
                return false
            }

            //5.傳送完成碼
            if (!sendCompleteCMD(fwFileData)) {
                Log.e("fwMcuUpdate", "傳送完成碼失敗")
                return false
            }

            return true
        }

        return false
    }

    /**
     * Passes the enum's code byte as the update type, so the update-mode frame carries that value
     * as its fourth byte.
     */
    private fun fwUIMcuUpdate(fwFileData: ArrayList<Byte>, type:UIMcuUpdateType):Boolean {
        if (!this.fwMcuUpdate(fwFileData, type.code))
            return false

        return true
    }

    /**
     * Sends FB 01 12 updateType plus the XOR byte, e.g. FB 01 12 F0 18 for 0xF0. The reply check
     * depends on bleUpdateType: null and R3ToR4 need at least 5 bytes starting FC 01 AB
     * updateType, while R4ToR7 accepts any reply.
     */
    private fun intoUpdateMode(updateType: Byte, bleUpdateType:UIBleUpdateType? = null): Boolean {
        val updateModeCMD = byteArrayOf(0xFB.toByte(), 0x01, 0x12, updateType)  //updateModeCMD
        val d = arrayListOf<Byte>()

        d.addAll(updateModeCMD.toList())
        d.add(crc(updateModeCMD))

        Log.d("intoUpdateMode", "開始執行 ISP Mode updateType: ${updateType.toInt()} bleUpdateType: $bleUpdateType")

        val command = when(bleUpdateType) {
            null -> {
                this.createCommand(d.toByteArray(), {
                    if (it.size < 5) return@createCommand false

                    Log.e("fwBleUpdate" , "進入 ISP Mode 的 resp: ${it.toHexString()}")

                    return@createCommand (it[0] == 0xFC.toByte()
                            && it[1] == 0x01.toByte()
                            && it[2] == 0xAB.toByte()
                            && it[3] == updateType)

                })
            }
            UIBleUpdateType.R3ToR4 -> {
                this.createCommand(d.toByteArray(), {
                    if (it.size < 5) return@createCommand false

                    Log.e("fwBleUpdate" , "進入 ISP Mode 的 resp: ${it.toHexString()}")

                    return@createCommand (it[0] == 0xFC.toByte()
                            && it[1] == 0x01.toByte()
                            && it[2] == 0xAB.toByte()
                            && it[3] == updateType)

                })
            }
            UIBleUpdateType.R4ToR7 -> {
                this.createCommand(d.toByteArray(), {
                    return@createCommand true;
                })
            }
        }

        val result = command.send()
        command.close()
        // Removing the finished command keeps it out of awaitingResponseCommands, so later replies
        // are not matched against it.
        awaitingResponseCommands?.remove(command)

        // Only the R4ToR7 case drops the link here; the disconnect result is only logged, and the
        // method returns the send result.
        if (bleUpdateType == UIBleUpdateType.R4ToR7)
        {
            Log.e("fwBleR4ToR7Update" , "APP 主動斷線藍芽")
            val result = this.disconnect()
            this.closeGatt()
            Log.e("fwBleR4ToR7Update", "斷線結果: $result")
        }

        return result
    }

    /**
     * The count sent is the last packet index, not the number of packets: 48 bytes give 3 packets,
     * so the value 2 is sent as FB 02 00 02 plus the XOR byte, and the reply must echo FC 02 00
     * 02.
     */
    private fun sendUpdatePacketCount(fwData: ArrayList<Byte>): Boolean {
        val packetSum = (fwData.size/16 - 1).toShort()
        val listHighLow = packetSum.toBytes(ByteOrder.BIG_ENDIAN).toList()
        val d = arrayListOf<Byte>()

        d.add('\u00FB'.toByte())    //[0] FB
        d.add('\u0002'.toByte())    //[1] 02
        d.addAll(listHighLow)
        d.add(crc(d.toByteArray())) //[4] checkSum

        val command = this.createCommand(d.toByteArray(), {
            if (it.size < 4)
                return@createCommand false

            return@createCommand (it[0] == 0xFC.toByte()    //header
                && it[1] == 0x02.toByte()
                && it[2] == listHighLow.get(0)
                && it[3] == listHighLow.get(1))
        })

        val result = command.send()
        command.close()
        awaitingResponseCommands?.remove(command)

        return result
    }


    /**
     * Works on a copy, so the caller's list keeps its padded contents for sendCompleteCMD. The
     * size must be a multiple of 16, or removeAt fails on the last short packet; an empty list
     * sends nothing and returns true.
     */
    private fun sendFileWithBinProtocol(data: ArrayList<Byte>): Boolean {

        val packetCount = (data.size/16)
        var packNumber = 0

        val newData = ArrayList<Byte>(data)

        while (newData.size > 0) {
            val d = arrayListOf<Byte>()

            d.add('\u00AA'.toByte()) //[0]
            // packNumber.toShort() keeps only the low 16 bits; toBytes is called with BIG_ENDIAN,
            // giving two bytes after the AA header.
            d.addAll(packNumber.toShort().toBytes(ByteOrder.BIG_ENDIAN).toList())
            for (i in 1..16) {
                d.add(newData.removeAt(0))
            }
            // The XOR over AA, the two number bytes and the 16 data bytes becomes byte 19, making
            // a 20-byte frame.
            d.add(crc(d.toByteArray()))   //[19]

            val command = this.createCommand(d.toByteArray(), {
                if (it.size < 4)
                    return@createCommand false

                // The echoed packet number is read from bytes 2 and 1 in that order; the reply
                // must also start with BA and have 0x90 at index 3.
                val responseValue = byteArrayOf(it[2], it[1]).toShort()
                Log.e("update" , "Verify No.: ${packNumber} , Response No.:${responseValue}")
                return@createCommand ((it[0] == 0xBA.toByte()
                        && responseValue == packNumber.toShort()
                        && it[3] == 0x90.toByte()))

            })

            val result = command.send(5)
            command.close()
            awaitingResponseCommands?.remove(command)

            // Any packet that is not acknowledged aborts the whole transfer; there is no
            // per-packet retry at this level.
            if (!result)
                return false

            packNumber++

            val progress = ((packNumber.toFloat() / packetCount.toFloat()) * 100).toInt()
            this.didProgressUpdate.invoke(progress)
            this.delegate?.didUpdate(progress)
        }

        return true
    }

    /**
     * Sends FB 03 12 34, then two bytes of the sum of all bytes read as unsigned, then two bytes
     * of a 16-bit XOR over the data taken in byte pairs, then the XOR check byte. It needs an even
     * size of at least 2, which the 16-byte padding gives for non-empty files.
     */
    private fun sendCompleteCMD(data: ArrayList<Byte>): Boolean {

        //1.得到整理過的檔案
        //2.進行 check sum 運算
        //3.與 MCU 進行確認(是否符合)
        val dataByteArr = data
        var sum = 0
        for (i in data.indices) {
            sum += dataByteArr[i].toInt() and 0xFF
        }


        // Each 16-bit word is built from bytes j+1 and j in that order, starting with bytes 1 and
        // 0, so each pair is read with its second byte first.
        var checkSum: UShort = byteArrayOf(data[1], data[0]).toShort().toUShort()

        for (j in 2..data.size-1 step 2) {

            val s = byteArrayOf(data[j + 1],data[j]).toShort()
            checkSum = checkSum.xor(s.toUShort())
        }

        val d = ArrayList<Byte>()
        d.add(0xFB.toByte())
        d.add(0x03)
        d.add(0x12)
        d.add(0x34)
        // Takes indexes 1 then 0 of sum.toBytes(), and the same for checkSum below.
        d.add(sum.toBytes()[1])
        d.add(sum.toBytes()[0])
        d.add(checkSum.toInt().toBytes()[1])
        d.add(checkSum.toInt().toBytes()[0])
        d.add(crc(d.toByteArray()))

        // The reply only has to echo the FC 03 12 34 header.
        val command = this.createCommand(d.toByteArray(), {
            return@createCommand (it.size >=4
                    && it[0] == 0xFC.toByte()
                    && it[1] == 0x03.toByte()
                && it[2] == 0x12.toByte()
                && it[3] == 0x34.toByte())
        })

        val result = command.send(2)
        command.close()
        awaitingResponseCommands?.remove(command)

        return result
    }

    /**
     * Builds FB 21, a 16-byte block (01 then 15 zeros) encrypted with the key from getAesKey(0), a
     * 0 byte in position 18, and a GEVUtil.crc byte. The reply uses the same layout: bytes 2 to 17
     * are decrypted with the key chosen by byte 18, and success means decrypted byte 2 equals 01.
     */
    fun intoServiceToolMode(): Boolean {
        val i = ArrayList<Byte>()
        i.add('\u00FB'.toByte())
        i.add('\u0021'.toByte())

        val p = ArrayList<Byte>()
        p.add(0x01.toByte())
        p.add(0x00.toByte())

        for(index in 1..14) {
            p.add(0x00.toByte())
        }

        val aesKey = GEVUtil.getAesKey(0)
        val packet = GEVUtil.aesEncrypt(p.toByteArray(), aesKey)

        // If encryption returns null, no frame is sent and the method fails.
        if (packet != null) {
            i.addAll(packet.toList())
        } else {
            return false
        }

        i.add(0.toByte())
        i.add(GEVUtil.crc(i.toByteArray()))

        val command = this.createCommand(i.toByteArray(), { b ->
            if (b.size < 20)
                return@createCommand false

            val payload = b.copyOfRange(2, 18)
            val aesKey = GEVUtil.getAesKey(b[18])
            val i = GEVUtil.aesDecrypt(payload, aesKey)

            return@createCommand (i[2] == 0x01.toByte())
        })
        val result = command.send(15)
        command.close()

        awaitingResponseCommands?.remove(command)

        return result
    }

    /**
     * Same frame layout as intoServiceToolMode, but the first plaintext byte is 0x18. The reply
     * must echo 0x18 in decrypted byte 0 as well as have 01 in byte 2.
     */
    fun intoMcuUpdateMode(): Boolean {
        val i = ArrayList<Byte>()
        i.add('\u00FB'.toByte())
        i.add('\u0021'.toByte())

        val p = ArrayList<Byte>()
        p.add(0x18.toByte())
        p.add(0.toByte())

        for(index in 1..14) {
            p.add(0.toByte())
        }

        val aesKey = GEVUtil.getAesKey(0)
        val packet = GEVUtil.aesEncrypt(p.toByteArray(), aesKey)

        if (packet != null) {
            i.addAll(packet.toList())
        } else {
            return false
        }

        i.add(0.toByte())
        i.add(GEVUtil.crc(i.toByteArray()))

        val command = this.createCommand(i.toByteArray(), { b ->
            if (b.size < 20)
                return@createCommand false

            val payload = b.copyOfRange(2, 18)
            val aesKey = GEVUtil.getAesKey(b[18])
            val i = GEVUtil.aesDecrypt(payload, aesKey)

            return@createCommand if (i[0] == 0x18.toByte()) i[2] == 0x01.toByte() else false
        })
        val result = command.send(15)
        command.close()

        awaitingResponseCommands?.remove(command)

        return result
    }

    /**
     * Same frame layout with plaintext first byte 0x20; like intoServiceToolMode, only decrypted
     * byte 2 is checked.
     */
    fun outServiceToolMode(): Boolean {
        val i = ArrayList<Byte>()
        i.add('\u00FB'.toByte())
        i.add('\u0021'.toByte())

        val p = ArrayList<Byte>()
        p.add(0x20.toByte())
        p.add(0.toByte())

        for(index in 1..14) {
            p.add(0.toByte())
        }

        val aesKey = GEVUtil.getAesKey(0)
        val packet = GEVUtil.aesEncrypt(p.toByteArray(), aesKey)

        if (packet != null) {
            i.addAll(packet.toList())
        } else {
            return false
        }

        i.add(0.toByte())
        i.add(GEVUtil.crc(i.toByteArray()))

        val command = this.createCommand(i.toByteArray(), { b ->
            if (b.size < 20)
                return@createCommand false

            val payload = b.copyOfRange(2, 18)
            val aesKey = GEVUtil.getAesKey(b[18])
            val i = GEVUtil.aesDecrypt(payload, aesKey)

            return@createCommand i[2] == 0x01.toByte()
        })
        val result = command.send(15)
        command.close()

        awaitingResponseCommands?.remove(command)

        return result
    }

    override fun connectDevice(
        device: BluetoothDevice,
        waitReadyTimeout: Long,
        timeoutUnit: TimeUnit
    ): Boolean {

        // Records the device before connecting, so a later reconnect can reuse it even if this
        // attempt fails.
        this.lastDevice = device

        val manger = BluetoothManger()
        val adapter = BluetoothAdapter.getDefaultAdapter()

        if (adapter.isEnabled) {
            // Only start a scan when the adapter is not already discovering
            if (!BluetoothAdapter.getDefaultAdapter().isDiscovering)
                manger.startScan(null)
        }

        // The scan started above runs only while super.connectDevice blocks, and it is stopped
        // afterwards if the adapter is still enabled.
        val result = super.connectDevice(device, waitReadyTimeout, timeoutUnit)
        if (BluetoothAdapter.getDefaultAdapter().isEnabled)
            manger.stopScan()

        return result
    }

    override fun connectGEV(device: BluetoothDevice): Observable<Boolean> {
        // Records the device so that startUpdateUIBLE, which reconnects to lastDevice, can run
        // after connecting this way.
        this.lastDevice = device
        return super.connectGEV(device)
    }

    override fun isReady(): Boolean {
        return super.isReady()
    }

    public override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)

        characteristic?.value?.let {
            // In debug builds, logs outgoing frames that start with AA, which is the file-packet
            // header used by sendFileWithBinProtocol.
            if (GEVUtil.isDebugBuild() && it[0] == 0xAA.toByte())
                Log.e(DEBUG_TAG, it.toHexString())
        }
    }

    public override fun onCharacteristicChanged(gatt: BluetoothGatt?,
                                                characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)

        characteristic?.value?.let {
            if (GEVUtil.isDebugBuild() && it[0] == 0xBA.toByte())
                Log.e(DEBUG_TAG, it.toHexString())

            // Only notifications of 20 bytes or more are decrypted, using the same layout as the
            // service-command replies.
            if (it.size < 20)
                return

            val payload = it.copyOfRange(2, 18)
            val aesKey = GEVUtil.getAesKey(it[18])
            val i = GEVUtil.aesDecrypt(payload, aesKey)

            if (i[0] == 0x14.toByte()) {
                Log.d("fwMcuUpdate", "收到 0x14，更新成功")

                // notifyAll is called before the flag is set, but the waiting thread cannot leave
                // wait until this block releases the lock, so it always reads the new value of
                // isMcuRespCmd14.
                synchronized(mcuRespLock) {
                    mcuRespLock.notifyAll()
                    isMcuRespCmd14 = (i[2] == 0x01.toByte())

                    delegate?.didMCUpdateFinish()

                    return
                }
            }
        }
    }

    /**
     * Needs lastDevice to be set beforehand; otherwise it emits false. After 5 s it reconnects,
     * ignores the connect result and checks isReady instead, then runs the path for the given type
     * with update byte 0xF0. At most one value is emitted, on the main thread, and the blocking
     * work runs on pipeline.
     */
    public fun startUpdateUIBLE(fwFileData: ArrayList<Byte>, bleUpdateType: UIBleUpdateType): Observable<Boolean> {
        Log.d("startUpdateUIBLE", "開始執行更新 BLE type: $bleUpdateType")
        return Observable.create(object: ObservableOnSubscribe<Boolean> {
            override fun subscribe(it: ObservableEmitter<Boolean>) {

                // A subscription that is already disposed emits nothing and does not complete.
                if (it.isDisposed) return

                Thread.sleep(5000)

                if (lastDevice != null) {

                    connectDevice(lastDevice!!, 5000, TimeUnit.MILLISECONDS)

                    if (!isReady()) {
                        it.onNext(false)
                    } else {

                        val result:Boolean = when(bleUpdateType) {
                            UIBleUpdateType.R3ToR4 -> fwBleR3ToR4Update(fwFileData, 0xF0.toByte())
                            UIBleUpdateType.R4ToR7 -> fwBleR4ToR7Update(fwFileData, 0xF0.toByte())
                        }

                        it.onNext(result)
                    }

                    it.onComplete()
                } else {
                    it.onNext(false)
                    it.onComplete()
                }
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(pipeline)
    }

    /**
     * The flag is reset when this method is called, not when the Observable is subscribed. The MCU
     * path runs only if already connected, since it does not reconnect first.
     */
    public fun startUpdateUIMCU(fwFileData: ArrayList<Byte>, type:UIMcuUpdateType): Observable<Boolean> {
        Log.d("startUpdateUIMCU", "開始執行更新 MCU type: $type")

        this.isMcuRespCmd14 = false

        return Observable.create(object: ObservableOnSubscribe<Boolean> {
            override fun subscribe(it: ObservableEmitter<Boolean>) {

                if (!isReady()) {
                    it.onNext(false)
                } else {

                    var result = fwUIMcuUpdate(fwFileData, type)

                    if (result) {
                        synchronized(mcuRespLock) {
                            Log.e("update" , "MCU data all sended , wait 5 minutes at least")
                            // Waits up to 5 minutes for onCharacteristicChanged to signal; a
                            // timeout leaves the flag false, so the result becomes false.
                            mcuRespLock.wait(5 * 60 * 1000)
                        }

                        if (!isMcuRespCmd14) {
                            result = false
                        } else {
                            Thread.sleep(5 * 1000)
                            result = true
                        }
                    }

                    it.onNext(result)
                }

                it.onComplete()
            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(pipeline)
    }

    /**
     * type takes precedence over bleType; at least one of them must be non-null, otherwise
     * bleType!! throws.
     */
    public fun startUpdate(fwFileData: ArrayList<Byte>, type: UIMcuUpdateType? =null, bleType: UIBleUpdateType? = null): Observable<Boolean> {
        Log.d("startUpdate", "開始執行更新 type: $type bleType: $bleType")

        if (type != null) {
            return this.startUpdateUIMCU(fwFileData, type!!)
        } else {
            return this.startUpdateUIBLE(fwFileData, bleType!!)
        }
    }
}
