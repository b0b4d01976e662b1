/*
 * Lets the rider plan a route on a map. A place comes from Places autocomplete in a full-height
 * bottom sheet, a POI tap, a long press (reverse geocoded) or the current location; a start and a
 * destination then go to the directions and elevation calls, and the route is drawn as a polyline.
 * RideViewModel.planStageResource is the shared state: streams and click handlers write a stage,
 * and observePlanStage shows or hides the search bar, place card, waypoints card and navigate
 * button to match. Set-up follows the lifecycle: onCreateView makes the MapView, onViewCreated
 * requests the map, onActivityCreated gets the ViewModels and binds views, and onResume subscribes
 * the streams.
 */
package com.galbevel.hpb.plan

import android.annotation.SuppressLint
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ViewIds
import app.binding.ViewModelFactory
import app.navigation.PredictionAdapter
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.api.plan.GetDirectionResponse
import com.galbevel.hpb.api.plan.GetElevationResponse
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.plan.Route
import com.galbevel.hpb.ride.RideViewModel
import com.galbevel.hpb.ride.RideViewModel.PlanStage
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.checkingLocationPermissionFirst
import com.galbevel.hpb.shared.determineDataFieldUnitOfMeasure
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.forceOpenSoftKeyboard
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.snackbar
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.widget.RideDataBlock
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Every collaborator arrives through the constructor, so whatever creates this fragment has to
 * supply all six; the ViewModels themselves are fetched later, in onActivityCreated.
 */
class PlanSetUpFragment(
    private val googleMapPlatformApi: GoogleMapPlatformApi,
    private val preferenceStore: PreferenceStore,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val abstractFactory: ViewModelFactory,
    private val statefulConnection: StatefulConnection,
    val measure: Measure
) : Fragment() {

    /**
     * Set in onCreateView and set back to null in onDestroyView; each Fragment lifecycle callback
     * below is forwarded to it, because a MapView only renders when it receives them.
     */
    private var mapView: MapView? = null
    /**
     * Null until onMapReady runs and again after onDestroyView, and every map call uses ?., so map
     * work requested before the map is ready is silently skipped.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Built once, in the first showSearchSheet call, and reused for every later search; the null
     * check there keeps its listeners from being attached twice.
     */
    var searchDialog: BottomSheetDialog? = null

    /**
     * The sheet's design_bottom_sheet container; every lookup of a view inside the search sheet
     * goes through it.
     */
    var searchSheetView: View? = null

    /**
     * Holds the reverse-geocode lookups started from the current location; cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the autocomplete subscription; observeSearchResults clears it before each
     * resubscribe, and cancelling the sheet clears it too.
     */
    private val searchDisposables = CompositeDisposable()
    /**
     * Holds the place, long-click and route streams; onResume reads its size to decide whether
     * those streams still have to be subscribed.
     */
    private val streamDisposables = CompositeDisposable()

    var predictionAdapter: PredictionAdapter? = null
    /**
     * Fed by the search field's text watcher with each non-empty text; observeSearchResults
     * debounces it into autocomplete requests.
     */
    private val searchQuerySubject = PublishSubject.create<String>()

    /**
     * Takes place ids from tapped predictions and tapped map POIs; observePlaceSelections turns
     * each id into a fetched Place.
     */
    val placeIdSubject = PublishSubject.create<String>()

    /**
     * Fed by the long-click listener only while the stage allows it; observeMapClicks reverse
     * geocodes each point.
     */
    private val mapLongClickSubject = PublishSubject.create<LatLng>()
    /**
     * The start and destination streams feed combineLatest in observeRouteRequests, so no route is
     * planned until both have emitted at least once.
     */
    val startSubject = PublishSubject.create<LatLng>()
    val destinationSubject = PublishSubject.create<LatLng>()

    lateinit var placesClient: PlacesClient
    lateinit var rideViewModel: RideViewModel
    lateinit var bleViewModel: BleViewModel

    /**
     * Refreshed from locationLiveData; queryPredictions reads it to restrict results around the
     * device, and null leaves predictions unrestricted.
     */
    var lastDeviceLocation: Location? = null
    /**
     * The polyline from the latest drawOverviewPolyline call, removed before a new route is drawn.
     */
    var routePolyline: Polyline? = null

    /**
     * onCreateView has already assigned mapView by now, so the async map request can be made here.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        timber.log.Timber.d("onViewCreated")
        mapView?.getMapAsync { onMapReady(it) }
    }

    /**
     * Uses INVISIBLE, not GONE, so the bar keeps its layout space while hidden.
     */
    private fun setBottomNavVisibility(visible: Boolean) {
        val bottomNav =
            (requireActivity() as MainActivity).findViewById<View>(ViewIds.bottom_nav) as BottomNavigationView
        bottomNav.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each event is acted on once: getContentIfNotHandled returns null after the first read, so a
     * stage already handled is not applied again.
     */
    fun observePlanStage() {
        rideViewModel.planStageResource.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { planStage ->

                timber.log.Timber.d("plan stage: $planStage")

                // NOT_DETERMINED restores the search bar; PLACE_SELECTED shows the place card with
                // its "as destination" button; PLANNED shows the waypoints card and navigate
                // button. START, DESTINATION and any other stage are only logged and leave the
                // views as they are.
                when (planStage) {
                    PlanStage.NOT_DETERMINED -> {
                        resetToSearchStage()
                    }
                    PlanStage.PLACE_SELECTED -> {
                        requireView().findViewById<ConstraintLayout>(ViewIds.search).gone()
                        requireView().findViewById<CardView>(ViewIds.cv_waypoints).invisible()
                        requireView().findViewById<CardView>(ViewIds.cv_place_information).visible()
                        requireView().findViewById<AppCompatButton>(ViewIds.bt_as_destination)
                            .visible()
                        requireView().findViewById<AppCompatButton>(ViewIds.bt_navigate).gone()
                        setBottomNavVisibility(false)
                    }
                    PlanStage.PLANNED -> {
                        // Puts the long-click and POI listeners back in place; both handlers check
                        // the stage, so they now ignore input while it is PLANNED.
                        bindMapClickListeners()
                        requireView().findViewById<ConstraintLayout>(ViewIds.search).gone()
                        requireView().findViewById<CardView>(ViewIds.cv_waypoints).visible()
                        requireView().findViewById<CardView>(ViewIds.cv_place_information).gone()
                        requireView().findViewById<AppCompatButton>(ViewIds.bt_navigate).visible()
                        setBottomNavVisibility(false)
                    }
                    else -> timber.log.Timber.d("$planStage")
                }
            }
        })
    }

    /**
     * Clears every marker and polyline on the map, restores the search hint and empties both
     * waypoint labels, so no earlier plan stays visible.
     */
    private fun resetToSearchStage() {
        googleMap?.clear()
        requireView().findViewById<ConstraintLayout>(ViewIds.search).visible()
        requireView().findViewById<TextView>(ViewIds.tv_search)
            .text = getString(R.string.plan_find_destination)
        requireView().findViewById<TextView>(ViewIds.tv_search_waypoint_a).text = null
        requireView().findViewById<TextView>(ViewIds.tv_search_waypoint_b).text = null
        requireView().findViewById<CardView>(ViewIds.cv_waypoints).gone()
        requireView().findViewById<CardView>(ViewIds.cv_place_information).gone()
        requireView().findViewById<AppCompatButton>(ViewIds.bt_navigate).gone()
        setBottomNavVisibility(true)
    }

    fun sendBleMode() {
        bleViewModel.setupMode(2)
    }

    /**
     * Shown when the directions call answers ZERO_RESULTS; the user can dismiss it by cancelling
     * or by pressing OK.
     */
    private fun showNoRouteDialogFor() {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setTitle(getString(R.string.dialog_route_not_result_title))
            .setMessage(getString(R.string.dialog_route_not_result_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.global_ok), DismissClickListener)
            .show()
    }

    /**
     * Not cancellable, so the user can only go on by pressing OK, which hands the route to
     * NavigationClickListener.
     */
    fun showRiskDialogFor(route: Route) {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        ).setCancelable(false)
            .setTitle(getString(R.string.plan_dialog_risk_title))
            .setMessage(getString(R.string.plan_dialog_risk_message))
            .setPositiveButton(getString(R.string.global_ok), NavigationClickListener(this, route))
            .show()
    }

    /**
     * Fills the time and distance blocks from the first leg of the route; both the unit labels and
     * the distance value follow preferenceStore.isMetric.
     */
    fun showRouteInfo(route: Route) {
        val context = requireContext()
        requireView().findViewById<RideDataBlock>(ViewIds.db_time).setDataTypeAndUnit(
            52,
            context.determineDataFieldUnitOfMeasure(
                2,
                false,
                preferenceStore.isMetric
            )
        )
        requireView().findViewById<RideDataBlock>(ViewIds.db_distance)
            .setDataTypeAndUnit(
                51,
                context.determineDataFieldUnitOfMeasure(
                    3,
                    false,
                    preferenceStore.isMetric
                )
            )

        // The duration is the text already formatted by the directions response and is shown
        // without any change.
        route.legs?.firstOrNull()?.duration?.text?.let { duration ->
            requireView().findViewById<RideDataBlock>(ViewIds.db_time).setDataValue(duration)
        }
        // The distance arrives in metres and is converted, then formatted to one decimal: if the
        // conversion gives 12.345, the block shows "12.3" inside the unit string. String.format
        // uses the default locale, so the decimal separator can be a comma.
        route.legs?.firstOrNull()?.distance?.value?.let { distance ->
            val value = if (!preferenceStore.isMetric) measure.mToMiles(distance)
            else measure.mToKm(distance)
            requireView().findViewById<RideDataBlock>(ViewIds.db_distance).setDataValue(
                if (!preferenceStore.isMetric) getString(
                    R.string.ride_unit_distance_imperial,
                    String.format("%.1f", value)
                ) else getString(
                    R.string.ride_unit_distance_metric,
                    String.format("%.1f", value)
                )
            )
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; it is
     * called again on every onResume.
     */
    fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            createBackCallback()
        )
    }

    // Also invoked directly by the back arrow of the waypoints card.
    private fun createBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Reads the current stage without consuming its event. From a planned route or a selected
        // place it steps back to the search stage; from any other stage it switches the bottom
        // navigation to the home tab.
        override fun handleOnBackPressed() {
            when (rideViewModel.planStageResource.value?.data) {
                PlanStage.PLANNED, PlanStage.PLACE_SELECTED -> {
                    timber.log.Timber.d("PlanStage is PLANNED or PLACE_SELECTED")
                    rideViewModel.planStageResource.value =
                        Resource(PlanStage.NOT_DETERMINED)
                }
                else -> {
                    timber.log.Timber.d("PlanStage is NOT PLANNED nor PLACE_SELECTED")
                    ((requireActivity() as MainActivity)
                        .findViewById<View>(AppR.id.bottom_nav) as BottomNavigationView)
                        .selectedItemId = R.id.homepage
                }
            }
        }
    }

    // Hides the summary when true, shows it when false.
    private fun setSummaryShown(visible: Boolean) {
        if (visible) requireView().findViewById<ConstraintLayout>(ViewIds.summary).gone()
        else requireView().findViewById<ConstraintLayout>(ViewIds.summary).visible()
    }

    /**
     * The button asks only for the last location; the camera moves later, when the result arrives
     * through locationLiveData.
     */
    fun bindCenterizeButton() {
        requireView().findViewById<FloatingActionButton>(ViewIds.fab_ride_centerize)
            .setOnClickListener {
                (requireActivity() as MainActivity).checkingLocationPermissionFirst {
                    rideViewModel.requestLastLocation()
                }
            }
    }

    /**
     * postValue delivers the stage change on a later main-thread pass, after the rest of this
     * click handler has run.
     */
    fun bindPlaceInfoCancel() {
        requireView().findViewById<ImageView>(ViewIds.place_information_cancel).setOnClickListener {
            rideViewModel.planStageResource.postValue(Resource(PlanStage.NOT_DETERMINED))
            requireView().findViewById<CardView>(ViewIds.cv_place_information).visible()
        }
    }

    /**
     * Keeps the map, initializes the maps SDK, attaches the camera and click listeners, enables
     * the my-location layer and applies the plan map style. An SDK initialization failure is
     * logged and reported but does not stop the rest of the set-up.
     */
    @SuppressLint("MissingPermission")
    fun onMapReady(map: GoogleMap) {
        timber.log.Timber.d("onMapReady called")
        googleMap = map
        try {
            MapsInitializer.initialize(requireContext())
        } catch (e: GooglePlayServicesNotAvailableException) {
            timber.log.Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        googleMap?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                timber.log.Timber.d("user moves the map")
            }
            setUserMapMoved(false)
        }
        bindMapClickListeners()
        googleMap?.let {
            timber.log.Timber.d("Google Map is initialized.")
            checkAndEnableMyLocation()
        } ?: run {
            timber.log.Timber.d("Google Map is null.")
        }
        try {
            val success = googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.map_style_plan
                )
            )
            // setMapStyle returns false when the style JSON cannot be parsed; a missing raw
            // resource throws instead and is caught below.
            if (success == false) {
                timber.log.Timber.d("Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            timber.log.Timber.d("Can't find style. Error: $e")
        }
    }

    fun setUserMapMoved(moved: Boolean) {
    }

    /**
     * EasyPermissions calls this method again once the permission request with code 555 is
     * granted, so the my-location layer comes on without another user action.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(555)
    @SuppressLint("MissingPermission")
    private fun checkAndEnableMyLocation() {
        (requireActivity() as MainActivity).checkingLocationPermissionFirst {
            // Turning on the my-location layer needs the location permission, which is why this
            // runs inside checkingLocationPermissionFirst.
            googleMap?.isMyLocationEnabled = true

            // container of the map's built-in my-location button
            val locationButton =
                mapView?.findViewById<View>(Integer.parseInt("1"))?.parent as View

            // hide the image view next to the my-location button
            val locationVisibilityButton =
                locationButton.findViewById<ImageView>(Integer.parseInt("2"))
            locationVisibilityButton.invisible()
        }
    }

    /**
     * Inflates the layout and starts the MapView lifecycle; MapView.onCreate has to come before
     * the other forwarded callbacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        timber.log.Timber.d("onCreateView")
        // Leaves the screen when the bike is not connected; a view is still inflated and returned
        // below.
        if (!statefulConnection.isConnected()) {
            timber.log.Timber.d("Bike is not connected, pop stack back.")
            findNavController().popBackStack()
        }
        val v = container?.inflate(AppR.layout.fragment_plan_set_up)
        mapView = v?.findViewById(AppR.id.mapView)
        mapView?.onCreate(savedInstanceState)
        return v
    }

    /**
     * The ViewModels are scoped to the activity, so their state is shared with other fragments of
     * the same activity. The view bindings made here need the view created in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        timber.log.Timber.d("onActivityCreated")
        rideViewModel =
            ViewModelProvider(requireActivity(), abstractFactory.create(requireActivity(), null))
                .get(RideViewModel::class.java)
        bleViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BleViewModel::class.java)
        if (!Places.isInitialized()) Places.initialize(
            requireContext(),
            "YOUR_PLACES_API_KEY"
        )
        placesClient = Places.createClient(requireContext())

        // Null locations are dropped. The camera zooms to 18 when the summary is showing and to 15
        // otherwise.
        rideViewModel.locationLiveData.observe(viewLifecycleOwner, { loc -> loc ?: return@observe
            lastDeviceLocation = loc
            if (requireView().findViewById<ConstraintLayout>(ViewIds.summary).isShown) {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), 18.0f)
                )
            } else
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), 15.0f)
                )
        })
        // Each current-location resource is handed to showCurrentLocation, which reverse geocodes
        // it into a place.
        rideViewModel.locationResourceLiveData.observe(viewLifecycleOwner, {
            showCurrentLocation(it)
        })
        (requireActivity() as MainActivity).checkingLocationPermissionFirst {
            rideViewModel.requestLastLocation()
        }
        bindCenterizeButton()
        bindPlaceInfoCancel()
        // Builds the search sheet now, so the search field bound in onResume already has a dialog
        // to open.
        showSearchSheet()
        bindWaypointButtons()
        // Starts every new view in the search stage; observePlanStage, registered in onResume,
        // receives this value and resets the views.
        rideViewModel.planStageResource.value = Resource(PlanStage.NOT_DETERMINED)
    }

    /**
     * Only the first call builds the dialog and its listeners. The history list's layout manager
     * and observer are set up again on every call, and the sheet always opens on the history list.
     */
    fun showSearchSheet() {
        if (searchDialog == null) {
            searchDialog = BottomSheetDialog(requireContext())
            searchDialog?.setContentView(AppR.layout.sheet_place_search)
            searchSheetView =
                searchDialog?.findViewById(R.id.design_bottom_sheet)

            // Stretch the sheet to the screen height and keep it fully expanded.
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            searchSheetView?.let {
                it.layoutParams?.height = displayMetrics.heightPixels
                val behavior = BottomSheetBehavior.from(it)
                // With a zero offset, the expanded state and dragging turned off, the sheet covers
                // the whole screen and cannot be swiped down.
                behavior.expandedOffset = 0
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
            searchSheetView?.findViewById<ImageView>(R.id.cancel)?.apply {
                setOnClickListener {
                    if (searchDialog?.isShowing == true) {
                        // The text is cleared before dismissing, so the sheet next opens on the
                        // history list instead of old predictions.
                        searchSheetView?.findViewById<EditText>(AppR.id.et_search_indicator)
                            ?.setText(null)
                        searchDialog?.dismiss()
                    }
                }
            }
            searchSheetView?.findViewById<EditText>(AppR.id.et_search_indicator)
                ?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(semi: Editable?) {
                        // An empty field switches back to the history list and sends no query; any
                        // other text shows the predictions list and is pushed as a query.
                        if (semi?.length == 0)
                            setSearchListsShown(false)
                        else {
                            setSearchListsShown(true)
                            searchQuerySubject.onNext(semi.toString())
                        }
                    }

                    override fun beforeTextChanged(semi: CharSequence?, s: Int, count: Int, after: Int) {}
                    override fun onTextChanged(semi: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            initPlaceAutoComplete()
            // Fires only when the dialog is cancelled (back key or touch outside), not when
            // dismiss() is called, so a tapped prediction leaves the subscription running until
            // the next observeSearchResults call clears it.
            searchDialog?.setOnCancelListener {
                searchDisposables.clear()
            }
        }

        searchSheetView?.findViewById<RecyclerView>(AppR.id.rv_search_history)?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rideViewModel.historyListLiveData.observe(viewLifecycleOwner, SearchHistoryObserver(this))
        setSearchListsShown(false)
    }

    // true shows the predictions, false shows the search history.
    private fun setSearchListsShown(showPredictions: Boolean) {
        if (showPredictions) {
            searchSheetView?.findViewById<RecyclerView>(AppR.id.rv_predictions)?.visible()
            searchSheetView?.findViewById<RecyclerView>(AppR.id.rv_search_history)?.gone()
            searchSheetView?.findViewById<TextView>(AppR.id.tv_recent)?.invisible()
            searchSheetView?.findViewById<View>(R.id.sep)?.invisible()
        } else {
            searchSheetView?.findViewById<RecyclerView>(AppR.id.rv_predictions)?.gone()
            searchSheetView?.findViewById<RecyclerView>(AppR.id.rv_search_history)?.visible()
            searchSheetView?.findViewById<TextView>(AppR.id.tv_recent)?.visible()
            searchSheetView?.findViewById<View>(R.id.sep)?.visible()
        }
    }

    /**
     * A tap opens the sheet only when it is not already showing, resubscribing the query stream
     * and reloading history first. If the dialog was never created, isShowing is null and nothing
     * opens, but the keyboard is still forced open.
     */
    fun bindSearchField() {
        requireView().findViewById<TextView>(ViewIds.tv_search).setOnClickListener {
            if (searchDialog?.isShowing == false) {
                observeSearchResults()
                rideViewModel.loadPlaceSearchHistory()
                searchDialog?.show()
            }
            requireView().findViewById<View>(ViewIds.tv_search).forceOpenSoftKeyboard()
        }
    }

    /**
     * Tapping a prediction sends its place id to placeIdSubject and then closes the sheet;
     * observePlaceSelections picks the place up from there.
     */
    fun initPlaceAutoComplete() {
        val predictionsView = searchDialog?.findViewById<RecyclerView>(AppR.id.rv_predictions)
        predictionAdapter = PredictionAdapter { prediction ->
            placeIdSubject.onNext(prediction.placeId)
            if (searchDialog?.isShowing == true) searchDialog?.dismiss()
        }
        predictionsView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        predictionsView?.adapter = predictionAdapter
    }

    /**
     * Clearing first leaves exactly one query subscription. Debounce waits for 1000 ms of quiet:
     * typing "par" and then "pari" within a second sends only "pari". switchMap drops a request
     * still running when a newer query arrives.
     */
    private fun observeSearchResults() {
        searchDisposables.clear()
        searchDisposables.add(
            searchQuerySubject
                .filter(NonBlankPredicate)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .switchMap { query -> queryPredictions(query) }
                .doOnNext {
                    // The stream has no observeOn, so these view changes are posted to the UI
                    // thread.
                    requireActivity().runOnUiThread {
                        searchSheetView?.findViewById<TextView>(AppR.id.tv_no_internet)?.gone()
                        searchSheetView?.findViewById<TextView>(AppR.id.tv_no_result)?.gone()
                    }
                }
                .subscribe(
                    { predictions ->
                        timber.log.Timber.d("place autocomplete predictions has ${predictions.size}, $predictions")
                        // At most ten predictions are shown; an empty list shows the "no result"
                        // text instead.
                        predictionAdapter?.submitPredictions(predictions.take(10))
                        predictions.takeIf { it.isNotEmpty() }?.let {
                            searchSheetView?.findViewById<TextView>(AppR.id.tv_no_result)?.gone()
                        } ?: run {
                            searchSheetView?.findViewById<TextView>(AppR.id.tv_no_result)?.visible()
                        }
                    },
                    { throwable ->
                        timber.log.Timber.e(throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        // The error ends this subscription, so no further predictions arrive until
                        // the sheet is reopened through bindSearchField. Only connection-type
                        // failures show the no-internet text and empty the list.
                        if (throwable.message?.contains("NoConnectionError") == true ||
                            throwable is UnknownHostException ||
                            throwable is SocketTimeoutException) {
                            searchSheetView?.findViewById<TextView>(AppR.id.tv_no_internet)?.visible()
                            predictionAdapter?.submitPredictions(emptyList())
                        }
                    }
                )
        )
    }

    // Plans a route from the picked start and destination.
    fun observeRouteRequests() {
        // combineLatest emits once both start and destination have emitted, and afterwards
        // re-plans whenever either one changes, pairing it with the latest of the other. Each
        // subject also records its own stage (START or DESTINATION) as it emits.
        streamDisposables.add(
            Flowable.combineLatest(
                startSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { rideViewModel.planStageResource.value = Resource(PlanStage.START) },
                destinationSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { rideViewModel.planStageResource.value = Resource(PlanStage.DESTINATION) },
                StartDestinationMapper
            ).doOnNext {
                // Shows the progress bar and removes the map click listener while a route is being
                // fetched.
                requireActivity().runOnUiThread {
                    requireView().findViewById<ProgressBar>(ViewIds.progress).visible()
                    googleMap?.setOnMapClickListener(null)
                    googleMap?.setOnMapClickListener(null)
                }
            }.switchMap {
                // The route and elevation calls run on the io scheduler and are paired by
                // DirectionElevationZipper once both answer; switchMap discards a pair still in
                // flight when a newer start or destination arrives.
                Flowable.combineLatest(
                    googleMapPlatformApi.planRoute(
                        it.first,
                        it.second
                    ),
                    googleMapPlatformApi.calculateElevation(it.first + "|" + it.second),
                    DirectionElevationZipper
                ).subscribeOn(Schedulers.io())
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    requireView().findViewById<ProgressBar>(ViewIds.progress).invisible()
                }
                .subscribe({ response ->
                    timber.log.Timber.d("response: $response}")
                    // The old polyline and every marker are removed before the new result is
                    // applied.
                    routePolyline?.remove()
                    googleMap?.clear()
                    timber.log.Timber.d("route count: ${response.first.routes?.size}")
                    timber.log.Timber.d("currentPoyline count after clear: ${routePolyline?.points?.size}")
                    // "OK" moves to PLANNED, shows the summary and draws the route; "ZERO_RESULTS"
                    // falls back to PLACE_SELECTED, hides the summary and shows the no-route
                    // dialog. Any other status leaves the map cleared and the stage unchanged.
                    when (response.first.status) {
                        "OK" -> {
                            rideViewModel.planStageResource.postValue(Resource(PlanStage.PLANNED))
                            setSummaryShown(false)
                            showRouteResults(response)
                        }
                        "ZERO_RESULTS" -> {
                            rideViewModel.planStageResource.postValue(Resource(PlanStage.PLACE_SELECTED))
                            setSummaryShown(true)
                            showNoRouteDialogFor()
                        }
                    }
                }, {
                    timber.log.Timber.e(it)
                    Toast.makeText(requireContext(), "Google map platform error", Toast.LENGTH_SHORT)
                        .show()
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
        )
    }

    /**
     * A long press counts only when the place card is not visible and no route is planned; a POI
     * tap counts only when no route is planned and no place is selected.
     */
    private fun bindMapClickListeners() {
        googleMap?.setOnMapLongClickListener {
            timber.log.Timber.d("user long click on $it")
            val shouldReactToClick = requireView().findViewById<CardView>(ViewIds.cv_place_information).visibility != View.VISIBLE && rideViewModel.planStageResource.value?.data != PlanStage.PLANNED
            if (shouldReactToClick) {
                mapLongClickSubject.onNext(it)
            }
        }
        googleMap?.setOnPoiClickListener {
            timber.log.Timber.d("user click on poi $it")
            val shouldReactToClick = rideViewModel.planStageResource.value?.data != PlanStage.PLANNED && rideViewModel.planStageResource.value?.data != PlanStage.PLACE_SELECTED
            if (shouldReactToClick) {
                placeIdSubject.onNext(it.placeId)
            }
        }
    }

    /**
     * A newer place id makes switchMap drop a fetch still running. A place is saved to the search
     * history only when it has both a name and a position, and every fetched place is posted to
     * placeResourceLiveData before it is shown on the main thread.
     */
    fun observePlaceSelections() {

        val selections = placeIdSubject
            .switchMap {
                fetchPlaceById(it)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { place ->
                        val placeName = place.name
                        if (placeName != null) {
                            val latLng = place.latLng
                            if (latLng != null) {
                                rideViewModel.savePlaceSearch(
                                    placeName,
                                    place.address,
                                    place.id,
                                    latLng.latitude,
                                    latLng.longitude
                                )
                            }

                        }
                    }
            }.doOnNext {
                // postValue can be called from any thread, and this step runs before the switch to
                // the main thread.
                rideViewModel.placeResourceLiveData.postValue(Resource(it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    timber.log.Timber.d("set selected place: $it")
                    showPlaceDetails(it)
                },
                {
                    timber.log.Timber.e(it)
                    showErrorSnackbar(it)
                }
            )

        // An error ends this stream and shows the connection snackbar when it applies.
        streamDisposables.add(selections)
    }

    /**
     * Wraps the Places fetch task in an Observable whose emitter is passed to the success and
     * failure listeners. Only the listed fields are requested; the Places SDK leaves other fields
     * of the returned Place unset.
     */
    private fun fetchPlaceById(placeId: String): Observable<Place> =
        Observable.create<Place> { emitter ->
            val placeFields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.ADDRESS
            )
            val request = FetchPlaceRequest.builder(placeId, placeFields).build()
            val task = placesClient.fetchPlace(request)
            task.addOnSuccessListener(PlaceFetchSuccessListener(emitter))
            task.addOnFailureListener(PlaceFetchFailureListener(emitter))
        }

    /**
     * Each query gets a new session token. The request is built when the Observable is subscribed,
     * so it uses the location known at that moment.
     */
    private fun queryPredictions(query: String): Observable<List<AutocompletePrediction>> {
        val builder = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(AutocompleteSessionToken.newInstance())
            .setQuery(query)
        return Observable.create<List<AutocompletePrediction>> { emitter ->
            // Restrict results to a 300 km box around the last known device location.
            val request = lastDeviceLocation?.let {
                val origin = LatLng(it.latitude, it.longitude)
                val distance = 300 * 1000.0
                // The corners lie 300 km away on the 225° and 45° diagonals, so each half-side is
                // about 300/√2 ≈ 212 km and the box is about 424 km across. setOrigin lets
                // predictions carry their distance from the device.
                val southwest = SphericalUtil.computeOffset(origin, distance, 225.0)
                val northeast = SphericalUtil.computeOffset(origin, distance, 45.0)
                builder.setLocationRestriction(RectangularBounds.newInstance(southwest, northeast))
                    .setOrigin(origin)
                    .build()
            } ?: builder.build()
            val task = placesClient.findAutocompletePredictions(request)
            task.addOnSuccessListener(AutocompleteSuccessListener(emitter))
            task.addOnFailureListener(AutocompleteFailureListener(emitter))
        }
    }

    /**
     * Takes "lat,lng" text. On "OK" it fetches the first result's place by id; with no usable id,
     * or on "ZERO_RESULTS", it completes without a value, so callers show nothing. Any other
     * status becomes an error.
     */
    private fun reverseGeocodeToPlace(latLng: String): Observable<Place> =
        Observable.fromPublisher(googleMapPlatformApi.addressLookup(latLng).toFlowable())
            .flatMap { result ->
                when (result.status) {
                    "OK" -> result.results?.firstOrNull()?.placeId?.let { placeId ->
                        fetchPlaceById(placeId)
                    } ?: Observable.empty()
                    "ZERO_RESULTS" -> Observable.empty<Place>()
                    else -> Observable.error<Place>(
                        IllegalArgumentException("Get reverse geocoding UNKNOWN_ERROR.")
                    )
                }
            }

    /**
     * Shows the snackbar only when the message is non-null and the error matches one of the
     * connection cases; every other error is only logged by the caller.
     */
    private fun showErrorSnackbar(throwable: Throwable) {
        val message = throwable.message
        if (message != null && (message.contains("NoConnectionError") ||
                throwable is UnknownHostException ||
                throwable is SocketTimeoutException)) {
            requireView().findViewById<TextView>(ViewIds.tv_search)
                .let { snackbar(it, getString(R.string.connection_is_may_not_available)) }
        }
    }

    /**
     * Tapping waypoint B marks the DESTINATION stage, empties the search text and clicks the
     * search field, which opens the sheet through bindSearchField. The back arrow runs the same
     * logic as a back press and drops the map padding that drawOverviewPolyline set.
     */
    fun bindWaypointButtons() {
        requireView().findViewById<TextView>(ViewIds.tv_search_waypoint_b).setOnClickListener {
            rideViewModel.planStageResource.value = Resource(PlanStage.DESTINATION)
            requireView().findViewById<TextView>(ViewIds.tv_search).text = ""
            requireView().findViewById<TextView>(ViewIds.tv_search).performClick()
        }
        requireView().findViewById<ImageView>(ViewIds.iv_waypoints_back).setOnClickListener {
            createBackCallback().handleOnBackPressed()
            googleMap?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * switchMap cancels an earlier lookup when the user long-presses again; a lookup that finds
     * nothing completes and shows nothing.
     */
    fun observeMapClicks() {
        streamDisposables.add(
            mapLongClickSubject
                .switchMap {
                    reverseGeocodeToPlace("${it.latitude},${it.longitude}")
                        .subscribeOn(Schedulers.io())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showPlaceDetails(it) },
                    {
                        timber.log.Timber.e(it)
                        FirebaseCrashlytics.getInstance().recordException(it)
                        Toast.makeText(requireContext(), "Google", Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    /**
     * Null is ignored. Otherwise the stage becomes PLACE_SELECTED, the map is cleared to a single
     * marker zoomed to 16, and the place's name and address fill the cards. The "as destination"
     * button is given a listener bound to this place.
     */
    private fun showPlaceDetails(place: Place?) {
        if (place == null) return

        rideViewModel.planStageResource.value = Resource(PlanStage.PLACE_SELECTED)

        googleMap?.clear()

        place.latLng?.let {
            val latLngLk = LatLng(it.latitude, it.longitude)
            googleMap?.addMarker(MarkerOptions().position(latLngLk).visible(true))
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngLk, 16.0f))
            timber.log.Timber.d("selected place: ${it.latitude}, ${it.longitude}")
        } ?: run {
            timber.log.Timber.d("latLng is null")
            Toast.makeText(requireContext(), "latLng is null", Toast.LENGTH_SHORT).show()
        }
        requireView().findViewById<TextView>(ViewIds.tv_search).text = place.name
        requireView().findViewById<TextView>(ViewIds.tv_name).text = place.name
        requireView().findViewById<TextView>(ViewIds.tv_address).text = place.address
        requireView().findViewById<AppCompatButton>(ViewIds.bt_as_destination).setOnClickListener(
            PlaceClickListener(place, this)
        )
    }

    /** Draws the first route of the directions response and shows its summary. */
    private fun showRouteResults(response: Pair<GetDirectionResponse, GetElevationResponse>) {
        // Only the first route is used; a response with an empty or missing route list draws
        // nothing.
        response.first.routes?.firstOrNull()?.let { route ->
            route.overviewPolyline?.points?.let {
                drawOverviewPolyline(it)
            }
            showRouteInfo(route)
            requireView().findViewById<AppCompatButton>(ViewIds.bt_navigate)
                .setOnClickListener(RouteClickListener(route, this))
        }
    }

    fun createPolylineOptions(points: List<LatLng>): PolylineOptions =
        PolylineOptions().apply {
            color(ContextCompat.getColor(requireContext(), R.color.main_neutral_dark))
            width(12.0f)
            addAll(points)
        }

    /**
     * Decodes the encoded overview polyline into points, marks the first and last point, draws the
     * line, then pads and fits the camera to the route.
     */
    fun drawOverviewPolyline(overviewPolyline: String) {
        timber.log.Timber.d("overviewPolyline: $overviewPolyline")
        val points: List<LatLng> = PolyUtil.decode(overviewPolyline)
        val markerStart = MarkerOptions()
            .draggable(false)
            .position(points.firstOrNull())
        val markerEnd = MarkerOptions()
            .draggable(false)
            .position(points.lastOrNull())
        googleMap?.addMarker(markerStart)
        googleMap?.addMarker(markerEnd)

        timber.log.Timber.d("points count : ${points.size}")
        val polylineOptions = createPolylineOptions(points)

        timber.log.Timber.d("polylineOptions count: ${polylineOptions.points?.size}")
        routePolyline = googleMap?.addPolyline(polylineOptions)
        timber.log.Timber.d("currentPoyline count after add to map: ${routePolyline?.points?.size}")

        // Keep the route clear of the waypoints card and the navigate button.
        val topPadding =
            (requireView().findViewById<ConstraintLayout>(ViewIds.waypoints).height * 1.1f).roundToInt()
        googleMap?.setPadding(
            0,
            topPadding,
            0,
            requireView().findViewById<AppCompatButton>(ViewIds.bt_navigate).height
        )

        val newRouteBounds: LatLngBounds =
            with(LatLngBounds.builder()) {
                points.takeIf { it.isNotEmpty() }?.forEach { include(it) }
                build()
            }
        // The edge padding is 5% of the screen height: on a 2000 px screen the route is fitted
        // with 100 px to spare.
        val cu = CameraUpdateFactory.newLatLngBounds(
            newRouteBounds,
            (resources.displayMetrics.heightPixels * 0.05).roundToInt()
        )
        googleMap?.animateCamera(cu)
    }

    /**
     * Handles each location once: an already-handled resource is skipped. The map is cleared to
     * one marker, the camera jumps (no animation) to zoom 15, and the point is reverse geocoded
     * into the place card.
     */
    private fun showCurrentLocation(resource: Resource<Location>) {
        timber.log.Timber.d("User use current location as a waypoint ${resource.hasBeenHandled}")
        if (!resource.hasBeenHandled) {
            resource.getContentIfNotHandled()?.let {
                googleMap?.clear()
                val latLng = LatLng(it.latitude, it.longitude)
                googleMap?.addMarker(MarkerOptions().position(latLng))
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                disposables.add(
                    reverseGeocodeToPlace("${it.latitude},${it.longitude}")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { showPlaceDetails(it) },
                            {
                                timber.log.Timber.e(it)
                                FirebaseCrashlytics.getInstance().recordException(it)
                                Toast.makeText(
                                    requireContext(),
                                    "Google map platform error",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                )
            }
        }
    }

    /**
     * Restores the toolbar and bottom navigation that onStart hid, and forwards the stop to the
     * MapView.
     */
    override fun onStop() {
        timber.log.Timber.d("onStop")
        googleMap?.setOnMarkerClickListener(null)
        val toolBar = (requireActivity() as MainActivity).findViewById<MaterialToolbar>(AppR.id.toolbar_main)
        toolBar?.visible()
        setBottomNavVisibility(true)
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        timber.log.Timber.d("onDestroyView")
        (requireActivity() as MainActivity).checkingLocationPermissionFirst {
            googleMap?.isMyLocationEnabled = false
        }
        googleMap?.clear()
        googleMap = null
        mapView?.onDestroy()
        mapView = null
        // clear() keeps the composites usable, and with all three now empty, onResume on a new
        // view subscribes the streams again.
        disposables.clear()
        searchDisposables.clear()
        streamDisposables.clear()
        super.onDestroyView()
    }

    /**
     * After onDestroyView, googleMap and mapView are already null, so these calls act only when
     * the view was not destroyed first.
     */
    override fun onDestroy() {
        timber.log.Timber.d("onDestroy")
        googleMap?.clear()
        googleMap = null
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView state is saved into the same bundle that onCreateView later passes back to
        // mapView.onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        timber.log.Timber.d("onPause")
        mapView?.onPause()
        super.onPause()
    }

    /**
     * Hides the toolbar and bottom navigation while this screen is visible; onStop shows them
     * again.
     */
    override fun onStart() {
        timber.log.Timber.d("onStart")
        mapView?.onStart()
        val toolBar = (requireActivity() as MainActivity).findViewById<MaterialToolbar>(AppR.id.toolbar_main)
        toolBar?.invisible()
        setBottomNavVisibility(false)
        super.onStart()
    }

    /**
     * The listeners are bound here, so they are set up again on every resume. The streams are
     * subscribed only while none run for this view, so they keep the start and destination seen
     * before a pause.
     */
    override fun onResume() {
        timber.log.Timber.d("onResume")
        mapView?.onResume()
        registerBackCallback()
        bindSearchField()
        if (streamDisposables.size() == 0) {
            observePlaceSelections()
            observeMapClicks()
            observeRouteRequests()
        }
        // Registered on every resume; each stage event is still applied only once, because its
        // content is consumed on the first read.
        observePlanStage()
        super.onResume()
    }

    /**
     * Forwards the low-memory signal so the MapView can release its cached data.
     */
    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }
}
