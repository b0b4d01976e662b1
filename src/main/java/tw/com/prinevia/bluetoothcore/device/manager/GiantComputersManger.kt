/*
 * Drives a bike computer over BLE on top of BaseManger. After service discovery, a background
 * thread finds the command, passthrough and three version characteristics, turns on notifications
 * for TX, makes RX the default write target, then reads the version values. connectDevice then
 * polls until all three version values can be parsed, and the version getters only answer once
 * isReady is true. Each command method builds a byte frame, sends it through createCommand and
 * send, and accepts a reply whose first two bytes match the frame's header; it then closes the
 * command and drops it from awaitingResponseCommands. onWillCloseGatt clears every characteristic
 * reference, so each new connection must discover them again.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import tw.com.prinevia.bluetoothcore.add
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.fastOf
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toHexString
import tw.com.prinevia.bluetoothcore.command.BaseCommand

abstract class GiantComputersManger(mContext: Context) : BaseManger(mContext) {

    companion object {
        @JvmField
        val CONTINUUM_BICYCLEMETER_SERVICE_UUID = UUID.fromString("")
        @JvmField
        val NEOSSYNC_BICYCLEMETER_SERVICE_UUID = UUID.fromString("")
        @JvmField
        val TX_CHARACTERISTICS_UUID = UUID.fromString("")
        @JvmField
        val RX_CHARACTERISTICS_UUID = UUID.fromString("")
        @JvmField
        val PASSTHRU_CHARACTERISTICS_UUID = UUID.fromString("")
        @JvmField
        val DEVICE_INFORMATIONSERVICE_UUID = UUID.fromString("")
        @JvmField
        val BLE_FW_VERSION_CHARACTERISTICS_UUID= UUID.fromString("")
        @JvmField
        val HARDWARE_VERSIOIN_CHARACTERISTICS_UUID = UUID.fromString("")
        @JvmField
        val MAIN_FW_VERSION_CHARACTERISTICS_UUID = UUID.fromString("")
    }

    private var LogTAG = "GiantComputersManger"

    var mTX_Characteristics: BluetoothGattCharacteristic? = null
    var mRX_Characteristics: BluetoothGattCharacteristic? = null
    var mPassthru_Characteristics: BluetoothGattCharacteristic? = null

    var mBLE_FW_Version_Characteristics: BluetoothGattCharacteristic? = null
    var mMain_FW_Version_Characteristics: BluetoothGattCharacteristic? = null
    var mHardware_Version_Characteristics: BluetoothGattCharacteristic? = null

    /**
     * Stays -1 until discovery, then becomes 5 or 6 depending on which of the two meter services
     * was found; setTime appends date fields only when it is 6.
     */
    internal var ComputerType = -1

    /**
     * After a successful base connection this polls every 10 ms, for at most 500 ms (50 rounds),
     * until all three getters return non-negative values. The base result is returned whether or
     * not the versions arrived in time.
     */
    override fun connectDevice(device: BluetoothDevice, waitReadyTimeout: Long, timeoutUnit: TimeUnit): Boolean {
        val isConnected = super.connectDevice(device, waitReadyTimeout, timeoutUnit)
        if (isConnected) {
            // wait up to 500 ms for the version characteristics to be read
            var count = 0
            while (!(getMainFWVersion() > -1 && getBLEFWVersion() > -1 && getHardwareVersion() > -1) && count < 500) {
                Thread.sleep(10)
                count = count + 10
            }
        }
        return isConnected
    }

    /**
     * Parses the characteristic's cached value as ASCII decimal text, so the bytes "27" give 27.
     * It returns -1 while not connected, not ready, or before the value has been read, and it
     * issues no new read itself.
     */
    fun getBLEFWVersion(): Int {
        if (connected && isReady() && mBLE_FW_Version_Characteristics != null && mBLE_FW_Version_Characteristics!!.value != null) {
            return String(mBLE_FW_Version_Characteristics!!.value, Charset.forName("US-ASCII")).toInt()
        }
        return -1
    }

    /**
     * Same ASCII parsing and -1 fallback as getBLEFWVersion, applied to the hardware version
     * characteristic.
     */
    fun getHardwareVersion(): Int {
        if (connected && isReady() && mHardware_Version_Characteristics != null && mHardware_Version_Characteristics!!.value != null) {
            return String(mHardware_Version_Characteristics!!.value, Charset.forName("US-ASCII")).toInt()
        }
        return -1
    }

    /**
     * Same ASCII parsing and -1 fallback as getBLEFWVersion, applied to the main firmware version
     * characteristic.
     */
    fun getMainFWVersion(): Int {
        if (connected && isReady() && mMain_FW_Version_Characteristics != null && mMain_FW_Version_Characteristics!!.value != null) {
            return String(mMain_FW_Version_Characteristics!!.value, Charset.forName("US-ASCII")).toInt()
        }
        return -1
    }

    /**
     * The matcher accepts any reply at least two bytes long whose first two bytes equal the
     * command's. The command is closed and removed from awaitingResponseCommands once send
     * returns, and any exception gives false.
     */
    fun gotoNormalMode(): Boolean {
        try {
            val mcmd = createCommand(byteArrayOf(0x80.toByte(), 0x41), { Response ->
                Response.size >= 2 && Response[0] == 0x80.toByte() && Response[1] == 0x41.toByte()
            })
            val result = mcmd.send()

            mcmd.close()
            awaitingResponseCommands?.remove(mcmd)
            return result

        } catch (ex: Exception) {
            Log.e(LogTAG, "gotoNormalMode Some Error")
            return false
        }
    }

    /**
     * Needs active TX notifications plus all five other characteristics found, so the version
     * getters keep returning -1 until discovery completes.
     */
    override fun isReady(): Boolean {
        return connected && mTX_Characteristics != null && isNotifying(mTX_Characteristics!!) &&
                mRX_Characteristics != null &&
                mPassthru_Characteristics != null &&
                mBLE_FW_Version_Characteristics != null &&
                mMain_FW_Version_Characteristics != null &&
                mHardware_Version_Characteristics != null
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        if (characteristic != null && characteristic.value != null)
            Log.i(LogTAG, "Load:${characteristic.value.toHexString()}")
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Discovery runs on a new thread so the GATT callback is not held. The reads come
            // after the service loop so the version characteristics are already assigned when
            // read.
            thread {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (gatt != null) {
                        gatt.services.forEach { gattService ->

                            if (gattService.uuid == CONTINUUM_BICYCLEMETER_SERVICE_UUID || gattService.uuid == NEOSSYNC_BICYCLEMETER_SERVICE_UUID) {
                                ComputerType = if(gattService.uuid == CONTINUUM_BICYCLEMETER_SERVICE_UUID)5 else 6

                                mTX_Characteristics = gattService.getCharacteristic(TX_CHARACTERISTICS_UUID)  // input
                                startNotifications(mTX_Characteristics)

                                mRX_Characteristics = gattService.getCharacteristic(RX_CHARACTERISTICS_UUID) // output
                                // RX becomes the base class's default write target for outgoing
                                // data.
                                defaultWriteCharacteristic = mRX_Characteristics

                                mPassthru_Characteristics = gattService.getCharacteristic(PASSTHRU_CHARACTERISTICS_UUID)
                            }

                            if (gattService.uuid == DEVICE_INFORMATIONSERVICE_UUID) {
                                mBLE_FW_Version_Characteristics = gattService.getCharacteristic(BLE_FW_VERSION_CHARACTERISTICS_UUID)
                                mHardware_Version_Characteristics = gattService.getCharacteristic(HARDWARE_VERSIOIN_CHARACTERISTICS_UUID)
                                mMain_FW_Version_Characteristics = gattService.getCharacteristic(MAIN_FW_VERSION_CHARACTERISTICS_UUID)
                            }
                        }
                    }
                }

                // These results fill the cached values that the version getters parse and that
                // connectDevice polls for.
                readCharacteristic(mMain_FW_Version_Characteristics)
                readCharacteristic(mHardware_Version_Characteristics)
                readCharacteristic(mBLE_FW_Version_Characteristics)
            }
        }
    }

    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        // Notifications are stopped before the references are cleared, so stopNotifications still
        // receives the TX characteristic.
        stopNotifications(mTX_Characteristics)
        mTX_Characteristics = null
        mRX_Characteristics = null
        mPassthru_Characteristics = null
        mBLE_FW_Version_Characteristics = null
        mMain_FW_Version_Characteristics = null
        mHardware_Version_Characteristics = null
    }

    /**
     * The frame holds two header bytes, the caller's number, a zero byte, then second, minute and
     * hour of local time; at 14:05:09 those time bytes are 09 05 0E. Only when ComputerType is 6
     * are the day, month and year appended.
     */
    fun setTime(number: Int): Boolean {
        try {
            val calendar = Calendar.getInstance()
            val list = ArrayList<Byte>()
            list.add(0x80)
            list.add(0x34)
            list.add(number)
            list.add(0x00)
            list.add(calendar.get(Calendar.SECOND))
            list.add(calendar.get(Calendar.MINUTE))
            list.add(calendar.get(Calendar.HOUR_OF_DAY))
            if (ComputerType == 6) {
                list.add(calendar.get(Calendar.DAY_OF_MONTH))
                // Calendar.MONTH counts from 0, so adding 1 turns March's 2 into 3.
                list.add(calendar.get(Calendar.MONTH) + 1)
                // The year's little-endian bytes are passed through fastOf(2) before being
                // appended.
                list.addAll(calendar.get(Calendar.YEAR).toBytes(ByteOrder.LITTLE_ENDIAN).fastOf(2))
            }
            val mcmd = createCommand(list.toByteArray(), { Response -> Response.size >= 2 && Response[0] == 0x80.toByte() && Response[1] == 0x34.toByte() })
            val result = mcmd.send()
            mcmd.close()
            awaitingResponseCommands?.remove(mcmd)
            return result
        } catch (ex: Exception) {
            Log.e(LogTAG, "SetTime Some Error")
            return false
        }
    }

    /**
     * A BLE firmware version below 25 returns true without sending anything. Because
     * getBLEFWVersion gives -1 when not ready, that case also returns true early.
     */
    fun switchToPhoneMode(): Boolean {
        try {
            if(getBLEFWVersion()< 25){
                return true
            }
            val mcmd = createCommand(byteArrayOf(0x80.toByte(), 0x43), { Response ->
                Response.size >= 2 && Response[0] == 0x80.toByte() && Response[1] == 0x43.toByte()
            })
            val result = mcmd.send()

            mcmd.close()
            awaitingResponseCommands?.remove(mcmd)

            return result
        } catch (ex: Exception) {
            Log.e(LogTAG, "switchToPhoneMode Some Error")
            return false
        }
    }
}
