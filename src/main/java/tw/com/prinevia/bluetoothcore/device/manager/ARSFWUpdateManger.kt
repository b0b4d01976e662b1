/*
 * Drives a firmware update over a BLE link: it switches the device into update mode, reconnects,
 * announces the image size, streams the image in 16-byte packets and finishes with two checksums.
 * newFWUpdate is the only public entry point and runs these steps in order on the calling thread.
 * Each step is a request whose reply is accepted by a byte-matching predicate. Service discovery
 * fills the write and notify characteristics that isReady checks, and closing the GATT clears
 * them. lastConnectDevice is set on every connect, which lets the manager reconnect after update
 * mode drops the link; progress and outcome go to statusReportCallback.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import java.nio.ByteOrder
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import tw.com.prinevia.bluetoothcore.add
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.poll
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.shared.model.IUpdateProgress

/**
 * Adds the update protocol on top of BaseManger's connection and command handling; the
 * characteristics and last device are plain fields, so every update step acts on whatever the most
 * recent connect and discovery stored.
 */
class ARSFWUpdateManger (mContext:Context ) : BaseManger(mContext) {

    /**
     * Two families of service, write and notify UUIDs that differ only in their first group;
     * onServicesDiscovered accepts either family.
     */
    companion object {
        @JvmField
        val ATYPE_ALARM_SERVICE_UUID = UUID.fromString("83C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val ATYPE_WRITE_CHARACTERISTICS_UUID = UUID.fromString("83C80002-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val ATYPE_NOTIFY_CHARACTERISTICS_UUID = UUID.fromString("83C80003-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val BTYPE_ALARM_SERVICE_UUID = UUID.fromString("84C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val BTYPE_WRITE_CHARACTERISTICS_UUID = UUID.fromString("84C80002-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val BTYPE_NOTIFY_CHARACTERISTICS_UUID = UUID.fromString("84C80003-4A61-60B9-3A2B-1300855E588C")
    }

    /**
     * Set by connectDevice and read by reConnect; until the first connect it stays null, and
     * reConnect then returns false.
     */
    private var lastConnectDevice : BluetoothDevice? = null
    /**
     * Optional listener; every failure path in newFWUpdate calls ReportUpdateFail before returning
     * false.
     */
    var statusReportCallback : IUpdateProgress ? = null

    /**
     * Both characteristics are assigned in onServicesDiscovered and cleared in onWillCloseGatt;
     * isReady needs the write one to be non-null and notifications on for the notify one.
     */
    private var mWriteCharacteristic: BluetoothGattCharacteristic? = null
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null
    private var LogTAG = "ARSFWUpdateManger"


    /**
     * Adds every byte as an unsigned 0..255 value and keeps the low 16 bits via toShort, e.g. FF,
     * 01 sums to 256, giving a short of 0x0100 before toBytes. An empty array throws at index 0,
     * and newFWUpdate's catch turns that into a reported failure.
     */
    private fun computeCheckSum1(rowData : ByteArray ) : ByteArray {
        val nValue = rowData[0].toUByte().toInt()
        var nSum = nValue;
        for( i in 1 ..rowData.size-1 ) {
            val nValue = rowData[i].toUByte().toInt()
            nSum += nValue;
        }
        val data = nSum.toShort().toBytes()
        return data
    }

    /**
     * XORs the data two bytes at a time, after padding an odd length with one zero byte; e.g. 01
     * 02 03 04 XORs the values toInt builds from (01,02) and (03,04). Input from newFWUpdate is a
     * multiple of 16, so padding never happens there, and fewer than two bytes throws.
     */
    private fun computeCheckSum2(byteData: ByteArray)  : ByteArray{
        var rowData = byteData
        if ((rowData.size % 2) != 0) { // 如果現在是奇數個
            rowData = rowData.copyOf(rowData.size+1)
            rowData[rowData.lastIndex] = 0
        }
        var nSum = 0;
        nSum = toInt(byteArrayOf(rowData[0], rowData[1],0,0))
        // Starts at 2 because the first pair already seeded nSum; the even length keeps i + 1 in
        // range.
        for (i in 2..rowData.size-1 step 2) {
            val nData = toInt(byteArrayOf(rowData[i], rowData[i + 1],0,0))
            nSum = nSum xor nData
        }
        val data = nSum.toShort().toBytes()
        return data
    }

    /**
     * Sends FB 01 12 F0 plus an XOR check byte, which works out to 0x18 (FB^01=FA, FA^12=E8,
     * E8^F0=18), and succeeds only on a reply starting FC 01.
     */
    private fun intoUpdateMode() : Boolean {
        var result = false
        try {
            val rowData = mutableListOf<Byte>()
            //Write Head
            rowData.add(0xFB)

            //Write Command
            rowData.add(0x01.toByte())

            //Write Data
            rowData.add(0x12.toByte())
            rowData.add(0xF0)

            //Write CheckNum
            var byteCheckNum: Byte = rowData.get(0)

            // The check byte is the XOR of every preceding byte; every frame in this class ends
            // with a check byte built the same way.
            for (i in 1..rowData.size - 1) {
                byteCheckNum = (byteCheckNum.toUByte().toInt() xor rowData.get(i).toUByte().toInt()).toByte()
            }

            rowData.add(byteCheckNum)

            val rCommand = createCommand(rowData.toByteArray(), { bytes: ByteArray ->
                var bMatch = false

                if (bytes.size >= 2) {
                    bMatch = (bytes[0] == 0xFC.toByte() && bytes[1] == 0x01.toByte())
                }

                bMatch
            })

            rCommand?.let {
                val boolean = rCommand.send()
                // The command is closed and taken out of awaitingResponseCommands after send,
                // whatever its result; the same sequence follows every send in this class.
                rCommand.close()

                awaitingResponseCommands?.remove(rCommand)

                Log.i(LogTAG, "IntoUpdateMode Result = " + boolean)

                result = boolean
            }

        } catch (e: Exception) {
            Log.e(LogTAG, "IntoUpdateMode Some Error")
            e.printStackTrace()
        }finally {
            // Disconnects even on success; newFWUpdate waits for the device to reboot into update
            // mode and then reconnects using lastConnectDevice.
            disconnect()
        }

        return result
    }

    /**
     * Reconnects to the last device with a 3-second ready timeout; returns false if no device was
     * ever connected.
     */
    private fun reConnect() : Boolean {
        lastConnectDevice?.let {
            return connectDevice(it,3, TimeUnit.SECONDS)
        }
        return false
    }

    /**
     * Sends FB 02, the index of the last 16-byte block as a short, and a check byte; a 48-byte
     * image is 3 blocks, so 2 is sent. The reply must start FC 02.
     */
    private fun updateFWTotalSize(rowData : Queue<Byte>): Boolean {
        var result = false
        try {
            // Read before the local list below shadows the parameter name; the queue itself is not
            // consumed here.
            val nTimes: Int = rowData.size / 16

            val rowData = mutableListOf<Byte>()
            //Write Head
            rowData.add(0xFB)

            //Write Command
            rowData.add(0x02.toByte())

            //Write Data
            rowData.addAll((nTimes - 1).toShort().toBytes().asList())

            //Write CheckNum
            var byteCheckNum: Byte = rowData.get(0)

            for (i in 1..rowData.size - 1) {
                byteCheckNum = (byteCheckNum.toUByte().toInt() xor rowData.get(i).toUByte().toInt()).toByte()
            }

            rowData.add(byteCheckNum)

            val rCommand = createCommand(rowData.toByteArray(), { bytes: ByteArray ->
                var bMatch = false

                if (bytes.size >= 2) {
                    bMatch = (bytes[0] == 0xFC.toByte() && bytes[1] == 0x02.toByte())
                }

                bMatch
            })

            rCommand?.let {
                val boolean = rCommand.send()
                rCommand.close()

                awaitingResponseCommands?.remove(rCommand)

                Log.i(LogTAG, "UpdateFWTotalSize Result = " + boolean)

                result = boolean
            }

        } catch (e: Exception) {
            Log.e(LogTAG, "UpdateFWTotalSize Some Error")
            e.printStackTrace()
        }

        return result
    }

    /**
     * Builds all packets up front, then sends them one by one and fails on the first packet whose
     * reply does not match. Each packet is 20 bytes: AA, the block index as big-endian, 16 data
     * bytes and an XOR check byte.
     */
    private fun updateFW_BIN(rowData : Queue<Byte>): Boolean {
        var result = false
        try {

            val rSendPacketArray = mutableListOf<ByteArray>();
            var Index: Int = 0

            // poll(16) must remove the bytes it returns, or this loop never ends; the queue passed
            // in by newFWUpdate is drained here.
            while (rowData.size >= 16) {

                val rData = mutableListOf<Byte>()

                //FW Header
                rData.add(0xAA)
                //Index Address
                rData.addAll(Index.toShort().toBytes( ByteOrder.BIG_ENDIAN).asList())
                //FW 16 Data
                rData.addAll( rowData.poll(16).asList())

                var byteCheckNum: Byte = rData.get(0)

                for (i in 1..rData.size - 1) {
                    byteCheckNum = (byteCheckNum.toUByte().toInt() xor rData.get(i).toUByte().toInt()).toByte()
                }

                rData.add(byteCheckNum)

                rSendPacketArray.add(rData.toByteArray())

                Index = Index + 1

            }

            // Leftover bytes mean the length was not a multiple of 16; newFWUpdate pads the image
            // so this does not happen.
            if (rowData.size != 0) {
                Log.e(LogTAG, "FW File Size Error!")
                return result
            }

            //Send Packet
            for (i in 0..rSendPacketArray.size - 1) {
                val rData = rSendPacketArray[i]

                Log.i(LogTAG, "Start Send Packet " + i)

                // A reply matches when it has at least 5 bytes, starts with BA, has 90 at byte 3
                // and carries this packet's index in bytes 1 and 2.
                val rCommand = createCommand(rData, { bytes: ByteArray ->
                    var bMatch = false

                    if (bytes.size >= 5) {
                        val indexAddress = toInt(byteArrayOf(bytes[2], bytes[1],0,0))
                        bMatch = (bytes[0] == 0xBA.toByte() && bytes[3] == 0x90.toByte() && indexAddress == i)
                    }

                    bMatch
                })

                rCommand?.let {
                    val bool = rCommand.send()
                    rCommand.close()

                    awaitingResponseCommands?.remove(rCommand)
                    if (!bool) {
                        Log.e(LogTAG, "Packet " + i + " Fail!")
                        return false
                    }
                    // Progress is floor(i / (n - 1) * 100), so 3 packets report 0, 50 and 100;
                    // with a single packet 0/0 gives NaN, which toInt turns into 0.
                    val progress = Math.floor(i.toDouble() / (rSendPacketArray.size - 1) * 100).toInt()
                    statusReportCallback?.ReportUpdateing(progress)

                }
            }
            result = true

        } catch (e: Exception) {
            Log.e(LogTAG, "UpdateFW_BIN Some Error")
            e.printStackTrace()
        }

        return result
    }

    /**
     * Sends FB 03 12 34, then both checksums and a check byte; the reply must echo FC 03 12 34.
     * Unlike the other steps, an exception here returns false directly from the catch.
     */
    private fun updateFW_Complete( byte1 : ByteArray , byte2 : ByteArray): Boolean {

        try{

            val rowData = mutableListOf<Byte>()
            //Write Head
            rowData.add(0xFB)

            //Write Command
            rowData.add(0x03.toByte())

            //Write Data
            rowData.add(0x12.toByte())
            rowData.add(0x34.toByte())
            rowData.addAll(byte1)
            rowData.addAll(byte2)

            //Write CheckNum
            var byteCheckNum: Byte = rowData.get(0)

            for (i in 1..rowData.size - 1) {
                byteCheckNum = (byteCheckNum.toUByte().toInt() xor rowData.get(i).toUByte().toInt()).toByte()
            }

            rowData.add(byteCheckNum)

            val rCommand = createCommand(rowData.toByteArray(), { bytes: ByteArray ->
                var bMatch = false

                if (bytes.size >= 4) {
                    bMatch = (bytes[0] == 0xFC.toByte() && bytes[1] == 0x03.toByte() && bytes[2] == 0x12.toByte() && bytes[3] == 0x34.toByte())
                }

                bMatch
            })

            rCommand?.let {
                val bool = rCommand.send()
                rCommand.close()

                awaitingResponseCommands?.remove(rCommand)

                Log.i(LogTAG, "UpdateFW_Complete Result = " + bool)
                if (!bool) {
                    return false
                }

            }

        }catch (e :Exception){
            Log.e(LogTAG, "UpdateFW_Complete Some Error")
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Records the device first so reConnect can reach it after intoUpdateMode disconnects.
     */
    override fun connectDevice(device: BluetoothDevice, waitReadyTimeout: Long, timeoutUnit: TimeUnit): Boolean {
        lastConnectDevice = device
        return super.connectDevice(device, waitReadyTimeout, timeoutUnit)
    }

    /**
     * True only when the link is connected, the write characteristic was found and notifications
     * are on for the notify characteristic.
     */
    override fun isReady(): Boolean {

        val connected = connected
        val write = mWriteCharacteristic != null
        val notify = isNotifying(mNotifyCharacteristic)

        return connected && write && notify
    }

    /**
     * Blocks the caller for the whole update, including two 2-second sleeps and a round trip for
     * every packet. Returns true and disconnects only after all four protocol steps succeed; on
     * any failure it reports ReportUpdateFail and returns false, leaving the connection as the
     * failing step left it.
     */
    fun newFWUpdate(FWfilebinary : ByteArray) : Boolean{

        try {
            statusReportCallback?.ReportUpdateStart()

            Log.i(LogTAG, "Start Update ARS FW")

            val result = intoUpdateMode()
            if (!result) {
                statusReportCallback?.ReportUpdateFail()
                Log.e(LogTAG, "IntoUpdateMode Fail!")
                return false
            }

            Log.i(LogTAG, "IntoUpdateMode Success,Waiting 2 sec for ARS Reboot!")

            // Gives the device time to restart before reconnecting; a second 2-second pause
            // follows the reconnect before any data is sent.
            Thread.sleep(2000)

            val reConnectResult = reConnect()
            Log.i(LogTAG, "ReConnectResult = "+reConnectResult)

            if(!reConnectResult){
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            Thread.sleep(2000)


            val rFWBytes : Queue<Byte> = LinkedList()
            rFWBytes.addAll(FWfilebinary.asList())

            //pad with 0xFF to a multiple of 16 bytes
            while (!((rFWBytes.size % 16) == 0)){
                rFWBytes.add(0xFF.toByte())
            }

            // Both checksums cover the padded image and must be taken now, because updateFW_BIN
            // drains rFWBytes.
            val computeCheckSum1 = computeCheckSum1(rFWBytes.toByteArray())
            val computeCheckSum2 = computeCheckSum2(rFWBytes.toByteArray())

            val resultSize = updateFWTotalSize(rFWBytes)
            if(!resultSize){
                Log.e(LogTAG, "UpdateFWTotalSize Fail!")
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            Log.i(LogTAG, "UpdateFWTotalSize Success")

            val resultFW = updateFW_BIN(rFWBytes)
            if(!resultFW){
                Log.e(LogTAG, "UpdateFW Fail!")
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            Log.i(LogTAG, "UpdateFW Success")

            val resultComplete = updateFW_Complete(computeCheckSum1,computeCheckSum2)
            if(!resultComplete){
                Log.e(LogTAG, "UpdateFW_Complete Fail!")
                statusReportCallback?.ReportUpdateFail()
                return false
            }

            Log.i(LogTAG, "UpdateFW_Complete Success")

            statusReportCallback?.ReportUpdateSuccess()

            disconnect()

        } catch (e: Exception) {
            Log.e(LogTAG, "NewFWUpdate Some Error")
            statusReportCallback?.ReportUpdateFail()
            e.printStackTrace()
            return false
        }
        return true

    }

    /**
     * Only logs the payload as hex after the base class has handled it.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        if (characteristic?.value != null){
            Log.i(LogTAG, "Load:" + toHexString(characteristic.value))
        }

    }

    /**
     * Failed discovery returns at once; otherwise the lookup runs on a new thread so this callback
     * is not held up. If both service families are present, the one iterated last supplies the
     * characteristics.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return
        }

        thread {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                gatt?.let {
                    for (service in it.services) {
                        if (service.uuid == ATYPE_ALARM_SERVICE_UUID) {
                            mNotifyCharacteristic = service.getCharacteristic(ATYPE_NOTIFY_CHARACTERISTICS_UUID)
                            startNotifications(mNotifyCharacteristic)

                            mWriteCharacteristic = service.getCharacteristic(ATYPE_WRITE_CHARACTERISTICS_UUID)

                            setDefaultWriteCharacteristic(mWriteCharacteristic)

                        }else if (service.uuid == BTYPE_ALARM_SERVICE_UUID) {
                            mNotifyCharacteristic = service.getCharacteristic(BTYPE_NOTIFY_CHARACTERISTICS_UUID)
                            startNotifications(mNotifyCharacteristic)

                            mWriteCharacteristic = service.getCharacteristic(BTYPE_WRITE_CHARACTERISTICS_UUID)

                            setDefaultWriteCharacteristic(mWriteCharacteristic)

                        }
                    }
                }
            }
        }
    }

    /**
     * Stops notifications while the characteristic is still set, then clears both so isReady stays
     * false until services are discovered again.
     */
    override fun onWillCloseGatt() {
        super.onWillCloseGatt()

        stopNotifications(mNotifyCharacteristic)
        mNotifyCharacteristic = null

        mWriteCharacteristic = null

    }

}
