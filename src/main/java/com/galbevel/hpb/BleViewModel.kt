/*
 * Drives a bike's Bluetooth session from the UI layer. It sends numbered commands over the shared
 * connection, decrypts and parses the replies, and posts each outcome to a LiveData field that
 * screens observe as a Resource value. Firmware work has two halves: cloud lookups post an upgrade
 * target to upgradeStepUseCase.upgradeTarget, and legacy updater objects push the bytes while
 * reporting progress into progressLiveData. Most long-running jobs keep their subscription in a
 * dedicated Disposable field, which is disposed when the same job restarts, and also in
 * compositeDisposable, which the lifecycle callbacks clear. Some flows chain into others: a
 * completed NewEvo L2 rescue leads to a scan, a reconnect and a second cloud download.
 */
package com.galbevel.hpb

import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dao.field.RideDataCacheDao
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.shared.isSmartGatewayTarget
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.toHex as toHexString
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.upgrade.TorlaNixUpgradeUseCase
import com.galbevel.hpb.upgrade.SmartGatewayUpgradeUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import app.prefs.util.readTdDataLength as keyIndex
import app.api.ebike.toUnsignedInt
import app.navigation.Event
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import repository.AnalyticsHelper as WorkoutDataStream
import com.galbevel.hpb.shared.model.BatteryCycle
import com.galbevel.hpb.shared.model.BatteryLevel
import app.model.BleScanDevice
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice
import app.model.ConnectionState as DeviceConnectionStatus
import app.model.DisplayItem
import app.model.MainBatteryCapacity
import com.galbevel.hpb.shared.model.MyEbikeInformation
import app.model.NewEvoLanguageInfo
import app.model.OdoMeter
import app.model.RideDataCache
import app.model.BleInActiveDevice as SavedDevice
import state.RideControlState as ConnectionState
import com.galbevel.hpb.shared.Resource
import common.SyncDriveRescueUpgradeState as SyncDriveStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import app.ride.DeviceListMerger
import java.io.File
import java.lang.reflect.Constructor
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate as FirmwareUpdateDelegate
import app.firmware.download.UpgradeTargetResolver as UpgradeStepUseCase
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.device.manager.GEVManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIBleUpdateType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType
import app.api.ebike.EmptyInitializer as Initializer
import logging.Logger

/**
 * Implements StatefulConnection by delegation to statefulConnection. Unqualified calls in this
 * class, such as writeBytes, write, close, isConnected and getConnectionState, therefore reach the
 * same object as the explicit statefulConnection calls. The class is also a FirmwareUpdateDelegate
 * itself, which the UI-BLE upgrade relies on.
 */
class BleViewModel(
    private val scheduler: SchedulerProvider,
    internal val preferenceStore: PreferenceStore,
    internal val rxBleClient: RxBleClient,
    private val statefulConnection: StatefulConnection,
    internal val dataTransmission: GiantBleDataTransmission,
    private val bleScanUseCase: BleScanUseCase,
    private val scanDeviceUseCase: DeviceListMerger,
    private val cloudFirmware: CloudFirmware,
    private val upgradeStepUseCase: UpgradeStepUseCase,
    private val torlaNixUpgradeUseCase: TorlaNixUpgradeUseCase,
    private val smartGatewayUpgradeUseCase: SmartGatewayUpgradeUseCase,
    internal val syncDriveUseCase: SyncDriveUseCase,
    private val bikeInformationRepository: BikeInformationRepository,
    private val analytics: FirebaseAnalytics,
    private val rideDataCacheDAO: RideDataCacheDao,
    private val workoutDataStream: WorkoutDataStream,
) : ViewModel(), DefaultLifecycleObserver, FirmwareUpdateDelegate,
    StatefulConnection by statefulConnection {

    /**
     * These three types mark a false result from an updater; progressLiveData receives the fully
     * qualified class name as the error text.
     */
    class UiBleUpgradeFailureException(override val message: String = "") : Throwable()
    class UiMcuL1UpgradeFailureException(override val message: String = "") : Throwable()
    class UiMcuL2UpgradeFailureException(override val message: String = "") : Throwable()

    /**
     * Each slot holds the current run of one operation, so calling that operation again disposes
     * the previous run first. Several slots are also added to compositeDisposable, so clearing
     * that container stops them too.
     */
    private var disposableSyncDriveCheck: Disposable? = null
    private var disposableBatteryCheck: Disposable? = null
    private var disposableTorlaNixCheck: Disposable? = null
    private var disposableSendDisplay: Disposable? = null
    private var disposableConnected: Disposable? = null
    private var disposableSmartGatewayLatestUpgrade: Disposable? = null
    private var disposableBikeDataBeforeStart: Disposable? = null
    private var disposableUpgradeL1: Disposable? = null
    private var disposableUpgradeL2: Disposable? = null
    private var disposableNewEvoUpgrade: Disposable? = null
    private var disposableRemoteCountdown: Disposable? = null
    private var disposableExitHandshake: Disposable? = null
    private var disposableScan: Disposable? = null
    private var disposableRideSetup: Disposable? = null
    private var disposableBatteryLevel: Disposable? = null
    private var disposableSetupMode: Disposable? = null
    private var disposableMotorUpgrade: Disposable? = null

    /**
     * Collects the subscriptions started here. onDestroy and onCleared call clear(), which
     * disposes every member but leaves the container usable for later additions.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Background chains update these fields with postValue. Direct assignments to value appear
     * only after observeOn(AndroidSchedulers.mainThread()) or in prepareUpgrade, which must
     * therefore be called on the main thread.
     */
    val myDevicesLiveData = MutableLiveData<Resource<List<DisplayItem>>>()
    val scanResultsLiveData =
        MutableLiveData<Resource<Pair<List<DisplayItem>, List<BleScanDevice>>>>()
    private val ebikeInfoLiveData = MutableLiveData<Resource<GiantEbikeInfo>>()
    val batteryLevelLiveData = MutableLiveData<Resource<BatteryLevel>>()
    val batteryLevelForUpgradeLiveData = MutableLiveData<Resource<BatteryLevel>>()
    private val batteryCycleLiveData = MutableLiveData<Resource<BatteryCycle>>()
    val setupModeLiveData = MutableLiveData<Resource<Boolean>>()
    val torlaNixCheckLiveData = MutableLiveData<Resource<Boolean>>()
    val syncDriveCheckLiveData = MutableLiveData<Resource<Boolean>>()
    val batterySystemCheckLiveData = MutableLiveData<Resource<Boolean>>()
    val serviceToolLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * On success, carries the smartLock flag given to downloadDFU and a file Uri pointing at the
     * written firmware.
     */
    val downloadLiveData = MutableLiveData<Resource<Pair<Boolean, Uri>>>()
    val deviceCheckLiveData = MutableLiveData<Resource<Boolean>>()
    val scanProgressLiveData = MutableLiveData<Resource<Int>>()
    /**
     * Shared by every upgrade path and filled with percentages. For a non-smart-gateway target,
     * delegateToLegacyUpgradeL2Mcu's doFinally treats a current value of 100 as a successful run.
     */
    val progressLiveData = MutableLiveData<Resource<Int>>()
    /**
     * Each Event wraps one tick index, 0 to 9, of remoteUpgradeFinishCountDown.
     */
    val remoteUpgradeCountdownLiveData = MutableLiveData<Event<Long>>()
    val smartGatewayPowerOffLiveData = MutableLiveData<Resource<Boolean>>()
    val smartGatewayLanguageLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * Holds the first odometer reading paired with the battery level read right after it.
     */
    val rideSetupLiveData = MutableLiveData<Resource<Pair<OdoMeter, BatteryLevel>>>()
    val startedAtLiveData = MutableLiveData<Resource<Long>>()
    /** Nordic DFU progress in percent and its end result, posted by MainActivity's DFU listener. */
    val dfuProgress = MutableLiveData<Resource<Int>>()
    val dfuResult = MutableLiveData<Resource<Boolean>>()
    /** Whether the bike left the app connection (which is then closed), so Nordic DFU can connect to it. */
    val dfuReadyEvent = MutableLiveData<Event<Boolean>>()

    init {
        // Replaces RxJava's process-wide error handler. Errors that can no longer reach a
        // subscriber, such as those raised after disposal, are logged here instead of going to the
        // thread's uncaught-exception handler as RxJava 2 does by default.
        RxJavaPlugins.setErrorHandler { Logger.error(it) }
        Initializer.init()
    }

    /**
     * get IoT cloud firmware update
     */
    fun downloadFirmwareBytes(target: UpgradeTargetDetail): Single<ByteArray> {
        // Emits the firmware bytes for target, or fails with a TimeoutException when nothing
        // arrives within 8000 ms. Both callers in this class post the error's simple class name.
        return cloudFirmware
            .download(target)
            .timeout(8000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Builds a RideDataCache row for a ride starting at startedAt and stores it through
     * rideDataCacheDAO. It first asks for a frame number with command 50, then for the main
     * battery capacity with command 16. startedAtLiveData goes to loading, then to
     * success(startedAt) when the chain ends, whether or not the insert ran.
     */
    fun getBikeDataBeforeStart(startedAt: Long) {
        startedAtLiveData.postValue(Resource.loading())
        disposableBikeDataBeforeStart?.dispose()
        // The previous run is disposed first; this subscription lives only in its own field and is
        // not added to compositeDisposable. The frame number is the ASCII text of the first two
        // non-empty decrypted packets, joined in order. If both packets have not arrived within
        // 180 ms, the timeout error becomes an empty frame number and the chain goes on.
        disposableBikeDataBeforeStart = statefulConnection.writeBytes(dataTransmission.buildCommand50())
            .filter { it.size > 2 }
            .map { reply ->
                val key = reply.keyIndex()
                // Bytes 0 and 1 of each notification are skipped, the rest is decrypted with the
                // key from keyIndex(), and empty results are dropped by the next filter.
                key to dataTransmission.decryptNotify(key, reply.copyOfRange(2, reply.size))
            }
            .filter { it.second.isNotEmpty() }
            .map { it.second }
            .buffer(2)
            .take(1)
            .map { packets -> packets.reduce { acc, bytes -> acc + bytes } }
            .map { buffered -> dataTransmission.decodeAsciiString(buffered) }
            .timeout(180L, TimeUnit.MILLISECONDS)
            .take(1)
            .onErrorReturn { "" }
            .flatMap { frameNumber ->
                writeBytes(dataTransmission.buildCommand(16))
                    .filter { it.size > 2 }
                    .map { reply ->
                        val key = reply.keyIndex()
                        // Decrypted the same way as the frame reply. If no reply is parsed within
                        // 180 ms, the capacity falls back to MainBatteryCapacity(0, 0, 0f, 0), and
                        // its batteryWh goes into the row.
                        key to dataTransmission.decryptNotify(key, reply.copyOfRange(2, reply.size))
                    }
                    .filter { it.second.isNotEmpty() }
                    .map { dataTransmission.parseMainBatteryCapacity(it.second) }
                    .timeout(180L, TimeUnit.MILLISECONDS)
                    .take(1)
                    .onErrorReturn { MainBatteryCapacity(0, 0, 0f, 0) }
                    .flatMap { capacity ->
                        Observable.just(RideDataCache(sub = preferenceStore.userSub, startedAt = startedAt, clock = startedAt, ridingTime = 0L, speed = 0f, maxSpeed = 0f, avgSpeed = 0f, connection = true, frameNumber = frameNumber, batteryWh = capacity.batteryWh))
                    }
            }
            .take(1)
            .doFinally {
                // Runs in doFinally, so observers get success(startedAt) after errors and after
                // disposal too, even when no cache row was written.
                startedAtLiveData.postValue(Resource.success(startedAt))
            }
            .subscribe({ rideDataCache ->
                Logger.debug("cache inserted: ${rideDataCacheDAO.insert(rideDataCache)}, of ride startedAt key: $startedAt")
            }, {
                Logger.error(it)
            })
    }

    /**
     * Asks for the connected remote devices with command 212 and keeps the first notification
     * whose decrypted first byte is 212. If the stream completes without such a reply,
     * singleOrError fails with NoSuchElementException. Otherwise the raw notification, not the
     * decrypted bytes, goes to parseConnectedRemoteDevice.
     */
    private fun connectedRemoteSingle(): Single<ConnectedRemoteDevice> {
        return writeBytes(dataTransmission.buildCommand212())
            .filter { notification ->
                val response = dataTransmission.decryptReply(notification)
                Logger.debug("[D4]: ${response.toHexString()}")
                response[0].toUnsignedInt() == 212
            }
            .take(1)
            .singleOrError()
            .map {
                dataTransmission.parseConnectedRemoteDevice(it)
            }
    }

    /**
     * Opens a separate GEVManager connection to the bike at the saved MAC address and presses the
     * power button through it. retry(1) means the connect-and-press sequence is tried at most
     * twice. The returned flag goes to smartGatewayPowerOffLiveData, and progress becomes 100 only
     * when that flag is true. The remote upgrade countdown calls this on its last tick.
     */
    private fun requestSmartGatewayPowerOff() {
        val device: BluetoothDevice = rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice
        GEVManager
            .getInstance()
            .connectGEV(device)
            .flatMap { GEVManager.getInstance().clickPowerButton() }
            .retry(1L)
            .subscribe({
                smartGatewayPowerOffLiveData.postValue(Resource.success(it))
                Logger.debug("Smart gateway has been power off: $it")
                if (it) {
                    progressLiveData.postValue(Resource.success(100))
                }
            }, {
                Logger.error(it)
                smartGatewayPowerOffLiveData.postValue(Resource.error(it.javaClass.simpleName))
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Pushes a UI-BLE image through the legacy GEVFWUpdateManager over its own connection to the
     * saved MAC address. Only the two L1 UI-BLE targets are accepted; any other target throws
     * IllegalArgumentException before anything is sent. Progress reaches progressLiveData through
     * this class's didUpdate override, because the manager's delegate is set to this.
     */
    private fun delegateToLegacyUpgradeL1Ble(
        model: UpgradeTargetDetail,
        rom: ByteArray,
        legacyBleDelegate: GEVFWUpdateManager,
    ) {
        Logger.debug("Start to delegate upgrade UI-BLE process to bluetooth service")
        // The updater takes a boxed ArrayList of bytes, so the ROM is copied element by element.
        val bytes = ArrayList(rom.toList())

        // UiBleL1R3toR4 maps to R3ToR4, and UiBleL1R4toR9 maps to R4ToR7.
        val uiBleUpdateType = when (model) {
            is UpgradeTargetDetail.UiBleL1R3toR4 -> UIBleUpdateType.R3ToR4
            is UpgradeTargetDetail.UiBleL1R4toR9 -> UIBleUpdateType.R4ToR7
            else -> throw IllegalArgumentException("Unknown UI-BLE type.")
        }

        legacyBleDelegate.delegate = this
        val device: BluetoothDevice = rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice
        // doFinally sits upstream of timeout. The manager is therefore disconnected and closed on
        // success, on error, and also when the 900000 ms (15 minute) timeout cancels the update.
        legacyBleDelegate
            .connectGEV(device)
            .flatMap { legacyBleDelegate.startUpdateUIBLE(bytes, uiBleUpdateType) }
            .doFinally {
                legacyBleDelegate.disconnect()
                legacyBleDelegate.close()
                legacyBleDelegate.closeGatt()
            }
            .timeout(900000L, TimeUnit.MILLISECONDS)
            .subscribe({
                if (it) {
                    progressLiveData.postValue(Resource.success(100))
                    Logger.debug("UI-BLE upgrade has finished: $it")
                } else {
                    // In RxJava 2, an exception thrown from the onNext consumer disposes the
                    // subscription and is passed to the error consumer below. A false result
                    // therefore ends up posted as this exception's class name and recorded in
                    // Crashlytics.
                    throw UiBleUpgradeFailureException()
                }
            }, {
                Logger.error(it)
                progressLiveData.postValue(Resource.error(it.javaClass.name))
                FirebaseCrashlytics.getInstance().recordException(it)
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Sends command 1 with write, not writeBytes, and waits for the first reply whose decrypted
     * first byte is 1. The raw reply is then checked by isConnectedReply01, and the result goes to
     * serviceToolLiveData. If the reply stream ends first, the error path posts
     * NoSuchElementException.
     */
    fun serviceToolMode() {
        statefulConnection.write(dataTransmission.buildCommand1())
            .filter { reply ->
                val values = dataTransmission.decryptNotify(reply.keyIndex(), reply.copyOfRange(2, reply.size))
                values[0].toUnsignedInt() == 1
            }
            .take(1)
            .singleOrError()
            .subscribeOn(scheduler.io2())
            .subscribe({
                serviceToolLiveData.postValue(Resource.success(dataTransmission.isConnectedReply01(it)))
            }, {
                Logger.error(it)
                serviceToolLiveData.postValue(Resource.error(it.javaClass.simpleName))
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Reads the battery level right away and then once per minute. The caller owns the returned
     * Disposable, since it is not added to compositeDisposable. flatMap does not cancel an earlier
     * tick's inner battery stream when a new tick arrives.
     */
    fun retrieveBatteryLevelPeriodically(): Disposable =
        Observable.interval(0L, 1L, TimeUnit.MINUTES)
            .flatMap { batteryObservable() }
            .subscribeOn(scheduler.io2())
            .subscribe({
                val level = dataTransmission.parseBatteryLevel(it)
                Logger.debug("Battery Level: $level")
                // The level goes into the shared connection state as well as into the LiveData.
                statefulConnection.setBatteryLevel(level.level)
                batteryLevelLiveData.postValue(Resource.success(level))
            }, {
                Logger.error(it)
                batteryLevelLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            })

    /**
     * The MAC address is stored as the bike name on the shared connection; logout reads it back to
     * reconnect.
     */
    fun saveMacAddress(macAddress: String) {
        statefulConnection.setBikeName(macAddress)
    }

    fun logout() {
        // With no stored name, this throws Resources.NotFoundException to the caller. Otherwise
        // the connection is closed and re-established to the same address, and the new
        // connection's disposable is handed to statefulConnection.
        val currentAddress = statefulConnection.getBikeName() ?: throw Resources.NotFoundException()
        close()
        statefulConnection.addDisposable(establishConnection(currentAddress))
    }

    /**
     * Sends the TD mode command for mode and gathers reply packets through resolveTdPackets with
     * 26. Each resolved reply posts success(true) or success(false), depending on isSuccessReply.
     * If no first reply comes within 2000 ms, the timeout error is posted with its message.
     */
    fun setupMode(mode: Int) {
        disposableSetupMode?.dispose()
        disposableSetupMode = writeBytes(dataTransmission.buildTdModeCommand(mode))
            .compose { packets ->
                dataTransmission.resolveTdPackets(packets, 26)
            }
            .doOnNext { Logger.debug(it.toHexString()) }
            // only the first reply is bounded by the 2 seconds timeout
            .timeout(Observable.timer(2000L, TimeUnit.MILLISECONDS), { _: ByteArray -> Observable.never<Long>() })
            .subscribeOn(scheduler.io2())
            .subscribe({
                if (dataTransmission.isSuccessReply(it)) {
                    setupModeLiveData.postValue(Resource.success(true))
                } else {
                    setupModeLiveData.postValue(Resource.success(false))
                }
            }, {
                Logger.error(it)
                setupModeLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        compositeDisposable.add(disposableSetupMode!!)
    }

    /**
     * Sends command 23 and looks only at the first notification. Its payload after the two leading
     * bytes is decrypted, the first decrypted byte is dropped, and isSystemNormal chooses between
     * success(true) and success(false). An empty decryption is filtered out, so the chain then
     * completes without posting anything.
     */
    fun retrieveBatterySystemCheckInfo() {
        disposableBatteryCheck?.dispose()
        disposableBatteryCheck = writeBytes(
            dataTransmission.buildCommand23(),
        )
            .take(1)
            .map { response ->
                val key = response.keyIndex()
                dataTransmission.decryptNotify(key, response.copyOfRange(2, response.size))
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.copyOfRange(1, it.size)
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                Logger.debug("[17] ${it.toHexString()}")
                if (dataTransmission.isSystemNormal(it)) {
                    batterySystemCheckLiveData.postValue(Resource.success(true))
                } else {
                    batterySystemCheckLiveData.postValue(Resource.success(false))
                }
            }, {
                Logger.error(it)
                batterySystemCheckLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        compositeDisposable.add(disposableBatteryCheck!!)
    }

    /**
     * Builds the device list from the bikes saved for the current user. A bike whose MAC address
     * matches the current connection state becomes a scan device marked connected or connecting,
     * with 0 as its third argument; every other bike becomes a saved device. Errors are only
     * logged, so myDevicesLiveData keeps its previous value.
     */
    fun getMyDevices() {
        bikeInformationRepository.getMyEbikes(preferenceStore.userSub)
            .map { myEbikes ->
                myEbikes.map<MyEbikeInformation, DisplayItem> { ebike ->
                    val state = getConnectionState().value?.data
                    if (state is ConnectionState.Connected && state.macAddress == ebike.macAddress) {
                        BleScanDevice(ebike.macAddress, ebike.displayName, 0, DeviceConnectionStatus.ConnectedState)
                    } else if (state is ConnectionState.Connecting && state.macAddress == ebike.macAddress) {
                        BleScanDevice(ebike.macAddress, ebike.displayName, 0, DeviceConnectionStatus.ConnectingState)
                    } else {
                        SavedDevice(ebike.macAddress, ebike.displayName)
                    }
                }
            }
            .subscribeOn(Schedulers.computation())
            .subscribe({
                myDevicesLiveData.postValue(Resource.success(it))
            }, {
                Logger.error(it)
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Follows the battery system check step for step, but uses command 21 and posts to
     * torlaNixCheckLiveData.
     */
    fun retrieveTorlaNixSystemCheckInfo() {
        disposableTorlaNixCheck?.dispose()
        disposableTorlaNixCheck = writeBytes(
            dataTransmission.buildCommand21(),
        )
            .take(1)
            .map { response ->
                val key = response.keyIndex()
                dataTransmission.decryptNotify(key, response.copyOfRange(2, response.size))
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.copyOfRange(1, it.size)
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                Logger.debug("[15] ${it.toHexString()}")
                if (dataTransmission.isSystemNormal(it)) {
                    torlaNixCheckLiveData.postValue(Resource.success(true))
                } else {
                    torlaNixCheckLiveData.postValue(Resource.success(false))
                }
            }, {
                Logger.error(it)
                torlaNixCheckLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        compositeDisposable.add(disposableTorlaNixCheck!!)
    }

    /**
     * Sends command 215. For every reply whose decrypted first byte is 215, it writes the language
     * command built from locale. The stream emits the decrypted payloads of the language replies,
     * skipping those for which decryptReply returns nothing.
     */
    private fun smartGatewayLanguageObservable(locale: Locale): Observable<ByteArray> {
        return writeBytes(dataTransmission.buildCommand(215))
            .filter { response ->
                val key = response.keyIndex()
                dataTransmission.decryptNotify(key, response.copyOfRange(2, response.size))[0].toUnsignedInt() == 215
            }
            .flatMap { response ->
                val languageInfo: NewEvoLanguageInfo = dataTransmission.parseLanguageInfo(response)
                writeBytes(dataTransmission.buildLanguageCommand(locale))
                    .filter { dataTransmission.decryptReply(it).isNotEmpty() }
                    .map { reply ->
                        val key = reply.keyIndex()
                        key to dataTransmission.decryptNotify(key, reply.copyOfRange(2, reply.size))
                    }
                    .map { it.second }
            }
    }

    /**
     * Runs an L2 MCU upgrade and turns its outcome into progressLiveData. Callbacks run on the
     * main thread because of observeOn, which is why onNext may assign progressLiveData.value
     * directly. The updater is closed on error and on normal completion, with one exception: a
     * SmartGatewayLatest target with remote items. That target is closed only when its first item
     * is NewEvo, and then a scan-and-reconnect starts.
     */
    internal fun delegateToLegacyUpgradeL2Mcu(
        model: UpgradeTargetDetail,
        pic: ByteArray?,
        rom: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager,
    ) {
        disposableUpgradeL2?.dispose()
        disposableUpgradeL2 = upgradeL2Observable(model, pic, rom, legacyL2Delegate)
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                Logger.debug("doOnComplete called target is $model")
                // doFinally runs after onComplete, onError or disposal. For a target that is not a
                // smart gateway, it posts the L2 failure unless progress already reads 100. For
                // example, a true result sets 100 in onNext, so doFinally returns early, while a
                // run disposed at 40% ends with the failure posted.
                if (!model.isSmartGatewayTarget()) {
                    if (progressLiveData.value?.data == 100) {
                        return@doFinally
                    }
                    Logger.debug("progress is: ${progressLiveData.value?.data}, it's an error.")
                    progressLiveData.postValue(Resource.error(UiMcuL2UpgradeFailureException::class.java.name))
                }
            }
            .subscribe({
                Logger.debug("onNext() called")
                Logger.debug("L2 UI-MCU upgrade process is finished: $it")
                if (it) {
                    progressLiveData.value = Resource.success(100)
                } else {
                    // A false result for a target of type 2 leaves progress untouched here. For
                    // other non-smart-gateway targets, the L2 failure is posted at once.
                    if (model.type == 2) {
                        Logger.debug("Ignore the error from DU9 CAN controller & BBSS upgrade after packets transmission completed")
                        return@subscribe
                    }
                    if (!model.isSmartGatewayTarget()) {
                        Logger.debug("none-SG bike received flag isUpgradeFinished: $it")
                        progressLiveData.value = Resource.error(UiMcuL2UpgradeFailureException::class.java.name)
                    }
                }
            }, {
                Logger.debug("onError() called")
                Logger.error(it)
                progressLiveData.postValue(Resource.error("L2 UI-MCU upgrade flow encounter error."))
                FirebaseCrashlytics.getInstance().recordException(it)
                legacyL2Delegate.disconnect()
                legacyL2Delegate.close()
                legacyL2Delegate.closeGatt()
            }, {
                Logger.debug("onComplete() called")
                Logger.debug("L2 UI-MCU upgrade process is completed.")
                if (model.isSmartGatewayTarget() && model is UpgradeTargetDetail.SmartGatewayLatest) {
                    // Only the first remote item decides whether the NewEvo rescue continues. If
                    // it does, the updater is closed first, and scanReconnectDuringNewEvoRescue
                    // then looks for the bike to reconnect through the shared connection.
                    if (model.remoteDeviceUpgradeItems.isNotEmpty()) {
                        if (model.remoteDeviceUpgradeItems[0].isNewEvo) {
                            legacyL2Delegate.disconnect()
                            legacyL2Delegate.close()
                            legacyL2Delegate.closeGatt()
                            scanReconnectDuringNewEvoRescue(legacyL2Delegate)
                        }
                        return@subscribe
                    }
                }
                Logger.debug("close connection")
                legacyL2Delegate.disconnect()
                legacyL2Delegate.close()
                legacyL2Delegate.closeGatt()
            })
        compositeDisposable.add(disposableUpgradeL2!!)
    }

    fun startLegacyUpgrade(
        target: UpgradeTargetDetail,
        pic: ByteArray?,
        data: ByteArray,
        legacyL1Delegate: GEVFWUpdateManager,
        legacyL2Delegate: GEVFWNewUpdateManager,
    ) {
        // UI-BLE L1 targets go to the L1 BLE updater, and MCU targets go to the L1 or L2 MCU
        // updater, with or without the PIC image. A cloud-available L2 target only triggers
        // checkCloudUpgrade. SmartGatewayLatest starts a PIC-less L2 run only when its first
        // remote item is NewEvo. Any other target is ignored.
        when (target) {
            is UpgradeTargetDetail.UiBleL1R3toR4, is UpgradeTargetDetail.UiBleL1R4toR9 ->
                delegateToLegacyUpgradeL1Ble(target, data, legacyL1Delegate)

            is UpgradeTargetDetail.UiMcuR4L1WithPic ->
                delegateToLegacyUpgradeL1Mcu(target, pic, data, legacyL1Delegate)

            is UpgradeTargetDetail.UiMcuL2WithPic ->
                delegateToLegacyUpgradeL2Mcu(target, pic, data, legacyL2Delegate)

            is UpgradeTargetDetail.UiMcuL2 ->
                delegateToLegacyUpgradeL2Mcu(target, null, data, legacyL2Delegate)

            is UpgradeTargetDetail.UiMcuL1 ->
                delegateToLegacyUpgradeL1Mcu(target, null, data, legacyL1Delegate)

            is UpgradeTargetDetail.UiMcuL2CloudAvailable -> checkCloudUpgrade(target)

            is UpgradeTargetDetail.SmartGatewayLatest -> {
                if (target.remoteDeviceUpgradeItems.isNotEmpty() && target.remoteDeviceUpgradeItems[0].isNewEvo) {
                    Logger.debug("New evo rescue")
                    delegateToLegacyUpgradeL2Mcu(target, null, data, legacyL2Delegate)
                }
            }

            else -> {}
        }
    }

    /**
     * Downloads the firmware for target and hands the bytes to UpgradeL2FromCloudDownloaded, which
     * is built with the target, this view model and legacyL2Delegate and then invoked with the
     * bytes. A failed or timed-out download posts its simple class name to progressLiveData.
     */
    fun upgradeL2FromCloud(target: UpgradeTargetDetail, legacyL2Delegate: GEVFWNewUpdateManager) {
        downloadFirmwareBytes(target)
            .doOnSubscribe {
                analytics.logEvent("bike_update_process_downloading", null)
            }
            .subscribeOn(Schedulers.computation())
            .subscribe({ firmware ->
                UpgradeL2FromCloudDownloaded(target, this, legacyL2Delegate)(firmware)
            }, {
                Logger.error(it)
                FirebaseCrashlytics.getInstance().recordException(it)
                progressLiveData.postValue(Resource.error(it.javaClass.simpleName))
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Follows the battery system check step for step, but uses command 22 and posts to
     * syncDriveCheckLiveData; errors carry localizedMessage.
     */
    fun retrieveSyncDriveSystemCheckInfo() {
        disposableSyncDriveCheck?.dispose()
        disposableSyncDriveCheck = writeBytes(
            dataTransmission.buildCommand22(),
        )
            .take(1)
            .map { response ->
                val key = response.keyIndex()
                dataTransmission.decryptNotify(key, response.copyOfRange(2, response.size))
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.copyOfRange(1, it.size)
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                Logger.debug("[16] ${it.toHexString()}")
                if (dataTransmission.isSystemNormal(it)) {
                    syncDriveCheckLiveData.postValue(Resource.success(true))
                } else {
                    syncDriveCheckLiveData.postValue(Resource.success(false))
                }

                Logger.debug(it.toHexString())
            }, {
                Logger.error(it)
                syncDriveCheckLiveData.postValue(Resource.error(it.localizedMessage))
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        compositeDisposable.add(disposableSyncDriveCheck!!)
    }

    /**
     * Reads the odometer first, then the battery level for that reading, and posts the first
     * (odometer, level) pair. take(1) then disposes both request streams.
     */
    fun getRideSetupValue() {
        disposableRideSetup?.dispose()
        disposableRideSetup = odoMeterObservable()
            .flatMap { mileage ->
                batteryObservable()
                    .map { dataTransmission.parseBatteryLevel(it) }
                    .flatMap { level ->
                        Observable.just(mileage to level)
                    }
            }
            .take(1)
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug("ride setup value: $it")
                rideSetupLiveData.postValue(Resource.success(it))
            }, {
                Logger.error(it)
                rideSetupLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            }, {
                Logger.debug("retrieve odo meter and battery observable complete.")
            })
        compositeDisposable.add(disposableRideSetup!!)
    }

    /**
     * Builds, without subscribing, the Observable for an L2 MCU upgrade. Every path waits 3000 ms,
     * connects the legacy L2 manager to the saved MAC address, and sends the firmware with the
     * update type from getUpdateType. With a PIC image, the PIC goes first as PIC_MCU and fills
     * the first half of the progress bar. Without a PIC, the manager's delegate is left as it was.
     */
    private fun upgradeL2Observable(
        model: UpgradeTargetDetail,
        pic: ByteArray?,
        rom: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager,
    ): Observable<Boolean> = run {
        var observableBackup1: Observable<Boolean>? = null
        if (pic != null) {
            val picLength = pic.size
            val romLength = rom.size
            Logger.debug("Start to upgrade $model UI-MCU PIC using L2 protocol start in 3 seconds. Pic size:$picLength, Firmware size: $romLength")

            // The delegate is cleared, then replaced by one that halves the reported percentage.
            // For example, 60 becomes 30, and 100 becomes 49 rather than 50, so 50 is posted only
            // by didMCUpdateFinish.
            legacyL2Delegate.delegate = null
            legacyL2Delegate.delegate = (object : FirmwareUpdateDelegate {
                override fun didUpdate(value: Int) {
                    val progress = when (value) {
                        100 -> 49
                        else -> (value * 0.5f).toInt()
                    }
                    progressLiveData.postValue(Resource.success(progress))
                }

                override fun didMCUpdateFinish() {
                    progressLiveData.postValue(Resource.success(50))
                }
            })

            // Each value the PIC step emits switches the delegate to getGEVDelegateWithState and
            // starts one firmware upload through flatMap.
            observableBackup1 = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .flatMap { legacyL2Delegate.connectGEV(rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice) }
                .flatMap { legacyL2Delegate.startUpdate(ArrayList(pic.toList()), UIMcuUpdateType.PIC_MCU) }
                .doOnNext { legacyL2Delegate.delegate = getGEVDelegateWithState() }
                .flatMap { legacyL2Delegate.startUpdate(ArrayList(rom.toList()), getUpdateType(model)) }
        }

        // run returns this expression: the PIC chain when it was built, otherwise the
        // firmware-only chain.
        observableBackup1 ?: Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .flatMap { legacyL2Delegate.connectGEV(rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice) }
            .flatMap { legacyL2Delegate.startUpdate(ArrayList(rom.toList()), getUpdateType(model)) }
    }

    /**
     * Runs an L1 MCU upgrade with the legacy GEVFWUpdateManager after a 5000 ms wait. It
     * optionally sends a PIC image first as PIC_MCU, then the firmware as MCU. The manager is
     * disconnected and closed in doFinally on every ending. The result becomes success(100) or the
     * L1 failure class name on progressLiveData.
     */
    private fun delegateToLegacyUpgradeL1Mcu(
        model: UpgradeTargetDetail,
        pic: ByteArray?,
        rom: ByteArray,
        legacyL1Delegate: GEVFWUpdateManager,
    ) {
        Logger.debug("Start to delegate upgrade L1 UI-MCU process to legacy service")
        disposableUpgradeL1?.dispose()
        val upgradeToL2CompatibleMcu: Observable<Boolean>
        if (pic != null) {
            Logger.debug("Start to upgrade $model L1 UI-MCU using in 5 seconds.")
            legacyL1Delegate.delegate = null
            // Halves progress like the L2 path: a reported 100 becomes 49, and didMCUpdateFinish
            // posts 50. After the PIC step, getGEVDelegate reports raw percentages.
            legacyL1Delegate.delegate = (object : FirmwareUpdateDelegate {
                override fun didUpdate(value: Int) {
                    val progress = when (value) {
                        100 -> 49
                        else -> (value * 0.5f).toInt()
                    }
                    progressLiveData.postValue(Resource.success(progress))
                }

                override fun didMCUpdateFinish() {
                    progressLiveData.postValue(Resource.success(50))
                }
            })
            upgradeToL2CompatibleMcu = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .flatMap { legacyL1Delegate.connectGEV(rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice) }
                .flatMap { legacyL1Delegate.startUpdateUIMCU(ArrayList(pic.toList()), UIMcuUpdateType.PIC_MCU) }
                .doOnNext { legacyL1Delegate.delegate = getGEVDelegate() }
                .flatMap { legacyL1Delegate.startUpdateUIMCU(ArrayList(rom.toList()), UIMcuUpdateType.MCU) }
        } else {
            // Without a PIC, the raw-progress delegate is installed at subscription time, before
            // the 5000 ms timer starts.
            upgradeToL2CompatibleMcu = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .doOnSubscribe { legacyL1Delegate.delegate = getGEVDelegate() }
                .flatMap { legacyL1Delegate.connectGEV(rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice) }
                .flatMap { legacyL1Delegate.startUpdateUIMCU(ArrayList(rom.toList()), UIMcuUpdateType.MCU) }
        }

        disposableUpgradeL1 = upgradeToL2CompatibleMcu
            .doFinally {
                legacyL1Delegate.disconnect()
                legacyL1Delegate.close()
                legacyL1Delegate.closeGatt()
            }
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("L1 UI-MCU upgrade flow process is finished: $it")
                if (it) {
                    progressLiveData.postValue(Resource.success(100))
                } else {
                    progressLiveData.postValue(Resource.error(UiMcuL1UpgradeFailureException::class.java.name))
                }
            }, {
                Logger.error(it)
                progressLiveData.postValue(Resource.error("L1 UI-MCU upgrade flow encounter error."))
                FirebaseCrashlytics.getInstance().recordException(it)
            }, {
                Logger.debug("L1 UI-MCU upgrade flow process is completed.")
            })
        compositeDisposable.add(disposableUpgradeL1!!)
    }

    /**
     * Sends the elevation-time setting with hour as the middle argument and zero for the other
     * two, logging each reply. A new call disposes the previous send.
     */
    fun sendTorlaNixDisplaySetting(hour: Int) {
        disposableSendDisplay?.dispose()
        disposableSendDisplay = writeBytes(dataTransmission.buildSetElevationTime(0, hour, 0))
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug("display setting sent ${it.toHexString()}")
            }, { Logger.error(it) })
            .also { compositeDisposable.add(it) }
    }

    /**
     * Runs after the first NewEvo rescue step. It scans in 8000 ms windows until the saved MAC
     * address shows up and the shared connection reports connected, then continues the upgrade
     * from the cloud. repeatUntil resubscribes the whole scan when a window ends while still
     * disconnected, and retry(5) restarts it after errors, up to five times.
     */
    private fun scanReconnectDuringNewEvoRescue(legacyL2Delegate: GEVFWNewUpdateManager) {
        bleScanUseCase
            .invoke(true)
            .takeUntil(Observable.timer(8000L, TimeUnit.MILLISECONDS))
            .distinct { it.bleDevice.macAddress }
            .filter { it.bleDevice.macAddress == preferenceStore.currentConnectedMacAddress }
            .repeatUntil { statefulConnection.isConnected() }
            .map {
                // Runs as a side effect of map. A connection to the saved address is started with
                // true as the second argument, and its disposable is handed to statefulConnection.
                statefulConnection.addDisposable(
                    statefulConnection.establishConnection(preferenceStore.currentConnectedMacAddress, true),
                )
            }
            .repeatUntil { statefulConnection.isConnected() }
            .retry(5L)
            .singleOrError()
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug("scan and reconnect finish")
                // With a known upgrade target, the connected remotes are read again and passed to
                // smartGatewayUpgradeUseCase. Only a SmartGatewayLatest result starts the second
                // download; any other result ends the Maybe without action. With no target value,
                // nothing follows.
                upgradeTarget.value?.data?.let { target ->
                    connectedRemoteSingle()
                        .flatMap { smartGatewayUpgradeUseCase.invoke(target, it) }
                        .filter { it is UpgradeTargetDetail.SmartGatewayLatest }
                        .subscribeOn(scheduler.io2())
                        .subscribe({
                            upgradeL2FromCloud(it, legacyL2Delegate)
                        }, {
                            Logger.error(it)
                        })
                        .let { compositeDisposable.add(it) }
                }
            }, {
                Logger.error(it)
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Runs the first, firmware-only L2 step of a NewEvo rescue with legacyL2Delegate. When it
     * completes for a SmartGatewayLatest target whose first remote item is NewEvo, it closes that
     * manager and starts the scan and reconnect that later drives secondStepLegacyL2Delegate.
     * Errors post a NewEvo-specific message; a false result changes nothing.
     */
    fun newEvoRescueUpgradeObservable(
        target: UpgradeTargetDetail,
        firmware: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager,
        secondStepLegacyL2Delegate: GEVFWNewUpdateManager,
    ) {
        disposableNewEvoUpgrade?.dispose()
        disposableNewEvoUpgrade = upgradeL2Observable(
            model = target,
            pic = null,
            rom = firmware,
            legacyL2Delegate = legacyL2Delegate,
        )
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("onNext() called")
                Logger.debug("L2 UI-MCU upgrade process is finished: $it")
                if (it) {
                    progressLiveData.value = Resource.success(100)
                }
            }, {
                Logger.debug("onError() called")
                Logger.error(it)
                progressLiveData.postValue(Resource.error("NewEvo rescue upgrade encounter error."))
                FirebaseCrashlytics.getInstance().recordException(it)
            }, {
                Logger.debug("onComplete() called")
                Logger.debug("NewEvo rescue upgrade process is completed, waiting to execute the second part")
                if (target.isSmartGatewayTarget() && target is UpgradeTargetDetail.SmartGatewayLatest) {
                    if (target.remoteDeviceUpgradeItems.isNotEmpty() && target.remoteDeviceUpgradeItems[0].isNewEvo) {
                        legacyL2Delegate.disconnect()
                        legacyL2Delegate.close()
                        legacyL2Delegate.closeGatt()

                        scanReconnectDuringNewEvoRescue(secondStepLegacyL2Delegate)
                    }
                }
            })
        compositeDisposable.add(disposableNewEvoUpgrade!!)
    }

    /**
     * Finds the upgrade target for an identified bike and posts it to
     * upgradeStepUseCase.upgradeTarget, the same LiveData that upgradeTarget exposes. A bike of
     * Unknown type returns at once without posting; a null type is not Unknown and goes on.
     * Resumed DFU targets go to resumeDfu, smart gateways first report their connected remotes,
     * and everything else goes to torlaNixUpgradeUseCase. Errors post the simple class name.
     */
    fun checkCloudUpgrade(target: UpgradeTargetDetail) {
        Logger.debug("check upgrade item on server of $target")

        val modelType: GiantEBikeType? = target.giantEbikeInfo?.type
        if (modelType is GiantEBikeType.Unknown) {
            return
        }

        if (target is UpgradeTargetDetail.ResumeDfu) {
            // A resumed DFU target skips all bike queries and is resolved by resumeDfu alone.
            smartGatewayUpgradeUseCase.resumeDfu(target)
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Logger.debug("Verify upgrade target: $it")
                    upgradeStepUseCase.upgradeTarget.postValue(Resource.success(it))
                }, {
                    Logger.debug("check no response $it")
                    upgradeStepUseCase.upgradeTarget.postValue(Resource.error(it.javaClass.simpleName))
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
                .let { compositeDisposable.add(it) }
        } else {
            val upgradeTargetSingle = when {
                // A smart gateway is recognised by giantEbikeInfo.isSmartGateway.
                // notifyRemoteConnected only logs, and only when either remote is present.
                target.giantEbikeInfo?.isSmartGateway == true -> this
                    .connectedRemoteSingle()
                    .doOnSuccess {
                        if (it.hasRemote1 || it.hasRemote2) {
                            notifyRemoteConnected()
                        }
                    }
                    .flatMap {
                        Logger.debug("check SmartGateway connected remotes: $it")
                        smartGatewayUpgradeUseCase.invoke(target, it)
                    }

                // ChargeS5 bikes take this branch only when mcuVersion equals this exact value;
                // other versions take the plain path. firstOrError makes a doChargeS5 stream that
                // ends without a value fail with NoSuchElementException.
                target.giantEbikeInfo?.type == GiantEBikeType.ChargeS5 && target.mcuVersion == 20210702000L -> {
                    val hardwareIdVerified = target.giantEbikeInfo?.hardwareSerialNumber?.contains("2016") == true

                    // When the hardware id contains "2016", doChargeS5 runs first. A false result
                    // is posted to the upgrade target as an error without checking for an upgrade.
                    if (hardwareIdVerified) {
                        doChargeS5().firstOrError().flatMap { chargeS5Success ->
                            if (chargeS5Success) torlaNixUpgradeUseCase(target)
                            else Single.error<UpgradeTargetDetail>(IllegalArgumentException("charge s5 fail"))
                        }
                    } else {
                        torlaNixUpgradeUseCase(target)
                    }
                }

                else -> torlaNixUpgradeUseCase(target)
            }

            upgradeTargetSingle
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Logger.debug("Verify upgrade target: $it")
                    upgradeStepUseCase.upgradeTarget.postValue(Resource.success(it))
                }, {
                    Logger.debug("check no response $it")
                    upgradeStepUseCase.upgradeTarget.postValue(Resource.error(it.javaClass.simpleName))
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
                .run {
                    compositeDisposable.add(this)
                }
        }
    }

    /**
     * Reads the SyncDrive state and resolves it into a rescue-state pair. The pair's second value
     * is published as the upgrade state, and both values, together with information and
     * macAddress, select the rescue upgrade target. Only the first target is used and posted as
     * success. A null SyncDrive fails at the !! and, like any other error, posts its simple class
     * name. The previous check is disposed first.
     */
    fun checkMotorUpgrade(information: GiantEbikeInfo, macAddress: String) {
        Logger.debug("check motor upgrade of $information")

        disposableMotorUpgrade?.dispose()
        disposableMotorUpgrade = syncDriveUseCase
            .readSyncDrive(Unit)
            .map { syncDrive ->
                syncDriveUseCase.resolveRescueState(syncDrive!!)
            }
            .doOnNext {
                syncDriveUseCase.publishUpgradeState(it.second)
            }
            .flatMap {
                syncDriveUseCase.resolveRescueUpgradeTarget(information, it.first, it.second, macAddress)
            }
            .take(1)
            .singleOrError()
            .doOnSuccess {
                upgradeStepUseCase.upgradeTarget.postValue(Resource.success(it))
            }
            .subscribeOn(scheduler.io2())
            .subscribe({
                Logger.debug(it.toString())
            }, {
                Logger.info(it)
                upgradeStepUseCase.upgradeTarget.postValue(Resource.error(it.javaClass.simpleName))
            })
        compositeDisposable.add(disposableMotorUpgrade!!)
    }

    /**
     * Downloads the DFU firmware for target, writes it over file (replacing its contents), and
     * posts smartLock with the file's Uri. When the download is subscribed, loading is posted and
     * the analytics event is logged.
     */
    fun downloadDFU(smartLock: Boolean, target: UpgradeTargetDetail, file: File) {
        downloadFirmwareBytes(target)
            .doOnSubscribe {
                downloadLiveData.postValue(Resource.loading())
                analytics.logEvent("bike_update_process_downloading", null)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ bytes ->
                file.writeBytes(bytes)
                downloadLiveData.postValue(Resource.success(smartLock to Uri.fromFile(file)))
            }, {
                Logger.error(it)
                FirebaseCrashlytics.getInstance().recordException(it)
                downloadLiveData.postValue(Resource.error(it.javaClass.simpleName))
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Reads the battery level for the upgrade screen, allowing 1000 ms per reply. retryWhen keeps
     * one counter per subscription: the first and second errors each retry after a 1 s pause
     * (counters 1 and 2 are below 3), and the third error is passed on. That gives three attempts,
     * so a silent bike fails after roughly 1 + 1 + 1 + 1 + 1 = 5 seconds.
     */
    fun checkBatteryLevelBeforeBikeUpgrade() {
        batteryObservable()
            .timeout(1000L, TimeUnit.MILLISECONDS, scheduler.io2())
            .retryWhen { errorObservable ->
                val counter = AtomicInteger()
                errorObservable
                    .flatMap { error ->
                        if (counter.incrementAndGet() < 3) {
                            Observable.timer(
                                1,
                                TimeUnit.SECONDS,
                            )
                        } else {
                            Observable.error(error)
                        }
                    }
            }
            .take(1)
            .subscribeOn(scheduler.io2())
            .subscribe({ response ->
                val level = dataTransmission.parseBatteryLevel(response)
                Logger.debug("Battery Level: $level")
                batteryLevelForUpgradeLiveData.postValue(Resource.success(level))
            }, {
                Logger.error(it)
                batteryLevelForUpgradeLiveData.postValue(Resource.error(it.message))
                FirebaseCrashlytics.getInstance().recordException(it)
            }, {
                Logger.debug("retrieve battery complete.")
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Routes a SyncDrive rescue. A cloud-available L2 target goes to checkCloudUpgrade. The two
     * DU9 CAN rescue steps go to syncDriveUseCase with the ISP file, the firmware and
     * progressLiveData; a missing ISP file only logs a warning. Other targets do nothing.
     */
    fun delegateSyncDriveRescueUpgrade(
        target: UpgradeTargetDetail,
        ispFile: ByteArray?,
        data: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager,
    ) {
        if (target is UpgradeTargetDetail.UiMcuL2CloudAvailable) {
            checkCloudUpgrade(target)
        } else if (target is UpgradeTargetDetail.SyncDriveDU9CANRescueStep1 || target is UpgradeTargetDetail.SyncDriveDU9CANRescueStep2) {
            ispFile?.let {
                syncDriveUseCase.upgradeSyncDriveDU9RescueLegacyL2(target, it, data, legacyL2Delegate, progressLiveData)
            } ?: run {
                Logger.warn("ISP file is null")
            }
        }
    }

    /**
     * Exposes the use case's own LiveData instance, so posts made inside syncDriveUseCase show up
     * here.
     */
    val syncDriveStatusLiveData: MutableLiveData<Resource<SyncDriveStatus>>
        get() = syncDriveUseCase.upgradeStateLiveData

    /**
     * Sends command 33, resolves its reply packets through resolveTdPackets with 33, emits
     * isSuccessReply of the first packet, and then completes.
     */
    private fun exitAppConnectionObservable(): Observable<Boolean> {
        return writeBytes(dataTransmission.buildCommand33())
            .compose { packets ->
                dataTransmission.resolveTdPackets(packets, 33)
            }
            .take(1)
            .map {
                dataTransmission.isSuccessReply(it)
            }
    }

    fun updateWorkoutData(value: Int) {
        workoutDataStream.setModeThenStartTd23(value)
    }

    /** Before a DFU that is not resumed: the exit handshake [33], then the app's connection is closed. */
    fun prepareDfu() {
        // On success, the connection is closed before dfuReadyEvent fires, whatever flag the
        // handshake returned. On error, the connection stays open and the event carries false.
        exitAppConnectionObservable()
            .subscribeOn(scheduler.io2())
            .subscribe({
                closeConnection()
                dfuReadyEvent.postValue(Event(it))
            }, {
                Logger.error(it)
                dfuReadyEvent.postValue(Event(false))
            })
            .let { compositeDisposable.add(it) }
    }

    /** The upgrade screen starts from 0%, not from the previous run's progress. */
    fun prepareUpgrade() {
        // Uses value rather than postValue, so the reset is visible immediately. Like any LiveData
        // value assignment, it must run on the main thread.
        progressLiveData.value = Resource.success(0)
    }

    /** An upgrade still running for the previous bike is stopped before another bike is connected. */
    fun resetUpgrade() {
        // The subscriptions are disposed but the fields keep them. Disposal still runs the L2
        // run's doFinally, which posts its failure for a non-smart-gateway target whose progress
        // is not 100.
        disposableUpgradeL1?.dispose()
        disposableUpgradeL2?.dispose()
        disposableNewEvoUpgrade?.dispose()
    }

    fun stopScan() {
        // Disposing a running scan triggers its doOnCancel, which calls stopScan again and posts
        // the "Scan operation stop" error. That nested call disposes the same subscription again,
        // with no further effect, and clears the field.
        disposableScan?.dispose()
        disposableScan = null
    }

    /**
     * Only the L1 and L2 upgrade subscriptions are disposed by name. clear() then disposes
     * everything else in compositeDisposable, including those two again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.debug("BleViewModel onDestroy called, disposing disposables")
        disposableUpgradeL1?.dispose()
        disposableUpgradeL2?.dispose()

        compositeDisposable.clear()
    }

    /**
     * The scan and three other slots are disposed when the observing screen pauses. If the scan is
     * still active, its doOnCancel posts "Scan operation stop".
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.debug("BleViewModel onPause called, disposing disposables")
        disposableBatteryLevel?.dispose()
        disposableScan?.dispose()
        disposableSmartGatewayLatestUpgrade?.dispose()
        disposableConnected?.dispose()
    }

    /**
     * At the end of the ViewModel's life, clearing compositeDisposable stops every chain that was
     * added to it.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.debug("BleViewModel onCleared called")
        compositeDisposable.clear()
    }

    /**
     * Shows saved bikes and nearby advertisers together for at most 8000 ms. Scan results with a
     * MAC address are de-duplicated over the whole scan and grouped into one-second batches.
     * combineLatest emits once both the saved list and a first non-empty batch are available, and
     * then once per later batch. Each merge receives the saved list and only the most recent
     * batch.
     */
    fun scanWithCache() {
        disposableScan?.dispose()
        val cachedDevices = bikeInformationRepository.getMyEbikes(preferenceStore.userSub).toFlowable()
        val scannedDevices = scanDevices(true)
            .filter { it.macAddress.isNotEmpty() }
            .distinct { it.macAddress }
            .buffer(1000L, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            .toFlowable(BackpressureStrategy.LATEST)
        disposableScan =
            Flowable.combineLatest(
                cachedDevices,
                scannedDevices,
                BiFunction { fromCache: List<MyEbikeInformation>, fromScan: List<BleScanDevice> ->
                    Logger.debug("Combination triggered $fromCache, $fromScan")
                    scanDeviceUseCase.mergeDevices(fromCache, fromScan)
                },
            )
                .doOnSubscribe {
                    scanResultsLiveData.postValue(Resource.loading())
                }
                .takeUntil(Flowable.timer(8000L, TimeUnit.MILLISECONDS))
                .doOnError {
                    // Posted for every error before the subscriber's error consumer runs. The
                    // consumer then overwrites it with the exception message when the error is a
                    // BleScanException.
                    scanResultsLiveData.postValue(Resource.error(it.javaClass.simpleName))
                }
                .doOnCancel {
                    // Runs when the subscription is disposed while still active, for example by
                    // stopScan or onPause, not when the 8000 ms window ends normally.
                    stopScan()
                    scanResultsLiveData.postValue(Resource.error("Scan operation stop"))
                }
                .subscribeOn(scheduler.io2())
                .subscribe({
                    scanResultsLiveData.postValue(Resource.success(it.first to it.second))
                }, {
                    Logger.error(it)
                    if (it is BleScanException) {
                        scanResultsLiveData.postValue(Resource.error(it.message))
                    }
                    FirebaseCrashlytics.getInstance().recordException(it)
                }, {
                    Logger.debug("scan onComplete() called")
                })
        compositeDisposable.add(disposableScan!!)
    }

    /**
     * Sends command 19 and emits the decrypted reply of every notification longer than two bytes
     * whose decrypted first byte is 19. The stream has no take of its own, so callers limit it
     * with take(1), a timeout, or not at all.
     */
    internal fun batteryObservable(): Observable<ByteArray> {
        return writeBytes(dataTransmission.buildCommand19())
            .filter { it.size > 2 }
            .filter { notification ->
                dataTransmission.decryptReply(notification)[0].toUnsignedInt() == 19
            }
            .map { notification ->
                dataTransmission.decryptReply(notification)
            }
            .doOnNext { Logger.debug(it.toHexString()) }
    }

    /**
     * Runs the command 3 exchange, feeds its payload to command04, and emits whether the 04 reply
     * is a success reply. checkCloudUpgrade takes the first value for ChargeS5 bikes.
     */
    fun doChargeS5(): Observable<Boolean> {
        return get03Observable()
            .flatMap { get04Observable(it) }
            .subscribeOn(scheduler.io2())
            .map { dataTransmission.isSuccessReply(it) }
            .doOnNext { Logger.debug(it.toString()) }
    }

    fun closeConnection() {
        close()
    }

    fun closeConnectionAndRun(execution: () -> Unit) {
        // close() is called before execution runs, and both happen on the calling thread.
        closeConnection()
        execution()
    }

    /**
     * The cloud and motor checks post to this same LiveData. getGEVDelegateWithState and
     * scanReconnectDuringNewEvoRescue read its current value.
     */
    val upgradeTarget: LiveData<Resource<UpgradeTargetDetail>>
        get() = upgradeStepUseCase.upgradeTarget

    fun exitHandshakeDisconnectBle() {
        // The exit handshake is sent only while connected, and nothing happens otherwise. A
        // previous handshake still running is disposed first. The connection is closed when the
        // handshake completes, not when it fails.
        if (isConnected()) {
            disposableExitHandshake?.dispose()
            exitAppConnectionObservable()
                .subscribeOn(scheduler.io2())
                .subscribe({
                    Logger.debug("exit app connection: $it")
                }, {
                    Logger.error(it)
                }, {
                    closeConnection()
                })
                .let {
                    compositeDisposable.add(it)
                    disposableExitHandshake = it
                }
        }
    }

    /**
     * Returns a progress delegate that posts each value as is and ignores the MCU-finished
     * callback. Each call creates a new object.
     */
    fun getGEVDelegate(): GEVFWUpdateManageDelegate {
        return object : GEVFWUpdateManageDelegate {
            override fun didUpdate(value: Int) {
                progressLiveData.postValue(Resource.success(value))
                Logger.debug("Upgrade progress: $value")
            }

            override fun didMCUpdateFinish() {
            }
        }
    }

    /** The UI-BLE updater reports to this view model: progress as getGEVDelegate does. */
    override fun didUpdate(progess: Int) = getGEVDelegate().didUpdate(progess)

    /**
     * Forwards to a fresh getGEVDelegate object, whose MCU-finished handler does nothing.
     */
    override fun didMCUpdateFinish() = getGEVDelegate().didMCUpdateFinish()

    private fun notifyRemoteConnected() = Logger.debug("smart gateway remote connected")

    /**
     * Sends command 3 as the first half of doChargeS5. Unlike the other replies here, the key
     * comes from byte 18 of the raw notification, so a notification shorter than 19 bytes fails
     * with an index error. The payload from byte 2 is decrypted and its first byte dropped. Only
     * the first notification is considered.
     */
    fun get03Observable(): Observable<ByteArray> {
        return writeBytes(dataTransmission.buildCommand(3))
            .take(1)
            .map { reply ->
                val key = reply[18].toUnsignedInt()
                val response = dataTransmission.decryptNotify(key, reply.copyOfRange(2, reply.size))
                Logger.debug("[03] in connection sequence response: ${response.toHexString()}")
                response
            }
            .filter { it.isNotEmpty() }
            .map { it.copyOfRange(1, it.size) }
    }

    /**
     * Works like getGEVDelegate, but each progress callback also restarts
     * remoteUpgradeFinishCountDown while the current target is SmartGatewayLatest and its first
     * remote item is not NewEvo. Each restart disposes the running countdown, so the power-off at
     * tick 9 comes only after ten seconds without a new progress report.
     */
    fun getGEVDelegateWithState(): GEVFWUpdateManageDelegate {
        return object : GEVFWUpdateManageDelegate {
            override fun didUpdate(value: Int) {
                progressLiveData.postValue(Resource.success(value))
                Logger.debug("Upgrade progress: $value")

                val model: UpgradeTargetDetail? = upgradeTarget.value?.data

                if (model is UpgradeTargetDetail.SmartGatewayLatest && !model.remoteDeviceUpgradeItems[0].isNewEvo) {
                    remoteUpgradeFinishCountDown()
                }
            }

            override fun didMCUpdateFinish() {
            }
        }
    }

    /**
     * Sends the command built by command04 from the 03 payload and decodes the first notification
     * as get03Observable does, with the key from byte 18.
     */
    private fun get04Observable(response: ByteArray): Observable<ByteArray> {
        return writeBytes(dataTransmission.command04(response))
            .take(1)
            .map { reply ->
                val key = reply[18].toUnsignedInt()
                val decoded = dataTransmission.decryptNotify(key, reply.copyOfRange(2, reply.size))
                Logger.debug("[04] in connection sequence response: ${decoded.toHexString()}")
                decoded
            }
            .filter { it.isNotEmpty() }
            .map { it.copyOfRange(1, it.size) }
    }

    /**
     * Sends command 18 and emits a parsed OdoMeter for every notification longer than two bytes
     * whose decrypted first byte is 18.
     */
    fun odoMeterObservable(): Observable<OdoMeter> {
        return writeBytes(dataTransmission.buildCommand(18))
            .filter { it.size > 2 }
            .filter { notification ->
                dataTransmission.decryptReply(notification)[0].toUnsignedInt() == 18
            }
            .map { notification ->
                dataTransmission.decryptReply(notification)
            }
            .map { notification ->
                Logger.debug("[12] reply: ${notification.toHexString()}")
                dataTransmission.parseOdoMeter(notification)
            }
    }

    /**
     * Picks the MCU update type for an L2 upload. Targets other than the two smart-gateway kinds
     * and SyncDriveUpgradeAvailable use the built-in MCU type. For those three, a new
     * UIMcuUpdateType value is created that carries the device code of the first upgrade item as a
     * byte. Any failure, including a reflection error or an empty item list, is logged and falls
     * back to MCU.
     */
    internal fun getUpdateType(target: UpgradeTargetDetail): UIMcuUpdateType {
        Logger.debug("get update type code, $target")
        return try {
            if (target !is UpgradeTargetDetail.SmartGatewayLatest &&
                target !is UpgradeTargetDetail.SmartGatewayCloudAvailable &&
                target !is UpgradeTargetDetail.SyncDriveUpgradeAvailable
            ) {
                Logger.debug("update type using old legacy type")
                UIMcuUpdateType.MCU
            } else {
                // builds an extra enum entry that carries the device code of the target
                val declaredConstructor: Constructor<UIMcuUpdateType> = UIMcuUpdateType::class.java
                    .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Byte::class.javaPrimitiveType)
                // The constructor is not public, so access checks are switched off before
                // newInstance.
                declaredConstructor.isAccessible = true
                val code = when (target) {
                    is UpgradeTargetDetail.SmartGatewayLatest -> target.remoteDeviceUpgradeItems[0].remoteDevice.type.typeCode
                    is UpgradeTargetDetail.SmartGatewayCloudAvailable -> target.remoteDeviceUpgradeItems[0].remoteDevice.type.typeCode
                    is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> target.upgradeItems[0].device.deviceCode
                    else -> throw IllegalArgumentException("Unknown target code")
                }
                // Java enum constructors take the constant's name and ordinal first: here
                // "NewDevice" and a random ordinal from 7 to 255 inclusive, then the code. toByte
                // keeps only the low eight bits, so a code of 200 would be passed as -56.
                val type = declaredConstructor.newInstance("NewDevice", (7..255).random(Random), code.toByte())
                Logger.debug("update type via reflection: $type, ${type.javaClass}, code: $code")
                type
            }
        } catch (e: Throwable) {
            Logger.error(e)
            UIMcuUpdateType.MCU
        }
    }

    /**
     * Counts ten one-second ticks, 0 through 9, posting each as an Event. On tick 9, ten seconds
     * after the start, it logs the analytics event and asks the smart gateway to power off.
     * Calling it again disposes the running countdown and starts over at 0.
     */
    fun remoteUpgradeFinishCountDown() {
        disposableRemoteCountdown?.dispose()
        disposableRemoteCountdown = Observable.interval(1L, TimeUnit.SECONDS)
            .take(10L)
            .doOnNext {
                remoteUpgradeCountdownLiveData.postValue(Event(it))
            }
            .subscribeOn(Schedulers.computation())
            .subscribe({
                Logger.debug("remote upgrade finish count down in $it second...")
                if (it == 9L) {
                    analytics.logEvent("bike_update_remote_countdown_finish", null)
                    requestSmartGatewayPowerOff()
                }
            }, {
                Logger.error(it)
            })
        compositeDisposable.add(disposableRemoteCountdown!!)
    }

    fun sendSmartGatewayLanguage(locale: Locale, showLoading: Boolean) {
        // Waits 2000 ms, then runs the language exchange and posts, for each language reply,
        // whether isNotificationEnabled reports it as enabled. When showLoading is true, the
        // loading state is posted on subscription, before the delay.
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
            .flatMap { smartGatewayLanguageObservable(locale) }
            .doOnSubscribe {
                if (showLoading) {
                    smartGatewayLanguageLiveData.postValue(Resource.loading())
                }
            }
            .subscribeOn(scheduler.io2())
            .subscribe({ response ->
                val success = dataTransmission.isNotificationEnabled(response)
                smartGatewayLanguageLiveData.postValue(Resource.success(success))
                Logger.debug("[D8] response: ${response.toHexString()}, success: $success")
            }, {
                Logger.error(it)
                smartGatewayLanguageLiveData.postValue(Resource.error(it.javaClass.simpleName))
            })
            .let { compositeDisposable.add(it) }
    }
}
