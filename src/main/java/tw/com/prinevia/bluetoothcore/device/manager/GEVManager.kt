/*
 * Drives a Bluetooth LE device through one write characteristic and one notify characteristic of a
 * single GATT service, building on BaseManger's connection and command handling. After services
 * are discovered it enables notifications. isReady turns true only when the notify descriptor
 * write succeeds, and most requests check that flag and answer false or a default object without
 * sending. Most requests are RxJava Observables whose subscribe bodies build a byte frame, send it
 * through createCommand or BLECommand, block on the Boolean result, then deliver on the Android
 * main thread, mostly after subscribing on the single-threaded pipeline scheduler; several setters
 * instead start a new thread each and return nothing. Notifications are either decoded here into
 * lastRideData or passed to the base class, and debug builds log decrypted command bytes into
 * MonitorLog. Call init before getInstance, and let a connection such as connectGEV finish before
 * other requests.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.util.Log

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlin.experimental.and

import tw.com.prinevia.bluetoothcore.BluetoothManger
import tw.com.prinevia.bluetoothcore.add
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.command.BLECommand
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVBikeDataCommand
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVManeuverCommand
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVModeCommand
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVScreenType
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticControlButton
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticEnergyPak
import tw.com.prinevia.bluetoothcore.shared.model.gev.DiagnosticSyncDrive
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevBikeData
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevRideData
import tw.com.prinevia.bluetoothcore.shared.model.gev.RemainingRangeData
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData
import com.galbevel.hpb.shared.RideDataCenter

/**
 * Keeps one connection's state in its fields: the characteristics found at discovery, isReady,
 * torlaNixConnected and lastRideData, all reset in onWillCloseGatt. The class and connectGEV are
 * open, so a subclass may replace the connect sequence.
 */
open class GEVManager(mContext: Context) : BaseManger(mContext) {
    /**
     * Set in onServicesDiscovered and also copied into the inherited defaultWriteCharacteristic.
     * Several requests pass it to createCommand explicitly, while others call createCommand
     * without it. Stays null if the service has no such characteristic.
     */
    var mWriteCharacteristic: BluetoothGattCharacteristic? = null
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Set to true only in onDescriptorWrite, after the notify characteristic's descriptor write
     * succeeds. It is cleared in onWillCloseGatt and at the start of disconnectGEV when ready.
     * Requests that check it emit false or a default-constructed model instead of sending.
     */
    private var isReady: Boolean = false

    override fun isReady(): Boolean = isReady

    /**
     * Holds the result of the CONNECT_GEV command sent in connectGEV, so it is true only after the
     * device answered that command. It is reset to false whenever the GATT is about to close.
     */
    private var torlaNixConnected: Boolean = false

    /**
     * Reading it returns connected && torlaNixConnected, so it is true only when the link is up
     * and the CONNECT_GEV handshake succeeded.
     */
    var gevConnected: Boolean = false
        get() = connected && torlaNixConnected

    /**
     * Replaced by a new GevRideData for every ride-data notification and on GATT close, so a
     * caller holding an older reference keeps the old values instead of seeing updates.
     */
    var lastRideData = GevRideData()

    /**
     * Collects debug lines from the notify and write callbacks in debug builds; read out through
     * monitorLog.
     */
    private var log = MonitorLog()

    companion object {
        val DEBUG_TAG = ""

        // Replaces any earlier instance, so a manager obtained before a second call is no longer
        // the shared one.
        @Synchronized
        fun init(mContext: Context) {
            sharedInstance = GEVManager(mContext)
        }

        // If init was never called, the error is logged and the !! then throws
        // NullPointerException; it never returns null.
        @Synchronized
        fun getInstance(): GEVManager {
            if (sharedInstance == null) {
                Log.e("GEVManager", "instance is null , Please call init before getting")
            }
            return sharedInstance!!
        }

        // The UUIDs come from RideDataCenter. onServicesDiscovered looks up the characteristics by
        // them, and onDescriptorWrite compares against the notify UUID to decide readiness.
        val TORLANIX_SERVICE_UUID: UUID = RideDataCenter.RC_SERVICE_CHARACTERISTIC
        /**手機寫入指令的UUID*/
        val TORLANIX_SERVICE_WRITE_UUID: UUID = RideDataCenter.RC_WRITE_CHARACTERISTIC
        val TORLANIX_SERVICE_NOTIFY_UUID: UUID = RideDataCenter.RC_NOTIFICATION_CHARACTERISTIC

        private var sharedInstance: GEVManager? = null
    }

    /**
     * Sets the inherited isGEV flag on every instance as soon as it is constructed.
     */
    init {
        isGEV = true
    }

    /**
     * Resets every per-connection field, so a later connection starts not ready and with a fresh
     * ride record. Clearing awaitingResponseCommands drops any request still waiting; the ?. skips
     * this when the list is null.
     */
    override fun onWillCloseGatt() {
        super.onWillCloseGatt()
        torlaNixConnected = false
        isReady = false
        connected = false
        lastRideData = GevRideData()
        awaitingResponseCommands?.clear()
    }


    /**
     * Looks up the two characteristics of the service, makes the write one the default, then
     * enables notifications on the notify one. A null gatt throws NullPointerException at once.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        val connectedGatt = gatt ?: throw NullPointerException()

        val torlanix = connectedGatt.getService(TORLANIX_SERVICE_UUID)
        mWriteCharacteristic = torlanix.getCharacteristic(TORLANIX_SERVICE_WRITE_UUID)
        mNotifyCharacteristic = torlanix.getCharacteristic(TORLANIX_SERVICE_NOTIFY_UUID)
        mWriteCharacteristic?.apply {
            defaultWriteCharacteristic = this
        }

        if (mNotifyCharacteristic != null) {
            // Notifications are enabled on a separate thread, so this callback returns before they
            // are set up. Readiness comes later, when onDescriptorWrite sees the notify descriptor
            // written.
            thread { startNotifications(mNotifyCharacteristic) }
        }
        stopNotifications(mBatteryCharacteristics)
    }


    /**
     * Frames are told apart by their first two bytes. Ride-data frames are decoded here into
     * lastRideData and every other frame goes to the base class. A frame shorter than 20 bytes
     * fails both header tests, so it also goes to the base class.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        characteristic?.let { notifiedCharacteristic ->
            notifiedCharacteristic.value?.apply {
                // Debug builds only: for a frame of 20 or more bytes with header 0xFC 0x21, bytes
                // 2 to 17 are decrypted with the key chosen by byte 18, and the first decrypted
                // byte is logged as 0 to 255. This block does not return, so the same frame still
                // reaches the when below and ends up in the base class.
                if (size >= 20 && GEVUtil.isDebugBuild() && this[0] == 0xFC.toByte() && this[1] == 0x21.toByte()) {
                    val byteArray = copyOfRange(2, 18)
                    val cmdReceive = GEVUtil.aesDecrypt(byteArray, GEVUtil.getAesKey(this[18]))
                    val debugString = "" + cmdReceive[0].toInt().and(0xFF)
                    log.appendLog(debugString)
                    Log.e(DEBUG_TAG, debugString)
                }
                when {

                    // Ride-data frame: bytes 2 to 19 are copied, so each payload index below is
                    // the frame index minus two. Each pair of bytes is joined by the toShort
                    // extension and scaled. A pair read as 253 gives speed 25.3; torque, crank,
                    // distance and watt stay signed, so a pair read as -5 gives -0.5.
                    size >= 20 && this[0] == 0xFC.toByte() && this[1] == 0x23.toByte() -> {
                        // A new record is created before filling, so any GevRideData field not set
                        // below keeps its default instead of a value from the previous frame.
                        lastRideData = GevRideData()
                        val byteArray = copyOfRange(2, 20)
                        if (byteArray.size >= 17) {
                            lastRideData.speed = (byteArrayOf(byteArray[0], byteArray[1]).toShort() / 10f)
                            lastRideData.torque = (byteArrayOf(byteArray[2], byteArray[3]).toShort() / 10f)
                            lastRideData.crank = (byteArrayOf(byteArray[4], byteArray[5]).toShort() / 10f)
                            // Masking with 0xFFFF reads the pair as unsigned, so a raw short of -1
                            // becomes 65535 and then 655.35, not -0.01.
                            lastRideData.acurValue = (byteArrayOf(byteArray[6], byteArray[7]).toShort().toInt().and(0xFFFF) / 100f)
                            lastRideData.currentRidingDistance = (byteArrayOf(byteArray[8], byteArray[9]).toShort() / 10f)
                            // Also read as unsigned 16-bit, range 0 to 65535, with no scaling.
                            lastRideData.currentRidingTime = byteArrayOf(byteArray[10], byteArray[11]).toShort().toInt().and(0xFFFF)
                            lastRideData.watt = (byteArrayOf(byteArray[12], byteArray[13]).toShort() / 10f)
                            // carr and rsoc are single bytes masked to 0 to 255, while errorCode
                            // below keeps its signed raw byte.
                            lastRideData.carr = byteArray[14].toInt().and(0xFF)
                            lastRideData.rsoc = byteArray[15].toInt().and(0xFF)
                            lastRideData.errorCode = byteArray[16]
                            if (GEVUtil.isDebugBuild()) {
                                val debugString = "Notify -> speed:${lastRideData.speed},torque:${lastRideData.torque},crank:${lastRideData.crank},acurValue:${lastRideData.acurValue},currentRidingDistance:${lastRideData.currentRidingDistance},currentRidingTime:${lastRideData.currentRidingTime},watt:${lastRideData.watt},carr:${lastRideData.carr},rsoc:${lastRideData.rsoc}"
                                log.appendLog(debugString)
                                Log.e(DEBUG_TAG, debugString)
                            }
                        }
                    }
                    else -> {
                        super.onCharacteristicChanged(gatt, notifiedCharacteristic)
                    }
                }
            }
        }
    }

    override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorRead(gatt, descriptor, status)
    }

    /**
     * Only a successful write to a descriptor of the notify characteristic sets isReady. A failed
     * status or any other descriptor leaves it unchanged, so requests keep answering as not ready.
     * A null descriptor throws NullPointerException after the base class has run.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorWrite(gatt, descriptor, status)
        val desc = descriptor ?: throw NullPointerException()
        val char = desc.characteristic
        when {
            char.uuid.equals(TORLANIX_SERVICE_NOTIFY_UUID) && status == BluetoothGatt.GATT_SUCCESS -> {
                //有設定完 notification 才可以進行下一步溝通
                isReady = true
            }
        }
    }


    /**
     * The base class runs first. Then, in debug builds, outgoing frames with header 0xFB 0x21 are
     * decrypted the same way as in onCharacteristicChanged, and their first plaintext byte is
     * logged as the sent command.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        characteristic?.let { writtenCharacteristic ->
            writtenCharacteristic.value?.apply {
                if (size >= 20 && GEVUtil.isDebugBuild() && this[0] == 0xFB.toByte() && this[1] == 0x21.toByte()) {
                    val byteArray = copyOfRange(2, 18)
                    val cmdReceive = GEVUtil.aesDecrypt(byteArray, GEVUtil.getAesKey(this[18]))
                    val debugString = "Send Cmd:" + cmdReceive[0].toInt().and(0xFF)
                    log.appendLog(debugString)
                    Log.e(DEBUG_TAG, debugString)
                }
            }
        }
    }

    /**
     * On status 133 the GATT is closed at once. System.gc is requested on every state change,
     * whatever the status.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        if (status == 133) {
            closeGatt()
        }
        System.gc()
    }

    /**
     * A single worker thread serves every Observable that subscribes on it, so their blocking send
     * calls run one at a time in subscription order. A request waiting on a slow device delays
     * every later one. The setters that use thread{} bypass it and can run alongside.
     */
    internal var pipeline: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    //region Diagnostic Observable
    fun readMCUVersion(): Observable<String> {

        // Reads the PASSIVE_DATA_RIDE_CONTROL_1 response and drops its first two bytes. It takes
        // the low five bits of byte 0, bytes 1 and 3 as they are, and byte 2 plus 2000; a byte 2
        // of 0x05 gives 2005. Masking with 0xFF.toByte() masks with -1, so each byte stays signed.
        // The four values go to String.format and the result is emitted on the main thread.
        return readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_1).flatMap {
            val byteArray = it.copyOfRange(2, it.size)

            val tempMonth = byteArray[0].and(0x1F)
            val tempMCUVersionLow = byteArray[1].and(0xFF.toByte())
            val tempMCUVersionHigh = byteArray[2].and(0xFF.toByte()) + 2000
            val tempMCUVersionCVFV = byteArray[3].and(0xFF.toByte())
            val returnVersion = String.format("", tempMCUVersionHigh, tempMCUVersionLow, tempMonth.and(0xFF.toByte()), tempMCUVersionCVFV)

            Observable.just(returnVersion).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Sends an unencrypted three-byte frame: two header bytes and a CRC over them. Kotlin's
     * String(ByteArray) decodes the response as UTF-8. When send returns false a fallback string
     * is emitted instead, so a subscriber still gets an item before onComplete.
     */
    fun readUIBleVersion(): Observable<String> {

        return Observable.create(ObservableOnSubscribe<String> { emitter ->

            val receiveData: ArrayList<Byte> = arrayListOf()
            receiveData.add(0xFB)
            receiveData.add(0x11.toByte())

            // The CRC covers every byte before it and must stay last; every frame built in this
            // class follows the same rule.
            receiveData.add(GEVUtil.crc(receiveData.toByteArray()))

            val command = createCommand(receiveData.toByteArray(), { response ->
                emitter.onNext(String(response))
                true
            })

            // send blocks the pipeline thread until it returns its Boolean. The command is then
            // removed from awaitingResponseCommands and closed whatever the outcome, the same
            // cleanup the other requests here perform.
            val result = command.send()

            awaitingResponseCommands?.remove(command)

            command.close()

            if (!result) {
                emitter.onNext("")
            }

            emitter.onComplete()
        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    fun readRCType(): Observable<Byte> {

        return readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_1).flatMap {
            val byteArray = it.copyOfRange(2, it.size)

            // Builds a six-bit code from the response with two bytes dropped. The top three bits
            // of byte 4 become bits 0 to 2, and the top three bits of byte 0 become bits 3 to 5.
            // For byte 0 = 0x40 and byte 4 = 0xA0 that gives 0x10 or 5 = 21. The low five bits of
            // byte 0 are the ones readMCUVersion uses.
            val rcType = (((byteArray[4].toInt() and 0xE0) shr 5) or ((byteArray[0].toInt() and 0xE0) shr 2)).toByte()
            Log.e(DEBUG_TAG, "readRCType : " + GEVUtil.getGevBikeType(rcType))

            Observable.just(rcType).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Chains three reads. The PASSIVE_DATA_SYNC_DRIVE_1 response goes to ReadFactoryDataFunction
     * with the readRCType Observable, and its result goes to ReadGevBikeTypeFunction with the
     * Observable built on GEVManagerReadFactoryDataObservableFactory. All three share one
     * factoryData instance. The rcType and factory Observables are cold, so nothing is sent for
     * them unless those functions subscribe.
     */
    fun readFactoryData(): Observable<GevFactoryData> {

        val factoryData = GevFactoryData()
        // Ref.ObjectRef gives the separate subscribe class a reference to the same list, which
        // either side can read or reassign.
        val respAll = Ref.ObjectRef<ArrayList<Byte>>()
        respAll.element = arrayListOf()

        val observableFactory = Observable.create(GEVManagerReadFactoryDataObservableFactory(this, respAll, factoryData))

        val rcType = readRCType().subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        val finalObservable = readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_1).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
                .flatMap(ReadFactoryDataFunction(factoryData, rcType))
                .flatMap(ReadGevBikeTypeFunction(factoryData, observableFactory))
                .subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        return finalObservable
    }

    fun setTuningData(tuningData: TuningData): Observable<Boolean> {

        // A DU_UNKNOW duType is rejected before any Observable is built. Observable.just(false)
        // carries no scheduler, so it emits on the subscribing thread and nothing is sent.
        if (tuningData.duType == EDUType.DU_UNKNOW) {
            Log.e("app_setTuningData", "DU Type is not allow:DU_UNKNOW")
            return Observable.just(false)
        }

        // Frame layout: two header bytes, the encrypted 16-byte plaintext, the key selector 0x03,
        // then the CRC. Here and in every other encrypted command, the selector appended after the
        // ciphertext equals the plaintext's second byte and matches the byte the debug decoders
        // read after the ciphertext.
        return Observable.create<Boolean> { emitter ->

            var receiveData: ArrayList<Byte> = arrayListOf()
            receiveData.add(0xFB.toByte())
            receiveData.add(0x21.toByte())

            var temp: ArrayList<Byte> = arrayListOf()
            temp.add(0x2D.toByte())
            temp.add(0x03.toByte())
            val levels = tuningData.readAllLv()
            // Each level fills one nibble, first level in the low nibble. Levels 3, 5, 2, 7, 4
            // give bytes 0x53, 0x72 and 0x04. A level above 15 spills past its nibble, and toByte
            // keeps only the low eight bits.
            val tempAssistLv12 = levels[0] or levels[1].shl(4)
            val tempAssistLv34 = levels[2] or levels[3].shl(4)
            val tempAfterBurnerLv = levels[4]
            temp.add(tempAssistLv12.toByte())
            temp.add(tempAssistLv34.toByte())
            temp.add(tempAfterBurnerLv.toByte())
            // Eleven zeros bring the plaintext to 16 bytes: two command bytes, three level bytes
            // and eleven padding bytes.
            for (j in 1..11) {
                temp.add(0x00.toByte())
            }

            val value = temp.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x03.toByte()))
            receiveData.addAll(cmdSend)
            receiveData.add(0x03.toByte())
            receiveData.add(GEVUtil.crc(receiveData.toByteArray()))

            // The handler accepts any reply, so the emitted value tells only whether send
            // succeeded.
            val command = createCommand(receiveData.toByteArray(), { true })

            val result = command.send()
            emitter.onNext(result)

            awaitingResponseCommands?.remove(command)

            command.close()

            emitter.onComplete()

        }.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    fun readTuningData(): Observable<TuningData> {
        val tuningData = TuningData()

        // isReady is checked when this method is called, not at subscription. If not ready, the
        // Observable emits a default TuningData and sends nothing. Otherwise readFactoryData runs
        // first and its result goes to GEVManagerReadTuningDataObvTuning together with
        // tuningSecondary; both fill the same tuningData.
        if (!isReady) return Observable.just(tuningData)

        val tuningSecondary = Observable.create(GEVManagerReadTuningDataObv2C(this, tuningData))
            .subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        val observable = readFactoryData().flatMap(GEVManagerReadTuningDataObvTuning(tuningData, tuningSecondary))
            .subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        return observable
    }

    /**
     * Sends ACTIVE_DATA_ENERGY_PAK_1 and emits response byte 2 as 0 to 255. A failed send ends the
     * stream with an error, and RxJava's create emitter ignores the onComplete that follows.
     */
    fun readBattery(): Observable<Int> {

        return Observable.create(ObservableOnSubscribe<Int> { emitter ->

            val command = createCommand(EGEVBikeDataCommand.ACTIVE_DATA_ENERGY_PAK_1.create().toByteArray(), { response ->
                emitter.onNext(response[2].toInt() and 0xFF)
                true
            }, mWriteCharacteristic)

            val result = command.send()

            awaitingResponseCommands?.remove(command)

            command.close()
            if (!result) emitter.onError(RuntimeException("Read Battery(EnergyPak) Fail"))
            emitter.onComplete()

        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the raw response including its first two bytes, which callers strip with
     * copyOfRange(2, size). No scheduler is set here, so the blocking send runs where the caller's
     * subscribeOn puts it; readAllBikeData and readFactoryData choose pipeline. A failed send
     * emits an error naming the command.
     */
    fun readSingleBikeData(commandType: EGEVBikeDataCommand): Observable<ByteArray> {

        return Observable.create<ByteArray> {

            val command = createCommand(commandType.create().toByteArray(), { response ->
                it.onNext(response)
                true
            })

            val result = command.send()

            awaitingResponseCommands?.remove(command)
            command.close()
            if (!result) it.onError(RuntimeException("readSingleBikeData : ${commandType} no response"))
            it.onComplete()
        }
    }

    /**
     * Fifteen reads are concatenated, so each request is sent only after the previous one
     * completes, in the listed order. An error from any read ends the whole stream and the later
     * requests are never sent. Every response passes through ReadAllBikeDataFunction.
     */
    fun readAllBikeData(): Observable<GevBikeData> {

        var gevBikeData = GevBikeData()

        var commandSequences: ArrayList<Observable<ByteArray>> = arrayListOf()

        commandSequences.apply {
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_1)) //0
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_2)) //1
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_3)) //2
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_RIDE_CONTROL_4)) //3
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_1)) //4
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_2)) //5
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_3)) //6
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_SYNC_DRIVE_4)) //7
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_ENERGY_PAK_1)) //8
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_ENERGY_PAK_2)) //9
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_ENERGY_PAK_3)) //10
            add(readSingleBikeData(EGEVBikeDataCommand.PASSIVE_DATA_ENERGY_PAK_4)) //11
            add(readSingleBikeData(EGEVBikeDataCommand.ACTIVE_DATA_RIDE_CONTROL_1)) //12
            add(readSingleBikeData(EGEVBikeDataCommand.ACTIVE_DATA_SYNC_DRIVE_1)) //13
            add(readSingleBikeData(EGEVBikeDataCommand.ACTIVE_DATA_ENERGY_PAK_1)) //14
        }

        // The Refs let that one function object hold the same record and counter across all
        // fifteen emissions.
        val bikeData = Ref.ObjectRef<GevBikeData>()
        bikeData.element = gevBikeData
        val readCount = Ref.IntRef()

        // each response is parsed according to its type byte
        val observable = Observable.concat(commandSequences).flatMap(ReadAllBikeDataFunction(bikeData, readCount)).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        return observable
    }

    /**
     * Hands the whole exchange to GEVManagerReadRidingDataObservable, giving it this manager, a
     * shared byte list and the record to fill, and runs it on pipeline.
     */
    fun readRidingData(): Observable<GevRideData> {
        val ridingData = GevRideData()
        val respData = Ref.ObjectRef<ArrayList<Byte>>()
        respData.element = arrayListOf()

        val observable = Observable.create(GEVManagerReadRidingDataObservable(this, respData, ridingData))
            .subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * Maps the raw ACTIVE_DATA_RIDE_CONTROL_1 response, header bytes included, through
     * RemainingRangeMapper.
     */
    fun readRemainingRange(): Observable<RemainingRangeData> {

        val observable = readSingleBikeData(EGEVBikeDataCommand.ACTIVE_DATA_RIDE_CONTROL_1).map(RemainingRangeMapper).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * When ready, DiagnosticControlButtonCommand gets the record through an ObjectRef to fill from
     * the response. The send result is ignored, so after no answer the subscriber gets the record
     * as constructed. When not ready, that default record is emitted without sending.
     */
    fun diagnosticControlButton(): Observable<DiagnosticControlButton> {

        val observable = Observable.create<DiagnosticControlButton> { emitter ->
            val controlButton = DiagnosticControlButton()
            val controlButtonRef = Ref.ObjectRef<DiagnosticControlButton>()
            controlButtonRef.element = controlButton

            if (!isReady) {
                emitter.onNext(controlButton)
            } else {
                val command = createCommand(EGEVGeneralCommand.DIAGNOSTIC_REMOTE_BUTTON.create().toByteArray(), DiagnosticControlButtonCommand(controlButtonRef), mWriteCharacteristic)

                command.send()

                awaitingResponseCommands?.remove(command)

                command.close()

                emitter.onNext(controlButton)
            }

            emitter.onComplete()
        }
        return observable.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pattern as diagnosticControlButton, except DiagnosticEnergyPakCommand receives the
     * record directly rather than through a reference.
     */
    fun diagnosticEnergyPak(): Observable<DiagnosticEnergyPak> {

        val observable = Observable.create<DiagnosticEnergyPak> { emitter ->
            val energyPak = DiagnosticEnergyPak()

            if (!isReady) {
                emitter.onNext(energyPak)
            } else {
                val command = createCommand(EGEVGeneralCommand.DIAGNOSTIC_ENERGY_PAK.create().toByteArray(), DiagnosticEnergyPakCommand(energyPak), mWriteCharacteristic)

                command.send()

                awaitingResponseCommands?.remove(command)

                command.close()

                emitter.onNext(energyPak)
            }

            emitter.onComplete()
        }
        return observable.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a BLECommand by hand with no response handler, setting the GATT and write
     * characteristic itself instead of going through createCommand. Emits true whenever the device
     * is ready, whatever send returns, and false otherwise.
     */
    fun diagnosticTorlaNixDisplay(): Observable<Boolean> {

        val observable = Observable.create<Boolean> { emitter ->
            if (!isReady) {
                emitter.onNext(false)
            } else {
                val command = BLECommand(EGEVGeneralCommand.DIAGNOSTIC_RIDE_CONTROL_DISPLAY.create().toByteArray())

                command.bluetoothGatt = mBluetoothGatt
                command.bluetoothGattChar = mWriteCharacteristic
                command.send()

                awaitingResponseCommands?.remove(command)

                command.close()

                emitter.onNext(true)
            }

            emitter.onComplete()
        }
        return observable.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pattern as diagnosticEnergyPak, with DiagnosticSyncDriveCommand filling the record.
     */
    fun diagnosticSyncDrive(): Observable<DiagnosticSyncDrive> {

        val observable = Observable.create<DiagnosticSyncDrive> { emitter ->
            val syncDrive = DiagnosticSyncDrive()

            if (!isReady) {
                emitter.onNext(syncDrive)
            } else {
                val command = createCommand(EGEVGeneralCommand.DIAGNOSTIC_SYNC_DRIVE.create().toByteArray(), DiagnosticSyncDriveCommand(syncDrive), mWriteCharacteristic)

                command.send()

                awaitingResponseCommands?.remove(command)

                command.close()

                emitter.onNext(syncDrive)
            }

            emitter.onComplete()
        }
        return observable.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Set GEVMessage Observable

    fun notifyCall(): Observable<Boolean> {

        // This and the six wrappers below each pass one command to sendCommandWithoutResponse.
        // Each emits false when not ready, and true once the frame has been sent, whether or not
        // it was acknowledged.
        return sendCommandWithoutResponse(EGEVGeneralCommand.NOTIFY_CALL)
    }

    fun notifySMS(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.NOTIFY_SMS)
    }

    fun notifyMail(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.NOTIFY_MAIL)

    }

    fun clickAssistanceDownButton(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.TRIGGER_BUTTON_ASSISTANCE_DOWN)
    }

    fun clickAssistanceUpButton(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.TRIGGER_BUTTON_ASSISTANCE_UP)
    }

    fun clickLightButton(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.TRIGGER_BUTTON_LIGHT)
    }

    fun clickPowerButton(): Observable<Boolean> {

        return sendCommandWithoutResponse(EGEVGeneralCommand.TRIGGER_BUTTON_POWER)
    }

    /**
     * Sends two encrypted frames in order. The first uses key selector 0x0E and its send result is
     * discarded; only the result of the second frame, with key selector 0x04, is emitted.
     */
    fun sendTestAsciiCodeFrameNumber(): Observable<Boolean> {

        return Observable.create<Boolean> { emitter ->

            var tempReceiveData: ArrayList<Byte> = arrayListOf()
            tempReceiveData.add(0xFB)
            tempReceiveData.add(0x21.toByte())

            //開始加密內容
            var temp: ArrayList<Byte> = arrayListOf()
            temp.add(0x33.toByte())
            temp.add(0x0E.toByte())
            temp.addAll(byteArrayOf())

            val value = temp.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x0E.toByte()))

            tempReceiveData.addAll(cmdSend)

            tempReceiveData.add(0x0E.toByte())
            tempReceiveData.add(GEVUtil.crc(tempReceiveData.toByteArray()))

            val command1 = createCommand(tempReceiveData.toByteArray(), { true })

            command1.send(1)

            command1.close()

            awaitingResponseCommands?.remove(command1)

            var receiveData: ArrayList<Byte> = arrayListOf()
            receiveData.add(0xFB)
            receiveData.add(0x21.toByte())

            temp = arrayListOf()
            // Second plaintext: two command bytes, four data bytes and ten zeros, 16 bytes in all.
            temp.apply {
                add(0x33.toByte())
                add(0x04.toByte())
                add(0x31.toByte())
                add(0x32.toByte())
                add(0x33.toByte())
                add(0x34.toByte())

                for (i in 1..10) {
                    add(0x00.toByte())
                }
            }

            val tempCmdSend = GEVUtil.aesEncrypt(temp.toByteArray(), GEVUtil.getAesKey(0x04.toByte()))
            receiveData.addAll(tempCmdSend)
            receiveData.add(0x04.toByte())
            receiveData.add(GEVUtil.crc(receiveData.toByteArray()))

            val command2 = createCommand(receiveData.toByteArray(), { true })

            emitter.onNext(command2.send(1))

            command2.close()

            awaitingResponseCommands?.remove(command2)

            emitter.onComplete()

        }.subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * Uses key selector 0x0E, like the first frame of sendTestAsciiCodeFrameNumber; the emitted
     * value is the Boolean of the send call made inside onNext.
     */
    fun sendFrameNumber(): Observable<Boolean> {

        return Observable.create(object : ObservableOnSubscribe<Boolean> {

            override fun subscribe(emitter: ObservableEmitter<Boolean>) {

                //region prepare data
                val array: ArrayList<Byte> = arrayListOf()
                array.add(0xFB)
                array.add(0x21.toByte())

                val plainData: ArrayList<Byte> = arrayListOf()
                plainData.add(0x04.toByte())
                plainData.add(0x0E.toByte())
                val input = byteArrayOf()
                plainData.addAll(input)

                val cmdSend = GEVUtil.aesEncrypt(plainData.toByteArray(), GEVUtil.getAesKey(0x0E.toByte()))
                array.addAll(cmdSend)

                array.add(0x0E.toByte())
                array.add(GEVUtil.crc(array.toByteArray()))

                //endregion
                val command = createCommand(array.toByteArray(), { true })

                command.send()

                command.close()

                awaitingResponseCommands?.remove(command)

                emitter.onNext(command.send())

                command.close()

                awaitingResponseCommands?.remove(command)

                emitter.onComplete()

            }
        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    fun intoNormalMode(): Observable<Boolean> {

        // Each into...Mode method here passes its own EGEVModeCommand to intoMode, so all share
        // its not-ready and error behaviour.
        return intoMode(EGEVModeCommand.INTO_NORMAL_MODE)
    }

    fun intoServiceMode(): Observable<Boolean> {

        return intoMode(EGEVModeCommand.INTO_SERVICE_MODE)
    }

    fun intoTuningMode(): Observable<Boolean> {

        return intoMode(EGEVModeCommand.INTO_TUNING_MODE)
    }

    fun intoFitnessMode(): Observable<Boolean> {

        return intoMode(EGEVModeCommand.INTO_FITNESS_MODE)
    }

    fun intoNavigationMode(): Observable<Boolean> {

        return intoMode(EGEVModeCommand.INTO_NAVIGATION_MODE)
    }

    fun intoUpdateMode(): Observable<Boolean> {

        return intoMode(EGEVModeCommand.INTO_UPDATE_MODE)
    }

    /**
     * Fire-and-forget: returns at once and does the work on a new thread, which first sleeps 500
     * ms. Each of the four supported types sets a different single-bit value in the fourth
     * plaintext byte; any other type ends the thread without sending. Exceptions from send are
     * swallowed and no result is reported.
     */
    fun screenLayout(type: EGEVScreenType) {

        thread {

            Thread.sleep(500)

            val tempReceiveData: ArrayList<Byte> = arrayListOf()
            tempReceiveData.add(0xFB.toByte())
            tempReceiveData.add(0x21.toByte())

            val temp: ArrayList<Byte> = arrayListOf()
            temp.add(0x1E.toByte())
            temp.add(0x02.toByte())
            when (type) {
                EGEVScreenType.SCREEN_LAYOUT_SPEED -> {
                    temp.add(0x00.toByte())
                    temp.add(0x08.toByte())
                }
                EGEVScreenType.SCREEN_LAYOUT_RIDE_DISTANCE -> {
                    temp.add(0x00.toByte())
                    temp.add(0x04.toByte())
                }
                EGEVScreenType.SCREEN_LAYOUT_TIME -> {
                    temp.add(0x00.toByte())
                    temp.add(0x02.toByte())
                }
                EGEVScreenType.SCREEN_LAYOUT_HEARTRATE -> {
                    temp.add(0x00.toByte())
                    temp.add(0x01.toByte())
                }
                else -> return@thread
            }

            // Twelve zeros pad the plaintext to 16 bytes: two command bytes, two layout bytes and
            // twelve padding bytes.
            for (i in 1..12) {
                temp.add(0x00.toByte())
            }

            val value: ByteArray = temp.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x02.toByte()))
            tempReceiveData.addAll(cmdSend)

            tempReceiveData.add(0x02.toByte())
            tempReceiveData.add(GEVUtil.crc(tempReceiveData.toByteArray()))

            val command = createCommand(tempReceiveData.toByteArray())

            try {
                command.send(500)
            } catch (ex: Exception) {
                // a missing response is ignored
            }

            awaitingResponseCommands?.remove(command)

            command.close()
        }
    }

    /**
     * Runs on its own new thread rather than pipeline, so it can overlap queued Observable
     * requests, and it does not check isReady. The plaintext is two command bytes, the maneuver's
     * bytes, the three Shorts through toBytes, then six zeros; its length depends on what those
     * extensions return.
     */
    fun sendNavigationAndManeuver(maneuver: EGEVManeuverCommand, distanceOfNextManeuver: Short, distanceOfDestination: Short, timeOfDestination: Short) {

        thread {

            val tempReceiveData: ArrayList<Byte> = arrayListOf()
            tempReceiveData.add(0xFB.toByte())
            tempReceiveData.add(0x21.toByte())

            val temp: ArrayList<Byte> = arrayListOf()
            temp.apply {
                add(0x1D.toByte())
                add(0x08.toByte())
                addAll(maneuver.createCommand())
                //distanceOfNextManeuver
                addAll(distanceOfNextManeuver.toBytes())
                //distanceOfDestination
                addAll(distanceOfDestination.toBytes())
                //timeOfDestination
                addAll(timeOfDestination.toBytes())

                for (i in 1..6) {
                    add(0x00.toByte())
                }
            }
            val value: ByteArray = temp.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x08.toByte()))
            tempReceiveData.addAll(cmdSend)

            tempReceiveData.add(0x08.toByte())
            tempReceiveData.add(GEVUtil.crc(tempReceiveData.toByteArray()))

            val command = createCommand(tempReceiveData.toByteArray())

            try {
                command.send(500)
            } catch (ex: Exception) {
                // a missing response is ignored
            }

            awaitingResponseCommands?.remove(command)

            command.close()

        }
    }

    /**
     * Fire-and-forget on a new thread, with no isReady check. The fourth plaintext byte is 0x80
     * when autoAdjust is set and zero otherwise.
     */
    fun workoutGoalSetup(goalTimeSecond: Int, goalDistMeter: Int, goalKcal: Short, goalHrUp: Byte, goalHrDown: Byte, autoAdjust: Boolean) {

        thread {
            var tempReceiveData: ArrayList<Byte> = arrayListOf()
            tempReceiveData.apply {
                add(0xFB.toByte())
                add(0x21.toByte())
            }

            val plainData: ArrayList<Byte> = arrayListOf()
            plainData.apply {
                add(0x1C.toByte())
                add(0x0D.toByte())
                add(0x00.toByte())
                if (autoAdjust) {
                    add(0x80)
                } else {
                    add(0x00.toByte())
                }
                add(0x00.toByte())
                // takeLast(3) keeps only the final three bytes that Int.toBytes returns, so goal
                // time and distance must fit in those bytes; anything in the dropped bytes is
                // lost.
                addAll(goalTimeSecond.toBytes().takeLast(3))
                addAll(goalDistMeter.toBytes().takeLast(3))
                addAll(goalKcal.toBytes())
                add(goalHrUp)
                add(goalHrDown)
                add(0x00.toByte())
            }

            val value: ByteArray = plainData.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x0D.toByte()))
            tempReceiveData.addAll(cmdSend)

            tempReceiveData.add(0x0D.toByte())
            tempReceiveData.add(GEVUtil.crc(tempReceiveData.toByteArray()))

            val command = createCommand(tempReceiveData.toByteArray())

            try {
                command.send(500)
            } catch (ex: Exception) {
                // a missing response is ignored
            }

            awaitingResponseCommands?.remove(command)

            command.close()
        }
    }

    fun workoutGoalRemainNotify(remainTimeSecond: Int, remainDistMeter: Int, remainKcal: Short, realHr: Byte, gpsStatus: Byte, alt: Short, clockMinute: Int, clockHour: Int, clockAP: Byte) {

        thread {

            // Unlike workoutGoalSetup, this checks isReady, but only once the new thread runs.
            if (!isReady) {
                return@thread
            }

            val tempReceiveData: ArrayList<Byte> = arrayListOf()
            tempReceiveData.apply {
                add(0xFB.toByte())
                add(0x21.toByte())
            }

            val plainData: ArrayList<Byte> = arrayListOf()
            plainData.apply {
                add(0x2B.toByte())
                add(0x0E.toByte())

                addAll(remainTimeSecond.toBytes().takeLast(3))
                addAll(remainDistMeter.toBytes().takeLast(3))
                addAll(remainKcal.toBytes())
                add(realHr)
                add(gpsStatus)
                // Remaining time and distance keep only the last three bytes of Int.toBytes, while
                // altitude supplies the first two bytes of Short.toBytes.
                add(alt.toBytes()[0])
                add(alt.toBytes()[1])

                //Minute
                if (clockMinute in 0..59) {
                    // Minutes outside 0 to 59 are sent as 0. In the hour byte, clockAP from 0 to 2
                    // is shifted left five bits and ORed with clockHour, and any other clockAP
                    // sends 0. Hour 9 with clockAP 1 gives 9 or 32 = 41; with clockAP 2 it gives
                    // 73. clockHour must stay below 32 to keep clear of those bits.
                    plainData.add(clockMinute.toByte())
                } else {
                    plainData.add(0x00.toByte())
                }
                //Hour, with AM/PM flag in the upper bits
                plainData.add((if (clockAP.toInt() in 0..2) clockHour or (clockAP.toInt() shl 5) else 0).toByte())
            }

            val value: ByteArray = plainData.toByteArray()
            val cmdSend = GEVUtil.aesEncrypt(value, GEVUtil.getAesKey(0x0E.toByte()))
            tempReceiveData.addAll(cmdSend)

            tempReceiveData.add(0x0E.toByte())
            tempReceiveData.add(GEVUtil.crc(tempReceiveData.toByteArray()))

            val command = createCommand(tempReceiveData.toByteArray())

            try {
                command.send(500)
            } catch (ex: Exception) {
                // a missing response is ignored
            }
            awaitingResponseCommands?.remove(command)

            command.close()
        }
    }

    //endregion

    //region Default Observable
    open fun connectGEV(device: BluetoothDevice): Observable<Boolean> {

        // A new BluetoothManger starts and stops a scan, then connectDevice is given 5000 ms.
        // isReady, set by onDescriptorWrite, decides the next step: if it is still false, false is
        // emitted and nothing is sent. Otherwise CONNECT_GEV is sent and its result becomes
        // torlaNixConnected; a failed handshake disconnects and closes the GATT before false is
        // emitted.
        val observable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->

            var sharedInstance = BluetoothManger()
            val bt = BluetoothAdapter.getDefaultAdapter()
            // A scan starts only when Bluetooth is on and not already discovering, and it is
            // stopped whenever Bluetooth is on, so it runs only between these two calls.
            if (bt.isEnabled && !bt.isDiscovering) {
                sharedInstance.startScan(null)
            }

            if (bt.isEnabled) {
                sharedInstance.stopScan()
            }

            connectDevice(device, 5000, TimeUnit.MILLISECONDS)

            if (!isReady) {
                emitter.onNext(false)
            } else {
                val command = createCommand(EGEVGeneralCommand.CONNECT_GEV.create().toByteArray(), { true }, mWriteCharacteristic)

                val result = command.send()

                torlaNixConnected = result

                if (!torlaNixConnected) {
                    disconnect()
                    closeGatt()
                    if (GEVUtil.isDebugBuild()) {
                        Log.e(DEBUG_TAG, "連線失敗，藍牙有連線但RC無回應")
                    }
                }

                emitter.onNext(result)

                awaitingResponseCommands?.remove(command)

                command.close()
            }

            emitter.onComplete()

        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        return observable
    }

    fun disconnectGEV(): Observable<Boolean> {
        // In debug builds the caller's stack is logged when this method is called, not when the
        // Observable is subscribed.
        if (GEVUtil.isDebugBuild()) {
            val stack = Thread.currentThread().stackTrace
            for (i in stack) {
                Log.e("disconnectGEV", "[" + i.className + " / " + i.methodName + "]:Line Number(" + i.lineNumber + ")")
            }
        }

        // isReady is cleared before DISCONNECT_GEV is sent, so requests that check it afterwards
        // stop sending. disconnect and closeGatt run whether or not the device was ready. Emits
        // the send result, or false when not ready.
        val observable = Observable.create(ObservableOnSubscribe<Boolean> {
            var result = false

            if (isReady) {

                isReady = false

                val command = createCommand(EGEVGeneralCommand.DISCONNECT_GEV.create().toByteArray(), { true }, mWriteCharacteristic)

                result = command.send()

                awaitingResponseCommands?.remove(command)

                command.close()
            }

            disconnect()
            closeGatt()

            it.onNext(result)

            it.onComplete()

        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())

        return observable
    }

    /**
     * Unencrypted frame: header 0xFB 0x22, a type byte of 0x01, then the CRC. observeOn comes
     * before subscribeOn here, which in RxJava yields the same threads as the other requests:
     * subscription on pipeline, delivery on the main thread.
     */
    fun enableRidingNotification(): Observable<Boolean> {

        return Observable.create(object : ObservableOnSubscribe<Boolean> {

            override fun subscribe(emitter: ObservableEmitter<Boolean>) {

                var receiveData: ArrayList<Byte> = arrayListOf()
                receiveData.add(0xFB.toByte())
                receiveData.add(0x22.toByte())

                // CMD Type
                receiveData.add(0x01.toByte())
                receiveData.add(GEVUtil.crc(receiveData.toByteArray()))
                val command = createCommand(receiveData.toByteArray(), { true })

                val result = command.send(2)

                emitter.onNext(result)

                // On failure a line goes to MonitorLog and logcat, and the stream still completes
                // normally with false, never with an error.
                if (!result) {
                    // todo 改成實際錯誤
                    log.appendLog("")
                    Log.e(DEBUG_TAG, "")
                }

                command.close()

                awaitingResponseCommands?.remove(command)

                emitter.onComplete()
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(pipeline)
    }

    /**
     * Mirrors enableRidingNotification, with type byte 0x00.
     */
    fun disableRidingNotification(): Observable<Boolean> {

        return Observable.create(object : ObservableOnSubscribe<Boolean> {

            override fun subscribe(emitter: ObservableEmitter<Boolean>) {

                var receiveData: ArrayList<Byte> = arrayListOf()
                receiveData.add(0xFB.toByte())
                receiveData.add(0x22.toByte())

                // CMD Type
                receiveData.add(0x00.toByte())
                receiveData.add(GEVUtil.crc(receiveData.toByteArray()))
                val command = createCommand(receiveData.toByteArray(), { true })
                val result = command.send(2)

                emitter.onNext(result)

                if (!result) {
                    // todo 改成實際錯誤
                    log.appendLog("")
                    Log.e(DEBUG_TAG, "")
                }

                command.close()

                awaitingResponseCommands?.remove(command)

                emitter.onComplete()
            }
        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When not ready, emits false and completes. When ready, send(3) is used: a failed send ends
     * the stream with an error rather than false, so subscribers must handle onError, and a
     * successful one emits true. Cleanup runs after the emission.
     */
    private fun intoMode(mode: EGEVModeCommand): Observable<Boolean> {

        return Observable.create(ObservableOnSubscribe<Boolean> { emitter: ObservableEmitter<Boolean> ->

            if (!isReady) {
                emitter.onNext(false)
            } else {
                val command = createCommand(mode.create().toByteArray(), { true }, mWriteCharacteristic)

                val result = command.send(3)

                if (!result) {
                    emitter.onError(java.lang.RuntimeException("intoMode no response"))
                } else {
                    emitter.onNext(result)
                }

                awaitingResponseCommands?.remove(command)
                command.close()
            }

            emitter.onComplete()
        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * createCommand gets no response handler, and any exception from send is swallowed. true is
     * emitted once send returns or throws, so it means only that a send was attempted while ready.
     */
    private fun sendCommandWithoutResponse(button: EGEVGeneralCommand): Observable<Boolean> {
        return Observable.create(object : ObservableOnSubscribe<Boolean> {

            @Throws(java.lang.Exception::class)
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                if (!isReady) {
                    emitter.onNext(false)
                } else {
                    val command = createCommand(button.create().toByteArray())

                    try {
                        command.send(500)
                    } catch (ex: Exception) {
                        // a missing response is ignored
                    }

                    awaitingResponseCommands?.remove(command)
                    command.close()

                    emitter.onNext(true)
                }
                emitter.onComplete()
            }
        }).subscribeOn(pipeline).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An in-memory log that only grows. Each appendLog adds one line: a timestamp from a
     * SimpleDateFormat created per call, a space, then the text. Nothing here trims or clears it.
     */
    class MonitorLog {

        private val log = StringBuilder()

        fun appendLog(text: String) {

            val currentDateTime = Date()
            val format: DateFormat = SimpleDateFormat("")
            log.appendLine(format.format(currentDateTime) + " " + text)
        }

        override fun toString(): String {
            return log.toString()

        }
    }

    /**
     * Returns the whole log text gathered since this manager was created.
     */
    val monitorLog: String
        get() = log.toString()

    //endregion
}
