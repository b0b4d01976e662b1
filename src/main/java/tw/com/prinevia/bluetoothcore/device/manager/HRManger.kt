/*
 * Keeps one process-wide heart-rate manager: getInstance creates it lazily under a lock, and close
 * clears it so the next call builds a fresh one. After service discovery a background thread finds
 * the heart-rate characteristic and turns on notifications. isReady is true only once those
 * notifications are active.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import java.util.UUID
import kotlin.concurrent.thread

class HRManger(mContext: Context) : BaseManger(mContext) {

    companion object {
        private var sharedInstance: HRManger? = null

        @JvmField
        val HR_SERVICE_UUID = UUID.fromString("")
        @JvmField
        val HR_CHARACTERISTIC_UUID = UUID.fromString("")

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): HRManger {
            if (sharedInstance == null) {
                sharedInstance = HRManger(context)
            }
            return sharedInstance!!
        }
    }

    private var mHRCharacteristic: BluetoothGattCharacteristic? = null

    override fun isReady(): Boolean {
        return connected && mHRCharacteristic != null && isNotifying(mHRCharacteristic!!)
    }

    override fun close() {
        super.close()
        // Callers still holding the old instance keep a closed manager, while getInstance hands
        // out a new one.
        sharedInstance = null
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            thread {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (gatt != null) {
                        gatt.services.forEach { gattService ->

                            if (gattService.uuid == HR_SERVICE_UUID) {
                                mHRCharacteristic = gattService.getCharacteristic(HR_CHARACTERISTIC_UUID)
                                startNotifications(mHRCharacteristic)
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        // Dropping the reference makes isReady false until the next discovery assigns the
        // characteristic again.
        stopNotifications(mHRCharacteristic)
        mHRCharacteristic = null
    }


}
