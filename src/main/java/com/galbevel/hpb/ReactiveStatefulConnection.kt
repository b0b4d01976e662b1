/*
 * Manages one Bluetooth LE link to an e-bike and publishes its progress as a LiveData of
 * RideControlState. It also acts as a BikeInformationRepository by passing each repository call to
 * the injected repository. establishConnection posts Connecting, asks BleManager to connect, then
 * subscribes a chain that waits for the bike to accept, sends command 5, parses the bike info,
 * checks its capability, reads the BLE version with command 17 and resolves an upgrade target.
 * Only a RescueDone target leads to a Connected state and saved bike records. Retryable failures,
 * while the connecting flag is set, start reEstablishConnection, which rescans for the stored MAC
 * address with a shared retry counter. All subscriptions collect in one CompositeDisposable that
 * close clears.
 */
package com.galbevel.hpb

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.room.EmptyResultSetException
import com.galbevel.hpb.shared.isScreenOn
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.toHexWithColons
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import app.core.BleManager
import app.core.BleConnection
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import app.debug.DebugFlags
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import analytics.AnalyticsEvent
import app.model.BleScanDevice
import app.model.DisplayItem
import com.galbevel.hpb.shared.model.MyEbikeInformation
import app.model.PairingState
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import com.galbevel.hpb.shared.Resource
import state.RideControlState
import app.ride.EbikeCapabilityResolver
import com.galbevel.hpb.shared.Scheduler
import app.firmware.download.UpgradeTargetResolver
import com.galbevel.hpb.shared.presentation.Event
import app.api.ebike.toUnsignedInt

/**
 * Packets and events go to fileLog only while the BLE log flag is on; every fileLog call in this
 * class sits behind that check.
 */
class ReactiveStatefulConnection(
    private val context: Context,
    private val preferenceStore: PreferenceStore,
    private val scheduler: Scheduler,
    private val dataTransmission: GiantBleDataTransmission,
    private val upgradeStepUseCase: UpgradeTargetResolver,
    private val notSupportedTorlaNixUseCase: EbikeCapabilityResolver,
    private val bikeInformationRepository: BikeInformationRepository,
    private val analytics: FirebaseAnalytics,
    private val bleOperation: BleManager,
    private val fileLog: BleConnection,
) : StatefulConnection, BikeInformationRepository {
    /**
     * Holds the connection chain, reconnect, time-sync, bike-record and RSSI-log subscriptions;
     * close clears all of them at once, including a reconnect stream that is still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Bike name set through setBikeName; close resets it to null.
     */
    private var connectionKey: String? = null
    /**
     * Passed to BleManager.connect as a signal stream. handleConnectionError and close emit true
     * on it, and each notification it delivers after BleManager subscribes posts Disconnected
     * unless the attempt is silent.
     */
    private val connectionSubject = PublishSubject.create<Boolean>()

    /**
     * Single source of connection state for observers; this class writes it only with postValue,
     * so background schedulers can update it.
     */
    private val connectionState = MutableLiveData<Resource<RideControlState>>()
    /**
     * Holds the value pushed through setBatteryLevel; batteryLevel() does not read it and uses the
     * phone's sticky battery broadcast instead.
     */
    private val batteryLevelLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Last lifecycle event seen by onStateChanged; it is updated only while the log flag is on and
     * goes into the connecting and connection-failed log entries.
     */
    private var lifecycleEvent: Lifecycle.Event? = null

    // Reads the sticky battery broadcast; the null receiver registers nothing.
    private val batteryIntent: Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            /**
             * The overload with an export flag is used on API 34 and above. The intent is read
             * once at construction, so batteryLevel reports the level from that moment, not the
             * current one.
             */
            context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                Context.RECEIVER_NOT_EXPORTED
            )
        else
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * Shared by every reconnect run: retryWhen increments it on each failure, and it goes back to
     * 0 when a reconnect gives up or a device becomes ready.
     */
    private val retryCount = AtomicInteger(0)
    /**
     * Set from outside through setConnecting; a retryable failure starts a reconnect only while
     * this is true.
     */
    private val connecting = AtomicBoolean(false)

    init {
        // Posts Idle so observers start from a defined state; connectionState is declared above,
        // so it already exists when this runs.
        resetState()
    }

    override fun setConnecting(connecting: Boolean) =
        this.connecting.set(connecting)

    /**
     * The cast relies on isConnected having just found Connected in the same LiveData value; in
     * every other case the result is null.
     */
    override fun getConnectedBike(): GiantEbikeInfo? = if (isConnected())
        (connectionState.value?.data as RideControlState.Connected).info
    else null

    override fun establishConnection(
        macAddress: String,
        shouldSilentlyFail: Boolean,
        connectionTimeout: Long,
        retryTimes: Int,
    ): Disposable {
        // Posted before connect starts, so it comes before any Disconnected, error or Connected
        // state this attempt posts later.
        connectionState.postValue(Resource.success(RideControlState.Connecting(macAddress)))

        // connect returns the DisplayItem at once. The handshake chain runs on io, and its
        // Disposable is also kept in disposables, so close cancels it.
        return connect(macAddress, shouldSilentlyFail, connectionTimeout)
            .runConnectionSequence(shouldSilentlyFail, retryTimes)
    }

    /**
     * Called from the connection chain's error path. It releases the BLE link and signals
     * connectAttemptSource, so the attempt's doOnEach also posts Disconnected unless the attempt
     * is silent.
     */
    fun handleConnectionError(it: Throwable, shouldSilentlyFail: Boolean) {
        if (DebugFlags.isBleLogFileEnabled()) {
            fileLog.log(
                AnalyticsEvent.error(
                    it.message
                )
            )
            fileLog.log(
                AnalyticsEvent.connectionFailed(
                    context,
                    bleOperation.getDeviceInfo(),
                    lifecycleEvent,
                    batteryLevel()
                )
            )
        }
        Logger.debug("Connection can not be established.")
        Logger.error(it)
        // A silent attempt leaves the state untouched on failure. Other attempts post an error
        // that carries only the exception's simple class name, for example
        // BleDisconnectedException.
        if (!shouldSilentlyFail)
            connectionState.postValue(Resource.error(it.javaClass.simpleName))
        bleOperation.cleanUp()
        connectAttemptSource().onNext(true)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Extension on the connected DisplayItem. It clears the reconnect counter and stores this
     * item's name as the MAC address that reEstablishConnection scans for. It then looks up the
     * stored record to post Connected.
     */
    fun DisplayItem.onDeviceReady(ebikeInfo: GiantEbikeInfo, silently: Boolean = false) {
        retryCount.set(0)
        preferenceStore.currentConnectedMacAddress = this.name

        updateMyEbikeInformation(this, ebikeInfo)
        logBikeConnection(this, ebikeInfo)
    }

    override fun setBatteryLevel(batteryLevel: Int) {
        batteryLevelLiveData.postValue(batteryLevel)
    }

    /**
     * Sends one bike_connection event per ready connection, with the firmware version and the
     * string form of the bike info.
     */
    fun logBikeConnection(
        displayItem: DisplayItem,
        ebikeInfo: GiantEbikeInfo,
    ) {

        analytics.logEvent(
            "bike_connection",
            bundleOf(
                "firmware_version" to ebikeInfo.firmwareVersion,
                "bike_type" to ebikeInfo.toString()
            )

        )
    }


    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    class NotConnectedException : Throwable()

    /**
     * Thrown by buildBikeObservable when the capability resolver returns Idle.
     */
    class TorlaNixNotSupportException(override val message: String = "") : Throwable()

    /**
     * Emitted when connectToBike reports that the bike did not accept the connection; it is not
     * retryable.
     */
    class TorlaNixRefuseConnectionException : Throwable()

    /**
     * Thrown by buildBikeObservable when the capability resolver returns Done.
     */
    class TorlaNixUnknownMcuException : Throwable()


    /**
     * Listed by isRetryableError, so it triggers a reconnect the same way as the BLE disconnect
     * and GATT errors.
     */
    class MockDeviceShutDownException : Throwable()

    /**
     * Sends command 17 and keeps only responses whose second byte, read unsigned, equals 17, so
     * other packets on the same response stream are dropped. Each match is parsed to a Long.
     */
    fun bleVersionObservable(): Observable<Long> =
        writeBytes(
            dataTransmission.buildShortCommand17()
        )
            .filter { it[1].toUnsignedInt() == 17 }
            .map {
                dataTransmission.parseLongValue(
                    it
                )
            }


    /**
     * Posts Connected only when a stored record exists for this user and MAC; the frame name comes
     * from that record. If the lookup fails, for example with no row, the error is logged and
     * reported, and the state stays where it was.
     */
    fun updateMyEbikeInformation(displayItem: DisplayItem, ebikeInfo: GiantEbikeInfo) {
        disposables.add(
            bikeInformationRepository.getBikeInformationByMac(preferenceStore.userSub, displayItem.name)
                .doOnSuccess { myBike ->
                    Logger.debug("myBike: $myBike")
                    connectionState.postValue(
                        Resource.success(
                            RideControlState.Connected(
                                displayName = displayItem.displayName,
                                macAddress = displayItem.name,
                                bikeFrame = myBike.displayName,
                                info = ebikeInfo
                            )
                        )
                    )
                }.subscribeOn(scheduler.single())
                .subscribe({
                    // Writes the record it just read back through the repository; the returned id
                    // is only logged.
                    val savedId = save(it)
                    Logger.debug("save information: $it, saved id: $savedId")
                }, {
                    Logger.error(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
        )
    }

    /**
     * Inserts a record the first time a MAC is seen for this user. Room raises
     * EmptyResultSetException when a Single query finds no row, and that triggers a save whose
     * name and display name are the trimmed display name, or empty when it is null or blank.
     * doOnError does not swallow the error, so even after the save the subscriber still logs it as
     * a warning. Other errors are rethrown and logged the same way.
     */
    @SuppressLint("CheckResult")
    fun checkAndSaveIfFirstConnect(displayItem: DisplayItem) {
        try {
            disposables.add(
                bikeInformationRepository.getBikeInformationByMac(preferenceStore.userSub, displayItem.name)
                    .doOnError {
                        if (it is EmptyResultSetException) {
                            save(
                                MyEbikeInformation(
                                    displayItem.displayName?.takeUnless { name -> name.isBlank() }?.trim() ?: "",
                                    displayItem.name,
                                    preferenceStore.userSub,
                                    displayName = displayItem.displayName?.takeUnless { name -> name.isBlank() }?.trim() ?: ""
                                )
                            )
                            Logger.debug("insert ebike information info successfully after it's connected the first time")
                        } else {
                            throw it
                        }
                    }.subscribeOn(scheduler.single())
                    .subscribe({}, {
                        Logger.warn(it)
                    })
            )
        } catch (e: Throwable) {
            Logger.warn(e)
        }
    }

    /**
     * Parses the command 5 reply into bike info and records the bike type as an analytics user
     * property. It then gates on capability: Idle and Done abort with an exception, and Busy lets
     * the bike through. Because this runs inside flatMap, a throw here becomes onError for the
     * whole connection chain.
     */
    fun buildBikeObservable(data: ByteArray): Observable<GiantEbikeInfo> {
        val ebikeInfo = dataTransmission.parseGiantEbikeInfo(data)
        analytics.setUserProperty("bike_type", ebikeInfo.toString())
        Logger.debug("Connecting to the bike $ebikeInfo...")

        when (notSupportedTorlaNixUseCase.resolveCapability(ebikeInfo)) {
            is PairingState.Idle -> throw TorlaNixNotSupportException()
            is PairingState.Done -> throw TorlaNixUnknownMcuException()
            is PairingState.Busy -> Unit
        }

        return Observable.just(ebikeInfo)
    }

    /**
     * Each BLE version value read with command 17 becomes an upgrade target for this bike and MAC
     * address.
     */
    fun checkUpgradeTarget(
        ebikeInfo: GiantEbikeInfo,
        macAddress: String,
    ): Observable<UpgradeTargetDetail> =
        bleVersionObservable()
            .map {
                upgradeStepUseCase.createUpgradeTarget(it, ebikeInfo, macAddress)
            }

    /**
     * Subscribes to BLE notifications. Each packet is logged with RSSI, as a response or as a
     * plain packet depending on logWriteResponse.
     */
    override fun read(logWriteResponse: Boolean): Observable<ByteArray> =
        bleOperation.setupNotification().logReadPacketsWithRssi(logWriteResponse)

    /**
     * Hands the MAC, timeout and attempt signal to BleManager and returns its DisplayItem. The
     * doOnEach runs only for notifications delivered after BleManager subscribes to the signal.
     */
    fun connect(
        macAddress: String,
        shouldSilentlyFail: Boolean,
        connectionTimeout: Long,
    ): DisplayItem {
        val device = bleOperation.connect(macAddress,
            connectAttemptSource()
                .doOnEach {
                    if (!shouldSilentlyFail) connectionState.postValue(
                        Resource.success(RideControlState.Disconnected))
                }, connectionTimeout)
        if (DebugFlags.isBleLogFileEnabled())
            fileLog.log(
                AnalyticsEvent.connecting(
                    device,
                    lifecycleEvent,
                    batteryLevel()
                )
            )
        return device
    }

    /**
     * Makes the same transport call as writeNoResponse; only the log label differs.
     */
    override fun write(bytes: ByteArray): Observable<ByteArray> =
        bleOperation.write(bytes).logWritePackets(true)

    /**
     * Returns the same subject on every call, so a signal from close or from a failure reaches
     * every attempt subscribed to it.
     */
    fun connectAttemptSource(): PublishSubject<Boolean> {
        return connectionSubject
    }

    /**
     * Returns a fraction, not a percent: level 45 with scale 100 gives 0.45. Without a sticky
     * intent it returns -1.
     */
    fun batteryLevel(): Float =
        batteryIntent?.let {
            val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level.toFloat() / scale)
        } ?: -1f

    override fun getConnectionState(): MutableLiveData<Resource<RideControlState>> {
        return connectionState
    }

    /**
     * Both the BLE link and the posted state must agree. The state check reads the last value
     * already applied, so a Connected value that was posted but not yet dispatched does not count.
     */
    override fun isConnected() =
        bleOperation.isConnected() && connectionState.value?.data is RideControlState.Connected

    /**
     * Timeouts, disconnects, other GATT errors and the mock shutdown count as retryable.
     * Capability and refusal exceptions do not, so they end the attempt without a reconnect.
     */
    fun Throwable.isRetryableError(): Boolean =
        this is BleGattCallbackTimeoutException || this is BleDisconnectedException
                || this is BleGattException || this is MockDeviceShutDownException

    override fun resetState() {
        connectionState.postValue(Resource.success(RideControlState.Idle))
    }

    /**
     * With the log flag on, reads RSSI for every packet and logs the packet with it; each RSSI
     * subscription stays in disposables until close or another clear. With the flag off, the
     * stream is returned unchanged.
     */
    fun Observable<ByteArray>.logReadPacketsWithRssi(isResponse: Boolean): Observable<ByteArray> =
        if (DebugFlags.isBleLogFileEnabled())
            doOnNext { notification ->
                addDisposable(
                    bleOperation.readRemoteRssi().subscribe({ rssi ->
                        if (isResponse)
                            fileLog.log(AnalyticsEvent.responseReceived(notification, rssi))
                        else
                            fileLog.log(AnalyticsEvent.packetReceived(notification, rssi))
                    }, {
                        Logger.warn(it)
                    })
                )
            }
        else
            this

    override fun writeNoResponse(bytes: ByteArray): Observable<ByteArray> =
        bleOperation.write(bytes).logWritePackets(false)

    override fun scanDevices(isScreenOn: Boolean): Observable<BleScanDevice> =
        bleOperation.scan(isScreenOn).logScanDevicesToFile()

    /**
     * Logs scan start on subscribe, each result and any error. The stop entry comes from
     * doFinally, so it is written on completion, error or disposal.
     */
    fun Observable<BleScanDevice>.logScanDevicesToFile(): Observable<BleScanDevice> =
        if (DebugFlags.isBleLogFileEnabled())
            doOnSubscribe { fileLog.log(AnalyticsEvent.scanStarted()) }
                .doOnError { fileLog.log(AnalyticsEvent.error(it.message)) }
                .doFinally { fileLog.log(AnalyticsEvent.scanStopped()) }
                .doOnNext { fileLog.log(AnalyticsEvent.scanResult(it)) }
        else
            this

    override fun getBikeName(): String? {
        return connectionKey
    }

    override fun setBikeName(key: String?) {
        connectionKey = key
    }

    override fun fetchBikeInformation(
        frameNumber: String,
        macAddress: String,
    ): Single<MyEbikeInformation> {
        return bikeInformationRepository.fetchBikeInformation(frameNumber, macAddress)
    }

    /**
     * Clears the name, then signals the attempt so its Disconnected post fires unless silent, then
     * releases BLE. Finally it disposes every subscription, including reconnect and time sync.
     */
    override fun close() {
        setBikeName(null)
        connectAttemptSource().onNext(true)
        bleOperation.cleanUp()
        disposables.clear()
    }

    /**
     * Runs the same lookup as getBikeInformationByMac and returns one record.
     */
    fun getAllEbikeInformation(
        sub: String,
        macAddress: String,
    ): Single<MyEbikeInformation> {
        return bikeInformationRepository.getBikeInformationByMac(sub, macAddress)
    }

    override fun getBikeInformationByMac(
        sub: String,
        macAddress: String,
    ): Single<MyEbikeInformation> {
        return bikeInformationRepository.getBikeInformationByMac(sub, macAddress)
    }

    /**
     * With the log flag on, logs each emitted packet as a write with or without response; with the
     * flag off, the stream is returned unchanged.
     */
    fun Observable<ByteArray>.logWritePackets(logWriteResponse: Boolean): Observable<ByteArray> =
        if (DebugFlags.isBleLogFileEnabled())
            doOnNext {
                fileLog.log(
                    if (logWriteResponse) AnalyticsEvent.writePacket(it)
                    else AnalyticsEvent.writePacketNoResponse(it)
                )
            }
        else
            this

    override fun getBikeInformation(
        sub: String,
        frameNumber: String,
    ): Single<MyEbikeInformation> {
        return bikeInformationRepository.getBikeInformation(sub, frameNumber)
    }

    override fun getMyEbikes(sub: String): Single<List<MyEbikeInformation>> {
        return bikeInformationRepository.getMyEbikes(sub)

    }

    /**
     * Runs after the BLE link exists. connectToBike reports acceptance, command 5 yields bike
     * info, the capability check may abort, first-connect saving starts in the background, and
     * command 17 yields upgrade targets. Targets other than RescueDone post Rescue, publish the
     * target and are then filtered out. Only RescueDone targets are published again and emitted on
     * to onDeviceReady.
     */
    fun operationAfterBleConnected(displayItem: DisplayItem): Observable<UpgradeTargetDetail> =
        bleOperation.connectToBike()
            .flatMap { isConnectedWithBike -> retrieveTorlaNixAfterConnectionAccepted(isConnectedWithBike) }
            .flatMap { buildBikeObservable(it) }
            .doOnNext { checkAndSaveIfFirstConnect(displayItem) }
            .flatMap { checkUpgradeTarget(it, displayItem.name) }
            .doOnNext {
                Logger.debug("Check if the bike need to rescue, UpgradeTarget: ${it}")
                // A target that is not RescueDone never reaches onDeviceReady, so Connected is not
                // posted for it and the state stays at Rescue.
                if (it !is UpgradeTargetDetail.RescueDone) {
                    connectionState.postValue(Resource.success(RideControlState.Rescue))
                    upgradeStepUseCase.upgradeTarget.postValue(Resource.success(it))
                }
            }.filter { it is UpgradeTargetDetail.RescueDone }
            .doOnNext {
                Logger.debug("UpgradeTarget: $it")
                upgradeStepUseCase.upgradeTarget.postValue(Resource.success(it))
            }

    override fun deleteBikeInformation(sub: String, macAddress: String) =
        bikeInformationRepository.deleteBikeInformation(sub, macAddress)

    /**
     * Returns the repository's id for the stored record. The call returns only after the
     * repository produces that id, so this class calls it from scheduler.single() streams.
     */
    override fun save(myEbikeInformation: MyEbikeInformation): Long {
        return bikeInformationRepository.save(myEbikeInformation)
    }

    /**
     * Logs the request before sending and then logs every response with RSSI. Callers narrow the
     * response stream: bleVersionObservable filters it, and
     * retrieveTorlaNixAfterConnectionAccepted resolves it and takes one packet.
     */
    override fun writeBytes(bytes: ByteArray): Observable<ByteArray> {
        if (DebugFlags.isBleLogFileEnabled())
            fileLog.log(AnalyticsEvent.writePacket(bytes))
        return bleOperation.writeWithMultipleResponse(bytes).logReadPacketsWithRssi(true)
    }

    /**
     * Shown when reconnecting gives up. The notification auto-cancels, and tapping it opens
     * RideActivity, which is named by a class string. FLAG_IMMUTABLE is required for
     * PendingIntents on Android 12 and later, and FLAG_UPDATE_CURRENT reuses the existing
     * PendingIntent for the same request code.
     */
    fun resetBluetoothNotification() {
        val intent = Intent().setClassName(context, "com.galbevel.hpb.ride.RideActivity")

        val pendingIntent =
            PendingIntent.getActivity(
                context,
                621,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )

        // On API 26 and above, the ble_connection channel must already exist, or the notification
        // is not shown.
        val builder =
            NotificationCompat.Builder(context, "ble_connection")
                .apply {
                    setContentText(context.getString(com.galbevel.hpb.api.R.string.notification_reconnect_fail_message))
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                }

        val notification =
            builder.setSmallIcon(com.GiantGroup.app.TorlaNix2.R.mipmap.ic_launcher)
                .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // A fixed notification id means each failed reconnect replaces the previous notice instead
        // of stacking.
        notificationManager?.notify(9090, notification)
    }

    /**
     * Same logging as writeBytes, but the transport call is writeWithResponse.
     */
    override fun writeWithResponse(bytes: ByteArray): Observable<ByteArray> {
        if (DebugFlags.isBleLogFileEnabled())
            fileLog.log(AnalyticsEvent.writePacket(bytes))
        return bleOperation.writeWithResponse(bytes).logReadPacketsWithRssi(true)
    }

    /**
     * Records the event only while the log flag is on; otherwise lifecycleEvent keeps its last
     * logged value.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (DebugFlags.isBleLogFileEnabled()) {
            Logger.debug(source.javaClass.simpleName + "_" + event.name)
            lifecycleEvent = event
            fileLog.log(
                AnalyticsEvent.lifecycleEvent(source, event)
            )
        }
    }

    /**
     * A refused connection fails the chain with TorlaNixRefuseConnectionException. Otherwise it
     * waits 300 ms, sends command 5, resolves the replies for command 5 and completes after the
     * first resolved packet.
     */
    fun retrieveTorlaNixAfterConnectionAccepted(isAccepted: Boolean): Observable<ByteArray> {
        if (!isAccepted) return Observable.error(TorlaNixRefuseConnectionException())
        return Observable.timer(300, TimeUnit.MILLISECONDS)
            .flatMap {
                writeBytes(dataTransmission.buildCommand5())
                    .compose { packets ->
                        dataTransmission.resolveTdPackets(
                            packets,
                            5
                        )
                    }.doOnNext {
                        Logger.debug(
                            "[05] ${it.toHexWithColons()}"
                        )
                    }.take(1)
            }
    }



    /**
     * Waits 5 s, posts Reconnecting and scans for the MAC stored by onDeviceReady. It errors if
     * scanTimeoutDuration seconds pass without a matching device. On a match it closes the current
     * link and calls establishConnection with targetConnectionBackOffDelay as the timeout. close
     * clears disposables, which holds this stream, so the reconnect subscription is disposed at
     * its first match. The new connection's Disposable is added after the clear and survives.
     */
    override fun reEstablishConnection(
        scanTimeoutDuration: Long,
        targetConnectionBackOffDelay: Long,
        maxRetries: Int,
        targetConnectionDelay: Long
    ) {
        disposables.add(
            Observable.timer(5, TimeUnit.SECONDS)
                .flatMap {
                    scanDevices(context.isScreenOn())
                }
                .doOnSubscribe {
                    connectionState.postValue(Resource.success(RideControlState.Reconnecting))
                }
                .filter {
                    it.macAddress == preferenceStore.currentConnectedMacAddress
                }
                .timeout(scanTimeoutDuration, TimeUnit.SECONDS)
                .subscribeOn(scheduler.io())
                .doOnNext {
                    close()
                    addDisposable(
                        establishConnection(preferenceStore.currentConnectedMacAddress, false, targetConnectionBackOffDelay)
                    )
                }
                .subscribeOn(scheduler.main())
                // Retries after a delay until maxRetries is reached or a connection already exists.
                .retryWhen { errorObservable ->
                    errorObservable.flatMap {
                        Logger.debug("re-establish retryWhen() called with error: $it")
                        // Example with maxRetries 3: the first and second errors raise the counter
                        // to 1 and 2 and resubscribe after targetConnectionDelay seconds, which
                        // starts the 5 s wait and the scan again. The third error raises it to 3
                        // and passes the error on.
                        if ((this@ReactiveStatefulConnection.retryCount
                                .incrementAndGet() < maxRetries) && !isConnected()
                        ) {
                            Observable.timer(
                                targetConnectionDelay,
                                TimeUnit.SECONDS
                            )
                        } else {
                            Observable.error(it)
                        }
                    }
                }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.main())
                .subscribe(
                    {
                        Logger.debugWithTag(
                            this@ReactiveStatefulConnection.javaClass.simpleName,
                            "re-establish connection scan found: $it"
                        )
                    },
                    {
                        // Resets the shared counter so the next reconnect starts from zero, then
                        // posts ReconnectFailed and shows the failure notification.
                        this.retryCount.set(0)
                        connectionState.postValue(Resource.success(RideControlState.ReconnectFailed))
                        Logger.errorWithTag(
                            this@ReactiveStatefulConnection.javaClass.simpleName,
                            "re-establish connection onError() called: $it"
                        )
                        resetBluetoothNotification()
                    }
                )
        )
    }

    /**
     * Posts Idle wrapped as loading, unlike resetState, which posts Idle as success.
     */
    override fun setLoading() {
        connectionState.postValue(Resource.loading(RideControlState.Idle))
    }

    /**
     * Starts at once and repeats every minute, writing the current local hour and minute through
     * buildSetElevationTime. The interval is kept in disposables, so close stops further writes;
     * each write's own result is only logged.
     */
    override fun syncTimeWithSmartGatewayDisplayPeriodically() {
        disposables.add(
            Observable.interval(0, 1, TimeUnit.MINUTES)
                .map { Instant.now().atZone(ZoneId.systemDefault()) }
                .doOnNext {
                    bleOperation.write(
                        dataTransmission.buildSetElevationTime(
                            hour = it.hour,
                            minute = it.minute
                        )
                    ).subscribe({}, { e -> Logger.warn(e) })
                }
                .subscribeOn(scheduler.io())
                .subscribe(
                    { Logger.debug("sync time with new evo: $it") },
                    { e -> Logger.warn(e) }
                )
        )
    }

    /**
     * Subscribes the handshake chain on io. A RescueDone result calls onDeviceReady with its bike
     * info. An error goes through handleConnectionError and may then start reEstablishConnection
     * with retryTimes as maxRetries; the other reconnect arguments take the interface's defaults.
     */
    fun DisplayItem.runConnectionSequence(
        shouldSilentlyFail: Boolean,
        retryTimes: Int,
    ): Disposable {
        return operationAfterBleConnected(this)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.io())
            .subscribe({
                onDeviceReady(it.giantEbikeInfo!!)
            }, {
                handleConnectionError(it, shouldSilentlyFail)
                // A retryTimes of 0 turns reconnecting off, and a cleared connecting flag also
                // prevents it.
                if (it.isRetryableError() && retryTimes != 0 && connecting.get())
                    reEstablishConnection(maxRetries = retryTimes)
            }, {
                Logger.debug("Connection stream has completed!")
            }).apply { disposables.add(this) }
    }
}
