/*
 * Shows the pre-ride screen: a map centred on the device, a panel of ride data blocks and buttons
 * for connection state, GNSS strength, layout mode, centring and starting a ride. The
 * activity-scoped RideViewModel holds the layout tab index (0 for the mixed map-and-data layout,
 * any other value for the full data layout), the last location and the field-to-block bindings,
 * while BleViewModel supplies connection state, odometer and battery readings and the start
 * handshake. Observers for field bindings, bike data and the start event are added in onResume and
 * removed in onPause, and the GNSS callback is registered and unregistered at the same points. A
 * ride starts through startRide, then either the bike handshake ending in launchRideActivity or,
 * with no bike connected, launchRideActivity directly. The embedded MapView is forwarded the
 * fragment's lifecycle calls.
 */
package com.galbevel.hpb.ride

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.shared.model.BatteryLevel
import app.model.OdoMeter
import app.model.RideDisplayFields
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.childViews
import com.galbevel.hpb.shared.getRideDataUnit
import com.galbevel.hpb.shared.hasFineLocationPermission
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideMode
import com.galbevel.hpb.shared.widget.ride.RideDataBlock
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.field.AbstractFactory
import app.binding.GnssSatelliteCallback
import app.ui.binding.RideSetupDefaultMixModeBinding
import java.math.RoundingMode
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import repository.AnalyticsHelper
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState
import timber.log.Timber
import kotlin.Pair

class RideSetupFragment(
    private val preferenceStore: PreferenceStore,
    private val locationManager: LocationManager,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val abstractFactory: AbstractFactory,
    private val analytics: FirebaseAnalytics,
    private val measure: Measure,
    private val workoutDataStream: AnalyticsHelper
) : Fragment() {

    /**
     * Set in onCreateView and dereferenced with !! everywhere else, so every method below must run
     * while a view exists.
     */
    private var binding: RideSetupDefaultMixModeBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * One ConstraintSet reused for every layout switch; transitionToLayout clears and refills it
     * each time.
     */
    private val switchBetweenMixModeDataMode by lazy { ConstraintSet() }
    /**
     * Handed to GnssSatelliteCallback on registration and observed by updateNavigationButton to
     * tint the GPS strength button.
     */
    private val uiModeLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Tag of the data block that was long-pressed; the card chosen in the bottom sheet is bound to
     * this tag.
     */
    private var selectedFieldTag: String? = null
    /**
     * Last start event that was acted on, compared by identity so that a LiveData redelivery to a
     * re-added observer does not start the handshake twice.
     */
    private var lastStartedAtEvent: Resource<Long>? = null
    /**
     * Assigned in setupMap once the MapView's async callback fires, and null before that and after
     * the view or fragment is destroyed, so all map calls use ?.
     */
    var googleMap: GoogleMap? = null
        private set
    lateinit var viewModel: RideViewModel
    lateinit var bleViewModel: BleViewModel
    /**
     * Set to false when MapsInitializer reports that Play services are unavailable.
     */
    private var mapsAvailable = true
    /**
     * Only assigned on API 24 and above when location permission is granted.
     */
    private lateinit var gnssStatusApi24: GnssStatus.Callback

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the fragment manager attaches the returned root.
        binding = RideSetupDefaultMixModeBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView needs its own onCreate with the saved state before getMapAsync is called in
        // initMap.
        binding!!.mapView.onCreate(savedInstanceState)
        initMap()
        // Both view models are scoped to the host activity, so other fragments of the same
        // activity share these instances.
        val vm = ViewModelProvider(requireActivity(), abstractFactory.create(requireActivity(), null))
            .get(RideViewModel::class.java)
        viewModel = vm

        val bikeViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BleViewModel::class.java)
        bleViewModel = bikeViewModel

        // The view model is registered as a lifecycle observer of the fragment, not of its view.
        lifecycle.addObserver(vm)
        // Each new view starts in the mixed layout; the primaryTabIndex observer added below then
        // applies that layout.
        vm.setPrimaryTabIndex(0)
        setupClickListeners()
        observeBleState()
        initDataFieldSheet()

        vm.primaryTabIndex.observe(viewLifecycleOwner, ::onUiModeChanged)
        // Null locations are skipped; a non-null one moves the camera without animation at zoom
        // 15.
        vm.lastLocation.observe(viewLifecycleOwner) { location: Location? -> location ?: return@observe
            Timber.d("Move to device's last location: $location, $googleMap")
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.latitude, location.longitude), 15f
                )
            )
        }

        // One detector serves both the main card and the data panel, so a vertical fling on either
        // switches layouts.
        val detector = createGestureDetector()
        binding!!.cdMain.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        binding!!.dataModePanel.root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding!!.mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    /**
     * The observers added here are removed in onPause, so each resume adds exactly one of each and
     * none run while paused.
     */
    override fun onResume() {
        super.onResume()
        binding!!.mapView.onResume()
        observeUiMode()
        registerGpsListener()
        observeDataBlocks()
        viewModel.subscribeToDataFieldsBinding()
        observeBikeData()
        observeStartedAt()
    }

    override fun onPause() {
        super.onPause()
        binding!!.mapView.onPause()
        unregisterGpsListener()
        // Removing these observers pairs with the additions in onResume; without it every pause
        // and resume cycle would stack another observer.
        viewModel.dataBinding.removeObservers(viewLifecycleOwner)
        bleViewModel.rideSetupLiveData.removeObservers(viewLifecycleOwner)
        bleViewModel.startedAtLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        // The bottom sheet is tied to this view's context, so it is dismissed and dropped along
        // with the view.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        googleMap?.clear()
        googleMap = null
        binding!!.mapView.onDestroy()
        binding!!.cdMain.setOnTouchListener(null)
        binding!!.dataModePanel.root.setOnTouchListener(null)
        super.onDestroyView()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        googleMap?.clear()
        googleMap = null
        super.onDestroy()
    }

    /**
     * Wires the three action buttons; the mode button toggles between index 0 and index 2.
     */
    private fun setupClickListeners() {
        binding!!.fabRideMode.setOnClickListener {
            val index = viewModel.primaryTabIndex.value
            // Null or any non-zero index switches to 0; only an index of exactly 0 switches to 2.
            val show = index == null || index != 0
            viewModel.setPrimaryTabIndex(if (show) 0 else 2)
        }

        binding!!.fabRideAction.setOnClickListener {
            analytics.logEvent("ride_start_button_clicked", null)
            val startedAt = System.currentTimeMillis()
            // The previous start key held by the start event; when there is none, a ride starts
            // right away with the current time as its key.
            val value = bleViewModel.startedAtLiveData.value?.data
                ?: return@setOnClickListener run {
                    Timber.d("new startedAt key: $startedAt")
                    startRide(startedAt)
                }
            // Taps within three whole seconds of the stored key are ignored. Duration.seconds
            // truncates, so with a stored key of 10_000 and a tap at 13_900 the gap is 3 s and the
            // tap is ignored, while a tap at 14_100 gives 4 s and starts a new ride.
            val duration = Duration.between(
                Instant.ofEpochMilli(startedAt),
                Instant.ofEpochMilli(value)
            ).abs()
            val seconds = duration.seconds
            if (seconds <= 3L) {
                Timber.d("duration: $seconds < 3 seconds, startedAt key: $startedAt return")
            } else {
                Timber.d("duration: $seconds > 3 seconds, use new startedAt key: $startedAt")
                startRide(startedAt)
            }
        }

        binding!!.fabRideCenterize.setOnClickListener {
            // Centring needs fine location permission; the result arrives through the lastLocation
            // observer in onViewCreated.
            if (requireContext().hasFineLocationPermission()) {
                viewModel.requestLastLocation()
            } else {
                (requireActivity() as MainActivity).showLocationPermissionDialog()
            }
        }
    }

    /**
     * Index 0 shows the mixed layout with the centring button; any other value, null included,
     * shows the data layout and hides it.
     */
    private fun onUiModeChanged(mode: Int?) {
        Timber.d("ui mode: $mode")
        if (mode == 0) {
            binding!!.fabRideMode.setImageResource(R.drawable.ic_data_mode)
            binding!!.fabRideCenterize.show()
            transitionToLayout(com.GiantGroup.app.TorlaNix2.R.layout.fragment_ride_setup_default_mix_mode)
        } else {
            binding!!.fabRideMode.setImageResource(R.drawable.ic_map_mode)
            binding!!.fabRideCenterize.hide()
            transitionToLayout(com.GiantGroup.app.TorlaNix2.R.layout.fragment_ride_setup_data_mode)
        }
    }

    /**
     * Animates the root layout to the constraints defined in another layout file, with a 700 ms
     * ChangeBounds transition.
     */
    private fun transitionToLayout(@LayoutRes layoutResId: Int) {
        // Clearing the root id first keeps constraints from the previous layout from lingering in
        // the reused set.
        switchBetweenMixModeDataMode.clear(com.GiantGroup.app.TorlaNix2.R.id.transition_root)
        switchBetweenMixModeDataMode.clone(requireContext(), layoutResId)
        val transition = androidx.transition.ChangeBounds().apply {
            setInterpolator(AnticipateOvershootInterpolator(1f))
            setDuration(700L)
        }
        // beginDelayedTransition must run before applyTo so the transition records the old bounds
        // and animates to the new ones.
        androidx.transition.TransitionManager.beginDelayedTransition(binding!!.rootLayout, transition)
        switchBetweenMixModeDataMode.applyTo(binding!!.rootLayout)
    }

    /**
     * Called from onResume and never removed in onPause.
     */
    fun observeUiMode() {
        uiModeLiveData.observe(viewLifecycleOwner, ::updateNavigationButton)
    }

    /**
     * Always shows the navigation icon and colours it by mode: 1 gives warning, 2 gives success,
     * and anything else, null included, gives error.
     */
    private fun updateNavigationButton(mode: Int?) {
        binding!!.fabGpsStrength.setImageResource(R.drawable.ic_navigation)
        binding!!.fabGpsStrength.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
            requireContext(), when (mode) {
                1 -> R.color.warning
                2 -> R.color.success
                else -> R.color.error
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun registerGpsListener() {
        try {
            if (!requireContext().hasFineLocationPermission()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A new callback is created on every registration, replacing the one that onPause
                // unregistered.
                gnssStatusApi24 = GnssSatelliteCallback(uiModeLiveData)
                locationManager.registerGnssStatusCallback(gnssStatusApi24, null)
            } else {
                @Suppress("DEPRECATION")
                locationManager.addGpsStatusListener(gpsStatusListener)
            }
        } catch (th: Throwable) {
            Timber.e(th)
            FirebaseCrashlytics.getInstance().recordException(th)
        }
    }

    /**
     * Unregisters whichever listener matches the API level. If registration was skipped for lack
     * of permission, the lateinit callback is unset, and the resulting exception is logged here
     * rather than thrown.
     */
    fun unregisterGpsListener() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssStatusApi24)
            } else {
                @Suppress("DEPRECATION")
                locationManager.removeGpsStatusListener(gpsStatusListener)
            }
        } catch (th: Throwable) {
            Timber.e(th)
            th.message?.let { FirebaseCrashlytics.getInstance().log(it) }
        }
    }

    @SuppressLint("MissingPermission")
    private val gpsStatusListener = GpsStatus.Listener { _ ->
        @Suppress("DEPRECATION")
        Timber.d("current ${locationManager.getGpsStatus(null)}")
    }

    /**
     * The map arrives asynchronously; until handleMapReady runs, googleMap stays null.
     */
    private fun initMap() {
        binding!!.mapView.getMapAsync(::handleMapReady)
    }

    private fun handleMapReady(map: GoogleMap) {
        setupMap(map)
    }

    @SuppressLint("MissingPermission")
    fun setupMap(map: GoogleMap) {
        Timber.d("onMapReady called")
        googleMap = map
        try {
            MapsInitializer.initialize(requireContext())
        } catch (th: GooglePlayServicesNotAvailableException) {
            Timber.e(th)
            th.message?.let { FirebaseCrashlytics.getInstance().log(it) }
            mapsAvailable = false
        }

        googleMap?.let {
            Timber.d("Google Map is initialized.")
            it.uiSettings.setCompassEnabled(false)
            checkAndEnableMyLocation()
        } ?: Timber.d("Google Map is null.")

        try {
            // setMapStyle returns false when the JSON does not parse, and loading throws
            // NotFoundException when the raw resource is absent. Both cases are only logged.
            if (googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.map_style_ride
                    )
                ) == false
            ) {
                Timber.d("Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Timber.d("Can't find style. Error: $e")
        }
    }

    /**
     * Looks up both block lists once and reuses them for every binding update until the observer
     * is removed in onPause.
     */
    fun observeDataBlocks() {
        val binding1 = dataModeBlocks
        val binding2 = this.mixBlocks
        viewModel.dataBinding.observe(viewLifecycleOwner) { onDataBlocksLoaded(binding1, binding2, it) }
    }

    /**
     * Applies the bindings under key "DATA" to the seven data-mode blocks and those under "MIX" to
     * the first three mixed-layout blocks, taking the slot's fallback code when a key or field is
     * missing. Each block is reset to its default value and relabelled in metric or imperial
     * units. Each list must hold at least that many blocks, since get() on a shorter list throws.
     */
    private fun onDataBlocksLoaded(
        binding1: List<RideDataBlock>?,
        binding2: List<RideDataBlock>?,
        result: Resource<ArrayMap<String, RideDisplayFields>>
    ) {
        // Results without data, such as loading or error states, leave the blocks as they are.
        val pairs = result.data ?: return
        val isUseMetricUnit = preferenceStore.isMetric
        (pairs["DATA"]?.field0 ?: 4)
            .let { fieldType ->
                val block = binding1?.get(0)
                block?.setValueOrDefault(fieldType, null)
                block?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, null, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field1 ?: 3)
            .let { fieldType ->
                val block2 = binding1?.get(1)
                block2?.setValueOrDefault(fieldType, null)
                block2?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field2 ?: 2)
            .let { fieldType ->
                val block3 = binding1?.get(2)
                block3?.setValueOrDefault(fieldType, null)
                block3?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field3 ?: 7)
            .let { fieldType ->
                val block4 = binding1?.get(3)
                block4?.setValueOrDefault(fieldType, null)
                block4?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field4 ?: 8)
            .let { fieldType ->
                val block5 = binding1?.get(4)
                block5?.setValueOrDefault(fieldType, null)
                block5?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field5 ?: 6)
            .let { fieldType ->
                val block6 = binding1?.get(5)
                block6?.setValueOrDefault(fieldType, null)
                block6?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["DATA"]?.field6 ?: 11)
            .let { fieldType ->
                val block7 = binding1?.get(6)
                block7?.setValueOrDefault(fieldType, null)
                block7?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["MIX"]?.field0 ?: 4)
            .let { fieldType ->
                val block8 = binding2?.get(0)
                block8?.setValueOrDefault(fieldType, null)
                block8?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["MIX"]?.field1 ?: 3)
            .let { fieldType ->
                val block9 = binding2?.get(1)
                block9?.setValueOrDefault(fieldType, null)
                block9?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
        (pairs["MIX"]?.field2 ?: 2)
            .let { fieldType ->
                val block10 = binding2?.get(2)
                block10?.setValueOrDefault(fieldType, null)
                block10?.setLabelAndUnit(
                    fieldType,
                    requireContext().getRideDataUnit(fieldType, false, isUseMetricUnit)
                )
            }
    }

    /**
     * Registers for odometer and battery readings only while a bike is connected, then asks for a
     * fresh reading.
     */
    fun observeBikeData() {
        if (!bleViewModel.isConnected()) return
        bleViewModel.rideSetupLiveData
            .observe(viewLifecycleOwner, ::onOdoBatteryUpdated)
        bleViewModel.getRideSetupValue()
    }

    /**
     * On error shows a toast. On success writes the odometer and battery values into every block,
     * in either layout, whose type label matches the odometer or battery string. Other states are
     * ignored.
     */
    fun onOdoBatteryUpdated(result: Resource<Pair<OdoMeter, BatteryLevel>>) {
        when (result.state) {
            ConnectionState.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.ride_setup_value_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
            ConnectionState.Success -> {
                val pair = result.data ?: return
                val (odo, battery) = pair
                val isUseMetricUnit = preferenceStore.isMetric
                // Metric shows the mileage as received. Imperial converts it to miles and floors
                // it to a whole number: if kmToMiles returned 62.9, the result is 62.
                val parsedOdo = if (isUseMetricUnit) {
                    odo.totalMileage
                } else {
                    measure.kmToMiles(odo.totalMileage.toDouble())
                        .toString()
                        .toBigDecimal()
                        .setScale(0, RoundingMode.FLOOR)
                        .toInt()
                }
                Timber.d("ride odo and battery are: $pair")
                // mix block
                this.mixBlocks?.forEach { block ->
                    if (block.findViewById<TextView>(R.id.tv_data_field_type)?.text == getString(
                            R.string.data_fields_odo
                        )
                    ) {
                        block.setValueOrDefault(
                            11,
                            parsedOdo.toString()
                        )
                    }
                    if (block.findViewById<TextView>(R.id.tv_data_field_type)?.text == getString(
                            R.string.data_fields_battery
                        )
                    ) {
                        block.setValueOrDefault(7, battery.level.toString())
                    }
                }
                // data mode block
                dataModeBlocks?.forEach { block ->
                    if (block.findViewById<TextView>(R.id.tv_data_field_type)?.text == getString(
                            R.string.data_fields_odo
                        )
                    ) {
                        block.setValueOrDefault(
                            11,
                            parsedOdo.toString()
                        )
                    }
                    if (block.findViewById<TextView>(R.id.tv_data_field_type)?.text == getString(
                            R.string.data_fields_battery
                        )
                    ) {
                        block.setValueOrDefault(7, battery.level.toString())
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Child RideDataBlocks of the mixed panel, sorted by their string tags; an empty panel yields
     * null. Tags compare as strings, so "10" sorts before "2", and a non-String tag throws in the
     * comparator.
     */
    private val mixBlocks: List<RideDataBlock>?
        get() = binding!!.cdMain
            .findViewById<ViewGroup>(R.id.mix_main_root).childViews
            .takeIf { it.isNotEmpty() }
            ?.mapNotNull { it as? RideDataBlock }
            ?.sortedWith(BlockTagOrderComparator())

    private class BlockTagOrderComparator : Comparator<RideDataBlock> {
        override fun compare(o1: RideDataBlock, o2: RideDataBlock): Int {
            return compareValues(o1.tag as String, o2.tag as String)
        }
    }

    /**
     * Same lookup for the data-mode panel, but through the fragment's root view, so it is null
     * when there is no view.
     */
    private val dataModeBlocks: List<RideDataBlock>?
        get() = view
            ?.findViewById<ConstraintLayout>(com.GiantGroup.app.TorlaNix2.R.id.data_mode_panel)?.childViews
            ?.takeIf { it.isNotEmpty() }
            ?.mapNotNull {
                it as? RideDataBlock
            }?.sortedWith(BlockTagComparator())

    /**
     * Builds the full-height field picker sheet, attaches long-press handlers to the blocks
     * present now, and binds each card in the sheet to the selected block.
     */
    private fun initDataFieldSheet() {
        // Setup bottomSheetDialog
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog!!.setContentView(R.layout.data_field_sheet)
        // Ensure dialog expands to full height
        val bottomSheetInternal = bottomSheetDialog?.findViewById<View>(
            R.id.design_bottom_sheet
        )
        val displayMetrics = DisplayMetrics()
        // The screen height in pixels becomes the sheet height, so with expandedOffset 0 and
        // dragging off the sheet opens covering the whole display.
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Set initial height to full screen
        val layoutParams = bottomSheetInternal?.layoutParams
        layoutParams?.height = displayMetrics.heightPixels

        bottomSheetInternal?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.expandedOffset = 0
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }

        val cancel = bottomSheetInternal?.findViewById<ImageView>(R.id.cancel)
        cancel?.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }

        // Long-press records the pressed block's tag and opens the sheet. When the sheet is
        // already showing it returns false, leaving the long click unconsumed.
        val onDataFieldHandler = fun(view: View): Boolean {
            if (bottomSheetDialog?.isShowing == false) {
                this.selectedFieldTag = view.tag as String
                bottomSheetDialog?.show()
            } else return false
            return true
        }

        mixBlocks
            ?.onEach { it.setOnLongClickListener(onDataFieldHandler) }

        dataModeBlocks
            ?.onEach { it.setOnLongClickListener(onDataFieldHandler) }

        // Each CardView's tag must be a numeric string, since it is parsed as the new field code.
        bottomSheetInternal?.findViewById<LinearLayout>(R.id.root)?.childViews?.mapNotNull {
            it as? CardView
        }?.onEach {
            it.setOnClickListener {
                if (bleViewModel.isConnected()) {
                    bleViewModel.getRideSetupValue()
                }

                // The current layout chooses which binding changes: index 0 edits the mixed-layout
                // fields, any other index edits the data-mode fields.
                if (viewModel.primaryTabIndex.value != 0) {
                    this.selectedFieldTag?.let { tag ->
                        viewModel.changeDataFieldBinding(tag, (it.tag as String).toInt())
                    }
                } else {
                    this.selectedFieldTag?.let { tag ->
                        viewModel.changeMixFieldBinding(tag, (it.tag as String).toInt())
                    }
                }

                if (bottomSheetDialog?.isShowing == true) {
                    bottomSheetDialog?.dismiss()
                }
            }
        }
    }

    /**
     * With permission, turns on the map's location layer, hides the map's own location button
     * image and requests the last location. Otherwise asks the host activity for permission.
     */
    fun checkAndEnableMyLocation() {
        val hasPermission = requireContext().hasFineLocationPermission()
        if (hasPermission) {
            googleMap?.isMyLocationEnabled = true

            // Hide the map's built-in my-location button
            val locationButton = binding!!.mapView.findViewById<View>(Integer.parseInt("1"))
                .parent as View
            val imageLocationButton = locationButton.findViewById<ImageView>(Integer.parseInt("2"))
            imageLocationButton.invisible()

            // The result comes back through the lastLocation observer, which moves the camera.
            viewModel.requestLastLocation()
        } else (requireActivity() as MainActivity).showLocationPermissionDialog()
    }

    fun observeBleState() {
        bleViewModel.getConnectionState().observe(viewLifecycleOwner, ::onBleStateChanged)
    }

    /**
     * Tints the connection button: error for an Error state, and for Success as described below.
     * Loading and other states leave it unchanged.
     */
    private fun onBleStateChanged(e: Resource<RideControlState>) {
        when (e.state) {
            ConnectionState.Error -> {
                binding!!.fabConnectionStatus.backgroundTintList =
                    androidx.core.content.ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.error
                    )
            }
            ConnectionState.Success -> {
                val result = e.data ?: return
                // A Success state with a payload other than Connected shows the error colour. A
                // Success state with no data leaves the colour unchanged.
                if (result is RideControlState.Connected) {
                    binding!!.fabConnectionStatus.backgroundTintList =
                        androidx.core.content.ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.success
                        )
                } else {
                    binding!!.fabConnectionStatus.backgroundTintList =
                        androidx.core.content.ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.error
                        )
                }
            }
            else -> {}
        }
    }

    /**
     * Only a connected bike produces start events. The filter drops events already marked handled
     * and the one last acted on.
     */
    fun observeStartedAt() {
        if (!bleViewModel.isConnected()) return
        bleViewModel.startedAtLiveData.observe(viewLifecycleOwner) { e ->
            if (!e.hasBeenHandled && e !== lastStartedAtEvent) {
                lastStartedAtEvent = e
                onBikeDataBeforeStart(e)
            }
        }
    }

    /**
     * Loading disables the start button until an Error or a failed setup-mode result enables it
     * again. Success begins watching the setup-mode result with the start key, then requests setup
     * mode.
     */
    fun onBikeDataBeforeStart(e: Resource<Long>) {
        when (e.state) {
            ConnectionState.Loading -> {
                binding!!.fabRideAction.isClickable = false
            }
            ConnectionState.Error -> {
                binding!!.fabRideAction.isClickable = true
                Timber.d("Received get bike data before ride start ERROR event")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.global_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
            ConnectionState.Success -> {
                val key = e.data ?: return
                Timber.d("Received get bike data before ride start event, wait for TD {23} emitting")
                observeWorkoutData(key)
                requestBikeDataRefresh()
            }
            else -> {}
        }
    }

    /**
     * Removes any earlier setup-mode observer first, so only the observer for the latest key can
     * launch the ride.
     */
    fun observeWorkoutData(key: Long) {
        bleViewModel.setupModeLiveData.removeObservers(viewLifecycleOwner)
        bleViewModel.setupModeLiveData.observe(viewLifecycleOwner) { e ->
            onWorkoutResource(key, e)
        }
    }

    /**
     * Requests setup mode with argument 1; its result arrives on setupModeLiveData, which
     * observeWorkoutData watches. A thrown failure is only logged.
     */
    fun requestBikeDataRefresh() {
        try {
            bleViewModel.setupMode(1)
        } catch (th: Throwable) {
            Timber.e(th)
        }
    }

    /**
     * A true result launches the ride with the key. A false result or an error re-enables the
     * start button. Events already marked handled are skipped.
     */
    private fun onWorkoutResource(key: Long, e: Resource<Boolean>) {
        if (e.hasBeenHandled) return
        when (e.state) {
            ConnectionState.Success -> {
                val result = e.data ?: return
                if (result) {
                    Timber.d("workout mode event success, key startedAt: $key")
                    launchRideActivity(key)
                } else {
                    binding!!.fabRideAction.isClickable = true
                    Timber.d("Navigation mode event success but result is negative.")
                }
            }
            ConnectionState.Error -> binding!!.fabRideAction.isClickable = true
            else -> {}
        }
    }

    /**
     * Permission is checked first. With a bike connected, the key goes into the handshake;
     * otherwise the ride activity opens at once.
     */
    fun startRide(key: Long) {
        if (requireContext().hasFineLocationPermission()) {
            if (bleViewModel.isConnected()) {
                bleViewModel.getBikeDataBeforeStart(key)
            } else launchRideActivity(key)
        } else {
            (requireActivity() as MainActivity).showLocationPermissionDialog()
        }
    }

    /**
     * Starts RideActivity in workout mode with the start key and then finishes the host activity,
     * so back navigation does not return to this screen.
     */
    fun launchRideActivity(startedAt: Long) {
        val intent = Intent(requireActivity(), RideActivity::class.java).apply {
            putExtra("startedAt", startedAt)
            putExtra("activity_type", RideMode.Workout)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Vertical flings switch layouts: a downward fling (positive velocityY) selects index 2 and an
     * upward one selects 0, with no change when the index already matches.
     */
    fun createGestureDetector(): GestureDetector {
        return GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (velocityY > 0) {
                    val index = viewModel.primaryTabIndex.value
                    if (index == null || index != 2) {
                        viewModel.setPrimaryTabIndex(2)
                    }
                }
                if (velocityY < 0) {
                    val index = viewModel.primaryTabIndex.value
                    if (index == null || index != 0) {
                        viewModel.setPrimaryTabIndex(0)
                    }
                }
                return true
            }

            // Returning true from onDown is what lets the detector go on to receive the events of
            // the gesture, and so report flings.
            override fun onDown(e: MotionEvent) = true
        })
    }

    private class BlockTagComparator : Comparator<RideDataBlock> {
        override fun compare(p0: RideDataBlock, p1: RideDataBlock): Int {
            return compareValues(p0.tag as String, p1.tag as String)
        }
    }
}
