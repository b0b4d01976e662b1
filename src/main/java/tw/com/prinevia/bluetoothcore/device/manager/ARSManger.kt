/*
 * Drives an alarm unit over BLE on top of BaseManger: after connecting it either confirms the
 * device is verified or sends an 8-byte passkey, then exchanges framed commands through the write
 * characteristic. Replies and state pushes come back on a notify characteristic. buildCommand
 * frames, checksums and encodes each request and gives createCommand a reply predicate. Replies
 * arrive in onCharacteristicChanged and are decoded with ARSDecodeData; state reports are
 * acknowledged and passed to statesReport, and other frames go to commandsVerifyResponse.
 * Characteristic fields are filled on a worker thread after service discovery and cleared in
 * onWillCloseGatt, and one shared instance is kept in the companion.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import tw.com.prinevia.bluetoothcore.ARSDecodeData
import tw.com.prinevia.bluetoothcore.ARSEncodeData
import tw.com.prinevia.bluetoothcore.toBitArray
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.toUnsigned
import tw.com.prinevia.bluetoothcore.command.BLECommand
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.experimental.xor

open class ARSManger(mContext: Context) : BaseManger(mContext) {

    /** 各 Command 的內容 */
    enum class CommandType(var type: Byte) {
        PassKey(0x10.toByte()),
        OpenAlarm(0x11.toByte()),
        CloseAlarm(0x12.toByte()),
        CheckMode(0x14.toByte()),
        AlarmMute(0x15.toByte()),
        Panic(0x16.toByte()),
        Reset(0x18.toByte()),
        StatesReport(0x20.toByte()),
        ReadAlarmSetting(0x40.toByte()),
        SetupAlarmSetting(0x41.toByte()),
        ReadPanicSetting(0x42.toByte()),
        SetupPanicSetting(0x43.toByte()),
        ReadFallSetting(0x44.toByte()),
        SetupFallSetting(0x45.toByte()),
        ReadVersion(0x89.toByte()),
        IntoISPMode(0xA0.toByte())
    }

    companion object {


        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ARSManger {
            if (sharedInstance == null)
                sharedInstance = ARSManger(context)
            return sharedInstance!!
        }

        private var sharedInstance: ARSManger? = null


        //ATYPE Alarm Service
        @JvmField
        val ATYPE_ALARM_SERVICE_UUID = UUID.fromString("83C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val ATYPE_WRITE_CHARACTERISTICS_UUID =
                UUID.fromString("83C80002-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val ATYPE_NOTIFY_CHARACTERISTICS_UUID =
                UUID.fromString("83C80003-4A61-60B9-3A2B-1300855E588C")


        //BTYPE Alarm Service
        @JvmField
        val BTYPE_ALARM_SERVICE_UUID = UUID.fromString("84C80001-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val BTYPE_WRITE_CHARACTERISTICS_UUID =
                UUID.fromString("84C80002-4A61-60B9-3A2B-1300855E588C")
        @JvmField
        val BTYPE_NOTIFY_CHARACTERISTICS_UUID = UUID.fromString("84C80003-4A61-60B9-3A2B-1300855E588C")



        //@"0x1816" Cycling Speed and Cadence (CSC; 自行車速度與踏頻感測器)
        @JvmField
        val CYCLING_SPEED_AND_CADENCE_SERVICE_UUID = UUID.fromString ("00001816-0000-1000-8000-00805f9b34fb")
        @JvmField
        val CSC_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Clears the singleton after the base close, so the next getInstance builds a fresh manager.
     */
    override fun close() {
        super.close()
        sharedInstance = null
    }
    /** 連線後傳送 passkey 驗證，失敗則斷線 */
    @Throws(InterruptedException::class)
    fun connectDevice(passkey: ByteArray, device: BluetoothDevice, waitReadyTimeout: Long, timeoutUnit: TimeUnit) :Boolean{

        // Any passkey that is not exactly 8 bytes is rejected before a connection is opened, so
        // there is nothing to tear down.
        if (passkey.size != 8)
            return false
        // If the base connection fails or times out, or the passkey step fails, the link is
        // dropped and false is returned.
        if (super.connectDevice(device, waitReadyTimeout, timeoutUnit)) {
            if (sendPasskey(passkey)) {//送完後要馬上驗證
                return true
            }
        }
        disconnect()
        return false
    }

    /**
     * Sends a command with no payload and returns the result of send, which relies on the reply
     * predicate from buildCommand. After sending, the command is closed and removed from
     * awaitingResponseCommands. Any exception is logged and reported as false.
     */
    fun generalCommand(type: CommandType) :Boolean{
        try {
            val commandItem = buildCommand(type)
            val normalResponse = commandItem.send()
            commandItem.close()
            awaitingResponseCommands?.remove(commandItem)
            return normalResponse
        } catch (e: Exception) {
            Log.e(LogTAG, "$type Some Error")
            e.printStackTrace()
        }
        return false
    }

    /**
     * Works like generalCommand, but returns the command's stored response only when send
     * succeeded. It returns null on failure or on an exception.
     */
    fun generalCommandWithResponse(type: CommandType): ByteArray? {

        try {
            val commandItem = buildCommand(type)
            val result = if (commandItem.send()) {
                commandItem.response
            } else null
            commandItem.close()
            awaitingResponseCommands?.remove(commandItem)
            return result
        } catch (e: Exception) {
            Log.e(LogTAG, "$type Some Error")
            e.printStackTrace()
        }
        return null
    }
    private var mCSCMeasurementCharacteristic: BluetoothGattCharacteristic? = null
    private var mNotify_Characteristic: BluetoothGattCharacteristic? = null
    private var mWriteCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Called with 0x01, 0x02 or 0x03 for each state report notification; onCharacteristicChanged
     * does the mapping.
     */
    var statesReport: ((Int) -> Unit)? = null
    /**
     * Starts at 0x03 and becomes 0x01 or 0x02 only when a reply to a command in the 0x10–0x1F
     * range arrives.
     */
    var nowAlarmMode = 0x03

    /**
     * Requires both notify characteristics, the alarm one and the CSC one, to be notifying; a
     * device without the CSC service never becomes ready.
     */
    override fun isReady(): Boolean {
        return connected && mWriteCharacteristic != null && isNotifying(mNotify_Characteristic) && isNotifying(mCSCMeasurementCharacteristic)
    }

    /**
     * On characteristic changed.
     * 處理發回的 SensorData 資料
     *
     * @param gatt the gatt
     * @param characteristic the characteristic
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        if (characteristic?.value != null) {

            if (characteristic == mCSCMeasurementCharacteristic) {
                valueUpdated?.invoke(gatt?.device, characteristic, characteristic.value)
            }

            if (characteristic == mNotify_Characteristic) {
                val raw = characteristic.value
                val result = raw.ARSDecodeData()
                Log.i(LogTAG, "Load:" + result.toHexString())

                // 紀錄阿拉模式
                if (0x10.toByte().toUnsigned() <= result[1].toUnsigned() && result[1].toUnsigned() < 0x20.toByte().toUnsigned()) {
                    this.nowAlarmMode = if (result[2].toBitArray()[0]) 0x01 else 0x02
                }

                // 解析阿拉訊號
                if (result.size >= 10 && result[0] == 0x24.toByte() && result[1] == 0x20.toByte() &&
                        result[9] == 0x2A.toByte()) {
                    statesReportAck()
                    val alarmDetect = result[2].toBitArray()
                    this.statesReport?.apply {
                        if (alarmDetect[1]) {
                            this(0x01)
                        } else if (alarmDetect[3]) {
                            this(0x03)
                        } else if (!alarmDetect[1]) {
                            this(0x02)
                        }
                    }
                    return
                }

                commandsVerifyResponse(result)
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Setup runs on a new thread, so the callback does not block while startNotifications
            // runs, and isReady stays false until that thread has finished.
            thread {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatt?.services?.forEach {
                        when {
                            // If both alarm services are present, whichever comes later in the
                            // service list overwrites the write and notify fields.
                            it.uuid == ATYPE_ALARM_SERVICE_UUID -> {
                                mNotify_Characteristic = it.getCharacteristic(ATYPE_NOTIFY_CHARACTERISTICS_UUID)
                                startNotifications(mNotify_Characteristic)
                                mWriteCharacteristic = it.getCharacteristic(ATYPE_WRITE_CHARACTERISTICS_UUID)
                                defaultWriteCharacteristic = mWriteCharacteristic
                            }
                            it.uuid == BTYPE_ALARM_SERVICE_UUID -> {
                                mNotify_Characteristic = it.getCharacteristic(BTYPE_NOTIFY_CHARACTERISTICS_UUID)
                                startNotifications(mNotify_Characteristic)
                                mWriteCharacteristic = it.getCharacteristic(BTYPE_WRITE_CHARACTERISTICS_UUID)
                                defaultWriteCharacteristic = mWriteCharacteristic
                            }
                            it.uuid == CYCLING_SPEED_AND_CADENCE_SERVICE_UUID -> {
                                mCSCMeasurementCharacteristic =
                                        it.getCharacteristic(CSC_MEASUREMENT_CHARACTERISTIC_UUID)
                                startNotifications(mCSCMeasurementCharacteristic)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Stops both notifications while the GATT is still open, since closeGatt calls this hook
     * before close. It then clears the fields so isReady turns false.
     */
    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        stopNotifications(mNotify_Characteristic)
        stopNotifications(mCSCMeasurementCharacteristic)
        mWriteCharacteristic = null
        mNotify_Characteristic = null
        mCSCMeasurementCharacteristic = null
    }

    private var LogTAG = "ARSManger"

    /**
     * A successful CheckMode is taken as proof that the device is already verified, so the passkey
     * is not sent again. Otherwise the 8-byte passkey goes out as the PassKey payload and the send
     * result is returned.
     */
    private fun sendPasskey(passKey: ByteArray): Boolean {
        if (generalCommand(CommandType.CheckMode)) {
            Log.i(LogTAG, "因CheckNowMode回傳成功，判定ARS已驗證，不繼續傳送Passkey")
            return true
        }
        try {

            val commandItem = buildCommand(CommandType.PassKey, data = passKey)
            val normalResponse = commandItem.send()
            commandItem.close()
            awaitingResponseCommands?.remove(commandItem)
            return normalResponse
        } catch (e: Exception) {
            Log.e(LogTAG, "sendPasskey Some Error")
            e.printStackTrace()
        }
        return false

    }
    /**
     * Statesreportack.
     * 車輛狀態回報
     */
    private fun statesReportAck() {
        try {
            val commandItem = buildCommand(CommandType.StatesReport, checkResponse = false)
            commandItem.send()
            commandItem.close()
            awaitingResponseCommands?.remove(commandItem)
        } catch (e: Exception) {
            Log.e(LogTAG, "StatesReportAck Some Error")
            e.printStackTrace()
        }
    }

    /**
     * Frames a request as head, command byte, optional payload, checksum slot and tail, then
     * encodes it with ARSEncodeData before handing it to createCommand.
     */
    private fun buildCommand(commandType: CommandType, checkResponse: Boolean = true, data: ByteArray? = null, head: Byte = 0x23, tail: Byte = 0x2A): BLECommand {

        val originData = mutableListOf<Byte>()

        if (data == null) {
            originData.add(head)
            originData.add(commandType.type)
            originData.add(0xFF.toByte())
            originData.add(tail)
        } else {
            originData.add(head)
            originData.add(commandType.type)
            data.toCollection(originData)
            originData.add(0xFF.toByte())
            originData.add(tail)
        }

        // 計算 CHK
        var chk = 0x00.toByte()
        originData[0].apply {
            chk = this
        }

        for (i in 1..(originData.size - 3)) {
            (chk xor originData[i]).apply {
                chk = this
            }
        }
        originData[(originData.size - 2)] = chk

        // The reply predicate accepts frames of at least 3 bytes that start with 0x24, repeat this
        // command byte second and end with 0x2A. Without checkResponse, no predicate is passed.
        if (checkResponse) {
            return createCommand(originData.toByteArray().ARSEncodeData(), { it ->
                return@createCommand it.size >= 3 && it[0] == 0x24.toByte() && it[1] == commandType.type &&
                        it[it.size - 1] == 0x2A.toByte()
            })
        }
        return createCommand(originData.toByteArray().ARSEncodeData())
    }
}
