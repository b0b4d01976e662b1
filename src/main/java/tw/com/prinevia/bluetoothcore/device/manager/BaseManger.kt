/*
 * Builds on BLEConnectManger to add battery tracking, notification control, command creation and a
 * single waiter that paces GATT requests. Each read, descriptor write or command write waits up to
 * 500 ms on readWriteWaiter, and the matching GATT callback sets it again, so requests go out one
 * after another. Incoming data from reads and notifications is fanned out to the battery listener,
 * valueUpdated and every command in awaitingResponseCommands. The constructor registers a
 * bond-state receiver and close() unregisters it, so each instance should be closed exactly once
 * after use.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import tw.com.prinevia.bluetoothcore.command.AutoResetEvent
import tw.com.prinevia.bluetoothcore.command.BLECommand
import tw.com.prinevia.bluetoothcore.command.BaseCommand
import tw.com.prinevia.bluetoothcore.command.MultipleResponsesBLECommand

abstract class BaseManger : BLEConnectManger {

    /**
     * Used by every createCommand overload and createMultipleResponsesCommand overload when no
     * characteristic is passed, so it must be set before those commands are written.
     */
    var defaultWriteCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * When true, onServicesDiscovered skips the battery service lookup, so battery stays -1 unless
     * set elsewhere.
     */
    var isGEV: Boolean = false
    /**
     * Filled in by onServicesDiscovered; incoming values are matched against it by equality to
     * decide whether they update battery.
     */
    var mBatteryCharacteristics: BluetoothGattCharacteristic? = null
    /**
     * Called from GATT callbacks with the device and the new level whenever the battery
     * characteristic is read or notifies.
     */
    var batteryUpdate: ((BluetoothDevice?, Short) -> Unit)? = null
    /**
     * Receives every successfully read or changed characteristic value before pending commands
     * verify it; cleared by close().
     */
    var valueUpdated: ((BluetoothDevice?, BluetoothGattCharacteristic, ByteArray) -> Unit)? = null

    /** 目前電量，若為 -1 表示無效。 */
    var battery: Short = -1

    private val LogTAG = "BaseManger"

    /**
     * The receiver is registered here and only unregistered in close(), so every constructed
     * manager needs a matching close().
     */
    constructor(mContext: Context) : super(mContext) {
        mContext.registerReceiver(mBondingBroadcastReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
    }

    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        readWriteWaiter.set()   // 以免呼叫 "readWriteWaiter" WaitOne 卡死。
    }

    open fun close() {
        mContext?.unregisterReceiver(mBondingBroadcastReceiver)
        disconnect()
        // Each pending command is closed before the list is cleared and dropped; afterwards every
        // ?. access to awaitingResponseCommands does nothing, so commands created after close are
        // not tracked.
        awaitingResponseCommands?.takeIf { it.any() }?.let { commands ->
            commands.forEach { command ->
                command.close()
            }
        }
        awaitingResponseCommands?.clear()
        awaitingResponseCommands = null
        valueUpdated = null
        // With mContext null, a second close() skips unregisterReceiver.
        mContext = null
    }

    /**
     * Polls isReady() every 10 ms until it turns true or the timeout in milliseconds is used up;
     * for example 2 seconds becomes 2000 ms, so at most 200 polls of about 10 ms each. A device
     * that connects but never becomes ready is disconnected and reported as false.
     */
    open fun connectDevice(device: BluetoothDevice, waitReadyTimeout: Long, timeoutUnit: TimeUnit): Boolean {
        if (super.connect(device)) {
            val timeout = timeoutUnit.toMillis(waitReadyTimeout)
            var waitTimes = 0
            // waitTimes counts only the sleep time, so the real wait can be longer than the
            // timeout when isReady() itself is slow.
            while (!isReady() && timeout > waitTimes) {
                Thread.sleep(10L)
                waitTimes+=10
            }
            if (isReady()) {
                Log.i(LogTAG, "${device.name}連線成功")
            }
            else {
                Log.i(LogTAG, "${device.name}連線成功但Ready回傳false即將斷線，應該是不支援的裝置？")
                disconnect()
                return false
            }
        }
        else {
            return false
        }

        return true
    }

    abstract fun isReady(): Boolean

    /**
     * 建立 BLE Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param data BLE 指令
     * @param verify 回應符合 Command 驗證器
     * @param characteristic 要傳送的 characteristic
     * @return BLECommand
     */
    fun createCommand(data: ByteArray, verify: (ByteArray) -> Boolean, characteristic: BluetoothGattCharacteristic? = null): BLECommand {
        // Commands built with a verifier are added to awaitingResponseCommands so that
        // commandsVerifyResponse can pass them incoming data; the overloads without a verifier are
        // not added.
        val command = BLECommand(data, verify).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            characteristic?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            // Writes go out without a write response, and the command gets the shared
            // readWriteWaiter so its writes are paced with the other GATT requests.
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }
        awaitingResponseCommands?.add(command)
        return command
    }

    /**
     * 建立多個回應 Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param commandData 藍牙指令
     * @param rangeStartVerify 回應範圍開始字元驗證
     * @param rangeEndVerify 回應範圍結束字元驗證
     * @param characteristic 要傳送的 characteristic
     * @return MultipleResponsesBLECommand
     */
    fun createMultipleResponsesCommand(commandData: ByteArray, rangeStartVerify: (ByteArray) -> Boolean, rangeEndVerify: (ByteArray) -> Boolean, characteristic: BluetoothGattCharacteristic? = null): MultipleResponsesBLECommand {
        // Built like createCommand, but the command is given separate start and end checks for a
        // range of responses; it is also added to awaitingResponseCommands.
        val command = MultipleResponsesBLECommand(commandData, rangeStartVerify, rangeEndVerify).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            characteristic?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }

        awaitingResponseCommands?.add(command)

        return command
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        // The waiter is set before the status is checked, so a failed read still lets the next
        // queued request proceed.
        readWriteWaiter.set()
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(LogTAG, "onCharacteristicRead Fail!")
            return
        }
        characteristic?.value?.also {
            if (characteristic == mBatteryCharacteristics) {
                // Only the first byte is used as the level, for example a value whose first byte
                // is 100 sets battery to 100.
                this.battery = it[0].toShort()
                batteryUpdate?.invoke(gatt?.device, battery)
            }
            // Listeners and pending commands both see the same bytes, listeners first.
            valueUpdated?.invoke(gatt?.device, characteristic, characteristic.value)
            commandsVerifyResponse(it)
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        // Writes that ask for a response end here; commands created here use
        // WRITE_TYPE_NO_RESPONSE, so their pacing rests on the waiter timeout and on however
        // BaseCommand itself uses the waiter.
        super.onCharacteristicWrite(gatt, characteristic, status)
        readWriteWaiter.set()
    }

    /**
     * Notifications are not answers to a request, so unlike the read callback this does not set
     * readWriteWaiter.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        characteristic?.value?.also {
            if (characteristic == mBatteryCharacteristics) {
                battery = it[0].toShort()
                batteryUpdate?.invoke(gatt?.device, battery)
            }
            valueUpdated?.invoke(gatt?.device, characteristic, characteristic.value)
            commandsVerifyResponse(it)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        Log.d(javaClass.simpleName, "isGEV: $isGEV")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (!isGEV) {
                // startNotifications and readCharacteristic each wait up to 500 ms on the waiter,
                // so they run on a new thread instead of inside this callback. The descriptor
                // write from startNotifications is issued first, and its onDescriptorWrite sets
                // the waiter that readCharacteristic then waits on.
                thread {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        gatt?.services?.forEach { service ->
                            if (service.uuid == BATTERY_SERVICE_UUID) {
                                // If the service lacks this characteristic, getCharacteristic
                                // gives null, and the two calls below return false without sending
                                // anything.
                                mBatteryCharacteristics = service.getCharacteristic(BATTERY_CHARACTERISTICS_UUID)
                                startNotifications(mBatteryCharacteristics)
                                readCharacteristic(mBatteryCharacteristics)
                                Log.i(LogTAG, "此藍芽裝置支援電量服務。")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorRead(gatt, descriptor, status)
        readWriteWaiter.set()
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorWrite(gatt, descriptor, status)
        readWriteWaiter.set()
    }

    /**
     * 驗證藍芽指令回應
     * @param dataBytes 回應的資料
     */
    fun commandsVerifyResponse(dataBytes: ByteArray) {
        // Every pending command sees every incoming value; each command's verifyResponse decides
        // whether the bytes belong to it. Commands are not removed here.
        awaitingResponseCommands?.takeIf { it.any() }?.let { commands ->
            commands.forEach { command ->
                command.verifyResponse(dataBytes)
            }
        }
    }

    /**
     * Copy-on-write lets the GATT callbacks iterate the list while other threads add commands,
     * because each iteration runs over a snapshot.
     */
    var awaitingResponseCommands: MutableList<BaseCommand>? = CopyOnWriteArrayList()

    /**
     * Client configuration descriptor that startNotifications and stopNotifications write and
     * isNotifying inspects.
     */
    private val CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * 確保讀寫操作依序執行的 Waiter。
     */
    val readWriteWaiter = AutoResetEvent(true)

    /**
     * The broadcast arrives for bond changes of any device, so it acts only when the address
     * matches the device of the current mBluetoothGatt. After bonding completes, service discovery
     * is run again, and onServicesDiscovered repeats the battery setup. The other states are only
     * logged.
     */
    val mBondingBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)

            mBluetoothGatt?.also {
                if (device?.address == it.device.address) {
                    when (state) {
                        BluetoothDevice.BOND_BONDED -> {
                            Log.i(LogTAG, "接收到Bonded廣播，重新執行DiscoverServices")
                            mBluetoothGatt?.discoverServices()
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            Log.i(LogTAG, "接收到BOND_BONDING廣播")
                        }

                        BluetoothDevice.BOND_NONE -> {
                            Log.i(LogTAG, "接收到BOND_NONE廣播")
                        }
                    }
                }
            }
        }
    }

    /**
     * 判斷是否有開啟 IsNotification
     * @param characteristic 查看的 characteristic
     * @return 回傳是否有開啟 IsNotification
     */
    fun isNotifying(characteristic: BluetoothGattCharacteristic?): Boolean {
        // Checks the descriptor value held on this side, which is what was last written or read
        // locally; it does not query the device.
        if (mBluetoothGatt != null && characteristic != null) {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                val clientConfig = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID)
                return clientConfig.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            }
        }
        return false
    }


    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported
     * asynchronously through the {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     * @return
    - True, if the read operation was initiated successfully<br>
    - false, if there was any problem with the {@code BluetoothGatt} object.<br>
    - If the characteristic is not available or readable*/
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean = synchronized(this) {
        if (mBluetoothGatt == null || characteristic == null) {
            return false
        }

        if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false
        }

        // The result of the wait is not used, so after at most 500 ms the read is issued anyway.
        readWriteWaiter.waitOne(500)

        return mBluetoothGatt!!.readCharacteristic(characteristic)
    }

    /**
     * Same lock and pacing as readCharacteristic; the result arrives later in onDescriptorRead,
     * which sets the waiter again.
     */
    fun readDescriptor(descriptor: BluetoothGattDescriptor?): Boolean = synchronized(this) {
        if (mBluetoothGatt == null || descriptor == null) {
            return false
        }

        // Any one of the three read permissions is enough. Permissions of zero are unknown, so the read is issued.
        if (descriptor.permissions != 0 &&
                    (descriptor.permissions and BluetoothGattDescriptor.PERMISSION_READ) == 0 &&
                    (descriptor.permissions and BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED) == 0 &&
                    (descriptor.permissions and BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM) == 0) {
            return false
        }

        // As in readCharacteristic, the wait is capped at 500 ms and its result is ignored.
        readWriteWaiter.waitOne(500)

        return mBluetoothGatt!!.readDescriptor(descriptor)
    }

    /**
     * * Bluetooth gatt set characteristic notification. Reported asynchronously through the
     * `BluetoothGattCallback#onCharacteristicChanged(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic)}` callback.
     *
     * @param characteristic The characteristic to read from.
     * @return
    - True, if the notification started successfully<br></br>
    - false, if the characteristic is not available
     */
    fun startNotifications(characteristic: BluetoothGattCharacteristic?): Boolean = synchronized(this) {
        var result = false
        if (mBluetoothGatt != null && characteristic != null) {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                mBluetoothGatt!!.setCharacteristicNotification(characteristic, true)
                characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID)?.also {
                    it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    // The descriptor value is set before waiting, and the write is sent only after
                    // the previous request has finished or 500 ms have passed.
                    readWriteWaiter.waitOne(500)
                    result = mBluetoothGatt!!.writeDescriptor(it)
                }
            }
        }
        return result
    }

    /**
     * Bluetooth gatt set characteristic notification. Reported asynchronously through the
     * `BluetoothGattCallback#onCharacteristicChanged(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic)}` callback.
     *
     * @param characteristic The characteristic to read from.
     * @return
    - True, if the notification stoped successfully<br></br>
    - false, if the characteristic is not available
     */
    fun stopNotifications(characteristic: BluetoothGattCharacteristic?): Boolean = synchronized(this) {
        var result = false
        if (mBluetoothGatt != null && characteristic != null) {
            if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                mBluetoothGatt!!.setCharacteristicNotification(characteristic, false)
                characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID)?.also {
                    it.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    readWriteWaiter.waitOne(500)
                    result = mBluetoothGatt!!.writeDescriptor(it)
                }
            }
        }
        return result
    }

    /**
     * 建立 BLE Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param data BLE 指令
     * @param writeChar 要傳送的 characteristic
     * @return BLECommand
     */
    fun createCommand(data: ByteArray, writeChar: BluetoothGattCharacteristic? = null): BLECommand {
        // Without a verifier the command is not placed in awaitingResponseCommands, so incoming
        // data is never passed to it through commandsVerifyResponse.
        return BLECommand(data).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            writeChar?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }
    }

    /**
     * 建立多個回應 Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param commandDatas BLE 指令
     * @param rangeStartVerify 回應範圍開始字元驗證
     * @param rangeEndVerify 回應範圍結束字元驗證
     * @param characteristic 要傳送的 characteristic
     * @return MultipleResponsesBLECommand
     */
    fun createMultipleResponsesCommand(commandDatas: ArrayList<ByteArray>,
                                       rangeStartVerify: (ByteArray) -> Boolean,
                                       rangeEndVerify: (ByteArray) -> Boolean,
                                       characteristic: BluetoothGattCharacteristic? = null): MultipleResponsesBLECommand {
        // Takes a list of payloads instead of one; otherwise this is set up and tracked the same
        // way as the single-payload version.
        val command = MultipleResponsesBLECommand(commandDatas, rangeStartVerify, rangeEndVerify).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            characteristic?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }

        awaitingResponseCommands?.also { commands ->
            commands.add(command)
        }

        return command
    }

    /**
     * 建立 BLE Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param datas BLE 指令
     * @param verify 回應符合 Command 驗證器
     * @param characteristic 要傳送的 characteristic
     * @return BLECommand
     */
    fun createCommand(datas: List<ByteArray>, verify: (ByteArray) -> Boolean, characteristic: BluetoothGattCharacteristic? = null): BLECommand {
        // The list is copied with toMutableList, so later changes to the caller's list do not
        // reach the command; the command is tracked for response checking.
        val command = BLECommand(datas.toMutableList(), verify).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            characteristic?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }
        awaitingResponseCommands?.add(command)
        return command
    }

    /**
     * 建立 BLE Command, 並將使用傳入的 characteristic, 若不傳入則使用 defaultWriteCharacteristic
     * @param datas BLE 指令
     * @param writeChar 要傳送的 characteristic
     * @return BLECommand
     */
    fun createCommand(datas: List<ByteArray>, writeChar: BluetoothGattCharacteristic? = null): BLECommand {
        // List form of the untracked createCommand; the copied payloads share the same
        // characteristic, write type and waiter.
        return BLECommand(datas.toMutableList()).also { command ->
            command.bluetoothGatt = mBluetoothGatt
            writeChar?.also {
                command.bluetoothGattChar = it
            } ?: run {
                command.bluetoothGattChar = defaultWriteCharacteristic
            }
            command.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            command.writeWaiter = readWriteWaiter
        }
    }

    companion object {
        @JvmField
        val BATTERY_SERVICE_UUID: UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
        @JvmField
        val BATTERY_CHARACTERISTICS_UUID: UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb")
    }
}
