/*
 * Manages a single Cycling Speed and Cadence sensor on top of BaseManger and keeps one shared
 * instance in the companion. After service discovery, a worker thread finds the CSC measurement
 * characteristic and starts its notifications. isReady turns true only when the link is connected
 * and that characteristic is notifying. onWillCloseGatt stops notifications and clears the field
 * before the GATT closes.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID
import kotlin.concurrent.thread

class CSCManger(mContext: Context) : BaseManger(mContext) {

    companion object {


        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CSCManger {
            if (sharedInstance == null)
                sharedInstance = CSCManger(context)
            return sharedInstance!!
        }

        private var sharedInstance: CSCManger? = null


        //@"0x1816" Cycling Speed and Cadence (CSC; 自行車速度與踏頻感測器)
        @JvmField
        val CYCLING_SPEED_AND_CADENCE_SERVICE_UUID = UUID.fromString ("00001816-0000-1000-8000-00805f9b34fb")
        @JvmField
        val CSC_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002A5B-0000-1000-8000-00805f9b34fb")
    }

    override fun close() {
        super.close()
        sharedInstance = null
    }


    private var mCSCMeasurementCharacteristic: BluetoothGattCharacteristic? = null

    override fun isReady(): Boolean {
        return connected && mCSCMeasurementCharacteristic != null && isNotifying( mCSCMeasurementCharacteristic)
    }



    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Setup runs on a new thread, so isReady stays false until notifications have been
            // started there.
            thread {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatt?.services?.forEach {
                        when  {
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

    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        // Stops notifications while the GATT still exists, because closeGatt calls this hook
        // before close. Clearing the field then makes isReady false.
        stopNotifications(mCSCMeasurementCharacteristic)
        mCSCMeasurementCharacteristic = null
    }

}
