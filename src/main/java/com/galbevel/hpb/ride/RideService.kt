/*
 * Runs a ride as a bound, sometimes foreground, Android service that merges bike telemetry, GPS
 * fixes and a one-second ride clock into display strings and periodic ride-cache rows. Location
 * fixes enter through onLocationUpdate into locationSubject, which feeds both the handset stream
 * and navigation; bike data arrives from workoutDataStream; startStream combines these with the
 * riding-time ticker and writes a RideDataCache at most every three seconds. accumulatedDistance
 * is shared state: the bike stream advances it from trip-counter deltas while connected, and the
 * GPS stream advances it from filtered point-to-point distances while disconnected.
 * Connection-state changes reset the bike baseline, restart clock sync and data streaming, and
 * reconnect scans for the last device.
 */
package com.galbevel.hpb.ride

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.location.LocationListener as LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveServiceConnectionBinder
import com.galbevel.hpb.api.R
import com.galbevel.hpb.plan.GoogleRouteNavigator
import com.galbevel.hpb.shared.hasFineLocationPermission
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideMode
import com.galbevel.hpb.shared.replaceCommaWithDot
import com.galbevel.hpb.shared.longToIntOrNull as safeToInt
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.Event
import common.GpsSignal
import app.model.ConnectionState
import state.RideControlState
import com.galbevel.hpb.shared.Resource
import app.dao.field.RideDataCacheDao
import app.debug.DebugFlags
import app.debug.MockupBleHost
import analytics.AnalyticsEvent
import startup.AppInitializer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlin.math.roundToInt
import logging.error
import logging.log
import logging.warn
import app.model.BleScanDevice
import app.model.HandsetMovingData
import app.model.NavigationInstruction
import app.model.RideDataCache
import com.galbevel.hpb.shared.model.Td23 as WorkoutData
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import repository.AnalyticsHelper
import app.core.BleConnection as FileLog
import com.galbevel.hpb.shared.domain.DisplayForwardType as NotificationType
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.RideDataCacheRepository
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import app.ride.RideDataMapper
import app.ride.ThresholdChecker
import com.GiantGroup.app.TorlaNix2.R as AppR

/**
 * Acts as its own LocationListener, so requestLocationUpdates and removeLocationUpdates pass this
 * instance and fixes arrive in onLocationChanged.
 */
class RideService : LifecycleService(), LocationListenerCompat {
    /**
     * Created in onCreate and returned from onBind; it stays null if a bind were to arrive before
     * onCreate ran.
     */
    private var binder: ReactiveServiceConnectionBinder? = null
    /**
     * Previous accepted GPS fix used by buildHandsetData; the first fix only seeds it and adds no
     * distance.
     */
    private var lastLocation: Location? = null
    /**
     * Assigned only on API 24 and above with fine location permission; unregisterGnss reads it on
     * the same API levels.
     */
    private lateinit var gnssStatusApi24: GnssStatus.Callback

    /**
     * Ride start time in epoch milliseconds: onCreate(RideDataCache) copies startedAt into it and
     * getAverageSpeed measures elapsed time from it; 0 means no ride, which makes reconnect return
     * early.
     */
    @Volatile
    var rideId = 0L
        private set
    /**
     * Latch so the battery-sufficiency check in _batterySufficientEvent runs for only the first
     * usable range value of a ride.
     */
    private var planEnabled = false
    /**
     * Planned route length set by setupRide for navigation rides; while it is 0 the battery check
     * never runs.
     */
    private var firstPlannedDistance = 0f
    /**
     * Handle to the combined stream from startStream; disposed before a restart, on destroy and
     * when navigation completes.
     */
    private var streamSubscription: Disposable? = null
    /**
     * Clock-sync ticker from synchronizeDisplayFields; disposed on restart and on a Disconnected
     * event so only one ticker writes at a time.
     */
    private var synchronizeSubscription: Disposable? = null
    /**
     * Current reconnect attempt; reconnect disposes it before starting another so two scans never
     * race.
     */
    internal var reconnectSubscription: Disposable? = null
    /**
     * Records whether the bike was connected when the ride was set up or resumed.
     */
    var bikeConnectedOnStart = false
        private set
    /**
     * True between onConfigurationChanged and onRebind, so onUnbind skips promoting the service to
     * foreground while the activity is being recreated.
     */
    private var configurationChanging = false
    private var notificationManager: NotificationManager? = null
    /**
     * Background looper for GNSS callbacks and GPS location updates; quit in stopRideService and
     * onDestroy.
     */
    private lateinit var handlerThread: HandlerThread
    private var handler: Handler? = null

    /**
     * Injected dependencies are all lateinit, so each must be set before onCreate uses them, or
     * the first access throws.
     */
    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var fusedLocationClient: FusedLocationProviderClient

    @Inject
    lateinit var statefulConnection: StatefulConnection

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var dataTransmission: GiantBleDataTransmission

    @Inject
    lateinit var rideDataCacheDAO: RideDataCacheDao

    @Inject
    lateinit var buildRideDataCacheUseCase: RideDataMapper

    @Inject
    lateinit var measure: Measure

    @Inject
    lateinit var validRideUseCase: ThresholdChecker

    @Inject
    lateinit var torlaNixSupportDisplaySyncUseCase: TorlaNixSupportDisplaySyncUseCase

    @Inject
    lateinit var rideDataCacheRepository: RideDataCacheRepository

    @Inject
    lateinit var googleRouteNavigator: GoogleRouteNavigator

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var workoutDataStream: AnalyticsHelper

    /**
     * Used only to append BLE events when DebugFlags.isBleLogFileEnabled() is true.
     */
    @Inject
    lateinit var fileLog: FileLog

    /**
     * Minimum time between GPS updates in milliseconds, passed to requestLocationUpdates.
     */
    private val locationRequest = 1000L
    /**
     * Horizontal accuracy limit in meters; fixes reporting a larger radius are dropped in
     * onLocationUpdate.
     */
    private val accuracyThreshold = 50f
    /**
     * minDistance and maxDistance bound a single step in meters for filteredDistance; steps
     * outside this range count as zero.
     */
    private val minDistance = 1f
    private val maxDistance = 100f
    private val disposables = CompositeDisposable()
    /**
     * Riding seconds, restored from the cache on resume and incremented once per tick by
     * createRidingTimeFlowable.
     */
    private val ridingTimeSeconds = AtomicLong()
    /**
     * Gate for the ticker, handset and bike streams, all of which end through takeWhile once this
     * is false.
     */
    val riding = AtomicBoolean()
    /**
     * When true, handset positions are buffered in routePoints instead of being posted to
     * routeLocation.
     */
    private val shouldCollect = AtomicBoolean()
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Hub for accepted fixes; the handset stream and navigation both subscribe to it, and being a
     * PublishSubject it does not replay fixes emitted before a subscription.
     */
    private val locationSubject: PublishSubject<Location> = PublishSubject.create()
    /**
     * Assist-mode codes for observers; 6 is pushed on disconnect and whenever a reported mode is
     * not in rideModeCodes.
     */
    val modeSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Appended to nowhere in this class; stopRideService clears it.
     */
    private var locations: MutableList<Location> = ArrayList()
    /**
     * Every bike sample appends one heart-rate and one power value, with 0 for missing readings,
     * feeding the running averages and maxima in bikeWorkoutFlowable.
     */
    private var heartRateSamples: MutableList<Float> = ArrayList()
    private var powerSamples: MutableList<Float> = ArrayList()
    /**
     * Running top speed in km/h maintained by convertToCurrent; 0.0 means nothing has been
     * recorded yet.
     */
    private val maxSpeed = AtomicDouble()

    // Trip distance reported by the bike when the current accumulation started.
    private val tripDistance = AtomicDouble()
    /**
     * Ride distance in kilometers, written by both the bike stream (connected) and the handset
     * stream (disconnected) and read for display, caching and validation.
     */
    internal val accumulatedDistance = AtomicDouble()
    /**
     * Latest GNSS quality level from the satellite callback, copied into each HandsetMovingData.
     */
    private val gpsLevel = AtomicInteger()
    /**
     * Background buffer of positions filled while shouldCollect is true and emptied by
     * drainRoutePoints.
     */
    private val routePoints: MutableList<LatLng> = ArrayList()
    var rideMode: RideMode = RideMode.Workout
        private set

    /**
     * Each position is wrapped in an Event so a consumer can handle it only once.
     */
    private val _routeLocation = MutableLiveData<Event<LatLng>>()
    val routeLocation: LiveData<Event<LatLng>> = _routeLocation

    private val _clockTime = MutableLiveData<String>()
    private val clockTime: LiveData<String> = _clockTime

    private val _elevation = MutableLiveData<String>()
    private val elevation: LiveData<String> = _elevation

    private val _elapsedTime = MutableLiveData<String>()
    private val elapsedTime: LiveData<String> = _elapsedTime

    private val _tripDistance = MutableLiveData<String>()
    private val tripDistanceData: LiveData<String> = _tripDistance

    private val _speed = MutableLiveData<String>()
    private val speed: LiveData<String> = _speed

    private val _heartRate = MutableLiveData<String>()
    private val heartRate: LiveData<String> = _heartRate

    private val _power = MutableLiveData<String>()
    private val power: LiveData<String> = _power

    private val _cadence = MutableLiveData<String>()
    private val cadence: LiveData<String> = _cadence

    private val _gradient = MutableLiveData<String>()
    private val gradient: LiveData<String> = _gradient

    private val _range = MutableLiveData<String>()
    val range: LiveData<String> = _range

    private val _satelliteCount = MutableLiveData<Int>()
    val satelliteCount: LiveData<Int> = _satelliteCount

    private val _navigationRoutes = MutableLiveData<Event<List<String>>>()
    val navigationRoutes: LiveData<Event<List<String>>> = _navigationRoutes

    private val _navigationInstruction = MutableLiveData<NavigationInstruction>()
    val navigationInstruction: LiveData<NavigationInstruction> = _navigationInstruction

    /**
     * Maps integer field keys to display LiveData so callers can look up a field by key; keys 9
     * and 10 have no entry, so a lookup for them returns null.
     */
    val liveDataByKey: ArrayMap<Int, LiveData<String>> = ArrayMap<Int, LiveData<String>>().apply {
        put(0, clockTime)
        put(1, elevation)
        put(2, elapsedTime)
        put(3, tripDistanceData)
        put(4, speed)
        put(6, heartRate)
        put(5, power)
        put(7, cadence)
        put(8, range)
        put(11, gradient)
    }

    /**
     * Carries reconnect progress: loading while a reconnect scan runs, error on disconnect or
     * failed reconnect.
     */
    private val _connectionState = MutableLiveData<Resource<Unit>>()
    val connectionState: LiveData<Resource<Unit>> = _connectionState

    /**
     * Fallback source that starts at true; the switchMap returns it whenever the check is skipped
     * or has already run.
     */
    private val _batterySufficient = MutableLiveData<Event<Boolean>>().apply {
        value = Event(true)
    }

    // Compares the first reported range with the planned distance once per ride.
    private val _batterySufficientEvent: LiveData<Event<Boolean>> = range.switchMap {
        // Example: planned 40 km with range "35" gives false, range "50" gives true, the infinity
        // sign keeps true, and a non-integer text such as "12.5" gives false because toIntOrNull
        // fails.
        try {
            if (!planEnabled && it != "-" && firstPlannedDistance != 0f) {
                planEnabled = true
                var sufficient = true
                if (it != "\u221e") {
                    val rangeValue = it.toIntOrNull()?.toFloat()?.takeUnless { value -> value.isNaN() }
                    if (rangeValue != null) {
                        log("range: $rangeValue, firstPlannedDistance: $firstPlannedDistance")
                        sufficient = firstPlannedDistance < rangeValue
                    } else {
                        sufficient = false
                    }
                }
                // A fresh LiveData per result, so observers of the switchMap receive one new
                // Event.
                MutableLiveData<Event<Boolean>>().apply {
                    postValue(Event(sufficient))
                }
            } else {
                _batterySufficient
            }
        } catch (e: Throwable) {
            error(e)
            _batterySufficient
        }
    }
    /**
     * Emits at most one computed result per ride because planEnabled is set before it is returned;
     * later range values fall back to _batterySufficient.
     */
    val batterySufficientEvent: LiveData<Event<Boolean>> = _batterySufficientEvent

    /**
     * Pre-API-24 listener that only logs the status; the satellite count LiveData is fed solely by
     * the GnssStatus callback.
     */
    private val gpsStatusListener = GpsStatus.Listener {
        log("current ${locationManager.getGpsStatus(null)}")
    }

    /**
     * While any client is bound the ongoing notification is removed, so the service runs in the
     * foreground only when nothing is bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        log("onBind")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        return binder
    }

    /**
     * Returning true makes the system call onRebind rather than onBind for the next client, and
     * onRebind is where configurationChanging is cleared.
     */
    @SuppressLint("ForegroundServiceType")
    override fun onUnbind(intent: Intent): Boolean {
        super.onUnbind(intent)
        log("onUnbind, Last client unbound from service")
        // Promotes to foreground only when the last client left for a reason other than a
        // configuration change and location updates are active.
        if (!configurationChanging && preferenceStore.isRequestingLocation) {
            log("Starting foreground service")
            startForegroundNotification()
        }

        return true
    }

    /**
     * Stops the service instead when fine location permission is missing, and reuses the
     * notification id that onLocationUpdate uses, so later updates replace the same notification.
     */
    @SuppressLint("ForegroundServiceType")
    fun startForegroundNotification() {
        if (!hasFineLocationPermission()) {
            stopSelf()
            return
        }

        try {
            val sdk = Build.VERSION.SDK_INT
            // On API 29 the three-argument call is made with type 0; only API 30 and above declare
            // the location service type.
            if (sdk >= 29) {
                val serviceType = if (sdk >= 30) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                } else 0
                startForeground(12345678, buildNotification(), serviceType)
            } else startForeground(12345678, buildNotification())
        } catch (e: Exception) {
            // Failures are logged and swallowed so the service keeps running in the background.
            warn(e)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Sets the flag that stops onUnbind from promoting the service during the unbind and rebind
     * that follow.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        log("onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        configurationChanging = true
    }

    /**
     * Setup order matters: the handler thread must exist before registerGnssStatus uses its
     * handler, and riding is set before startRide because every stream it builds ends via
     * takeWhile on riding.
     */
    @SuppressLint("MissingPermission", "ForegroundServiceType")
    override fun onCreate() {
        // Runs before super.onCreate and before any injected field is touched below.
        AppInitializer.init(this)

        super.onCreate()

        binder = ReactiveServiceConnectionBinder(this)

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id here must match the one buildNotification passes to the builder on API 26
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.app_name)
            val channel = NotificationChannel(
                "ride_channel_01", channelName, NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager?.createNotificationChannel(channel)
        }

        log("service connection created.")

        handlerThread = HandlerThread(RideService::class.java.name)
        handlerThread.start()
        // The handler is backed by the thread's looper, so GNSS callbacks and GPS updates are
        // delivered off the main thread.
        handler = Handler(handlerThread.looper)
        registerGnssStatus()
        requestLastLocation()
        observeConnectionState()
        // Marks the shared connection as connecting for as long as this service lives; onDestroy
        // resets it.
        statefulConnection.setConnecting(true)
        riding.set(true)
        startRide()

        // Starts forwarding only the notification types the display sync use case allows under the
        // current preferences.
        forwardNotifications(torlaNixSupportDisplaySyncUseCase.filterForwardingTypeBasedOnPreference())
    }

    /**
     * For each forwarded type, writes a setting frame to the bike only if connected and the type
     * is in notificationTypes, mapping phone call to 1, SMS to 2, email and messages to 4 and
     * anything else to 0.
     */
    fun forwardNotifications(notificationTypes: Set<NotificationType>) {
        val forwarder = BikeDisplayNotificationForwardingService.setForwardDuringRide(true)
        val scheduler = Schedulers.single()
        // The lambda's value is either the Disposable from the write subscription or null when
        // nothing was sent.
        forwarder.startForwarding(scheduler) { notificationType: NotificationType ->
            if (statefulConnection.isConnected() && notificationTypes.contains(notificationType)) {
                val notificationBitmask = when (notificationType) {
                    NotificationType.PhoneCall -> 1
                    NotificationType.SMS -> 2
                    NotificationType.Email, NotificationType.MESSAGE -> 4
                    else -> 0
                }
                val payload = dataTransmission.buildSetting30(notificationBitmask, 0)
                statefulConnection.write(payload).subscribe({ }, { e -> error(e) })
            } else {
                log("Not connected with bike, bypass notification forwarding")
                null
            }
        }
    }

    /**
     * Registers the satellite callback on API 24 and above, or the legacy listener below that; any
     * failure is logged and reported and leaves no callback registered.
     */
    @SuppressLint("MissingPermission")
    private fun registerGnssStatus() {
        try {
            if (!hasFineLocationPermission())
                return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gnssStatusApi24 = object : GnssStatus.Callback() {
                    override fun onFirstFix(ttffMillis: Int) {
                        log("onFirstFix: $ttffMillis")
                    }

                    override fun onSatelliteStatusChanged(status: GnssStatus) {
                        // Averages carrier-to-noise density only over satellites used in the fix;
                        // for three used satellites at 30, 35 and 40 dB-Hz the average is 35, and
                        // with none used it stays 0.
                        val satelliteTotal = status.satelliteCount
                        var avgCn0DbHz = 0f
                        var usedSatellite = 0
                        var cn0DbHzSum = 0f

                        for (i in 0 until satelliteTotal) {
                            if (status.usedInFix(i)) {
                                usedSatellite++
                                cn0DbHzSum += status.getCn0DbHz(i)
                            }
                        }
                        if (usedSatellite > 0) {
                            avgCn0DbHz = cn0DbHzSum / usedSatellite
                        }
                        log("number used satellite:$usedSatellite average carrier-to-noise ratio:$avgCn0DbHz")
                        // Publishes the computed level rather than the raw satellite count,
                        // despite the LiveData name.
                        gpsLevel.set(GpsSignal.level(usedSatellite, avgCn0DbHz))
                        _satelliteCount.postValue(gpsLevel.get())
                    }

                    override fun onStarted() {
                        log("onStarted")
                    }

                    override fun onStopped() {
                        log("onStopped")
                    }
                }
                // Passing handler delivers these callbacks on the ride handler thread.
                locationManager.registerGnssStatusCallback(gnssStatusApi24, handler)
            } else {
                @Suppress("DEPRECATION")
                locationManager.addGpsStatusListener(gpsStatusListener)
            }
        } catch (e: Throwable) {
            error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Observes with this service as the lifecycle owner, so observation stops when the service is
     * destroyed.
     */
    private fun observeConnectionState() {
        statefulConnection.getConnectionState().observe(this) { event ->
            val connectionState = event.status
            val connectionStateData = event.data
            log("connection state event received: $connectionState, $connectionStateData")

            val status = event.data
            // Resetting tripDistance to 0 makes the first bike reading after reconnecting a new
            // baseline, so a reset bike trip counter cannot subtract distance. Clock sync stops
            // until the next Connected state.
            if (status == RideControlState.Disconnected) {
                synchronizeSubscription?.dispose()
                log("disconnect with distance: ${accumulatedDistance.get()}")
                tripDistance.set(0.0)
                modeSubject.onNext(6)
                _connectionState.postValue(Resource.error(null))
                analytics.logEvent("ride_connectivity", bundleOf("connectivity" to 0))
                FirebaseCrashlytics.getInstance().recordException(
                    DisconnectWhenRidingException(
                        event.message ?: "Unknown error"
                    )
                )
            } else if (status is RideControlState.Connected) {
                // getContentIfNotHandled lets each Connected event act only once; a repeated
                // delivery returns null and exits.
                val torlaNixState = event.getContentIfNotHandled() ?: return@observe
                if (torlaNixState is RideControlState.Connected) {
                    // Restarts bike telemetry in mode 2 for navigation rides and 1 otherwise, and
                    // only while the ride is active.
                    if (riding.get()) {
                        workoutDataStream.setModeThenStartTd23(
                            if (rideMode is RideMode.Navigation) 2 else 1
                        )
                    }
                    // Clock sync is restarted only for workout rides; navigation rides do not
                    // restart it on reconnect.
                    if (rideMode is RideMode.Workout) {
                        synchronizeDisplayFields()
                    }
                    // Fetching the last known location pushes a fix through onLocationUpdate so
                    // position resumes right after reconnecting.
                    requestLastLocation()
                }
            }
        }
    }

    /**
     * Scans for the last connected device and connects to the first match, skipping the attempt
     * when a reconnect is already loading, no device is stored, or no ride is active.
     */
    fun reconnect() {
        if (DebugFlags.isBleLogFileEnabled()) {
            fileLog.log(AnalyticsEvent.reconnecting())
        }
        // The loading state is posted in doOnSubscribe below, so a second tap while scanning
        // returns here.
        if (_connectionState.value?.status is ConnectionState.Loading) {
            log("manual reconnect in progress")
            return
        }
        val lastDevice = preferenceStore.currentConnectedMacAddress.takeUnless { it.isBlank() } ?: return
        val currentRideId = rideId.takeUnless { it == 0L } ?: return

        reconnectSubscription?.dispose()
        // The scan starts only after the cached ride data for this device and ride is emitted; the
        // cache value itself is not used.
        val disposable = rideDataCacheRepository.getRideDataCache(lastDevice, currentRideId)
            .map { it }
            .toObservable()
            .flatMap {
                // timeout fails the stream if no matching device arrives within eight seconds of
                // subscribing or of the previous item, which reaches the error handler below.
                statefulConnection.scanDevices(true)
                    .doOnSubscribe {
                        log("reconnect scan subscribed, connected: ${statefulConnection.isConnected()}")
                    }
                    .distinct()
                    .filter { device: BleScanDevice ->
                        device.name == preferenceStore.currentConnectedMacAddress
                    }
                    .timeout(8000L, TimeUnit.MILLISECONDS)
            }
            .doOnNext { device: BleScanDevice ->
                analytics.logEvent(
                    "ride_reconnect_scan_result",
                    bundleOf("frame_number" to device.displayName)
                )
            }
            .take(1L)
            .doOnSubscribe {
                // Closing the existing connection before scanning, and posting loading at the same
                // moment, which the guard at the start of reconnect relies on.
                statefulConnection.close()
                _connectionState.postValue(Resource.loading())
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ device: BleScanDevice ->
                statefulConnection.addDisposable(statefulConnection.establishConnection(device.macAddress))
                analytics.logEvent("ride_reconnect_result", bundleOf("connectivity" to 1))
                FirebaseCrashlytics.getInstance().log("$lastDevice reconnect to ${device.displayName}")
            }, { e ->
                error(e)
                analytics.logEvent("ride_reconnect_result", bundleOf("connectivity" to 0))
                FirebaseCrashlytics.getInstance().recordException(e)
                _connectionState.postValue(Resource.error(null))
            })
        // Kept in disposables so stopRideService and onDestroy cancel an in-flight reconnect.
        disposables.add(disposable)
        reconnectSubscription = disposable
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}

    /**
     * Every platform fix goes through the same accuracy filter as fused last-location results.
     */
    override fun onLocationChanged(location: Location) {
        onLocationUpdate(location)
    }

    /**
     * Restores a paused ride from a cache row: the ride id, distance, riding time and not-finished
     * marker are taken from it, and display fields are seeded so the screen shows values before
     * the first live sample.
     */
    fun onCreate(rideDataCache: RideDataCache, resume: Boolean) {
        rideId = rideDataCache.startedAt
        rideMode = RideMode.Workout
        bikeConnectedOnStart = resume
        // Seeding accumulatedDistance means later bike deltas and GPS steps add to the restored
        // distance instead of starting from zero.
        accumulatedDistance.set(rideDataCache.ridingDistance.toDouble())
        ridingTimeSeconds.set(rideDataCache.ridingTime)
        preferenceStore.rideNotFinishedKey = (rideDataCache.startedAt.toString())
        // Posts the seconds count as plain digits; toString on the AtomicLong gives its current
        // value.
        _elapsedTime.postValue(ridingTimeSeconds.toString())
        _clockTime.value = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(System.currentTimeMillis()),
            ZoneId.of(ZoneId.systemDefault().id).rules.getOffset(Instant.now())
        ).format(timeFormatter)

        // Despite the name, this holds miles when the imperial setting is on; String.format uses
        // the default locale, so replaceCommaWithDot turns "3,5" into "3.5".
        val kilometers: Float =
            if (!preferenceStore.isMetric) measure.kmToMiles(rideDataCache.ridingDistance.toDouble()).toFloat()
            else rideDataCache.ridingDistance
        _tripDistance.value = String.format("%.1f", kilometers).replaceCommaWithDot()

        // 999999 is the value buildHandsetData stores when a fix has no altitude, so elevation is
        // left unset in that case.
        if (rideDataCache.elevation != 999999) {
            val elevationValue =
                if (!preferenceStore.isMetric) measure.mToFeet(rideDataCache.elevation).roundToInt()
                else rideDataCache.elevation
            _elevation.value = elevationValue.toString()
        }

        // A speed of exactly 0 shows "0.0"; otherwise it is converted for imperial units and
        // formatted to one decimal place.
        val speed: Double = rideDataCache.speed.toDouble()
        log("resume speed: $speed")
        _speed.postValue(
            if (speed == 0.0) "0.0" else {
                val speedWithUnit = if (!preferenceStore.isMetric) measure.kmhToMph(speed) else speed
                String.format("%.1f", BigDecimal(speedWithUnit).toFloat())
            }
        )
        _heartRate.postValue(rideDataCache.heartRate?.toString() ?: "-")
        _cadence.postValue(rideDataCache.cadence?.toString() ?: "-")

        // Cached ranges of 255 or more show as infinity; lower values are converted to rounded
        // miles for imperial users, and a null range shows "-".
        val rangeValue: Any? = rideDataCache.remainingRange?.let {
            if (it >= 255) "\u221e"
            else {
                if (!preferenceStore.isMetric) measure.kmToMiles(it.toDouble()).roundToInt()
                else it
            }
        }
        _range.postValue(
            if (rangeValue != "\u221e") {
                rangeValue?.toString() ?: "-"
            } else {
                "\u221e"
            }
        )

        val gradientValue: Int? = (null as Int?).let {
            if (it == null || it != 999999) it else null
        }
        _gradient.postValue(
            gradientValue?.let {
                (if (!preferenceStore.isMetric) measure.kmToMiles(it.toDouble()).roundToInt() else it)
                    .toString()
            } ?: "-"
        )
    }

    /**
     * Builds the combined data stream; onCreate calls this once the ride flags are set.
     */
    fun startRide() {
        log("startRide get called.")
        startStream()
    }

    /**
     * Configures a new ride and, for navigation, stores the planned distance for the battery check
     * before navigation starts.
     */
    fun setupRide(rideId: Long, type: RideMode, plannedDistance: Float) {
        this.rideId = rideId
        preferenceStore.rideNotFinishedKey = (rideId.toString())
        rideMode = type
        // Captures whether the bike is connected at setup time.
        bikeConnectedOnStart = statefulConnection.isConnected()
        if (type is RideMode.Navigation) {
            firstPlannedDistance = plannedDistance
            startNavigation()
        }
    }

    /**
     * Ends the ride: stops forwarding and a pending connection, clears the not-finished marker,
     * and tears down navigation, telemetry, location updates, the handler thread and subscriptions
     * before stopping the service.
     */
    fun stopRideService() {
        disableBikeDisplayNotificationForwarding()
        cancelPendingConnection()
        preferenceStore.rideNotFinishedKey = ("")
        googleRouteNavigator.disposeNavigation()
        workoutDataStream.dispose()
        locations.clear()
        removeLocationUpdates()
        handlerThread.quitSafely()
        disposables.clear()
        stopSelf()
    }

    /**
     * Closes the connection only while it is not yet connected, so an established bike link stays
     * open.
     */
    fun cancelPendingConnection() {
        if (!statefulConnection.isConnected()) {
            statefulConnection.close()
        }
    }

    /**
     * Delegates the minimum-distance decision for the whole ride to the threshold checker, using
     * the accumulated kilometers.
     */
    fun isFinalDistanceValid(): Boolean {
        val result = validRideUseCase.isAboveThreshold(accumulatedDistance.get())
        log("finalDistance: $accumulatedDistance")
        return result
    }

    /**
     * Average speed in km/h over wall-clock time since rideId; for example 2 km after 600 seconds
     * gives 2 × 1000 / 600 × 3.6 = 12 km/h.
     */
    fun getAverageSpeed(): Double {
        val seconds = Duration.between(Instant.ofEpochMilli(rideId), Instant.now()).seconds.safeToInt()
        var averageSpeed = 0.0
        if (seconds != null) {
            val speed = accumulatedDistance.get() * 1000.0 / seconds * 3.6
            // Returns 0 for no distance, and also when the elapsed seconds do not fit in an Int,
            // because safeToInt returns null then.
            if (accumulatedDistance.get() != 0.0) {
                averageSpeed = speed
            }
        }
        return averageSpeed
    }

    /**
     * Returns the running maximum speed after including kmh: with a maximum of 20, an input of 15
     * returns 20 and an input of 25 stores and returns 25.
     */
    fun convertToCurrent(kmh: Double) = run {
        // While the stored maximum is still 0.0, any input replaces it.
        val isUpdated = maxSpeed.get() == 0.0 || kmh > maxSpeed.get()
        if (isUpdated) {
            maxSpeed.set(kmh)
        }

        if (!isUpdated) {
            maxSpeed.get()
        } else {
            kmh
        }
    }

    /**
     * Restarts bike telemetry without touching the combined stream or location updates.
     */
    fun restartWorkout() {
        restartWorkoutStream()
    }

    fun restartWorkoutStream() {
        workoutDataStream.startDataStream()
    }

    /**
     * Straight-line meters to other, counted only between 1 and 100 m: 0.5 m and 150 m both give
     * 0, while 30 m gives 30, so jitter and jumps add no distance.
     */
    fun Location.filteredDistance(other: Location): Double {
        val distance = distanceTo(other)
        return if (distance <= maxDistance && minDistance <= distance) {
            distance.toDouble()
        } else 0.0
    }

    /**
     * Drops fixes without an accuracy value or with an accuracy radius over 50 m, such as a 60 m
     * fix, then publishes the fix and refreshes the ongoing notification.
     */
    fun onLocationUpdate(location: Location) {
        if (!location.hasAccuracy()) {
            log("Location has no accuracy.")
            return
        }

        if (location.accuracy > accuracyThreshold) {
            log("Location accuracy is not meet the threshold: $accuracyThreshold")
            return
        }

        locationSubject.onNext(location)
        // Uses the same notification id as startForeground, so this replaces the existing
        // notification instead of adding one.
        notificationManager?.notify(12345678, buildNotification())
    }

    /**
     * Returns a copy of the buffered route points, or null when none are buffered, and always
     * empties the buffer.
     */
    fun drainRoutePoints(): List<LatLng>? {
        var points: List<LatLng>? = null
        try {
            points = routePoints.takeIf { it.isNotEmpty() }?.toList()
        } catch (e: Throwable) {
            error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // Clearing in finally empties the buffer even if copying failed, so those points are
            // dropped.
            routePoints.clear()
        }
        return points
    }

    /**
     * Requests GPS-only updates at the configured interval with no minimum distance, delivered on
     * the handler thread; nothing is requested if the handler is missing.
     */
    fun requestLocationUpdates() {
        log("Requesting location updates")
        try {
            val handler = this.handler
            if (handler != null) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    locationRequest, 0f,
                    this,
                    handler.looper
                )
                // The flag records whether updates are active; onUnbind reads it to decide on
                // foreground promotion.
                preferenceStore.isRequestingLocation = true
            }
        } catch (e: SecurityException) {
            // A SecurityException leaves updates off and the flag false.
            preferenceStore.isRequestingLocation = false
            log("Lost location permission. Could not request updates. $e")
        }
    }

    fun removeLocationUpdates() {
        log("Removing location updates")
        try {
            locationManager.removeUpdates(this)
            preferenceStore.isRequestingLocation = false
        } catch (e: Throwable) {
            // If removal throws, the flag stays true because updates may still be registered.
            preferenceStore.isRequestingLocation = true
            log("Lost location permission. Could not remove updates. $e")
        }
    }

    /**
     * Asks the fused provider for its cached fix and feeds a non-null result through
     * onLocationUpdate, so the accuracy filter applies to it too.
     */
    fun requestLastLocation() {
        try {
            fusedLocationClient.lastLocation
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        log("Successfully get current location")
                        onLocationUpdate(task.result!!)
                    } else {
                        log("Failed to get location.")
                    }
                }
        } catch (e: SecurityException) {
            log("Lost location permission.$e")
        }
    }

    /**
     * Builds the ongoing, silent ride notification whose action reopens the ride activity by class
     * name.
     */
    fun buildNotification(): Notification {
        val intent = Intent().setClassName(this, "com.galbevel.hpb.ride.RideActivity")
        val sdk = Build.VERSION.SDK_INT
        // On API 34 and above the PendingIntent is created with options allowing the activity
        // start from the background; both branches share request code 621, so FLAG_UPDATE_CURRENT
        // reuses one PendingIntent.
        val mainPendingIntent = if (sdk >= 34) {
            PendingIntent.getActivity(
                this,
                621,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ActivityOptions.makeBasic()
                    .setPendingIntentBackgroundActivityStartMode(
                        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                    ).toBundle()
            )
        } else {
            PendingIntent.getActivity(
                this,
                621,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        val builder = NotificationCompat
            .Builder(this, "ride_channel_01")
            .addAction(AppR.mipmap.ic_launcher_background, getString(R.string.global_resume), mainPendingIntent)
            .setContentTitle("Ride with Acme E-Bike.")
            .setPriority(4)
            .setSmallIcon(AppR.mipmap.ic_launcher_background)
            .setNotificationSilent()
            .setOngoing(true)

        // Test-only action that simulates a device shutdown.
        if (DebugFlags.isMockupBleEnabled()) {
            builder.addAction(
                AppR.mipmap.ic_launcher_background, "DeviceShutdown",
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, RideService::class.java).setAction("DeviceShutdown"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        // Sets the channel created in onCreate on API 26 and above.
        if (sdk >= 26) {
            builder.setChannelId("ride_channel_01")
        }

        return builder.build()
    }

    /**
     * Handles only the debug shutdown action; START_NOT_STICKY means the system does not recreate
     * the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        log("onStartCommand")
        if (DebugFlags.isMockupBleEnabled() && intent?.action == "DeviceShutdown") {
            MockupBleHost.deviceStateStream.onNext(Unit)
        }
        return Service.START_NOT_STICKY
    }

    /**
     * Mirrors onBind for returning clients, removing the foreground notification and ending the
     * configuration-change window.
     */
    override fun onRebind(intent: Intent) {
        log("onRebind")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        configurationChanging = false
        super.onRebind(intent)
    }

    /**
     * Releases GNSS and location registrations before quitting the looper they use, then cancels
     * every notification of this app and disposes all streams.
     */
    override fun onDestroy() {
        log("onDestroy")
        super.onDestroy()
        unregisterGnss()
        removeLocationUpdates()
        handler?.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        NotificationManagerCompat.from(this).cancelAll()
        streamSubscription?.dispose()
        disposables.clear()
        // Undoes the connecting flag set in onCreate.
        statefulConnection.setConnecting(false)
    }

    /**
     * Unregisters whichever GNSS callback or legacy listener registerGnssStatus registered for the
     * running API level; failures are logged and reported.
     */
    @Suppress("DEPRECATION")
    private fun unregisterGnss() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssStatusApi24)
            } else locationManager.removeGpsStatusListener(gpsStatusListener)
        } catch (e: Throwable) {
            error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Turns off ride-time forwarding and clears its pending tickets.
     */
    fun disableBikeDisplayNotificationForwarding() {
        BikeDisplayNotificationForwardingService.setForwardDuringRide(false).clearForwardingTickets()
    }

    /**
     * Switches handset positions between being posted live and being buffered for
     * drainRoutePoints.
     */
    fun setShouldCollect(collect: Boolean) {
        log("set shouldCollect to $collect")
        shouldCollect.set(collect)
    }

    fun getWorkoutEventLiveData(): LiveData<Resource<Boolean>> = workoutDataStream.streamState

    /**
     * Combines bike data, handset data and riding seconds; combineLatest waits for each source to
     * emit once, so both data streams start with placeholders and the first result appears with
     * the first one-second tick.
     */
    fun startStream() {
        // The placeholder sample has no readings, so the first results show "-" for bike fields.
        val bikeFlowable = bikeWorkoutFlowable().startWith(WorkoutData(deviceType = "resume_ignore"))
        val handsetFlowable = handsetMovingFlowable()
        val timeFlowable = createRidingTimeFlowable()
        // Disposes any earlier combined stream so two streams never write cache rows together.
        streamSubscription?.dispose()
        // The combiner runs on each new value from any source, posting every display field and
        // returning the row passed on to the sampler.
        val disposable = Flowable.combineLatest(
            bikeFlowable,
            handsetFlowable,
            timeFlowable,
            Function3<WorkoutData, HandsetMovingData, Long, RideDataCache> { td, handsetData, ridingTime ->
                val connected = statefulConnection.isConnected()
                val metric = preferenceStore.isMetric

                // Offset from the system zone at this instant; the clock field is formatted as
                // hours and minutes.
                val now = ZonedDateTime.ofInstant(
                    Instant.now(),
                    ZoneId.of(ZoneId.systemDefault().id).rules.getOffset(Instant.now())
                )
                _clockTime.postValue(now.format(timeFormatter))

                // Heart rate and power show "-" when disconnected, missing or NaN, otherwise the
                // rounded value.
                _heartRate.postValue(
                    if (connected && td.heartRate != null) {
                        if (!td.heartRate!!.isNaN()) td.heartRate!!.roundToInt().toString() else "-"
                    } else "-"
                )

                _power.postValue(
                    if (connected && td.power != null) {
                        if (!td.power!!.isNaN()) td.power!!.roundToInt().toString() else "-"
                    } else "-"
                )

                _cadence.postValue(
                    if (connected && td.cadence != null) {
                        if (DebugFlags.isBleLogFileEnabled()) {
                            fileLog.log(AnalyticsEvent("cadence", td.cadence!!.toString()))
                        }
                        td.cadence!!.toString()
                    } else "-"
                )

                // Bike ranges below 0 or at least 65535 show as infinity; otherwise kilometers are
                // shown as is, or converted and rounded for imperial.
                _range.postValue(
                    if (connected && td.remainingRange != null) {
                        val rangeValue = td.remainingRange!!
                        // For example a range of 42 km shows "42" in metric and "26" in imperial
                        // after rounding.
                        if (rangeValue < 0 || rangeValue >= 65535) {
                            "\u221e"
                        } else if (preferenceStore.isMetric) {
                            td.remainingRange!!.toString()
                        } else {
                            val miles = measure.kmToMiles(td.remainingRange!!.toDouble())
                            if (!miles.isNaN()) miles.roundToInt().toString() else "-"
                        }
                    } else "-"
                )

                val hasGradient = if (td.gradient != null) {
                    val gradientValue = td.gradient
                    gradientValue == null || gradientValue != 999999
                } else false
                var gradientText = "-"
                if (connected && hasGradient) {
                    if (!preferenceStore.isMetric) {
                        val miles = measure.kmToMiles(td.gradient!!.toDouble())
                        if (!miles.isNaN()) {
                            gradientText = miles.roundToInt().toString()
                        }
                    } else {
                        gradientText = td.gradient!!.toString()
                    }
                }
                _gradient.postValue(gradientText)

                // Forwards the bike's mode code, replaced by 6 when disconnected or when the code
                // is outside rideModeCodes.
                td.assistMode?.let { mode ->
                    val code =
                        if (!statefulConnection.isConnected() || !rideModeCodes.contains(mode)) 6 else mode
                    modeSubject.onNext(code)
                }

                // Elevation is posted only when the fix had an altitude; in imperial a NaN
                // conversion is shown as 999999.
                if (handsetData.elevation != 999999) {
                    val elevationValue: Number = if (!preferenceStore.isMetric) {
                        val feet = measure.mToFeet(handsetData.elevation)
                        if (feet.isNaN()) 999999 else feet.roundToInt()
                    } else {
                        handsetData.elevation
                    }
                    _elevation.postValue(elevationValue.toString())
                }

                _elapsedTime.postValue(ridingTime.toString())

                // Floors to one decimal rather than rounding, so 3.19 km shows 3.1 and the
                // displayed distance never runs ahead of the stored value.
                val distance = accumulatedDistance.get()
                val distanceWithUnit = if (!preferenceStore.isMetric) measure.kmToMiles(distance) else distance
                _tripDistance.postValue(
                    String.format(
                        "%.1f",
                        BigDecimal(distanceWithUnit.toString()).setScale(1, RoundingMode.FLOOR).toFloat()
                    )
                )

                // Uses bike speed while connected and GPS speed otherwise; a null speed shows
                // "0.0".
                val showSpeed: Number? = if (connected) td.speed else handsetData.speed
                val speedWithUnit: Double? = showSpeed?.let {
                    val speedValue = it.toDouble()
                    if (!preferenceStore.isMetric) measure.kmhToMph(speedValue) else speedValue
                }
                log("showSpeed: $showSpeed, speedWithUnit: $speedWithUnit")
                _speed.postValue(
                    speedWithUnit?.let {
                        String.format("%.1f", BigDecimal(it).toFloat())
                    } ?: "0.0"
                )

                log("Riding time: $ridingTime, calculate td: $td, handsetData: $handsetData")
                // Maps the current inputs into a cache row timestamped with the same instant shown
                // on the clock.
                buildRideDataCacheUseCase(
                    rideId, td, handsetData, ridingTime,
                    accumulatedDistance.toFloat(), now.toInstant().toEpochMilli()
                )
            }
        )
            .sample(3000L, TimeUnit.MILLISECONDS)
            .doOnNext { rideDataCache ->
                log("inserted ride data cache id: ${rideDataCacheDAO.insert(rideDataCache)}, $rideDataCache")
            }
            .subscribeOn(Schedulers.single())
            .subscribe(
                { },
                { error(it) }
            )
        // The combined stream lives in disposables too, so disposables.clear in stopRideService
        // and onDestroy also ends it.
        disposables.add(disposable)
        streamSubscription = disposable
        // GPS updates start after the stream is subscribed, since locationSubject does not replay
        // earlier fixes.
        requestLocationUpdates()
        checkWorkoutEmit()
        synchronizeDisplayFields()
    }

    /**
     * Starts bike streaming unless its state already reports true; a missing or false state both
     * trigger a start.
     */
    fun checkWorkoutEmit() {
        val isWorkoutEmit = workoutDataStream.streamState.value?.data
        if (isWorkoutEmit != null) {
            log("isWorkoutEmit: $isWorkoutEmit")
            if (!isWorkoutEmit) {
                workoutDataStream.startDataStream()
            }
        } else {
            log("isWorkoutEmit is null")
            workoutDataStream.startDataStream()
        }
    }

    /**
     * Every 5 seconds, starting 5 seconds in, writes the phone clock to the bike when
     * buildClockSyncPayload yields bytes; each new call replaces the previous ticker.
     */
    fun synchronizeDisplayFields() {
        synchronizeSubscription?.dispose()
        val disposable = Observable
            .interval(5000L, 5000L, TimeUnit.MILLISECONDS)
            .map { OffsetDateTime.now() }
            .doOnNext { log("synchronize display fields at $it") }
            .flatMap { offSetDateTime: OffsetDateTime ->
                if (buildClockSyncPayload(offSetDateTime).isNotEmpty()) {
                    statefulConnection.write(buildClockSyncPayload(offSetDateTime))
                } else Observable.empty()
            }
            .subscribeOn(Schedulers.single())
            .subscribe({ }, {
                error(it)
            }, {
                log("synchronize displayFields onComplete called")
            })
        disposables.add(disposable)
        synchronizeSubscription = disposable
    }

    /**
     * Builds the same hour and minute frame for a smart-gateway bike or when phone clock sync is
     * enabled, otherwise returns an empty array as the no-sync signal.
     */
    fun buildClockSyncPayload(offSetDateTime: OffsetDateTime): ByteArray {
        val info = statefulConnection.getConnectedBike()
        return if (info != null && info.isSmartGateway) {
            dataTransmission.buildSetElevationTime(0, offSetDateTime.hour, offSetDateTime.minute)
        } else if (torlaNixSupportDisplaySyncUseCase.isPhoneClockSyncEnable()) {
            dataTransmission.buildSetElevationTime(0, offSetDateTime.hour, offSetDateTime.minute)
        } else {
            log("Either user disable clock synchronization or not connected with bike")
            ByteArray(0)
        }
    }

    /**
     * Turns accepted fixes into handset samples, keeping only the newest fix under backpressure,
     * and routes each position to live display or to the background buffer.
     */
    fun handsetMovingFlowable(): Flowable<HandsetMovingData> {
        // Subscribing triggers a last-location request so a first fix can arrive without waiting
        // for the GPS provider.
        return locationSubject.toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe { requestLastLocation() }
            .map { newLocation -> buildHandsetData(newLocation) }
            .doOnNext {
                // While disconnected the GPS-derived total becomes the ride distance; while
                // connected the bike stream owns it.
                if (!statefulConnection.isConnected()) accumulatedDistance.set(it.totalDistance)
            }
            .takeWhile { riding.get() }
            .doOnNext {
                // Samples without coordinates, such as the startWith placeholder, are not added to
                // the route.
                if (it.latitude == null) return@doOnNext
                if (it.longitude == null) return@doOnNext

                if (shouldCollect.get()) {
                    log("UI controller is invisible, collecting route points in background")
                    routePoints.add(LatLng(it.latitude!!, it.longitude!!))
                } else {
                    val location = LatLng(it.latitude!!, it.longitude!!)
                    _routeLocation.postValue(Event(location))
                }
            }
            .startWith(HandsetMovingData(clock = Instant.now().toEpochMilli()))
    }

    /**
     * Starts turn-by-turn navigation on the shared fix stream, replacing any earlier session; the
     * subscription is owned by the navigator, not by disposables.
     */
    fun startNavigation() {
        googleRouteNavigator.disposeNavigation()
        val navigator = googleRouteNavigator

        // Each instruction is republished with its text replaced by the current speed string and
        // unit, and is sent on until the destination is reached, where navigationStarted is
        // cleared instead.
        val disposable = googleRouteNavigator
            .startNavigation(rideId, locationSubject.toFlowable(BackpressureStrategy.LATEST), _navigationRoutes)
            .doOnSubscribe {
                googleRouteNavigator.sendInstruction(googleRouteNavigator.startInstruction)
            }
            .doOnNext { instruction: NavigationInstruction ->
                val speedText = _speed.value
                // Parses the displayed speed with the default locale, matching how String.format
                // produced it; a missing value becomes 0.
                val speed = if (speedText != null) {
                    NumberFormat.getInstance(Locale.getDefault()).parse(speedText)?.toFloat() ?: 0f
                } else 0f
                val unitText =
                    if (!preferenceStore.isMetric) R.string.ride_unit_speed_imperial
                    else R.string.ride_unit_speed_metric
                val result = getString(unitText, String.format("%.1f", speed))
                val spannableString = SpannableString(result)
                // Shrinks the last four characters of the text to 60 % size.
                spannableString.setSpan(
                    RelativeSizeSpan(0.6f),
                    spannableString.length - 4, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                _navigationInstruction.postValue(instruction.copy(htmlInstruction = spannableString.toString()))
                if (!instruction.isArrivedDestination) {
                    googleRouteNavigator.sendInstruction(instruction)
                } else {
                    googleRouteNavigator.navigationStarted.set(false)
                }
            }
            .doOnError { e ->
                error(e)
                // Replans only when the user strayed from the start location and the current
                // instruction is not an arrival; success restarts this method.
                val currentInstruction = _navigationInstruction.value
                val shouldReroute = e is UserAwayStartLocationException &&
                    currentInstruction != null && !currentInstruction.isArrivedDestination
                if (shouldReroute) {
                    googleRouteNavigator.replanRoute(rideId) { startNavigation() }
                }
            }
            .subscribeOn(Schedulers.computation())
            .subscribe({ instruction: NavigationInstruction ->
                log("Navigation: instruction in downstream: $instruction")
                // On arrival, bike telemetry stops its ride.
                if (instruction.isArrivedDestination) {
                    log("Navigation: closing {23} and return to normal mode, dispose the stream")
                    workoutDataStream.stopRide(null)
                }
            }, {
                error(it)
            }, {
                // When navigation completes, the combined data stream is disposed too, which stops
                // cache writes.
                googleRouteNavigator.disposeNavigation()
                streamSubscription?.dispose()
            })
        navigator.addDisposable(disposable)
    }

    /**
     * Emits the incremented riding seconds once per second while riding, so a restored value keeps
     * counting up from where it left off.
     */
    fun createRidingTimeFlowable(): Flowable<Long> {
        return Flowable
            .interval(1L, TimeUnit.SECONDS)
            .takeWhile { riding.get() }
            .onBackpressureBuffer()
            .map { ridingTimeSeconds.incrementAndGet() }
    }

    /**
     * Builds a handset sample from a fix: orthometric altitude or 999999 when absent, speed in
     * km/h or 0, and distance extended by the filtered step only while disconnected.
     */
    fun buildHandsetData(newLocation: Location): HandsetMovingData {
        log("handsetMovingStream")
        val latitude = newLocation.latitude
        val longitude = newLocation.longitude
        val altitude =
            if (newLocation.hasAltitude()) {
                measure.toOrthometricHeight(newLocation.altitude, latitude, longitude).roundToInt()
            } else {
                log("no elevation")
                999999
            }

        val speed = if (newLocation.hasSpeed()) measure.msToKmh(newLocation.speed.toDouble()) else 0.0

        // The first fix only seeds lastLocation and reports the current total unchanged.
        if (lastLocation == null) {
            lastLocation = newLocation
            return HandsetMovingData(
                clock = Instant.now().toEpochMilli(),
                totalDistance = accumulatedDistance.get(),
                longitude = longitude,
                latitude = latitude,
                elevation = altitude,
                speed = speed
            )
        }

        val distanceCache = if (statefulConnection.isConnected()) {
            log("GPS distance connected: ${accumulatedDistance.get()}")
            accumulatedDistance.get()
        } else {
            // The step is rounded to whole meters and converted to kilometers; a 30.4 m step
            // counts as 30 m.
            val d = measure.mToKm(newLocation.filteredDistance(lastLocation!!).roundToInt())
            log("GPS distance not connected: $d")
            accumulatedDistance.get() + d
        }

        // Every accepted fix becomes the next reference, even one whose step was filtered to zero.
        lastLocation = newLocation

        val timeMillis = Instant.now().toEpochMilli()
        val averageSpeed = getAverageSpeed()
        val highestSpeed = convertToCurrent(speed)
        val gnssLevel = gpsLevel.get()

        return HandsetMovingData(
            clock = timeMillis,
            totalDistance = distanceCache,
            longitude = longitude,
            latitude = latitude,
            elevation = altitude,
            speed = speed,
            avgSpeed = averageSpeed,
            maxSpeed = highestSpeed,
            gpsLevel = gnssLevel
        )
    }

    /**
     * Turns bike telemetry into samples with the ride distance advanced by trip-counter deltas and
     * with running averages and maxima; the first emission of the source is skipped.
     */
    fun bikeWorkoutFlowable(): Flowable<WorkoutData> {
        return workoutDataStream.workoutFlowable()
            .skip(1L)
            .takeWhile { riding.get() }
            .doOnNext {
                // A baseline of 0 adopts the current reading, so the first reading after start or
                // a disconnect adds nothing.
                if (tripDistance.get() == 0.0) {
                    it.tripDistance?.let { distance ->
                        tripDistance.set(distance.toDouble())
                    }
                }
                heartRateSamples.add(it.heartRate ?: 0f)
                powerSamples.add(it.power ?: 0f)
            }
            .map {
                it.tripDistance?.let { bikeDistance ->
                    val current = bikeDistance.toDouble()
                    // Example: baseline 12.0, accumulated 3.0, reading 12.5 gives 3.5 km and a new
                    // baseline of 12.5.
                    val sum = accumulatedDistance.get() + (current - tripDistance.get())
                    log(
                        "bike initial: ${tripDistance.get()}, current: ${accumulatedDistance.get()}, " +
                            "trip distance from bike: $bikeDistance, accumulation: $sum"
                    )
                    accumulatedDistance.set(sum)
                    tripDistance.set(current)
                }
                // Averages and maxima cover every sample since the ride began, with missing
                // readings counted as 0.
                val averageSpeed = getAverageSpeed()
                val highestSpeed = it.speed?.let { speed -> convertToCurrent(speed.toDouble()) }
                it.copy(
                    tripDistance = it.tripDistance,
                    avgSpeed = averageSpeed,
                    maxSpeed = highestSpeed,
                    averageHeartRate = heartRateSamples.toFloatArray().average().toFloat(),
                    maxHeartRate = heartRateSamples.maxByOrNull { sample -> sample },
                    avgPower = powerSamples.toFloatArray().average().toFloat(),
                    maxPower = powerSamples.maxByOrNull { sample -> sample }
                )
            }
            .onErrorResumeNext { _: Throwable -> Flowable.empty<WorkoutData>() }
    }

    /**
     * Any error ends the bike stream silently; combineLatest then keeps using the last bike value
     * it received.
     */
    companion object {
        /**
         * Assist-mode codes forwarded unchanged to modeSubject; any other code is sent as 6.
         */
        val rideModeCodes: List<Int> = listOf(0, 1, 2, 3, 4, 5, 6)
    }
}
