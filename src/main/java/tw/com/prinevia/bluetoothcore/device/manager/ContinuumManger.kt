/*
 * Exchanges byte commands with a Bluetooth device that reports two sets of bike data. Each method
 * builds a payload that starts with an opcode pair, sends it through the inherited createCommand
 * helpers, and checks or parses the reply. The read and write methods catch every exception and
 * return null or false. Commands that wait for a reply are closed and then removed from the
 * inherited awaitingResponseCommands list. Reset notices arrive on their own through
 * onCharacteristicChanged and are passed on to SystemResetNotification.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import java.util.LinkedList
import tw.com.prinevia.bluetoothcore.add
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.command.MultipleResponsesBLECommand
import tw.com.prinevia.bluetoothcore.fastOf
import tw.com.prinevia.bluetoothcore.poll
import tw.com.prinevia.bluetoothcore.shared.model.ContinuumSetting
import tw.com.prinevia.bluetoothcore.shared.model.ContinuumSummary
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.toUnsigned

class ContinuumManger(mContext: Context) : GiantComputersManger(mContext) {


    // MARK: - properties
    private var LogTAG = "ContinuumSyncManger"
    /**
     * Callback run from onCharacteristicChanged when a reset notice arrives, on the thread that
     * delivers the GATT callback; while it is null the notice is only logged.
     */
    var SystemResetNotification: (() -> Unit)? = null

    // MARK: - static methods
    companion object {
        // MARK: singleton
        private var sharedInstance: ContinuumManger? = null
        /**
         * Synchronized so that concurrent first calls build only one instance. Only the context of
         * the first call is used, and later contexts are ignored until close() clears the
         * instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContinuumManger {
            if (sharedInstance == null) {
                sharedInstance = ContinuumManger(context)
            }
            return sharedInstance!!
        }
    }

    // MARK: - instance methods

    fun SystemResetNotificationACK(){
        // Sends an empty payload with no response check and releases the command at once, so
        // nothing is left in the awaiting list.
        val command = createCommand(byteArrayOf())
        command.send()
        command.close()
    }

    fun clearSummary(): Boolean {
        var result = false
        try {
            // The predicate accepts only a reply whose first two bytes repeat the request opcode
            // pair 0x80 0x40.
            val command = createCommand(byteArrayOf(0x80.toByte(), 0x40.toByte()), { response -> 2 <= response.size && response[0] == 0x80.toByte() && response[1] == 0x40.toByte() })
            result = command.send()
            command.close()
            // Removal happens after close so the finished command is no longer matched against
            // later responses.
            awaitingResponseCommands?.remove(command)
        }
        catch (e: Exception) {
            Log.e(LogTAG, "clearSummary Some Error")
            result = false
        }
        return result
    }
    override fun close() {
        super.close()
        // Clearing the singleton makes the next getInstance call build a fresh manager.
        sharedInstance = null
    }
    override fun onCharacteristicChanged(gatt: BluetoothGatt?,
                                         characteristic: BluetoothGattCharacteristic?) {
        // The superclass handles the notification first, and only then is the reset opcode
        // checked.
        super.onCharacteristicChanged(gatt, characteristic)
        if (characteristic != null && characteristic.getValue() != null) {
            when (characteristic) {
                MTX_Characteristics -> {
                    val value: ByteArray = characteristic.getValue()
                    // Only a value that starts with 0x80 0x42 counts as a reset notice. Shorter or
                    // other values are ignored.
                    if (2 <= value.size && value[0] == 0x80.toByte() && value[1] == 0x42.toByte()) {
                        Log.i(LogTAG, "收到碼表Reset通知！")
                        SystemResetNotification?.invoke()
                    }
                }
                else -> {
                }
            }
        }
    }
    fun passthruPushData(BIKE1_SpeedKPH_X10: Short,BIKE1_CadenceRPM:Short,
                         BIKE1_HRBPM:Short,BIKE1_K :Int,
                         BIKE2_SpeedKPH_X10:Short,BIKE2_CadenceRPM:Short,BIKE2_HRBPM:Short,
                         BIKE2_K:Int,
                         DurationSeconds_tenth:Short,
                         OtherSensorTemperatureCelsius:Short,
                         OtherSensorHumidityPercent:Short,
                         OtherSensorOilPercent:Int) {
        // Two packets are sent in one command: one tagged 0x00 with the live bike fields and one
        // tagged 0x01 with the sensor field and padding.
        val contents = ArrayList<ByteArray>()
        val p0_0 = ArrayList<Byte>()
        p0_0.add(0x00)
        // Bike 1 values are sent as a single byte, and zero or negative means 0xFF. Only the low
        // byte survives toByte, so 300 is sent as 44.
        if (BIKE1_SpeedKPH_X10 > 0) {
            p0_0.add(BIKE1_SpeedKPH_X10.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        if (BIKE1_CadenceRPM > 0) {
            p0_0.add(BIKE1_CadenceRPM.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        if (BIKE1_HRBPM > 0) {
            p0_0.add(BIKE1_HRBPM.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        // The BIKE1_K value is scaled by 1000 before conversion, so 5 becomes 5000.
        p0_0.addAll((BIKE1_K * 1000).toBytes())
        // Bike 2 fields use >= 0, so zero is sent as a value. Negatives become the two bytes 0xFF
        // 0xFF.
        if (BIKE2_SpeedKPH_X10 >= 0) {
            p0_0.addAll(BIKE2_SpeedKPH_X10.toBytes())
        } else {
            p0_0.add(0xFF)
            p0_0.add(0xFF)
        }
        if (BIKE2_CadenceRPM>= 0) {
            p0_0.addAll(BIKE2_CadenceRPM.toBytes())
        } else {
            p0_0.add(0xFF)
            p0_0.add(0xFF)
        }
        if (BIKE2_HRBPM>= 0) {
            p0_0.addAll(BIKE2_HRBPM.toBytes())
        } else {
            p0_0.add(0xFF)
            p0_0.add(0xFF)
        }
        // seconds, minutes, hours
        val totalSeconds = BIKE2_K
        // The value is split into seconds, minutes and hours bytes in that order. For example,
        // 3725 gives remainder 125, so the bytes are 5, 2 and 1.
        val remainingSeconds = totalSeconds % 3600
        p0_0.add(remainingSeconds % 60)
        p0_0.add(remainingSeconds / 60)
        p0_0.add(totalSeconds / 60 / 60)
        if (DurationSeconds_tenth > 0) {
            p0_0.add(DurationSeconds_tenth.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        if (OtherSensorTemperatureCelsius > 0) {
            p0_0.add(OtherSensorTemperatureCelsius.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        if (OtherSensorHumidityPercent > 0) {
            p0_0.add(OtherSensorHumidityPercent.toByte())
        } else {
            p0_0.add(0x00FF)
        }
        val p0_1 = ArrayList<Byte>()
        p0_1.add(0x01)
        p0_1.addAll(OtherSensorOilPercent.toBytes().fastOf(3))
        // Sixteen 0xFF bytes follow the sensor field in this packet.
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0X00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0X00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0X00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0x00FF)
        p0_1.add(0X00FF)
        contents.add(p0_0.toByteArray())
        contents.add(p0_1.toByteArray())
        // Written to MPassthru_Characteristics with no response predicate.
        val command = createCommand(contents, MPassthru_Characteristics)
        command.send()
    }
    fun readSetting(): ContinuumSetting? {
        var setting: ContinuumSetting? = null
        try {
            // The first predicate matches a response that starts 0x00 0x30. The second checks
            // whether the first byte, read as unsigned, is at least 0x80.
            val command = createMultipleResponsesCommand(byteArrayOf(0x80.toByte(), 0x30.toByte()), { response -> 2 <= response.size && response[0] == 0x00.toByte() && response[1] == 0x30.toByte() }, { response -> 1 <= response.size && response[0].toUnsigned() >= 0x80.toByte().toUnsigned() })
            if (command.send()) {
                setting = ContinuumSetting()
                val p1q = LinkedList<Byte>()
                // Only responses 1 and 2 are parsed. If fewer responses arrive, the indexing
                // throws, the catch runs, and null is returned.
                command.responses[1].toCollection(p1q)
                val p2q = LinkedList<Byte>()
                command.responses[2].toCollection(p2q)
                // The leading header byte of each response is dropped before the fields are read
                // in order.
                p1q.poll() // Head0
                p2q.poll() // Head0
                setting.distanceUnit = p1q.poll().toUnsigned()
                setting.bike1WheelSize = p1q.poll(2).toShort()
                setting.bike2WheelSize = p1q.poll(2).toShort()
                //輪徑大於 3999 時預設 2112
                if (setting.bike1WheelSize > 3999)
                    setting.bike1WheelSize = 2112
                if (setting.bike2WheelSize > 3999)
                    setting.bike2WheelSize = 2112
                setting.alarmEnable = (p1q.poll() == 1.toByte())
                setting.alarmTimeMM = p1q.poll().toUnsigned()
                //鬧鐘分鐘異常時設為0
                if(setting.alarmTimeMM>60)
                    setting.alarmTimeMM = 0
                setting.alarmTimeHH = p1q.poll().toUnsigned()
                //鬧鐘小時異常時設為0
                if(setting.alarmTimeHH>24)
                    setting.alarmTimeHH = 0
                setting.smartELTurnOnTimeHH = p1q.poll().toUnsigned()
                //智能燈開時間異常酌設00
                if(setting.smartELTurnOnTimeHH>24)
                    setting.smartELTurnOnTimeHH = 0
                setting.smartELTurnOffTimeHH = p1q.poll().toUnsigned()
                //智能燈關時間異常酌設00
                if(setting.smartELTurnOffTimeHH>24)
                    setting.smartELTurnOffTimeHH = 0
                setting.sex = p1q.poll().toUnsigned()
                setting.weight = p1q.poll().toUnsigned()
                // The ODO values stay as the polled bytes without conversion, and writeSetting
                // sends them back as they are.
                setting.bike1_ODO = p2q.poll(8)
                setting.bike2_ODO = p2q.poll(8)

            }
            command.close()
            awaitingResponseCommands?.remove(command)
        }
        catch (e: Exception) {
            Log.e(LogTAG, "readSetting Some Error")
            setting = null
        }
        return setting
    }
    /**
     * Returns two summaries, bike 1 first and bike 2 second, or null if the send fails or parsing
     * throws.
     */
    fun readSummary(): Array<ContinuumSummary>? {
        var summaries: Array<ContinuumSummary>? = null
        try {
            // Unlike readSetting, this start predicate checks only the second byte, 0x33, so the
            // first byte may be anything.
            val command = createMultipleResponsesCommand(byteArrayOf(0x80.toByte(), 0x33.toByte()), { response -> 2 <= response.size && response[1] == 0x33.toByte() }, { response -> 1 <= response.size && response[0].toUnsigned() >= 0x80.toByte().toUnsigned() })
            if (command.send()) {
                val setting1 = ContinuumSummary()
                val setting2 = ContinuumSummary()
                val p1q1 = LinkedList<Byte>()
                val p1q2 = LinkedList<Byte>()
                val p2q1 = LinkedList<Byte>()
                val p2q2 = LinkedList<Byte>()
                // Responses 1 and 3 hold the bike 1 and bike 2 fields. Responses 2 and 4 are
                // queued and their header is dropped, but no fields are read from them.
                command.responses[1].toCollection(p1q1)
                command.responses[2].toCollection(p1q2)
                command.responses[3].toCollection(p2q1)
                command.responses[4].toCollection(p2q2)
                p1q1.poll() // Head0
                p1q2.poll() // Head0
                p2q1.poll() // Head0
                p2q2.poll() // Head0
                //Bike01 Summary Data
                setting1.totalRideTimeSec = p1q1.poll()*60*60 + p1q1.poll()*60 + p1q1.poll()
                // Integer division by 1000 drops the remainder, so 12345 gives 12.
                setting1.totalRideDistance = p1q1.poll(4).toInt()/1000
                setting1.calories = p1q1.poll(4).toInt()
                setting1.avgSpeed = p1q1.poll(2).toShort()
                setting1.maxSpeed = p1q1.poll(2).toShort()
                setting1.avgCadence = p1q1.poll().toUnsigned()
                setting1.maxCadence = p1q1.poll().toUnsigned()
                setting1.avgHR = p1q1.poll().toUnsigned()
                setting1.maxHR = p1q1.poll().toUnsigned()
                //Bike02 Summary Data
                setting2.totalRideTimeSec = p2q1.poll()*60*60 + p2q1.poll()*60 + p2q1.poll()
                setting2.totalRideDistance = p2q1.poll(4).toInt()/1000
                setting2.calories = p2q1.poll(4).toInt()
                setting2.avgSpeed = p2q1.poll(2).toShort()
                setting2.maxSpeed = p2q1.poll(2).toShort()
                setting2.avgCadence = p2q1.poll().toUnsigned()
                setting2.maxCadence = p2q1.poll().toUnsigned()
                setting2.avgHR = p2q1.poll().toUnsigned()
                setting2.maxHR = p2q1.poll().toUnsigned()
                summaries = arrayOf(setting1, setting2)
            }
            command.close()
            awaitingResponseCommands?.remove(command)
        }
        catch (e: Exception) {
            Log.e(LogTAG, "readSummary Some Error")
            summaries = null
        }
        return summaries
    }
    /**
     * Sends two commands: first the 0x80 0x31 request, then a two-packet payload with the setting.
     * It returns true only if both sends succeed.
     */
    fun writeSetting(setting: ContinuumSetting): Boolean {
        var result = false
        try {
            val writePartSueCommand = createCommand(byteArrayOf(0x80.toByte(), 0x31.toByte()), { response -> 2 <= response.size && response[0] == 0x80.toByte() && response[1] == 0x31.toByte() })
            val contents = ArrayList<ByteArray>()
            // The leading 0x00 0x32 entry goes out before the data packets, and the reply
            // predicate for the whole batch expects 0x80 0x32.
            contents.add(byteArrayOf(0x00.toByte(), 0x32.toByte()))
            val p1 = ArrayList<Byte>()
            p1.add(0x01)
            // Any distanceUnit other than 0 is written as 0x01. The sex field below follows the
            // same rule.
            p1.add(if(setting.distanceUnit == 0) 0x00 else 0x01)
            p1.addAll(setting.bike1WheelSize.toBytes())
            p1.addAll(setting.bike2WheelSize.toBytes())
            p1.add(if (setting.alarmEnable) 0x01 else 0x00)
            // Field order mirrors readSetting: the minutes byte comes before the hours byte, and
            // the on hour comes before the off hour.
            p1.add(setting.alarmTimeMM.toByte())
            p1.add(setting.alarmTimeHH.toByte())
            p1.add(setting.smartELTurnOnTimeHH.toByte())
            p1.add(setting.smartELTurnOffTimeHH.toByte())
            p1.add(if (setting.sex == 0) 0x00 else 0x01)
            p1.add(setting.weight.toByte())
            val p2 = ArrayList<Byte>()
            // Header byte 130, which is 0x82, for the ODO packet. readSetting drops the matching
            // header byte when reading.
            p2.add(130)
            p2.addAll(setting.bike1_ODO)
            p2.addAll(setting.bike2_ODO)
            contents.add(p1.toByteArray())
            contents.add(p2.toByteArray())
            val commands = createCommand(contents, { response -> 2 <= response.size && response[0] == 0x80.toByte() && response[1] == 0x32.toByte() })
            // Because && short-circuits, the data commands are not sent if the first send fails.
            // Both commands are still closed and removed.
            result = writePartSueCommand.send() && commands.send()
            writePartSueCommand.close()
            commands.close()
            awaitingResponseCommands?.remove(writePartSueCommand)
            awaitingResponseCommands?.remove(commands)
        }
        catch (e: Exception) {
            Log.e(LogTAG, "writeSetting Some Error")
            result = false
        }
        return result
    }
    }
