/*
 * Runs the screen of a ride in progress around a bound RideService. onCreate builds the map, the
 * view models and the save sheet. The service connection callback then either starts a new ride
 * from the intent extras or restores an unfinished one, and only after that wires the buttons,
 * data blocks and observers, most of which do nothing while the service is unbound. Route points
 * flow from the service into routeOptions and are redrawn on the map; while the screen is paused
 * the service collects them for drawRoutes to drain. Finishing runs hold-to-finish, the summary,
 * the save sheet and two WorkManager jobs, then hands over to MainActivity.
 */
package com.galbevel.hpb.ride

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.GiantGroup.app.TorlaNix2.R
import app.binding.ViewModelFactory
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.ReactiveServiceConnection
import com.galbevel.hpb.RideInSyncWithStravaWorker
import com.galbevel.hpb.UploadRideWorker
import com.galbevel.hpb.shared.CountDownTimer
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.RideDataCenter
import com.galbevel.hpb.shared.checkingLocationPermissionFirst
import com.galbevel.hpb.shared.determineDataFieldUnitOfMeasure
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.model.Measure
import app.model.NavigationInstruction
import com.galbevel.hpb.shared.model.RideMode
import com.galbevel.hpb.shared.model.RideSource
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.EventState
import state.RideControlState
import com.galbevel.hpb.shared.views
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.widget.LoadingFrameLayout
import com.galbevel.hpb.shared.widget.RideDataBlock
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.JointType
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.collections.PolylineManager
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.polidea.rxandroidble2.RxBleClient
import dagger.android.AndroidInjection
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import timber.log.Timber

/**
 * Ride screen that also listens to sensors, feeding the map bearing, and to memory callbacks,
 * dropping the drawn ride line when memory is short. The source stored in rideViewModel.handle
 * under KEY_ACTIVITY_TYPE picks Ride or Navigation behaviour throughout, and a missing source
 * always counts as Ride.
 */
class RideActivity : AppCompatActivity(), SensorEventListener, ComponentCallbacks2 {

    /**
     * Map collection named "ride", created in onMapReady. Each update clears it and redraws the
     * whole of routeOptions, so clearing it in onTrimMemory loses nothing that the next point will
     * not restore.
     */
    internal var rideCollection: PolylineManager.Collection? = null
    /**
     * Collection named "route", made by observeNavigationData for the planned navigation route.
     * Its polylines are removed when the user chooses to save from the save-or-discard dialog.
     */
    private var routeCollection: PolylineManager.Collection? = null
    /**
     * True only after a camera move that began with a user gesture; the listener in onMapReady
     * resets it to false on any move started by code. While true, route and bearing updates leave
     * the camera where the user put it.
     */
    internal var userMovedMap: Boolean = false
    private lateinit var sensorManager: SensorManager
    /**
     * Save sheet built once in initSaveRideSheet; every discard path and finishAndOpenMain dismiss
     * it if it is showing.
     */
    private var saveRideSheet: BottomSheetDialog? = null
    internal var saveRideSheetView: View? = null
    /**
     * The single hold-to-finish animator. A new one always cancels the old one first, and onPause
     * cancels it so it cannot reach 100 and finish the ride while the screen is paused.
     */
    private var holdToFinishAnimator: ValueAnimator? = null
    /**
     * Makes arrival pause the ride and open the save-or-discard dialog only once, although
     * updateNavigationInstruction runs twice per instruction, once per panel, and instructions
     * keep arriving. Nothing in this class resets it.
     */
    private var arrivalHandled: Boolean = false
    /** Set while a resumed ride waits for the bike to be reconnected (the reconnect card shows). */
    internal val needReconnect = java.util.concurrent.atomic.AtomicBoolean()

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var abstractFactory: ViewModelFactory

    @Inject
    lateinit var measure: Measure

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var rxBleClient: RxBleClient

    /**
     * Null when the device lacks BLE; onResume then never shows the Bluetooth dialog.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set when the user cancels the system request to enable Bluetooth. onResume then stops
     * offering the dialog, but handleBleState can still show it on a state change.
     */
    private var bluetoothEnableDeclined: Boolean = false
    private lateinit var bleViewModel: BleViewModel
    /**
     * Holds the saved-state handle that every method reads the ride source and start time from.
     */
    internal lateinit var rideViewModel: RideViewModel
    /**
     * Binding to RideService. Its service property is null until the service is bound, and almost
     * every helper below casts it and does nothing in that case.
     */
    internal var serviceConnection: ReactiveServiceConnection? = null
    private var serviceSubscription: Disposable? = null
    /**
     * Current one-second bearing timer; startCameraBearingUpdates disposes it before starting a
     * new one.
     */
    private var rotationSubscription: Disposable? = null
    /**
     * Sheet for choosing a block's data type, opened by long-pressing a data block.
     */
    internal var dataFieldSheet: BottomSheetDialog? = null
    /**
     * Tag of the block that was long-pressed; tapping a card in the data field sheet rebinds this
     * key.
     */
    internal var selectedDataFieldKey: String? = null
    internal var googleMap: GoogleMap? = null
    private var mapView: MapView? = null
    /**
     * All points of the ridden line. It is created in onMapReady and stays null before that.
     * drawRoutes and checkRideNotFinished append to it, and the whole line is redrawn from it each
     * time.
     */
    internal var routeOptions: PolylineOptions? = null
    /**
     * Owns the ride and route collections; built in onMapReady and released in onDestroy.
     */
    private var polylineManager: PolylineManager? = null
    /**
     * One ConstraintSet reused for every mode switch. applyLayoutTransition reclones it from a
     * layout before applying it, which replaces any visibility that setReconnectCardVisible stored
     * here earlier.
     */
    private val switchBetweenMixModeDataMode by lazy { ConstraintSet() }
    /**
     * Cleared when MapsInitializer reports that Google Play services are missing; after that,
     * initMap no longer requests the map.
     */
    private var mapsEnabled: Boolean = true

    /**
     * Latest raw readings, copied in by onSensorChanged. buildCameraPosition and the bearing timer
     * combine them with SensorManager.getRotationMatrix into rotationMatrix, and then into
     * orientationAngles, which holds radians with the azimuth first.
     */
    private val accelerometerValues = FloatArray(3)
    private val magneticValues = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    /**
     * Clock formatters reused for durations. Seconds become an Instant in GMT, so the printed time
     * of day equals the elapsed time: 3725 s gives 01:02:05, 01:02 and 02:05 with these three
     * patterns.
     */
    internal val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    internal val hourlyFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    internal val minuteFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("mm:ss")
    /**
     * Holds the service, BLE-state, assist-mode and bearing subscriptions; onDestroy disposes it
     * before anything else.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Every resource this activity loads then comes from the language stored in preferences rather
     * than only from the system locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapWithLocale(newBase))
    }

    /**
     * Order matters here. Injection comes before super.onCreate so injected fields are set, the
     * MapView gets the saved bundle, and both view models exist before anything reads
     * rideViewModel. Everything that needs the service waits for the serviceConnection callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        timber.log.Timber.d("onCreate")
        setContentView(R.layout.activity_ride)

        // Lays the content out under the status bar, and keeps the screen on for the whole ride.
        findViewById<ConstraintLayout>(R.id.transition_root).systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The MapView needs its lifecycle forwarded by hand. It is created here, and the other
        // lifecycle methods of this activity forward each later event to it.
        mapView = findViewById<MapView?>(R.id.mapView)?.apply {
            onCreate(savedInstanceState)
        }

        // Without the BLE feature there is no manager and therefore no bluetoothAdapter.
        val bluetoothManager: BluetoothManager? = if (!applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            null
        } else {
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }

        bluetoothAdapter = bluetoothManager?.adapter
        // RideViewModel is built by abstractFactory, while BleViewModel uses the injected generic
        // factory.
        val rideViewModelFactory = abstractFactory.create(this, null)
        bleViewModel = ViewModelProvider(this, viewModelFactory).get(BleViewModel::class.java)
        rideViewModel = ViewModelProvider(this, rideViewModelFactory).get(RideViewModel::class.java)
        serviceConnection = ReactiveServiceConnection(this, RideService::class.java)

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Lets rideViewModel follow this activity's lifecycle events.
        lifecycle.addObserver(rideViewModel)

        // Asks for location only when the preferences say location is being requested.
        if (preferenceStore.isRequestingLocation) {
            ensureLocationPermission()
        }

        // These steps run before the service is bound. The blocks get labels from any binding
        // value already present, and the map and the save sheet are built.
        populateInitialDataBlocks()
        initMap()
        initSaveRideSheet()

        // createdSummaryLiveData ends the save flow in handleSaveSummary;
        // calculatedSummaryLiveData fills the save sheet in handleCurrentSummary.
        rideViewModel.createdSummaryLiveData.observe(this, Observer<Resource<RideSummaryModel>> { handleSaveSummary(it) })
        rideViewModel.uiMode.observe(this, Observer<Int> { })
        // Each non-null location moves the camera through buildCameraPosition. This move is
        // started by code, so the camera listener also clears userMovedMap. That is how the centre
        // button's requestLastLocation brings the map back after a pan.
        rideViewModel.locationLiveData.observe(this, Observer<Location?> { it ?: return@Observer
            val geoPoint = LatLng(it.latitude, it.longitude)
            val cameraPosition = buildCameraPosition(geoPoint)
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        })

        rideViewModel.calculatedSummaryLiveData.observe(this, Observer<Resource<RideSummaryModel>> { handleCurrentSummary(it) })
        bleViewModel.getConnectionState().observe(this, Observer { handleConnectionState(it) })

        // Everything inside this callback needs the bound RideService, so the setup calls below
        // must stay inside it.
        serviceSubscription = serviceConnection
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ service ->
                val rideService = service as RideService
                // The service is started as well as bound, and started as a foreground service on
                // Android O and later, so it keeps running on its own after the activity unbinds.
                startRideService()

                // startForeground gets the notification that the service builds; the first
                // argument is that notification's id.
                service.startForeground(12345678, rideService.buildNotification())
                timber.log.Timber.d("check saved handle ${rideViewModel.handle.get<Long>(KEY_STARTED_AT)}, ${preferenceStore.rideNotFinishedKey}")
                // A blank key means no unfinished ride is stored, so a new ride starts from the
                // intent's startedAt extra.
                val rideNotFinishedKey = preferenceStore.rideNotFinishedKey
                rideNotFinishedKey.takeIf { it.isBlank() }?.let {
                    // startedAt 0, the default when the extra is missing, means no ride was
                    // requested.
                    intent.getLongExtra(KEY_STARTED_AT, 0L).takeIf { it != 0L }?.let { startedAt ->
                        val rideSource = intent.getSerializableExtra(KEY_ACTIVITY_TYPE) as? RideSource ?: RideSource.Ride
                        val plannedDistanceKm = intent.getFloatExtra("planned_distance_km", 0.0f)
                        // Storing both keys in the handle lets onSaveInstanceState, the layout
                        // code and the finish flow read the ride later.
                        rideViewModel.handle.set(KEY_STARTED_AT, startedAt)
                        rideViewModel.handle.set(KEY_ACTIVITY_TYPE, rideSource)
                        // Navigation selects RideMode.Navigation. Any other source, including the
                        // Ride default used when the extra is missing or not a RideSource, selects
                        // RideMode.Workout. A missing planned distance is 0.
                        rideService.setupRide(startedAt, if (rideSource is RideSource.Navigation) RideMode.Navigation else RideMode.Workout, plannedDistanceKm)
                        rideService.startRide()
                        timber.log.Timber.d("A ride has started with key: $startedAt and source: $rideSource")
                        if (rideSource is RideSource.Navigation) {
                            observeRoutePoints()
                        }
                    }
                } ?: run {
                    // This branch runs whenever the chain above yields null: when an
                    // unfinished-ride key is stored, or when the key is blank and the intent has
                    // no non-zero startedAt. Tracking is turned off, the resume flow starts and
                    // riding is paused.
                    timber.log.Timber.d("rideNotFinishedKey is not blank, previous ride is not finished by user")
                    setLocationTracking(false)
                    // Drains the points the service collected earlier, then waits for the cached
                    // ride before offering to resume it.
                    checkRideNotFinished(rideService)
                    rideViewModel.getLatestRideCache()
                    rideService.riding.set(false)
                    stopRiding()
                }

                // The remaining setup reads the ride source from the handle, so it comes after the
                // branch above has stored it.
                updateModeVisibility()
                initDataFields()
                drawRoutes()
                setupProgressBar()
                updateResumeIcon()
                setupRideButtons()
                initModes()
                observeBleState()
                observeUiMode()
                observeMyLocationMode()
                observeReconnect()
                setupGpsLevel()
                setupGestures()
                // Handles the BLE state as it is right now; observeBleState then reacts to later
                // changes.
                handleBleState(rxBleClient.state)
                subscribeAssisModeChanged()
                timber.log.Timber.d("initialization inside subscribe service connection finished.")
            }, { it.printStackTrace() })
            ?.also { disposables.add(it) }

        // These values are set before the service callback, so the observers it registers later
        // receive them as current values. UI mode 0 is the map layout, and location mode 2 is the
        // tilted heading-up camera.
        rideViewModel.setUiMode(0)
        rideViewModel.setMyLocationMode(2)
    }

    /**
     * Builds a context whose configuration uses the language stored under key_language in the
     * app's shared preferences, with English as the default.
     */
    private fun wrapWithLocale(context: Context): Context {
        val configuration = context.resources.configuration
        val overrideConfiguration = Configuration(configuration)
        val sharedPreferences = context.applicationContext.getSharedPreferences("giant-hbp-mobile", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("key_language", Locale.ENGLISH.language)
        val locale = language?.let {
            timber.log.Timber.d("language preference: $it")
            // A stored value equal to Locale.TAIWAN's language, zh, becomes the zh-TW locale. Any
            // other value becomes a locale with that language and no country, for example "ja"
            // gives ja.
            if (it == Locale.TAIWAN.language) {
                Locale(Locale.TAIWAN.language, Locale.TAIWAN.country)
            } else {
                Locale(it)
            }
        } ?: Locale("en")
        // This also changes the JVM default locale. The String.format calls in showRideSummary use
        // it, for example for the decimal separator.
        Locale.setDefault(locale)
        overrideConfiguration.setLocale(locale)
        return context.createConfigurationContext(overrideConfiguration)
    }

    /**
     * Only a started ride, with a non-zero startedAt and a known source, is written, under the
     * same keys the intent used.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        timber.log.Timber.d("onSaveInstanceState")
        val startedAt = rideViewModel.handle.get<Long>(KEY_STARTED_AT)
            ?.takeIf { it != 0L }
        if (startedAt != null) {
            val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE)
            if (rideSource != null) {
                outState.putLong(KEY_STARTED_AT, startedAt)
                outState.putSerializable(KEY_ACTIVITY_TYPE, rideSource)
            }
        }
        super.onSaveInstanceState(outState)
        // Lets the MapView keep its own state across recreation.
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Copies the newest reading into the matching buffer and ignores other sensor types. Only the
     * first three values are copied.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER)
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.size)
        else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD)
            System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.size)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    private fun setupGestures() {
        // Add swipe gesture to change modes
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            // A downward fling, with positive velocityY, switches to UI mode 2, and an upward
            // fling to mode 0. setUiMode is skipped when that mode is already set, and every fling
            // counts as handled.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                if (velocityY > 0) {
                    if (rideViewModel.uiMode.value != 2) {
                        rideViewModel.setUiMode(2)
                    }
                }
                if (velocityY < 0) {
                    if (rideViewModel.uiMode.value != 0) {
                        rideViewModel.setUiMode(0)
                    }
                }
                return true
            }
        })

        // Both listeners return true, so every touch on the main card and on the data panel is
        // consumed after passing through the gesture detector.
        findViewById<MaterialCardView>(R.id.cd_main).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        })

        findViewById<View>(R.id.data_mode_panel).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        })
    }

    /**
     * Colours the GPS button from the service's satellite level: 1 gives yellow, 2 gives green,
     * and any other value, such as 0 or 3, gives red. Nothing happens while the service is
     * unbound.
     */
    private fun setupGpsLevel() {
        timber.log.Timber.d("setup GPS level")
        val viewGreenId = R.color.success
        val viewYellowId = R.color.warning
        val viewRedId = R.color.error

        (serviceConnection?.service as RideService?)?.let { service ->
            service.satelliteCount.observe(this, Observer<Int> { strength ->
                findViewById<FloatingActionButton>(R.id.fab_gps_strength).apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        this@RideActivity, when (strength) {
                            1 -> viewYellowId
                            2 -> viewGreenId
                            else -> viewRedId
                        }
                    )
                }
            })
        }
    }

    /**
     * Ring used for hold-to-finish: it runs from 0 to 100, both colour ends are the same, and it
     * is drawn clockwise from angle 0.
     */
    private fun setupProgressBar() {
        findViewById<CircularProgressBar>(R.id.circularProgressBar).apply {
            progressMax = 100f
            progressBarColorStart = ContextCompat.getColor(this@RideActivity, R.color.seafoam_blue)
            progressBarColorEnd = ContextCompat.getColor(this@RideActivity, R.color.seafoam_blue)
            progressBarColorDirection = CircularProgressBar.GradientDirection.TOP_TO_BOTTOM
            backgroundProgressBarColor = ContextCompat.getColor(this@RideActivity, R.color.error)
            backgroundProgressBarColorDirection = CircularProgressBar.GradientDirection.TOP_TO_BOTTOM
            progressBarWidth = resources.getDimension(R.dimen.space_8)
            backgroundProgressBarWidth = resources.getDimension(R.dimen.space_8)
            roundBorder = true
            startAngle = 0f
            progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
        }
    }

    /**
     * Starts with the ring hidden. onResume calls this too, which reattaches the same listeners
     * and hides the ring again.
     */
    private fun setupRideButtons() {
        findViewById<CircularProgressBar>(R.id.circularProgressBar).invisible()

        // The main button pauses or resumes the ride.
        findViewById<FloatingActionButton>(R.id.fab_ride_action).setOnClickListener {
            toggleRiding()
        }

        // This is hold-to-finish. Pressing fills the ring to 100 over 1 s, while a ValueAnimator
        // over the same second decides when to finish. Releasing early, or a cancelled touch, runs
        // both back to 0. Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are consumed.
        findViewById<FloatingActionButton>(R.id.fab_ride_finish).setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    timber.log.Timber.d("ACTION_DOWN")
                    findViewById<CircularProgressBar>(R.id.circularProgressBar).setProgressWithAnimation(100f, 1000L)
                    // Reads the ring's progress at the moment of the press, so the timer starts
                    // where the ring is. A press during a roll-back at 40 runs the timer from 40
                    // to 100 over one second.
                    setupHoldToFinishValueAnimator(findViewById<CircularProgressBar>(R.id.circularProgressBar).progress.toInt(), 100)
                    findViewById<MaterialCardView>(R.id.cv_hold_finish).visible()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    timber.log.Timber.d("ACTION_UP")
                    findViewById<MaterialCardView>(R.id.cv_hold_finish).invisible()
                    val progress = findViewById<CircularProgressBar>(R.id.circularProgressBar).progress.toInt()
                    // A ring already at 100 means the finish has run, so it is reset without
                    // animation.
                    if (progress == 100) {
                        findViewById<CircularProgressBar>(R.id.circularProgressBar).invisible()
                        findViewById<CircularProgressBar>(R.id.circularProgressBar).progress = 0f
                    } else {
                        findViewById<CircularProgressBar>(R.id.circularProgressBar).setProgressWithAnimation(0f, 1000L)
                        // Runs the timer back from the current value; when it reaches 0, the ring
                        // is hidden.
                        setupHoldToFinishValueAnimator(progress, 0)
                    }
                    true
                }
                else -> false
            }
        }

        // Switches between UI mode 0 and 2; any non-zero mode counts as data mode and goes back to
        // 0.
        findViewById<FloatingActionButton>(R.id.fab_ride_mode).setOnClickListener {
            rideViewModel.setUiMode(if (rideViewModel.uiMode.value != 0) 0 else 2)
        }
    }

    /**
     * Animates an integer from animatedValueBeforeResume to value over one second. The listener
     * hides the ring at 0 and shows it otherwise. At 100 it cancels itself, hides the ring and
     * calls onFinishRequested. Because the old animator is cancelled first, a press followed by a
     * release never leaves two timers running.
     */
    private fun setupHoldToFinishValueAnimator(animatedValueBeforeResume: Int, value: Int) {
        holdToFinishAnimator?.cancel()

        holdToFinishAnimator = ValueAnimator.ofInt(animatedValueBeforeResume, value)
        holdToFinishAnimator?.duration = 1000L
        holdToFinishAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                timber.log.Timber.d("setupHoldToFinishValueAnimator value: ${animation.animatedValue}")
                // animatedValue is a boxed Integer, so these checks compare values, not
                // identities.
                if (animation.animatedValue == 0) {
                    findViewById<CircularProgressBar>(R.id.circularProgressBar).invisible()
                } else {
                    findViewById<CircularProgressBar>(R.id.circularProgressBar).visible()
                }

                if (animation.animatedValue == 100) {
                    holdToFinishAnimator?.cancel()
                    findViewById<CircularProgressBar>(R.id.circularProgressBar).invisible()
                    onFinishRequested()
                }
            }
        })
        holdToFinishAnimator?.start()
    }

    /**
     * Decides what finishing means. A valid final distance saves a Ride directly or asks
     * save-or-discard for Navigation; an invalid one offers discard or resume. With no service
     * bound, the buttons only return to their not-riding look.
     */
    private fun onFinishRequested() {
        (serviceConnection?.service as RideService?)?.let {
            if (it.isFinalDistanceValid()) {
                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                if (rideSource is RideSource.Navigation) {
                    timber.log.Timber.d("Saving Navigation")
                    showSaveOrDiscardDialog()
                } else {
                    timber.log.Timber.d("Saving Ride")
                    saveRide()
                }
            } else {
                timber.log.Timber.d("Not a valid ride, distance is less then 200 meters")
                showEndRideDialog()
            }
        } ?: run {
            findViewById<FloatingActionButton>(R.id.fab_ride_action).setImageResource(R.drawable.ic_ride_start)
            findViewById<FloatingActionButton>(R.id.fab_ride_finish).gone()
        }
    }

    /**
     * Warns once per event, and only when the service reports the battery as insufficient, meaning
     * content false. Content true, or an event already handled, shows nothing.
     */
    private fun observeRoutePoints() {
        (serviceConnection?.service as RideService?)?.let { service ->
            service.batterySufficientEvent.observe(this, Observer<app.navigation.Event<Boolean>> { result ->
                if (!result.isHandled()) {
                    val reachable = result.getContentIfNotHandled()
                    if (reachable != null && !reachable) {
                        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog).apply {
                            setTitle(getString(R.string.ride_warning_range_unreachable_title))
                            setMessage(getString(R.string.ride_warning_range_unreachable_content))
                            setCancelable(true)
                            setPositiveButton(getString(R.string.global_ok)) { dialog, _ -> dialog.dismiss() }
                        }.create().show()
                    }
                }
            })
        }
    }

    /**
     * Shows pause while the service reports riding and start otherwise. It runs in onResume and
     * after binding, so the icon matches the service when the activity returns.
     */
    private fun updateResumeIcon() {
        timber.log.Timber.d("onResume id: ${Thread.currentThread().id}, onResume name ${Thread.currentThread().name}")
        (serviceConnection?.service as RideService?)?.let { service ->
            val reposeButtonDrawableId = if (service.riding.get()) {
                R.drawable.ic_ride_pause
            } else {
                R.drawable.ic_ride_start
            }
            findViewById<FloatingActionButton>(R.id.fab_ride_action).setImageResource(reposeButtonDrawableId)
        } ?: run {
            timber.log.Timber.d("service reference is null.")
        }
    }

    private fun initModes() {
    }

    /**
     * The two keys are shared by the incoming intent, rideViewModel.handle, the saved bundle and
     * the intent to MainActivity.
     */
    companion object {
        private const val REQUEST_ENABLE_BT = 1
        private const val LOCATION_PERM = 555
        private const val KEY_ACTIVITY_TYPE = "activity_type"
        private const val KEY_STARTED_AT = "startedAt"
    }

    /**
     * Queues a one-shot RideInSyncWithStravaWorker with the summary data and returns its id, which
     * finishAndOpenMain passes on as a string.
     */
    private fun enqueueStravaSync(data: Data): UUID {
        val oneTimeRideInSyncWithStravaWorker = OneTimeWorkRequestBuilder<RideInSyncWithStravaWorker>()
            .apply { setInputData(data) }
            .build()
        workManager.enqueue(oneTimeRideInSyncWithStravaWorker)
        return oneTimeRideInSyncWithStravaWorker.id
    }

    /**
     * Same as enqueueStravaSync, but for UploadRideWorker.
     */
    private fun enqueueGiantUpload(data: Data): UUID {
        val oneTimeUploadRequest = OneTimeWorkRequestBuilder<UploadRideWorker>()
            .apply { setInputData(data) }
            .build()
        workManager.enqueue(oneTimeUploadRequest)
        return oneTimeUploadRequest.id
    }

    /**
     * A cancelled enable request is remembered so onResume stops asking, and the dialog is offered
     * once more right away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            bluetoothEnableDeclined = true
            showBluetoothDisabledDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    /**
     * While the screen is visible, the service is told not to collect background points, because
     * drawRoutes draws each point live; onPause turns collection back on. The first onResume may
     * run before binding, so the service calls are then no-ops and the connection callback repeats
     * them.
     */
    override fun onResume() {
        timber.log.Timber.d("onResume")
        super.onResume()
        mapView?.onResume()
        setLocationTracking(false)
        registerSensors()
        setupRideButtons()
        updateResumeIcon()
        drawRoutes()
        rideViewModel.subscribeToDataFieldsBinding()

        // Reminds the user while Bluetooth is off, unless they already declined to enable it.
        bluetoothAdapter?.also {
            if (!it.isEnabled && !bluetoothEnableDeclined) {
                showBluetoothDisabledDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Collection is switched back on so the service keeps points for drawRoutes to drain later.
     * The animator is cancelled so a held finish cannot complete in the background, and sensors
     * stay off until onResume registers them again.
     */
    override fun onPause() {
        timber.log.Timber.d("onPause")
        setLocationTracking(true)
        mapView?.onPause()
        holdToFinishAnimator?.cancel()
        sensorManager.unregisterListener(this)
        super.onPause()
    }

    /**
     * Clearing the map removes all drawn lines and markers. The ride line returns with the next
     * point, because drawRoutes redraws rideCollection from routeOptions.
     */
    override fun onLowMemory() {
        timber.log.Timber.d("onLowMemory")
        googleMap?.clear()
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        disposables.dispose()
        timber.log.Timber.d("onDestroy")
        checkingLocationPermissionFirst { googleMap?.isMyLocationEnabled = false }
        super.onDestroy()

        routeOptions = null
        polylineManager = null
        rideCollection?.clear()
        rideCollection = null
        routeCollection?.clear()
        routeCollection = null
        googleMap?.clear()
        googleMap = null
        mapView?.onDestroy()
        mapView = null
        findViewById<MaterialCardView>(R.id.cd_main).setOnTouchListener(null)
        findViewById<View>(R.id.data_mode_panel).setOnTouchListener(null)
    }

    /**
     * Logs every level to Crashlytics. The running levels and UI_HIDDEN drop the drawn ride line,
     * which the next point redraws from routeOptions; the background levels only log.
     */
    override fun onTrimMemory(level: Int) {
        FirebaseCrashlytics.getInstance().log("TRIM_MEMORY: $level")
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                timber.log.Timber.d("TRIM_MEMORY_RUNNING_MODERATE or TRIM_MEMORY_RUNNING_LOW or TRIM_MEMORY_RUNNING_CRITICAL")
                rideCollection?.clear()
            }

            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                timber.log.Timber.d("TRIM_MEMORY_UI_HIDDEN")
                rideCollection?.clear()
            }

            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                timber.log.Timber.d("TRIM_MEMORY_RUNNING_MODERATE or TRIM_MEMORY_RUNNING_LOW or TRIM_MEMORY_RUNNING_CRITICAL")
            }
        }
    }

    /**
     * A connection error reported by the service shows the reconnect card. Hiding it is left to
     * handleConnectionState and applyLayoutTransition, and both of them go by the needReconnect
     * field.
     */
    private fun observeReconnect() {
        (serviceConnection?.service as RideService?)?.let { service ->
            service.connectionState.observe(this, Observer { e ->
                timber.log.Timber.d("reconnect e-bike event coming")
                if (e.status == ConnectionState.Error) {
                    setReconnectCardVisible(true)
                }
            })
        }
    }

    /**
     * Makes a new route collection and then registers the navigation observers. Observers this
     * activity held before are removed first, so repeated calls do not draw the route twice or
     * update the panels twice.
     */
    private fun observeNavigationData() {
        routeCollection = polylineManager?.newCollection("route")

        val service = serviceConnection?.service as RideService?
        service?.navigationInstruction?.removeObservers(this)
        service?.navigationRoutes?.removeObservers(this)

        // Each unhandled event carries encoded polylines. They are all decoded with PolyUtil and
        // joined into one polyline that replaces whatever the route collection held. An empty list
        // still adds an empty polyline but no marker.
        service?.navigationRoutes?.observe(this, Observer { event ->
            if (!event.isHandled()) {
                event.getContentIfNotHandled()?.let { data ->
                    val polylineSpaceOption = PolylineOptions()
                    polylineSpaceOption.color(ContextCompat.getColor(this, R.color.main_neutral_dark))

                    routeCollection?.clear()
                    val polyLines = data.takeIf { it.isNotEmpty() }
                        ?.map { route ->
                            PolyUtil.decode(route)
                        }

                    polyLines?.forEach { polylineSpaceOption.addAll(it) }
                    routeCollection?.addPolyline(polylineSpaceOption)

                    // The marker goes on the first point of the first route. It is added to the
                    // map directly, not to the collection, so clearing the route collection leaves
                    // it in place.
                    polyLines?.firstOrNull()?.firstOrNull()?.let {
                        // Marker at the start of the route
                        googleMap?.addMarker(MarkerOptions().draggable(false).position(it))
                    }
                }
            }
        })

        // Both panels get every instruction. Either panel may be missing from the current layout,
        // and updateNavigationInstruction accepts null for it.
        service?.navigationInstruction?.observe(this, Observer<NavigationInstruction> { instruction ->
            val portraitRoot = findViewById<MaterialCardView?>(R.id.cd_main)
            val portraitNavigation = portraitRoot?.findViewById<ConstraintLayout>(R.id.main_navigation)
            val landscapeRoot = findViewById<ConstraintLayout?>(R.id.data_mode_panel)
            val landScapeNavigation = landscapeRoot?.findViewById<ConstraintLayout>(R.id.data_mode_navigation_constraint)

            updateNavigationInstruction(portraitNavigation, instruction)
            updateNavigationInstruction(landScapeNavigation, instruction)
        })
    }

    /**
     * Chooses one of four displays: off route, arrived at the final step, approaching the final
     * step, or a normal step. It is called for both the portrait and the landscape panel, whatever
     * the parameter's name says.
     */
    private fun updateNavigationInstruction(portraitNavigation: ConstraintLayout?, instruction: NavigationInstruction) {
        if (!instruction.isAwayFromStep) {
            if (instruction.isOnFinalStep) {
                if (instruction.isArrivedDestination) {
                    // The first arrival pauses the ride and asks whether to save; later
                    // instructions only refresh the destination texts.
                    if (!arrivalHandled) {
                        arrivalHandled = true
                        stopRiding()
                        showSaveOrDiscardDialog()
                    }

                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.visible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.text = instruction.destinationAddress
                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_name)?.visible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_name)?.text = instruction.destinationName

                    portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver)?.invisible()
                    portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver_next)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_next)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_speed)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.invisible()
                } else {
                    portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.visible()
                    // On the final step the finish icon replaces the maneuver icon, and the
                    // next-maneuver views stay hidden.
                    portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.setImageResource(R.drawable.route_finish_b)
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver)?.text =
                            RideDataCenter.run { transformManeuverText(instruction.maneuver) }
                    portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver_next)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_next)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.visible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.text = instruction.distanceLeftSpannable
                    portraitNavigation?.findViewById<TextView>(R.id.tv_speed)?.visible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.visible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.text = instruction.currentSpeed
                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.invisible()
                    portraitNavigation?.findViewById<TextView>(R.id.tv_destination_name)?.invisible()
                }
            } else {
                portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.invisible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_destination_name)?.invisible()
                // A normal step shows the big icon for the current maneuver and the small icon for
                // the next one, along with distance and speed.
                portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.setImageResource(
                        RideDataCenter.transformManeuverBigIcon(instruction.maneuver)
                )
                portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver_next)?.setImageResource(
                        RideDataCenter.transformManeuverSmallIcon(instruction.maneuverNext)
                )
                portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.visible()
                portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver_next)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver)?.text =
                        RideDataCenter.run { transformManeuverText(instruction.maneuver) }
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_next)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_next)?.text =
                        RideDataCenter.run { transformManeuverText(instruction.maneuverNext) }
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.text = instruction.distanceLeftSpannable
                portraitNavigation?.findViewById<TextView>(R.id.tv_speed)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.visible()
                portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.text = instruction.currentSpeed
            }
        } else {
            // Off route, only the out-of-route message shows, and the current maneuver icon is
            // updated without changing its visibility.
            portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver_next)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_speed)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_speed_value)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_distance)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver_next)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_maneuver)?.invisible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.visible()
            portraitNavigation?.findViewById<TextView>(R.id.tv_destination_address)?.text = getString(R.string.maneuver_out_of_route)

            portraitNavigation?.findViewById<ImageView>(R.id.iv_maneuver)?.setImageResource(
                    RideDataCenter.transformManeuverBigIcon(instruction.maneuver)
            )
        }
    }

    /**
     * true lets the service collect points for drawRoutes to drain later; false is used while the
     * screen draws them itself. No-op while unbound.
     */
    private fun setLocationTracking(trackingEnabled: Boolean) {
        (serviceConnection?.service as RideService?)?.setShouldCollect(trackingEnabled)
    }

    /**
     * The summary is requested for service.rideId, and the result comes back through
     * currentSummaryEvent. A key of 0 means there is no ride to save.
     */
    private fun saveRide() {
        (serviceConnection?.service as RideService?)?.let { service ->
            saveRideSheetView?.findViewById<LoadingFrameLayout>(R.id.loading)?.setStartLoading(true)
            // The spinner started above is stopped by handleCurrentSummary, which observes
            // calculatedSummaryLiveData, when the summary succeeds.
            service.rideId.takeIf { it != 0L }?.let {
                timber.log.Timber.d("get current summary")
                rideViewModel.calculateSummary(it)
            } ?: timber.log.Timber.i("invalid ride, key is 0L")
        } ?: Timber.e("Cannot save the ride, service is null")
    }

    /**
     * If an unfinished ride is stored, this builds a non-cancelable resume dialog and follows
     * rideViewModel.getRideDataBinding. Loading shows the dialog. Error shows a failure text whose
     * OK button leaves for MainActivity. Success restores the service and the drawn line, then
     * asks whether to resume or discard.
     */
    private fun checkRideNotFinished(service: RideService) {
        timber.log.Timber.d("checking if there's a ride not finished")
        // Taken before the dialog, so the points gathered while the screen was away can be checked
        // against the restored route in the Success case.
        val collectedRoutePoints = service.drainRoutePoints()
        if (preferenceStore.rideNotFinishedKey.isNotBlank()) {
            val resumeDialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(getString(R.string.ride_not_finished_resume_title))
                .setCancelable(false)
                .setView(R.layout.resume_ride_dialog)
                .create()
            rideViewModel.getRideDataBinding().observe(this, Observer { event ->
                val status = event.status
                if (status == ConnectionState.Loading) {
                    if (!resumeDialog.isShowing) {
                        resumeDialog.show()
                    }
                } else if (status == ConnectionState.Error) {
                    resumeDialog.findViewById<TextView>(R.id.tv_upload_result)?.let {
                        it.visible()
                        it.text = getString(R.string.global_resume_fail)
                    }
                    resumeDialog.findViewById<Button>(R.id.bt_cancel)?.invisible()
                    resumeDialog.findViewById<ProgressBar>(R.id.progress_circular)?.invisible()
                    resumeDialog.findViewById<Button>(R.id.bt_ok)?.visible()
                    resumeDialog.findViewById<Button>(R.id.bt_ok)?.setOnClickListener {
                        finishAndOpenMain(false)
                    }
                } else if (status == ConnectionState.Success) {
                    // The event is consumed only once. The destructured needReconnect shadows the
                    // field, hence this@RideActivity on the next line.
                    event.getContentIfNotHandled()?.let { (routePoints, rideDataCache, needReconnect) ->
                        if (resumeDialog.isShowing) {
                            resumeDialog.dismiss()
                        }
                        timber.log.Timber.d("resume RideService state of cache: $rideDataCache")
                        // Hands the cached state back to the service, with true as the second
                        // argument on this resume path.
                        service.onCreate(rideDataCache, true)
                        // The card is needed only when the cache asks for a reconnect and BLE is
                        // not already connected.
                        this@RideActivity.needReconnect.set(needReconnect && !bleViewModel.isConnected())
                        setReconnectCardVisible(needReconnect && !bleViewModel.isConnected())
                        // An empty cached route draws nothing. Otherwise the cached points come
                        // first, followed by the matching background points.
                        routePoints.takeIf { it.isNotEmpty() }?.let { route ->
                            rideCollection?.clear()
                            routeOptions?.addAll(route)
                            // Keep only the background points that lie on the restored route
                            collectedRoutePoints?.forEach { point ->
                                if (PolyUtil.isLocationOnPath(point, route, false, 5.0)) {
                                    // Reached only for points within 5 m of the restored route,
                                    // measured without geodesic lines. A point 3 m off the line is
                                    // kept, one 20 m off is dropped.
                                    routeOptions?.add(point)
                                }
                            }
                            timber.log.Timber.d("collected route points: ${route.size}")
                            timber.log.Timber.d("polylineOptions add collected $routeOptions")
                            rideCollection?.addPolyline(routeOptions)
                            timber.log.Timber.d("resume ride: redraw finished")
                        } ?: run {
                            timber.log.Timber.d("resume with empty route")
                        }
                        // Shown on every Success, whether or not there were route points.
                        showUnsavedRideDialog()
                    }
                }
            })
        }
    }

    /**
     * Draws the ride line from the service's routeLocation. This runs after binding and on every
     * onResume, so the activity's old observers are removed first. Any backlog collected while the
     * screen was away is drained once and drawn. Each new point then extends routeOptions, redraws
     * the whole line and recentres the camera unless the user moved the map.
     */
    private fun drawRoutes() {
        (serviceConnection?.service as RideService?)?.let { service ->
            service.routeLocation.removeObservers(this)
            var routeMovementObserver = Observer<app.navigation.Event<LatLng>> { resource ->
                if (!resource.isHandled()) {
                    resource.getContentIfNotHandled()?.let { point ->
                        rideCollection?.clear()
                        timber.log.Timber.d("new route movement and no points collected in background: $point, polylineOptions in Observer")
                        routeOptions?.add(point)
                        rideCollection?.addPolyline(routeOptions)
                        if (!userMovedMap) {
                            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(point)))
                        }
                    }
                }
            }
            service.drainRoutePoints()?.let { collectedPoints ->
                timber.log.Timber.d("render route points collected when UI is invisible")
                // getContent reads the latest point whether or not it was handled, so that point
                // goes in ahead of the drained backlog.
                service.routeLocation.value?.getContent()?.let { routeOptions?.add(it) }
                routeOptions?.addAll(collectedPoints)
                timber.log.Timber.d("collected route points: ${collectedPoints.size}, polylineOptions add collected $routeOptions")
                rideCollection?.addPolyline(routeOptions)
                // After a backlog, the observer is swapped for one that appends a point before
                // clearing and redrawing.
                routeMovementObserver = Observer { resource ->
                    resource.getContentIfNotHandled()?.let { point ->
                        routeOptions?.add(point)
                        rideCollection?.clear()
                        rideCollection?.addPolyline(routeOptions)
                        if (!userMovedMap) {
                            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(point)))
                        }
                    }
                }
            }
            service.routeLocation.observe(this, routeMovementObserver)
        }
    }

    /**
     * Checks fine location only.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both the accelerometer and the magnetometer feed the bearing; the last argument is the
     * maximum report latency in microseconds. A missing sensor is recorded in Crashlytics as a
     * non-fatal exception and logged.
     */
    private fun registerSensors() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { sen ->
            sensorManager.registerListener(this, sen, SensorManager.SENSOR_DELAY_NORMAL, 2)
        } ?: run {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("User's device is not support TYPE_ACCELEROMETER sensor."))
            timber.log.Timber.d("User's device is not support TYPE_ACCELEROMETER sensor.")
        }

        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also { sen ->
            sensorManager.registerListener(this, sen, SensorManager.SENSOR_DELAY_NORMAL, 2)
        } ?: run {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("User's device is not support TYPE_MAGNETIC_FIELD sensor."))
            timber.log.Timber.d("User's device is not support TYPE_MAGNETIC_FIELD sensor.")
        }
    }

    /**
     * Leaves the ride. The service is stopped, its connection subscription disposed and the save
     * sheet closed. MainActivity then starts with should_go_activity, the ride source and any
     * upload work ids as strings, and this activity finishes.
     */
    internal fun finishAndOpenMain(
        shouldGoActivity: Boolean,
        rideSource: RideSource = RideSource.Ride,
        giantUploadWorkId: UUID? = null,
        stravaUploadWorkId: UUID? = null
    ) {
        (serviceConnection?.service as RideService?)?.stopRideService()
        serviceSubscription?.dispose()
        if (saveRideSheet != null && saveRideSheet?.isShowing == true) {
            saveRideSheet?.dismiss()
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("should_go_activity", shouldGoActivity)
        intent.putExtra(KEY_ACTIVITY_TYPE, rideSource)
        giantUploadWorkId?.let { intent.putExtra("key_giant_upload_work_id", it.toString()) }
        stravaUploadWorkId?.let { intent.putExtra("key_strava_upload_work_id", it.toString()) }
        startActivity(intent)
        finish()
    }

    /**
     * Any mode other than 0 shows the data layout and hides the centre button; mode 0 restores the
     * map layout. The first value delivered is the one onCreate set.
     */
    private fun observeUiMode() {
        rideViewModel.uiMode.observe(this, Observer<Int> { mode ->
            timber.log.Timber.d("ui mode: $mode")
            if (mode != 0) {
                findViewById<FloatingActionButton>(R.id.fab_ride_mode).setImageResource(R.drawable.ic_map_mode)
                findViewById<FloatingActionButton>(R.id.fab_ride_centerize).hide()
                applyLayoutTransition(R.layout.data_mode_full_ride)
            } else {
                findViewById<FloatingActionButton>(R.id.fab_ride_mode).setImageResource(R.drawable.ic_data_mode)
                findViewById<FloatingActionButton>(R.id.fab_ride_centerize).show()
                applyLayoutTransition(R.layout.activity_ride)
            }
        })
    }

    private fun formatRidingTime(isHourly: Boolean, value: String): String {
        return if (isHourly) {
            Instant.ofEpochSecond(value.toLong()).atZone(ZoneId.of("GMT")).format(hourlyFormatter)
        } else {
            Instant.ofEpochSecond(value.toLong()).atZone(ZoneId.of("GMT")).format(minuteFormatter)
        }
    }

    /**
     * With location services off or the location permission missing, the ride is paused, if the
     * service is bound, before the user is asked. Bluetooth off only asks; READY and other states
     * only log.
     */
    private fun handleBleState(state: RxBleClient.State) {
        when (state) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE ->
                Toast.makeText(this, "BLE not support on this device.", Toast.LENGTH_SHORT).show()
            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> showBluetoothDisabledDialog()
            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                (serviceConnection?.service as RideService?)?.let {
                    it.riding.set(false)
                    stopRiding()
                }
                showLocationPermissionDialog()
            }
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                (serviceConnection?.service as RideService?)?.let {
                    it.riding.set(false)
                    stopRiding()
                }
                showLocationServiceDisabledDialog()
            }
            RxBleClient.State.READY -> timber.log.Timber.d("Permission of scanning is ready to use")
            else -> timber.log.Timber.d("Some Unknown RxBleClient state")
        }
    }

    /**
     * Shows or hides the reconnect card and stores the same visibility in the shared
     * ConstraintSet. A click calls service.reconnect only while the card is shown. Nothing happens
     * while the service is unbound.
     */
    private fun setReconnectCardVisible(show: Boolean) {
        (serviceConnection?.service as RideService?)?.let { service ->
            val reconnectCard = findViewById<MaterialCardView>(R.id.cv_tap_reconnect)
            if (show) {
                reconnectCard.visible()
                switchBetweenMixModeDataMode.setVisibility(R.id.cv_tap_reconnect, View.VISIBLE)
                reconnectCard.setOnClickListener { service.reconnect() }
            } else {
                reconnectCard.gone()
                switchBetweenMixModeDataMode.setVisibility(R.id.cv_tap_reconnect, View.GONE)
                reconnectCard.setOnClickListener(null)
            }
        }
    }

    /**
     * Location mode 2 gives a heading-up view with tilt 65, zoom 18 and the device azimuth as
     * bearing. Any other mode gives a flat, north-up view at zoom 15.
     */
    internal fun buildCameraPosition(latLng: LatLng): CameraPosition {
        return if (rideViewModel.myLocationMode.value != 2) {
            CameraPosition.builder().target(latLng).tilt(0f).zoom(15f).bearing(0f).build()
        } else {
            // getRotationMatrix overwrites rotationMatrix from the last sensor readings, and
            // getOrientation puts the azimuth, in radians, into orientationAngles[0].
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            // Azimuth in degrees, normalised to [0, 360)
            val bearing = ((Math.toDegrees(orientationAngles.first().toDouble()) + 360) % 360)
                .takeIf { !it.isNaN() }?.toFloat() ?: 0f
            // An azimuth of minus pi/2 is -90 degrees, and adding 360 gives 270. A NaN azimuth
            // falls back to bearing 0.
            CameraPosition.builder().target(latLng).tilt(65f).zoom(18f).bearing(bearing).build()
        }
    }

    /**
     * The service is started, not only bound, so its life does not depend on this activity.
     * Android O and later require startForegroundService, which is why onCreate's callback calls
     * startForeground right after this.
     */
    private fun startRideService() {
        val intent = Intent(applicationContext, RideService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Data blocks of the landscape panel, sorted by tag compared as strings; null if the panel is
     * missing or has no children. Index i in this list is what block_i of the data-mode binding
     * addresses.
     */
    internal fun getNavigationDataBlocks(): List<RideDataBlock>? {
        return findViewById<ConstraintLayout?>(R.id.data_mode_panel)
            ?.views
            ?.takeIf { it.isNotEmpty() }
            ?.filterIsInstance<RideDataBlock>()
            ?.sortedBy { it.tag as? String }
    }

    /**
     * Updates the assist bar icon when the service's assist mode changes. skip(1) ignores the
     * first value emitted, distinctUntilChanged ignores repeats, and LATEST keeps only the newest
     * value when the main thread falls behind. Each change also starts the countDownTimer created
     * for this subscription.
     */
    private fun subscribeAssisModeChanged() {
        val countDownTimer = CountDownTimer(1000L, 1000L)
        (serviceConnection?.service as RideService?)?.let { service ->
            val disposable = service.modeSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .skip(1)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ assistMode ->
                    findViewById<ImageView?>(R.id.iv_assist_bar)?.setImageResource(getAssistBarDrawable(assistMode))
                    countDownTimer.start()
                }, { it.printStackTrace() })
            disposables.add(disposable)
        }
    }

    /**
     * Blocks of the ride card, sorted by tag; returned only for the Ride source, so Navigation
     * always gets null.
     */
    internal fun getRideDataBlocks(): List<RideDataBlock>? {
        val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
        return if (rideSource is RideSource.Ride) {
            findViewById<MaterialCardView>(R.id.cd_main).findViewById<ConstraintLayout>(R.id.main_ride)
                .views
                .takeIf { it.isNotEmpty() }
                ?.filterIsInstance<RideDataBlock>()
                ?.sortedBy { it.tag as? String }
        } else {
            null
        }
    }

    /**
     * Every second on the main thread, recomputes the azimuth and rounds it to 10 degrees: 273.4
     * gives 270, 275.0 gives 280, and 356 gives 360. Values pass only while location mode is 2, so
     * in mode 0 the timer keeps running but emits nothing. The camera keeps its target and zoom
     * and gets tilt 65 and the new bearing, unless the user moved the map.
     */
    private fun startCameraBearingUpdates() {
        // Keeps a single timer, since observeMyLocationMode calls this on every change to a
        // non-zero mode.
        rotationSubscription?.dispose()
        val disposable = Observable.interval(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext { SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues) }
            .doOnNext { SensorManager.getOrientation(rotationMatrix, orientationAngles) }
            .map {
                // Bearing rounded to the nearest 10 degrees
                ((Math.toDegrees(orientationAngles.first().toDouble()) + 360) % 360)
                    .takeIf { !it.isNaN() }
                    ?.let { ((it / 10.0).roundToInt() * 10).toFloat() } ?: 0f
            }
            .filter {
                timber.log.Timber.d("didUserMoveTheMap: $userMovedMap")
                rideViewModel.myLocationMode.value == 2
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bearing ->
                if (!userMovedMap) {
                    googleMap?.cameraPosition?.let { cameraPosition ->
                        googleMap?.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.builder(cameraPosition).tilt(65f).bearing(bearing).build()
                            )
                        )
                    }
                }
            }, { it.printStackTrace() })
        disposables.add(disposable)
        rotationSubscription = disposable
    }

    /**
     * Clones the constraints of the target layout, then overrides visibility from the current
     * state. The finish button is gone while riding. Both data-mode cards are visible for Ride and
     * invisible otherwise. The reconnect card follows needReconnect. ChangeBounds with an
     * anticipate-overshoot interpolator animates the change over 700 ms.
     */
    private fun applyLayoutTransition(layoutId: Int) {
        switchBetweenMixModeDataMode.clone(this, layoutId)
        val transition = ChangeBounds()
        transition.setInterpolator(AnticipateOvershootInterpolator(1.0f))
        transition.setDuration(700L)
        (serviceConnection?.service as RideService?)?.let { service ->
            switchBetweenMixModeDataMode.setVisibility(R.id.fab_ride_finish, if (service.riding.get()) View.GONE else View.VISIBLE)
        }
        val dataModeVisibility = if (rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) is RideSource.Ride) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        switchBetweenMixModeDataMode.setVisibility(R.id.data_mode_main, dataModeVisibility)
        switchBetweenMixModeDataMode.setVisibility(R.id.data_mode_navigation, dataModeVisibility)
        (serviceConnection?.service as RideService?)?.let { service ->
            switchBetweenMixModeDataMode.setVisibility(R.id.cv_tap_reconnect, if (!needReconnect.get()) View.INVISIBLE else View.VISIBLE)
        }
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.transition_root), transition)
        switchBetweenMixModeDataMode.applyTo(findViewById<ConstraintLayout>(R.id.transition_root))
    }

    /**
     * Gives blocks their labels and empty values before the service is bound, from whatever
     * dataFieldBinding already holds; with no data, nothing happens. If the handle holds no source
     * yet, since the service callback writes it, the Ride default applies. Ride-card blocks take
     * mix-mode types 0 to 2, and panel blocks take data-mode types 0 to 6.
     */
    private fun populateInitialDataBlocks() {
        val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
        val isRide = rideSource is RideSource.Ride

        val dataBlocks: List<RideDataBlock>? = getRideDataBlocks()?.takeIf { it.isNotEmpty() }
        val navigationBlocks: List<RideDataBlock>? = getNavigationDataBlocks()?.takeIf { it.isNotEmpty() }
        rideViewModel.dataFieldBinding.value?.data?.let { dataBlockPair ->
            val (dataMixModeBlocks, dataModeBlocks) = dataBlockPair
            timber.log.Timber.d("initial empty data blocks with $dataBlockPair")

            if (isRide) {
                dataBlocks?.get(0)?.apply {
                    setDataTypeAndUnit(dataMixModeBlocks.block_0, determineDataFieldUnitOfMeasure(dataMixModeBlocks.block_0, false, preferenceStore.isMetric))
                    setDataValue(dataMixModeBlocks.block_0, null)
                }
                dataBlocks?.get(1)?.apply {
                    setDataTypeAndUnit(dataMixModeBlocks.block_1, determineDataFieldUnitOfMeasure(dataMixModeBlocks.block_1, false, preferenceStore.isMetric))
                    setDataValue(dataMixModeBlocks.block_1, null)
                }
                dataBlocks?.get(2)?.apply {
                    setDataTypeAndUnit(dataMixModeBlocks.block_2, determineDataFieldUnitOfMeasure(dataMixModeBlocks.block_2, false, preferenceStore.isMetric))
                    setDataValue(dataMixModeBlocks.block_2, null)
                }
            }
            navigationBlocks?.get(0)?.apply {
                // Panel block 0 passes null for the hour flag, as DataBlock0TimeObserver does
                // later.
                setDataTypeAndUnit(dataModeBlocks.block_0, determineDataFieldUnitOfMeasure(dataModeBlocks.block_0, null, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_0, null)
            }
            navigationBlocks?.get(1)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_1, determineDataFieldUnitOfMeasure(dataModeBlocks.block_1, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_1, null)
            }
            navigationBlocks?.get(2)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_2, determineDataFieldUnitOfMeasure(dataModeBlocks.block_2, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_2, null)
            }
            navigationBlocks?.get(3)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_3, determineDataFieldUnitOfMeasure(dataModeBlocks.block_3, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_3, null)
            }
            navigationBlocks?.get(4)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_4, determineDataFieldUnitOfMeasure(dataModeBlocks.block_4, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_4, null)
            }
            navigationBlocks?.get(5)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_5, determineDataFieldUnitOfMeasure(dataModeBlocks.block_5, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_5, null)
            }
            navigationBlocks?.get(6)?.apply {
                setDataTypeAndUnit(dataModeBlocks.block_6, determineDataFieldUnitOfMeasure(dataModeBlocks.block_6, false, preferenceStore.isMetric))
                setDataValue(dataModeBlocks.block_6, null)
            }
        }
    }

    /**
     * Shown after a resumed ride has been restored. Discard closes the sheet, drops the summary
     * streams and leaves without the activity flag; resume turns riding back on.
     */
    private fun showUnsavedRideDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog).apply {
            setTitle(getString(R.string.dialog_unsaved_ride_title))
            setMessage(getString(R.string.dialog_unsaved_ride_message))
            setCancelable(false)
            setNegativeButton(getString(R.string.global_discard)) { dialog, _ ->
                if (saveRideSheet != null && saveRideSheet?.isShowing == true) {
                    saveRideSheet?.dismiss()
                }
                dialog.dismiss()
                rideViewModel.disposeSummaryFlowables()

                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                finishAndOpenMain(false, rideSource)
            }
            setPositiveButton(getString(R.string.global_resume)) { dialog, _ ->
                toggleRiding()
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Shown when onFinishRequested finds the distance invalid. Discard leaves for MainActivity;
     * resume turns riding back on.
     */
    private fun showEndRideDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog).apply {
            setTitle(getString(R.string.dialog_end_ride_title))
            setMessage(getString(R.string.dialog_end_ride_message))
            setCancelable(false)
            setNegativeButton(getString(R.string.global_discard)) { dialog, _ ->
                dialog.dismiss()
                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                finishAndOpenMain(false, rideSource)
            }
            setPositiveButton(getString(R.string.global_resume)) { dialog, _ ->
                toggleRiding()
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Confirmation behind the sheet's discard button; cancel closes only this dialog and leaves
     * the sheet open.
     */
    private fun showDiscardRideDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog).apply {
            setTitle(getString(R.string.dialog_end_ride_title))
            setMessage(getString(R.string.dialog_discard_ride_message))
            setCancelable(false)
            setNegativeButton(getString(R.string.global_discard)) { dialog, _ ->
                if (saveRideSheet != null && saveRideSheet?.isShowing == true) {
                    saveRideSheet?.dismiss()
                }
                dialog.dismiss()
                rideViewModel.disposeSummaryFlowables()
                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                finishAndOpenMain(false, rideSource)
            }
            setPositiveButton(getString(R.string.global_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * The outcome arrives in onActivityResult under REQUEST_ENABLE_BT.
     */
    private fun requestBluetoothEnable() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
    }

    /**
     * Save-or-discard choice for Navigation rides and on arrival. Cancel closes the sheet only.
     * Discard leaves for MainActivity. Save hides the sheet's resume button, removes the planned
     * route lines from the map and starts saveRide.
     */
    private fun showSaveOrDiscardDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_Navigation_Discard_MaterialAlertDialog).apply {
            setMessage(getString(R.string.dialog_save_ride_or_not_title))
            setCancelable(false)
            setNegativeButton(getString(R.string.global_cancel)) { _, _ ->
                if (saveRideSheet != null && saveRideSheet?.isShowing == true) {
                    saveRideSheet?.dismiss()
                }
            }
            setNeutralButton(getString(R.string.global_discard)) { _, _ ->
                if (saveRideSheet != null && saveRideSheet?.isShowing == true) {
                    saveRideSheet?.dismiss()
                }

                rideViewModel.disposeSummaryFlowables()
                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                finishAndOpenMain(false, rideSource)
            }
            setPositiveButton(getString(R.string.global_save)) { dialog, _ ->
                dialog.dismiss()
                saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_resume)?.invisible()
                routeCollection?.polylines?.forEach {
                    it.remove()
                }
                saveRide()
            }
        }.create().show()
    }

    /**
     * Fills the save sheet from the summary, converting to miles, feet and mph when preferences
     * are not metric. A 60% size span shrinks a fixed number of trailing characters: 2 for
     * distance, 1 metric or 2 imperial for elevation, 4 for speed, 3 for cadence and 1 for
     * battery.
     */
    private fun showRideSummary(model: RideSummaryModel) {
        val distance = if (!preferenceStore.isMetric) {
            measure.kmToMiles(model.totalDistance.toDouble()).toFloat()
        } else {
            model.totalDistance
        }

        // One decimal, in the default locale: 12.34 gives 12.3.
        val distanceText = String.format("%.1f", distance)
        val distanceTextUnit = getString(
            if (!preferenceStore.isMetric) {
                R.string.ride_unit_distance_imperial
            } else {
                R.string.ride_unit_distance_metric
            }, distanceText
        )

        SpannableString(distanceTextUnit).apply {
            setSpan(RelativeSizeSpan(0.6f), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            saveRideSheetView?.findViewById<TextView>(R.id.tv_distance_value)?.text = this
        }

        // From one hour on it shows hours and the remaining minutes, so 3725 s gives 1h 2m. Below
        // an hour it shows minutes and seconds, so 125 s gives 2m 5s.
        Duration.ofSeconds(model.totalTime).apply {
            saveRideSheetView?.findViewById<TextView>(R.id.tv_riding_time_value)?.text =
                if (model.totalTime >= 60 * 60) {
                    String.format("%dh %dm", toHours(), minusHours(toHours()).toMinutes())
                } else {
                    String.format("%dm %ds", toMinutes(), minusMinutes(toMinutes()).seconds)
                }
        }

        saveRideSheetView?.findViewById<TextView>(R.id.tv_elevation_gain_value)?.apply {
            // A missing elevation counts as 0; imperial values are rounded to whole feet.
            var elevationTotalAscent = model.elevationGain ?: 0

            if (!preferenceStore.isMetric)
                elevationTotalAscent = measure.mToFeet(elevationTotalAscent).roundToInt()

            val elevationTextUnit = getString(
                if (!preferenceStore.isMetric) {
                    R.string.ride_unit_elevation_imperial
                } else {
                    R.string.ride_unit_elevation_metric
                }, elevationTotalAscent
            )

            SpannableString(elevationTextUnit).apply {
                setSpan(RelativeSizeSpan(0.6f), length - if (preferenceStore.isMetric) 1 else 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = this
            }
        }

        saveRideSheetView?.findViewById<TextView>(R.id.tv_speed_value)?.apply {
            var avgSpeed = model.avgSpeed ?: 0f

            if (!preferenceStore.isMetric)
                avgSpeed = measure.kmhToMph(avgSpeed.toDouble()).toFloat()

            val speedText = String.format("%.1f", avgSpeed)
            val speedTextUnit = getString(
                if (!preferenceStore.isMetric) {
                    R.string.ride_unit_speed_imperial
                } else {
                    R.string.ride_unit_speed_metric
                }, speedText
            )

            SpannableString(speedTextUnit).apply {
                setSpan(RelativeSizeSpan(0.6f), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = this
            }
        }

        // Cadence is rounded to an integer; a missing cadence shows a dash.
        val cadenceResult = model.avgCadence?.let { cadence ->
            SpannableString(getString(R.string.ride_unit_cadence, cadence.toFloat().roundToInt().toString())).apply {
                setSpan(RelativeSizeSpan(0.6f), length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        saveRideSheetView?.findViewById<TextView>(R.id.tv_avg_cadence_value)?.text = cadenceResult ?: "-"

        saveRideSheetView?.findViewById<TextView>(R.id.tv_battery_consumption_value)?.apply {
            // Battery consumption is truncated, so 57.8 gives 57 %; a missing value shows a dash.
            model.batteryConsumption?.let {
                val consumptionTextUnit = "${it.toInt()} %"

                SpannableString(consumptionTextUnit).apply {
                    setSpan(RelativeSizeSpan(0.6f), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = this
                }
            } ?: run {
                text = "-"
            }
        }
    }

    /**
     * Replaces the save button's listener so a click saves the summary currently shown. Null
     * title, description and route image become empty strings. The result comes back to
     * handleSaveSummary through createdSummaryLiveData.
     */
    private fun setSaveRideAction(model: RideSummaryModel) {
        saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.setOnClickListener(null)
        val onSaveButtonClicked = { _: View ->
            rideViewModel.createRideSummary(model.startedAt, model.title.orEmpty(), model.description.orEmpty(), model.routeImage.orEmpty(), emptyList())
        }
        saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.setOnClickListener(onSaveButtonClicked)
    }

    /**
     * Flips the service's riding flag and then follows it. With no service bound, the only action
     * left is to leave for MainActivity.
     */
    internal fun toggleRiding() {
        (serviceConnection?.service as RideService?)?.let { service ->
            val bikeRidingState = !service.riding.get()
            service.riding.set(bikeRidingState)
            timber.log.Timber.d("set bike riding state: $bikeRidingState")

            if (service.riding.get()) {
                startRiding()
            } else {
                stopRiding()
            }
        } ?: run {
            timber.log.Timber.d("service is null.")
            finishAndOpenMain(false)
        }
    }

    /**
     * Resumes the ride. The service starts recording and the button shows pause. The workout
     * stream restarts only when BLE reports Connected, and the finish button hides, so finishing
     * is offered only while paused.
     */
    private fun startRiding() {
        (serviceConnection?.service as RideService?)?.let {
            it.startRide()
            findViewById<FloatingActionButton>(R.id.fab_ride_action).setImageResource(R.drawable.ic_ride_pause)

            if (bleViewModel.getConnectionState().value?.data is RideControlState.Connected) {
                it.restartWorkoutStream()
            }

            findViewById<FloatingActionButton>(R.id.fab_ride_finish).hide()
        }
    }

    /**
     * Pauses the ride: start icon, riding set to false, the workout stream stopped when connected,
     * and the finish button shown. Skipped while the service is unbound.
     */
    private fun stopRiding() {
        (serviceConnection?.service as RideService?)?.let {
            findViewById<FloatingActionButton>(R.id.fab_ride_action).setImageResource(R.drawable.ic_ride_start)
            it.riding.set(false)

            if (bleViewModel.getConnectionState().value?.data is RideControlState.Connected) {
                it.workoutDataStream.stopDataStream()
            }

            findViewById<FloatingActionButton>(R.id.fab_ride_finish).show()
        }
    }

    /**
     * Cancel only closes; enable asks the system to turn Bluetooth on.
     */
    private fun showBluetoothDisabledDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog).apply {
            setTitle(getString(R.string.dialog_bluetooth_disable_title))
            setMessage(getString(R.string.dialog_bluetooth_power_off_message))
            setCancelable(true)
            setNegativeButton(getString(R.string.global_cancel)) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(getString(R.string.global_enable)) { dialog, _ ->
                dialog.dismiss()
                requestBluetoothEnable()
            }
        }.show()
    }

    /**
     * Opens the location source settings in a new task, falling back to the general settings
     * screen when no activity handles that action.
     */
    private fun showLocationServiceDisabledDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog).apply {
            setTitle(getString(R.string.dialog_location_disable_service_title))
            setMessage(getString(R.string.dialog_location_disable_service_message))
            setCancelable(true)
            setNegativeButton(getString(R.string.global_cancel)) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(getString(R.string.global_enable)) { dialog, _ ->
                dialog.dismiss()
                try {
                    Intent().apply {
                        action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.run {
                        startActivity(this)
                    }
                } catch (e: ActivityNotFoundException) {
                    Intent().apply {
                        action = Settings.ACTION_SETTINGS
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }.show()
    }

    /**
     * Shows either the ride cards or the navigation cards, in both the main card and the landscape
     * panel, from the stored source. The panel lookups allow the panel to be missing.
     */
    private fun updateModeVisibility() {
        val landscapeRoot = findViewById<ConstraintLayout?>(R.id.data_mode_panel)
        val currentMode = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride

        if (currentMode is RideSource.Navigation) {
            timber.log.Timber.d("Navigation mode, make ride main card disappear")
            findViewById<View>(R.id.main_ride).invisible()
            findViewById<View>(R.id.main_navigation).visible()
            landscapeRoot?.findViewById<MaterialCardView>(R.id.data_mode_main)?.invisible()
            landscapeRoot?.findViewById<MaterialCardView>(R.id.data_mode_navigation)?.visible()
        } else {
            timber.log.Timber.d("Ride mode, make navigation main card disappear")
            findViewById<View>(R.id.main_ride).visible()
            findViewById<View>(R.id.main_navigation).invisible()
            landscapeRoot?.findViewById<MaterialCardView>(R.id.data_mode_main)?.visible()
            landscapeRoot?.findViewById<MaterialCardView>(R.id.data_mode_navigation)?.invisible()
        }
    }

    private fun setupCenterButton() {
        val compassBtn = (mapView?.findViewById<View>(Integer.parseInt("1"))?.parent as View).findViewById<ImageView>(Integer.parseInt("2"))

        compassBtn?.invisible()
        // After a user pan, the centre button clears userMovedMap and asks for the last location,
        // whose observer moves the camera. Otherwise it switches location mode between 0 and 2,
        // and any non-zero mode goes to 0.
        val centerButton = findViewById<FloatingActionButton>(R.id.fab_ride_centerize)
        centerButton.setOnClickListener {
            if (userMovedMap) {
                userMovedMap = false
                rideViewModel.requestLastLocation()
            } else {
                rideViewModel.setMyLocationMode(if (rideViewModel.myLocationMode.value == 0) 2 else 0)
            }
        }
    }

    /**
     * Each mode change asks for a fresh location so the camera moves with the new style. A
     * non-zero mode restarts the bearing timer and shows the compass icon; mode 0 shows the
     * current-location icon.
     */
    private fun observeMyLocationMode() {
        rideViewModel.myLocationMode.observe(this, Observer<Int> { mode ->
            rideViewModel.requestLastLocation()
            timber.log.Timber.d("my location mode: $mode")
            if (mode != 0) {
                startCameraBearingUpdates()
                findViewById<FloatingActionButton>(R.id.fab_ride_centerize).setImageResource(R.drawable.ic_compass)
            } else {
                findViewById<FloatingActionButton>(R.id.fab_ride_centerize).setImageResource(R.drawable.ic_current_location)
            }
        })
    }

    /**
     * Follows later BLE state changes on the main thread; errors are only printed.
     */
    private fun observeBleState() {
        val disposable = rxBleClient.observeStateChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleBleState(it) }, { it.printStackTrace() })
        disposables.add(disposable)
    }

    /**
     * Creates the data field sheet, then binds blocks by source. Ride binds both block sets; any
     * other source binds the panel blocks and starts the navigation observers.
     */
    private fun initDataFields() {
        initDataFieldSheet()
        when (val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride) {
            is RideSource.Ride -> {
                timber.log.Timber.d("set data fields $rideSource")
                bindRideDataBlocks()
            }
            else -> {
                timber.log.Timber.d("set navigation data fields $rideSource")
                bindNavigationDataBlocks()
                observeNavigationData()
            }
        }
    }

    /**
     * Full-height, expanded, non-draggable sheet. Long-pressing any block stores its tag and opens
     * the sheet, unless the sheet is already showing.
     */
    private fun initDataFieldSheet() {
        dataFieldSheet = BottomSheetDialog(this)
        dataFieldSheet?.setContentView(R.layout.data_field_sheet)

        val view: View? = dataFieldSheet?.findViewById(R.id.design_bottom_sheet)
        val displayMetrics = DisplayMetrics().apply {
            windowManager?.defaultDisplay?.getMetrics(this)
        }
        view?.layoutParams?.height = displayMetrics.heightPixels

        view?.let {
            BottomSheetBehavior.from(it).apply {
                expandedOffset = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }

        view?.findViewById<ImageView>(R.id.cancel)?.setOnClickListener {
            dataFieldSheet?.dismiss()
            rideViewModel.disposeSummaryFlowables()
        }

        val longClickListener = { block: View ->
            if (dataFieldSheet != null && dataFieldSheet?.isShowing == false) {
                selectedDataFieldKey = block.tag as String
                dataFieldSheet?.show()
                true
            } else {
                false
            }
        }

        getRideDataBlocks()?.forEach {
            it.setOnLongClickListener(longClickListener)
        }
        getNavigationDataBlocks()?.forEach {
            it.setOnLongClickListener(longClickListener)
        }

        view?.findViewById<LinearLayout>(R.id.root)?.views?.takeIf { it.isNotEmpty() }?.filterIsInstance<CardView>()?.forEach { card: CardView ->
            card.setOnClickListener {
                // Rebinds the stored key to the card's tag, read as an integer; the sheet closes
                // even when no key is stored.
                selectedDataFieldKey?.let { key -> rideViewModel.changeDataFieldBinding(key, (card.tag as String).toInt()) }
                dataFieldSheet?.dismiss()
            }
        }
    }

    private fun ensureLocationPermission() {
        if (!hasLocationPermission()) {
            showLocationPermissionDialog()
        }
    }

    /**
     * Shows the rationale first. Enable hands the request to EasyPermissions under LOCATION_PERM,
     * so the answer reaches onRequestPermissionsResult.
     */
    private fun showLocationPermissionDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog).apply {
            setTitle(getString(R.string.setting_card_app_permission))
            setMessage(getString(R.string.rationale_background_location))
            setCancelable(false)
            setNegativeButton(getString(R.string.global_not_now)) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(getString(R.string.global_enable)) { dialog, _ ->
                dialog.dismiss()
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this@RideActivity, LOCATION_PERM, Manifest.permission.ACCESS_FINE_LOCATION)
                        .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)
                        .build()
                )
            }
        }.create().show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        if (requestCode == LOCATION_PERM) {
            if (grantResults.isEmpty()) {
                timber.log.Timber.d("User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                rideViewModel.requestLastLocation()
            } else {
                val snackbar = Snackbar
                    .make(
                        findViewById<ConstraintLayout>(R.id.transition_root),
                        R.string.rationale_background_location,
                        Snackbar.LENGTH_INDEFINITE,
                    )

                snackbar.setAction(R.string.bottom_nav_settings) {
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", packageName, null)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.run {
                        startActivity(this)
                    }
                }
                snackbar.show()
            }
        }
    }

    /**
     * Called from onMapReady. With the permission, it turns on the map's my-location layer and
     * sets up the centre button. Without it, it asks, and EasyPermissions runs this method again
     * after a grant.
     */
    @AfterPermissionGranted(LOCATION_PERM)
    @SuppressLint("MissingPermission")
    private fun checkAndEnableMyLocation() {
        val locationPerms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        if (EasyPermissions.hasPermissions(this, *locationPerms)) {
            googleMap?.isMyLocationEnabled = true
            setupCenterButton()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_location),
                LOCATION_PERM,
                *locationPerms
            )
        }
    }

    /**
     * Builds the save sheet once: full height, expanded and not draggable. The cancel icon and
     * cancelling the sheet drop the summary streams; resume also turns riding back on; discard
     * asks first.
     */
    fun initSaveRideSheet() {
        saveRideSheet = BottomSheetDialog(this)
        saveRideSheet?.setContentView(R.layout.save_ride)
        saveRideSheetView = saveRideSheet?.findViewById(R.id.design_bottom_sheet)
        val displayMetrics = DisplayMetrics().apply {
            windowManager?.defaultDisplay?.getMetrics(this)
        }
        saveRideSheetView?.layoutParams?.height = displayMetrics.heightPixels
        saveRideSheetView?.let {
            BottomSheetBehavior.from(it).apply {
                expandedOffset = 0
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }

        saveRideSheetView?.findViewById<ImageView>(R.id.cancel)?.setOnClickListener {
            rideViewModel.disposeSummaryFlowables()
            saveRideSheet?.dismiss()
        }

        saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_resume)?.setOnClickListener {
            rideViewModel.disposeSummaryFlowables()
            toggleRiding()
            saveRideSheet?.dismiss()
        }

        saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_discard)?.setOnClickListener {
            showDiscardRideDialog()
        }

        saveRideSheet?.setOnCancelListener {
            rideViewModel.disposeSummaryFlowables()
        }
    }

    /**
     * Colours the connection button: green only for Connected, red for errors and any other state;
     * Loading changes nothing. Connected while needReconnect is set ends the reconnect flow: card
     * hidden, toast, flag cleared, then setupMode(2) for Navigation or setupMode(1) otherwise.
     */
    private fun handleConnectionState(event: Resource<RideControlState>) {
        timber.log.Timber.d("connection state coming")
        val status = event.status
        if (status == ConnectionState.Error) {
            findViewById<FloatingActionButton>(R.id.fab_connection_status).backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.error)
            timber.log.Timber.d(event.message)
        } else if (status == ConnectionState.Success) {
            event.data?.let { data ->
                if (data is RideControlState.Connected) {
                    findViewById<FloatingActionButton>(R.id.fab_connection_status).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.success)
                    timber.log.Timber.d("TorlaNix Connected")
                    if (needReconnect.get()) {
                        timber.log.Timber.d("reconnect success")
                        setReconnectCardVisible(false)
                        val rideSource = rideViewModel.handle.get<Any>(KEY_ACTIVITY_TYPE) as? RideSource ?: RideSource.Ride
                        Toast.makeText(this, getString(R.string.ride_reconnect_success), Toast.LENGTH_SHORT).show()
                        needReconnect.set(false)
                        if (rideSource is RideSource.Navigation) {
                            bleViewModel.setupMode(2)
                        } else {
                            bleViewModel.setupMode(1)
                        }
                    }
                } else {
                    findViewById<FloatingActionButton>(R.id.fab_connection_status).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.error)
                    timber.log.Timber.d("Some unknown connection state: $data")
                }
            }
        }
    }

    /**
     * Handles each calculated summary once. Success stops the spinner, fills the sheet, wires the
     * save button and shows the sheet if it is hidden; an error only shows a toast.
     */
    private fun handleCurrentSummary(event: Resource<RideSummaryModel>) {
        timber.log.Timber.d("current event $event")
        if (!event.hasBeenHandled) {
            val model = event.getContentIfNotHandled()
            val status = event.status
            if (status == ConnectionState.Error) {
                timber.log.Timber.d("current summary ERROR")
                Toast.makeText(this, "Ride data error", Toast.LENGTH_SHORT).show()
            } else if (status == ConnectionState.Success && model != null) {
                timber.log.Timber.d("current summary SUCCESS and showing summary")
                saveRideSheetView?.findViewById<LoadingFrameLayout>(R.id.loading)?.setStartLoading(false)
                showRideSummary(model)
                setSaveRideAction(model)
                if (saveRideSheet != null && saveRideSheet?.isShowing == false) {
                    saveRideSheet?.show()
                }
            }
        }
    }

    /**
     * Handles each save result once. Loading blocks the save button. An error stops the service,
     * makes saving possible again and shows a toast. Success queues the upload and sync workers
     * with the same input and leaves for MainActivity with the activity flag set.
     */
    private fun handleSaveSummary(event: Resource<RideSummaryModel>) {
        timber.log.Timber.d("create event $event")
        val service = serviceConnection?.service as RideService?
        if (!event.hasBeenHandled) {
            val model = event.getContentIfNotHandled()
            val status = event.status
            if (status == ConnectionState.Loading) {
                saveRideSheetView?.findViewById<LoadingFrameLayout>(R.id.loading)?.setStartLoading(true)
                saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.isClickable = false
            } else if (status == ConnectionState.Error) {
                service?.stopRideService()
                saveRideSheetView?.findViewById<LoadingFrameLayout>(R.id.loading)?.setStartLoading(false)
                saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.isClickable = true
                timber.log.Timber.d("create summary event error called")
                Toast.makeText(this, "Cannot save your ride", Toast.LENGTH_SHORT).show()
            } else if (status == ConnectionState.Success && model != null) {
                timber.log.Timber.d("create summary event SUCCESS called")
                saveRideSheetView?.findViewById<LoadingFrameLayout>(R.id.loading)?.setStartLoading(false)
                saveRideSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.isClickable = true
                val inputData = workDataOf(
                    "key_summary_key" to model.startedAt,
                    "key_summary_title" to model.title,
                    "key_summary_description" to model.description
                )
                val rideSource = rideViewModel.handle.get<RideSource>(KEY_ACTIVITY_TYPE) ?: RideSource.Ride
                // Arguments are evaluated left to right, so the upload is queued before the sync.
                finishAndOpenMain(true, rideSource, enqueueGiantUpload(inputData), enqueueStravaSync(inputData))
            }
        }
    }

    /**
     * Requests the map only when none is held and maps are enabled; setup continues in onMapReady.
     */
    private fun initMap() {
        if (googleMap == null && mapsEnabled) {
            timber.log.Timber.d("initMap called")
            mapView?.getMapAsync { googleMap ->
                onMapReady(googleMap)
            }
        }
    }

    /**
     * Stores the map and creates the ride collection, then sets up the camera listener, the map
     * settings, the compass position, the location layer, the ride line style and the map style.
     */
    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        polylineManager = PolylineManager(map).apply {
            rideCollection = newCollection("ride")
        }

        try {
            MapsInitializer.initialize(this)
        } catch (e: GooglePlayServicesNotAvailableException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            mapsEnabled = false
        }

        // A gesture sets userMovedMap; any other move, including this activity's own animateCamera
        // calls, clears it.
        googleMap?.setOnCameraMoveStartedListener { reason -> userMovedMap = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE }
        googleMap?.uiSettings?.isCompassEnabled = true
        googleMap?.isBuildingsEnabled = false
        googleMap?.isIndoorEnabled = false
        googleMap?.isTrafficEnabled = false

        // Move the map's compass to the bottom of the screen
        val compassBtn = (mapView?.findViewById<View>(Integer.parseInt("1"))?.parent as View)
            .findViewById<View>(Integer.parseInt("5")) as ImageView
        // The compass's RelativeLayout rules move it from the top to the start and bottom edges,
        // with a bottom margin of 500 px.
        val compassLayoutParams = compassBtn.layoutParams as RelativeLayout.LayoutParams
        compassLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        compassLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        compassLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
        compassLayoutParams.bottomMargin = 500
        compassBtn.layoutParams = compassLayoutParams

        checkAndEnableMyLocation()
        checkingLocationPermissionFirst { rideViewModel.requestLastLocation() }

        // The only PolylineOptions for the ride line, 12 px wide with round joints. Points
        // appended to it later are drawn through rideCollection.
        PolylineOptions().apply {
            color(getColor(R.color.seafoam_blue))
            width(12f)
        }.also {
            it.jointType(JointType.ROUND)
            routeOptions = it
        }

        // A style that fails to parse or a missing raw resource is only logged, and the map keeps
        // its default look.
        try {
            val success = googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_ride))
            if (success == false) {
                timber.log.Timber.d("Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            timber.log.Timber.d("Can't find style. Error: $e")
        }
    }

    /**
     * Used for non-Ride sources. On each binding it relabels the panel blocks from the data-mode
     * half; getOrNull skips any type that has no matching block.
     */
    private fun bindNavigationDataBlocks() {
        val navigationDataBlocks = getNavigationDataBlocks()
        rideViewModel.dataFieldBinding.observe(this, Observer { event ->
            event.data?.let { (_, dataModeBinding) ->
                listOf(
                    dataModeBinding.block_0,
                    dataModeBinding.block_1,
                    dataModeBinding.block_2,
                    dataModeBinding.block_3,
                    dataModeBinding.block_4,
                    dataModeBinding.block_5,
                    dataModeBinding.block_6
                ).forEachIndexed { index, dataType ->
                    navigationDataBlocks?.getOrNull(index)?.setDataTypeAndUnit(
                        dataType,
                        determineDataFieldUnitOfMeasure(dataType, false, preferenceStore.isMetric)
                    )
                }
            }
        })
    }

    /**
     * Used for Ride. On each binding it labels the ride card with the mix-mode types and the panel
     * with the data-mode types, then adds ModeBindingObserver for live values. That observer gets
     * the panel blocks as its dataBlocks and the ride-card blocks as its mixBlocks, along with the
     * service as it is at bind time.
     */
    private fun bindRideDataBlocks() {
        val dataBlocks = getRideDataBlocks()
        val navigationDataBlocks = getNavigationDataBlocks()
        rideViewModel.dataFieldBinding.observe(this, Observer { event ->
            event.data?.let { (mixModeBinding, dataModeBinding) ->
                listOf(
                    mixModeBinding.block_0,
                    mixModeBinding.block_1,
                    mixModeBinding.block_2
                ).forEachIndexed { index, dataType ->
                    dataBlocks?.getOrNull(index)?.setDataTypeAndUnit(
                        dataType,
                        determineDataFieldUnitOfMeasure(dataType, false, preferenceStore.isMetric)
                    )
                }
                listOf(
                    dataModeBinding.block_0,
                    dataModeBinding.block_1,
                    dataModeBinding.block_2,
                    dataModeBinding.block_3,
                    dataModeBinding.block_4,
                    dataModeBinding.block_5,
                    dataModeBinding.block_6
                ).forEachIndexed { index, dataType ->
                    navigationDataBlocks?.getOrNull(index)?.setDataTypeAndUnit(
                        dataType,
                        determineDataFieldUnitOfMeasure(dataType, false, preferenceStore.isMetric)
                    )
                }
            }
        })
        // The service's live values reach the blocks through ModeBindingObserver.
        rideViewModel.dataFieldBinding.observe(this, ModeBindingObserver(this, serviceConnection?.service as RideService?, navigationDataBlocks, dataBlocks))
    }

    /**
     * While the service is bound, Back pauses or resumes the ride instead of leaving.
     */
    override fun onBackPressed() {
        timber.log.Timber.d("onBackPressed when ride")
        (serviceConnection?.service as RideService?)?.let {
            toggleRiding()
        } ?: super.onBackPressed()
    }

    /**
     * Assist modes 0 to 5 each get their own bar; any other value, such as 6 or -1, shows the auto
     * bar.
     */
    internal fun getAssistBarDrawable(assistMode: Int): Int {
        return when (assistMode) {
            0 -> R.drawable.ic_off_assist_bar
            1 -> R.drawable.ic_eco_assist_bar
            2 -> R.drawable.ic_tour_assist_bar
            3 -> R.drawable.ic_active_assist_bar
            4 -> R.drawable.ic_sport_assist_bar
            5 -> R.drawable.ic_power_assist_bar
            else -> R.drawable.ic_auto_assist_bar
        }
    }


  /**
   * Sends the service's live values into the blocks each time the data field binding changes.
   * Data-mode types 0 to 6 feed dataBlocks by index, and mix-mode types 0 to 2 feed mixBlocks.
   */
  class ModeBindingObserver (private val activity: RideActivity,
                             private val service: RideService?,
                             private val dataBlocks: List<RideDataBlock>?,
                             private val mixBlocks: List<RideDataBlock>?) :
    Observer<Resource<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>> {

    /**
     * An event without data changes nothing. Otherwise every old observer comes off first, so a
     * new binding never leaves previous observers writing into the blocks. A bound type with no
     * LiveData in liveDataByKey leaves its block without values.
     */
    override fun onChanged(event: Resource<Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>>) {
      event.data?.let {
        // removeObservers(activity) removes every observer this activity owns on each of those
        // LiveData, not only the ones added here.
        service?.liveDataByKey?.values?.forEach {
          liveData -> liveData.removeObservers(activity)
        }

        service?.liveDataByKey?.get(it.second.block_0)?.observe(activity, DataBlock0TimeObserver(it, this))
        service?.liveDataByKey?.get(it.second.block_1)?.observe(activity, DataBlock1Observer(it, this))
        service?.liveDataByKey?.get(it.second.block_2)?.observe(activity, DataBlock2Observer(it, this))
        service?.liveDataByKey?.get(it.second.block_3)?.observe(activity, DataBlock3TimeObserver(it, this))
        service?.liveDataByKey?.get(it.second.block_4)?.observe(activity, DataBlock4Observer(it, this))
        service?.liveDataByKey?.get(it.second.block_5)?.observe(activity, DataBlock5Observer(it, this))
        service?.liveDataByKey?.get(it.second.block_6)?.observe(activity, DataBlock6Observer(it, this))

        service?.liveDataByKey?.get(it.first.block_0)?.observe(
          activity, MixBlock0Observer(it, this))

        // Only logs; the block just receives no values.
        if (null == service?.liveDataByKey?.get(it.first.block_0)) {
          Timber.d("mix mode pos 0 is null")
        }

        service?.liveDataByKey?.get(it.first.block_1)?.observe(
          activity, MixBlock1Observer(it, this))

        service?.liveDataByKey?.get(it.first.block_2)?.observe(
          activity, MixBlock2Observer(it, this))
        }
      }

    /**
     * Writes values into ride-card block 0. For bound type 2, the string is read as whole seconds
     * and shown as hh:mm from 3600 on (3725 gives 01:02) or as mm:ss below that (125 gives 02:05).
     * The unit is chosen with the same hour flag, and other types show the string unchanged.
     */
    private class MixBlock0Observer (
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        // toLong is reached only for type 2. 3599 still shows mm:ss as 59:59, and 3600 switches to
        // 01:00.
        val isOneHourOrMore = 2 == pair.first.block_0 && t.toLong() >= 3600

        observer.mixBlocks?.get(0)?.apply {
          setDataValue(pair.first.block_0,
            if (2 == pair.first.block_0) formatRideTime(observer.activity, isOneHourOrMore, t)
            else t)
        }

        observer.mixBlocks?.get(0)?.apply {
          setDataTypeAndUnit(
            pair.first.block_0,
            observer.activity.determineDataFieldUnitOfMeasure(pair.first.block_0,
              isOneHourOrMore, observer.activity.preferenceStore.isMetric)
          )
        }
      }
    }

    /**
     * Same as MixBlock0Observer, for ride-card block 1.
     */
    private class MixBlock1Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.first.block_1 && t.toLong() >= 3600

        observer.mixBlocks?.get(1)?.apply {
          setDataValue(pair.first.block_1, if (2 == pair.first.block_1)
            formatRideTime(observer.activity,isOneHourOrMore ,t) else t)
        }

        observer.mixBlocks?.get(1)?.apply {
          setDataTypeAndUnit(pair.first.block_1,
            observer.activity.determineDataFieldUnitOfMeasure(pair.first.block_1, isOneHourOrMore,
              observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Same as MixBlock0Observer, for ride-card block 2.
     */
    private class MixBlock2Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        val isOneHourOrMore = 2 == pair.first.block_2 && t.toLong() >= 3600

        observer.mixBlocks?.get(2)?.apply {
          setDataValue(pair.first.block_2, if (2 == pair.first.block_2)
            formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }
        observer.mixBlocks?.get(2)?.apply {
          setDataTypeAndUnit(pair.first.block_2, observer.activity.determineDataFieldUnitOfMeasure(
            pair.first.block_2, isOneHourOrMore,
            observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 0 always shows type 2 as HH:mm:ss, so 3725 gives 01:02:05, and its unit is
     * chosen with null for the hour flag.
     */
    private class DataBlock0TimeObserver(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      public override fun onChanged(t: String) {
        observer.dataBlocks?.get(0)?.apply {

          val formattedDateTime =
            if (2 == pair.second.block_0)
             Instant.ofEpochSecond(t.toLong()).atZone(
                ZoneId.of("GMT")).format(observer.activity.timeFormatter) else t

          setDataValue(pair.second.block_0, formattedDateTime)
        }

        observer.dataBlocks?.get(0)?.apply {
          setDataTypeAndUnit(pair.second.block_0, observer.activity.determineDataFieldUnitOfMeasure(
            pair.second.block_0, null, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 1, formatted like the mix-mode blocks through formatRideTime.
     */
    private class DataBlock1Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_1 && t.toLong() >= 3600

        observer.dataBlocks?.get(1)?.apply {
            setDataValue(pair.second.block_1, if (2 == pair.second.block_1)
              formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }

        observer.dataBlocks?.get(1)?.apply {
          setDataTypeAndUnit(pair.second.block_1,
            observer.activity.determineDataFieldUnitOfMeasure(pair.second.block_1, isOneHourOrMore,
              observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 2, formatted like the mix-mode blocks through formatRideTime.
     */
    private class DataBlock2Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {
        val isOneHourOrMore = 2 == pair.second.block_2 && t.toLong() >= 3600

        observer.dataBlocks?.get(2)?.apply {
          setDataValue(pair.second.block_2, if (2 == pair.second.block_2)
            formatRideTime(observer.activity, isOneHourOrMore, t) else t)
        }
        observer.dataBlocks?.get(2)?.apply {
          setDataTypeAndUnit(pair.second.block_2,
            observer.activity.determineDataFieldUnitOfMeasure(pair.second.block_2,
              isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 3 gets the same result as formatRideTime, written out with the activity's hourly
     * and minute formatters.
     */
    private class DataBlock3TimeObserver(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_3 && t.toLong() >= 3600

        observer.dataBlocks?.get(3)?.apply {

          val formattedDateTime =
            if (2 == pair.second.block_3) {
              // From 3600 seconds on, the hours and minutes are shown, so 7260 gives 02:01; below
              // that, minutes and seconds.
              if (isOneHourOrMore)
                Instant.ofEpochSecond(t.toLong()).atZone(
                  ZoneId.of("GMT")).format(observer.activity.hourlyFormatter)
              else
                Instant.ofEpochSecond(t.toLong()).atZone(
                  ZoneId.of("GMT")).format(observer.activity.minuteFormatter)
            }
            else
              t

          setDataValue(pair.second.block_3, formattedDateTime)
        }

        observer.dataBlocks?.get(3)?.apply {
          setDataTypeAndUnit(pair.second.block_3, observer.activity.determineDataFieldUnitOfMeasure(
            pair.second.block_3, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 4, formatted through formatRideTime.
     */
    private class DataBlock4Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_4 && t.toLong() >= 3600

        observer.dataBlocks?.get(4)?.apply {
          setDataValue(pair.second.block_4, if (2 == pair.second.block_4)
            formatRideTime(observer.activity, isOneHourOrMore ,t) else t)
        }

        observer.dataBlocks?.get(4)?.apply {
          setDataTypeAndUnit(pair.second.block_4, observer.activity.determineDataFieldUnitOfMeasure(
            pair.second.block_4, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 5, formatted through formatRideTime.
     */
    private class DataBlock5Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {
      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_5 && t.toLong() >= 3600

        observer.dataBlocks?.get(5)?.apply {
          setDataValue(pair.second.block_5, if (2 == pair.second.block_5)
            formatRideTime(observer.activity, isOneHourOrMore ,t) else t)
        }

        observer.dataBlocks?.get(5)?.apply {
          setDataTypeAndUnit(pair.second.block_5, observer.activity.determineDataFieldUnitOfMeasure(
            pair.second.block_5, isOneHourOrMore, observer.activity.preferenceStore.isMetric))
        }
      }
    }

    /**
     * Panel block 6, formatted through formatRideTime.
     */
    private class DataBlock6Observer(
      private val pair: Pair<DataFieldMixModeBinding, DataFieldDataModeBinding>,
      private val observer: ModeBindingObserver) :
      Observer<String> {

      public override fun onChanged(t: String) {

        val isOneHourOrMore = 2 == pair.second.block_6 && t.toLong() >= 3600

        observer.dataBlocks?.get(6)?.apply {
          setDataValue(pair.second.block_6, if (2 == pair.second.block_6)
            formatRideTime(observer.activity, isOneHourOrMore,t) else t)
        }

        observer.dataBlocks?.get(6)?.apply {
          setDataTypeAndUnit(pair.second.block_6, observer.activity.determineDataFieldUnitOfMeasure(
            pair.second.block_6, isOneHourOrMore,
            observer.activity.preferenceStore.isMetric))
        }
      }
    }
  }

  private class RideServiceClickListener(private val service: RideService) : View.OnClickListener {
    override fun onClick(v: View?) {
      service.reconnect()
    }
  }
}

/** Riding seconds as hh:mm from one hour on, else mm:ss (the data blocks' time format). */
internal fun formatRideTime(activity: RideActivity, isOneHourOrMore: Boolean, t: String): String =
    Instant.ofEpochSecond(t.toLong()).atZone(ZoneId.of("GMT"))
        .format(if (isOneHourOrMore) activity.hourlyFormatter else activity.minuteFormatter)
