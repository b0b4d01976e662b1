/*
 * Wraps one GATT connection and turns the asynchronous connection callbacks into blocking connect
 * and disconnect calls. Callers wait on connectWaiter or disconnectWaiter, and the state-change
 * and service-discovery callbacks set connected and wake them. closeGatt runs the onWillCloseGatt
 * hook before the GATT is released.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log

abstract class BLEConnectManger(var mContext: Context?) : BluetoothGattCallback() {

    var mBluetoothGatt: BluetoothGatt? = null
    var connected = false
    private val connectWaiter = Object()
    private val disconnectWaiter = Object()

    /**
     * 關閉GATT連線。
     */
    fun closeGatt() {
        onWillCloseGatt()
        mBluetoothGatt?.close()
        mBluetoothGatt = null
    }

    /**
     * Only works when no GATT is held; otherwise it returns false. wait releases the lock so
     * callbacks can notify. The wake comes after service discovery, a disconnect or status 133,
     * and a result that is not connected closes the GATT.
     */
    @Throws(InterruptedException::class)
    fun connect(device: BluetoothDevice): Boolean {
        if (mBluetoothGatt == null) {
            synchronized(connectWaiter) {
                mBluetoothGatt = device.connectGatt(mContext, false, this)
                connectWaiter.wait(35000)// 未收到回報時最多等待 35 秒
                if (!connected) closeGatt()
                return connected
            }
        }
        return false
    }

    fun disconnect(): Boolean {
        synchronized(disconnectWaiter) {
            if (mBluetoothGatt == null)
                return false
            mBluetoothGatt?.disconnect()
            // Waits up to 10 s for onConnectionStateChange and returns true if the link is down by
            // then.
            disconnectWaiter.wait(10000)
            return !connected
        }
    }

    /**
     * 當連線狀態改變時的回報。
     */

    override fun onConnectionStateChange(mBluetoothGatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(mBluetoothGatt, status, newState)
        // Status 133 wakes connect waiters whatever the new state is.
        if (status == 133) {
            synchronized(connectWaiter) {
                connectWaiter.notifyAll()
            }
        }

        mBluetoothGatt?.apply {

            connected = newState == BluetoothProfile.STATE_CONNECTED
            Log.i(LogTAG, "接收到連線狀態變更通知，Connected = $connected")
            if (connected) {
                // The callback's GATT is stored in the field, while connect keeps waiting until
                // onServicesDiscovered or a disconnect notifies it.
                discoverServices()
                this@BLEConnectManger.mBluetoothGatt = mBluetoothGatt
            } else {
                closeGatt()
                synchronized(connectWaiter) {
                    connectWaiter.notifyAll()
                }
            }

            synchronized(disconnectWaiter) {
                disconnectWaiter.notifyAll()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        // A failed discovery marks the link as down, which makes connect close the GATT and return
        // false.
        if (status != BluetoothGatt.GATT_SUCCESS) connected = false
        synchronized(connectWaiter) {
            connectWaiter.notifyAll()
        }

    }

    /**
     * 將要關閉GATT連線。
     */
    open fun onWillCloseGatt() {
    }
    private var LogTAG = "BLEConnectManger"
}
