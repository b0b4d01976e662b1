/*
 * Shows one stored ride: its summary statistics, its route on a map and a set of line charts, and
 * lets the user edit the ride's title and description or queue a Strava upload job. onViewCreated
 * gets a RideViewModel scoped to the activity, starts the map view and subscribes to the view
 * model's LiveData streams; the summary id from the arguments then starts the fetch. A successful
 * fetch fills the statistics, builds the edit sheet and asks the view model for chart entries,
 * which arrive keyed by integer in a SparseArray and redraw each chart. Route points are encoded
 * to a polyline string and decoded again before drawing. Saving an edit shows a progress sheet and
 * calls viewModel.updateSummary, and the result of that call drives one shared alert dialog.
 */
package com.galbevel.hpb.history

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.ride.RideViewModel
import com.galbevel.hpb.ride.UploadRideToStravaWorker
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.roundToIntOrNull
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapsInitializer
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.maps.model.Polyline
import com.google.android.libraries.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.galbevel.hpb.api.R
import app.dao.field.AbstractFactory
import app.navigation.NetworkStateLiveData
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.Resource
import app.model.ConnectionState
import app.ui.binding.RideHistoryBinding
import androidx.work.WorkManager as WorkManagerWrapper
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.ridelist.BlankFloatFormatter as ElevationLabelFormatter
import logging.Logger
import kotlin.math.roundToInt
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Displays selected ride data.
 */
class RideHistoryFragment(
    private val workManager: WorkManagerWrapper,
    private val preferenceStore: PreferenceStore,
    private val measure: Measure,
    private val abstractFactory: AbstractFactory,
    private val analytics: FirebaseAnalytics
) : Fragment() {

    /**
     * Backing field for the view binding, assigned in onCreateView; the binding getter's !! throws
     * NullPointerException if it is read before onCreateView has run.
     */
    private var _binding: RideHistoryBinding? = null
    val binding get() = _binding!!

    /**
     * Set to false by setupMap's camera listener whenever the camera starts moving, whatever the
     * reason for the move.
     */
    private var followCamera = false
    /**
     * Null until the getMapAsync callback hands the map to setupMap; each map call goes through
     * ?., so a route drawn before then does nothing on the map.
     */
    private var map: GoogleMap? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RideViewModel
    /**
     * Holds the most recently added route line; drawRoutePolyline clears the whole map before
     * adding a new one, so older lines do not pile up.
     */
    private var routePolyline: Polyline? = null

    /**
     * Non-cancelable progress sheet shown by saveRideDetails while an edit is saved;
     * showEditResult closes it through dismissUploadDialog on both Error and Success.
     */
    private var uploadDialog: BottomSheetDialog? = null
    /**
     * Rebuilt by createEditSheet on every successful summary fetch; showEditSheet does nothing
     * while this is still null.
     */
    private var editBottomSheet: BottomSheetDialog? = null
    /**
     * The sheet's design_bottom_sheet container, from which the title and description inputs and
     * the buttons are looked up.
     */
    var bottomSheetView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppR.menu.ride_history_menu, menu)
        // SRC_ATOP tints only the icon's drawn pixels white, keeping its shape.
        menu.findItem(AppR.id.share).icon?.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so the root's layout params come from the layout
        // itself until it is attached.
        _binding = RideHistoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is the ViewModelStoreOwner, so this RideViewModel instance is shared with
        // the activity and lives beyond this fragment's view; the factory comes from
        // abstractFactory with a null second argument.
        viewModel = ViewModelProvider(requireActivity(), abstractFactory.create(requireActivity(), null)).get(RideViewModel::class.java)

        // MapView needs onCreate with the saved state before the later lifecycle calls forwarded
        // below; the map itself arrives asynchronously, so setupMap may run after route points
        // have already been emitted.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync { setupMap(it) }

        setupToolbar()
        // Registers the fetched-summary observer and then starts the fetch for the id in the
        // arguments.
        loadSummaryFromArguments()

        // One dialog is built here and reused for every edit-save result; only showEditResult puts
        // content into it and shows it.
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(R.string.dialog_update_ride_title))
            .setCancelable(true)
            .setView(R.layout.upload_dialog)
            .create()

        // Each stream is observed with the view lifecycle owner, so the observers stop when the
        // view is destroyed and new ones are added when it is recreated.
        viewModel.getSummaryUpdate().observe(viewLifecycleOwner) { showEditResult(it, dialog) }
        viewModel.getRefreshedSummary().observe(viewLifecycleOwner) { handleSummaryLoad(it) }
        viewModel.getRideDataChart().observe(viewLifecycleOwner) { handleChartDataState(it) }

        // A null emission is ignored; otherwise the points are encoded to a polyline string, which
        // drawRoutePolyline decodes again.
        viewModel.getRidePoints().observe(viewLifecycleOwner) { points ->
            val encoded = encodeRoute(points ?: return@observe)
            drawRoutePolyline(encoded)
        }
    }

    override fun onStart() {
        super.onStart()
        // MapView has no lifecycle of its own, so each fragment callback is forwarded to it.
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // On the way down the map view is paused, stopped and destroyed before the fragment's own
        // super call, the reverse of the order on the way up.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Destroying here releases the map view together with the fragment's view, which
        // onCreateView rebuilds on return.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Only results whose hasBeenHandled flag is false reach handleUploadResult; this method reads
     * the flag but does not set it.
     */
    private fun loadSummaryFromArguments() {
        viewModel.getFetchedSummary().observe(viewLifecycleOwner) { result ->
            if (!result.hasBeenHandled) {
                handleUploadResult(result)
            }
        }
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so id 0 is fetched in that case;
            // without any arguments no fetch starts and the screen keeps its initial state.
            val summaryId = it.getLong("key_summary_id")
            viewModel.fetchSummary(summaryId)
        }
    }


    /**
     * Handles a refreshed summary: Loading shows the spinner, Success hides it and updates only
     * the title and description text, Error hides it, and an already handled result changes
     * nothing.
     */
    private fun handleSummaryLoad(result: Resource<RideSummaryModel>) {
        when (result.hasBeenHandled) {
            true -> {}
            else -> when (result.status) {
                ConnectionState.Loading -> {
                    setLoadingState(true)
                }

                ConnectionState.Success -> {
                    setLoadingState(false)
                    result.data?.let { model ->
                        binding.title.text = model.title
                        binding.description.text = model.description
                    }
                }

                ConnectionState.Error -> {
                    setLoadingState(false)
                }
                else -> {}
            }
        }
    }

    /**
     * Runs at the start of every chart-data event and restyles the no-data text of all six charts,
     * so an empty chart shows its placeholder in the app's colour and font.
     */
    private fun setupChartsLoading() {
        binding.elevationChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
        binding.speedChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
        binding.cadenceChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
        binding.powerChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
        binding.connectionChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
        binding.gpsSignalChart.apply {
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
            invalidate()
        }
    }

    /**
     * On Success the charts are bound first and then each key and its entries are logged in index
     * order; on Error only the message is logged and the charts keep their earlier state.
     */
    private fun handleChartDataState(result: Resource<SparseArray<List<Entry>>>) {
        setupChartsLoading()
        when (result.hasBeenHandled) {
            true -> {}
            else -> when (result.status) {
                ConnectionState.Success -> {
                    result.data?.let { data ->
                        bindChartData(data)
                        for (index in 0 until data.size()) {
                            val key = data.keyAt(index)
                            val entries = data.valueAt(index)
                            Logger.log("key $key, value $entries")
                        }
                    }
                }

                ConnectionState.Error -> {
                    Logger.log(result.message.toString())
                }

                else -> {}
            }
        }
    }

    /**
     * Handles the initial summary fetch. Loading shows the spinner. Error hides it, shows the
     * network warning only when the message is exactly "UnknownHostException" and shows the retry
     * toast in every error case. Success requests chart entries for the ride's start time, binds
     * all statistics and builds a fresh edit sheet.
     */
    private fun handleUploadResult(result: Resource<RideSummaryModel>) {
        when (result.status) {
            ConnectionState.Loading -> {
                setLoadingState(true)
            }

            ConnectionState.Error -> {
                setLoadingState(false)
                if (result.message == "UnknownHostException")
                    (activity as MainActivity).showNetworkWarningDialog()
                Toast.makeText(requireContext(), getString(R.string.global_please_try_again), Toast.LENGTH_SHORT).show()
            }

            ConnectionState.Success -> {
                setLoadingState(false)
                result.data?.let { rideSummary ->
                    viewModel.getRideDataChartEntry(rideSummary.startedAt, rideSummary)
                    bindSummaryStats(rideSummary)
                    createEditSheet(rideSummary)
                }
            }
            else -> {}
        }
    }

    /**
     * Drives the shared dialog through the save states: Loading hides both buttons and the result
     * text and shows the spinner; Error shows the failure text and only OK; Success shows the
     * success text, refreshes the header and closes the edit sheet. Error and Success both close
     * the progress sheet, and each ?. call does nothing if its view is not found.
     */
    private fun showEditResult(result: Resource<RideSummaryModel>, dialog: AlertDialog) {
        when (result.hasBeenHandled) {
            true -> {}
            else -> {
                when (result.status) {
                    ConnectionState.Loading -> {
                        dialog.findViewById<Button?>(R.id.bt_ok)?.invisible()
                        dialog.findViewById<Button?>(R.id.bt_cancel)?.invisible()
                        dialog.findViewById<TextView?>(R.id.tv_upload_result)?.invisible()
                        dialog.findViewById<ProgressBar?>(R.id.progress_circular)?.visible()
                    }

                    ConnectionState.Error -> {
                        dialog.findViewById<TextView?>(R.id.tv_upload_result)?.apply {
                            visible()
                            text = getString(R.string.global_upload_failed)
                        }

                        dialog.findViewById<Button?>(R.id.bt_cancel)?.invisible()
                        dialog.findViewById<ProgressBar?>(R.id.progress_circular)?.invisible()
                        dialog.findViewById<Button?>(R.id.bt_ok)?.visible()
                        dismissUploadDialog()
                    }

                    ConnectionState.Success -> {
                        result.data?.let { rideSummary ->
                            Logger.log("Edit ride summary data result: $rideSummary")

                            dialog.findViewById<Button?>(R.id.bt_cancel)?.invisible()

                            dialog.findViewById<TextView?>(R.id.tv_upload_result)?.apply {
                                visible()
                                text = getString(R.string.global_upload_success)
                                // Inside the TextView apply block this still calls the fragment's
                                // method, so the header title, start time and description are
                                // rebound from the saved model.
                                bindSummaryText(rideSummary)
                            }
                            dialog.findViewById<ProgressBar?>(R.id.progress_circular)?.invisible()

                            dialog.findViewById<Button?>(R.id.bt_ok)?.apply {
                                setOnClickListener {
                                    dialog.dismiss()
                                }
                            }
                            dialog.findViewById<Button?>(R.id.bt_ok)?.visible()
                            // The edit sheet is closed only on Success, so after an error it is
                            // already gone (saveRideDetails dismissed it) and the user reopens it
                            // from the menu.
                            editBottomSheet?.dismiss()
                        }
                        dismissUploadDialog()
                    }
                    else -> {}
                }

                // The dialog is shown at the first unhandled event, normally Loading, and stays up
                // through the later states of the same save.
                if (!dialog.isShowing) {
                    dialog.show()
                }

                // Listeners are set again on every event so both buttons always just close the
                // dialog, whichever state set their visibility.
                dialog.findViewById<Button?>(R.id.bt_cancel)?.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.findViewById<Button?>(R.id.bt_ok)?.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * runCatching stops at the first binder that throws and logs it; fields bound before that keep
     * their values. For example, a timezone that ZoneId.of rejects throws in bindSummaryText, and
     * then no distance, speed or other value is bound.
     */
    private fun bindSummaryStats(model: RideSummaryModel) {
        kotlin.runCatching {
            bindSummaryText(model)
            bindDistance(model)
            bindDuration(model)
            bindElevation(model)
            bindSpeed(model)
            bindCadence(model)
            bindPercentage(model)
            bindCalories(model)
            bindCarbonReduction(model)
        }.onFailure(Logger::logError)
    }

    private fun bindSummaryText(model: RideSummaryModel) {
        binding.title.text = model.title
        // startedAt is taken as epoch milliseconds and shown as local wall-clock time in the
        // ride's own timezone, not the device's.
        binding.time.text = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(model.startedAt), ZoneId.of(model.timezone)
        )
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        binding.description.text = model.description
    }

    private fun bindDistance(model: RideSummaryModel) {
        // totalDistance is used as kilometres and converted with kmToMiles only when the
        // preference is not metric.
        var distance = model.totalDistance
        if (!preferenceStore.isMetric) {
            distance = measure.kmToMiles(distance.toDouble()).toFloat()
        }
        // String.format uses the default locale, so the decimal separator can be a comma, and the
        // value is rounded to one decimal, e.g. 12.345 becomes "12.3".
        val value = String.format("%.1f", distance)
        val spannable = SpannableString(
            getString(
                if (preferenceStore.isMetric) R.string.ride_unit_distance_metric
                else
                    R.string.ride_unit_distance_imperial
                , value
            )
        )
        // The last two characters of the formatted resource string are drawn at 60% size; the span
        // relies on the string ending in a two-character suffix.
        spannable.setSpan(
            RelativeSizeSpan(0.6f),
            spannable.length - 2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDistanceValue.text = spannable
    }

    private fun bindDuration(model: RideSummaryModel) {
        // totalTime is read as seconds. 3725 s is at least 3600, so it shows "1h 2m" and drops the
        // 5 remaining seconds; 125 s shows "2m 5s".
        val time = Duration.ofSeconds(model.totalTime)
        binding.tvRidingTimeValue.text = if (model.totalTime >= 60 * 60) {
            val h = time.toHours()
            val m = time.minusHours(h).toMinutes()
            String.format("%dh %dm", h, m)
        } else {
            val m = time.toMinutes()
            val s = time.minusMinutes(m).seconds
            String.format("%dm %ds", m, s)
        }
    }

    private fun bindElevation(model: RideSummaryModel) {
        // Metric uses elevationGain as stored; imperial converts metres to feet and rounds to a
        // whole number.
        val elevation = if (!preferenceStore.isMetric) {
            model.elevationGain?.let { measure.mToFeet(it).roundToInt() }
        } else {
            model.elevationGain
        }
        val spannable = SpannableString(
            getString(
                if (preferenceStore.isMetric) R.string.ride_unit_elevation_metric
                else
                    R.string.ride_unit_elevation_imperial, elevation
            )
        )
        // The shrunk suffix is one character long in metric and two in imperial, matching the two
        // resource strings chosen above.
        spannable.setSpan(
            RelativeSizeSpan(0.6f),
            spannable.length - if (preferenceStore.isMetric) 1 else 2,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvElevationGainValue.text = spannable
    }

    private fun bindSpeed(model: RideSummaryModel) {
        // A null average speed stays null and is shown as "0", while a null maximum below is shown
        // as "-".
        val avgSpeed = model.avgSpeed?.let {
            if (!preferenceStore.isMetric) {
                measure.kmhToMph(it.toDouble()).toFloat()
            } else {
                it
            }
        }
        val avgSpannable: CharSequence = if (avgSpeed != null) {
            SpannableString(
                getString(
                    if (preferenceStore.isMetric) R.string.ride_unit_speed_metric
                    else
                        R.string.ride_unit_speed_imperial, String.format("%.1f", avgSpeed)
                )
            ).apply {
                // The last four characters of the formatted string, the speed unit suffix, are
                // drawn at 60% size.
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 4,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            "0"
        }
        binding.tvSpeedValue.text = avgSpannable
        // The same average text object is set on two views.
        binding.tvAverageSpeedValue.text = avgSpannable

        val maxSpeed = model.maxSpeed?.let {
            if (!preferenceStore.isMetric) {
                measure.kmhToMph(it.toDouble()).toFloat()
            } else {
                it
            }
        }
        val maxSpannable: CharSequence = if (maxSpeed != null) {
            SpannableString(
                getString(
                    if (preferenceStore.isMetric) R.string.ride_unit_speed_metric else R.string.ride_unit_speed_imperial,
                    String.format("%.1f", maxSpeed)
                )
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 4,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            "-"
        }
        binding.tvMaxSpeedValue.text = maxSpannable
    }

    /**
     * Average and maximum cadence are rounded to whole numbers and the last three characters, the
     * unit suffix, are shrunk; a null value shows "-" in its view.
     */
    private fun bindCadence(model: RideSummaryModel) {
        val avgCadence =
            model.avgCadence?.let {
                SpannableString(
                    getString(
                        R.string.ride_unit_cadence,
                        it.roundToIntOrNull().toString()
                    )
                ).apply {
                    setSpan(
                        RelativeSizeSpan(0.6f),
                        length - 3,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

        val maxCadence =
            model.maxCadence?.let {
                SpannableString(
                    getString(
                        R.string.ride_unit_cadence, it.roundToIntOrNull().toString()
                    )
                ).apply {
                    setSpan(
                        RelativeSizeSpan(0.6f),
                        length - 3,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

        binding.tvAvgCadenceValue.text = avgCadence ?: "-"

        // This view gets the average cadence rounded with roundToInt rather than roundToIntOrNull,
        // built separately from avgCadence above.
        binding.tvAverageCadenceValue.text = model.avgCadence?.let {
            SpannableString(
                getString(
                    R.string.ride_unit_cadence, it.roundToInt().toString()
                )
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 3,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } ?: "-"

        binding.tvMaximumCadenceValue.text = maxCadence ?: "-"
    }

    private fun bindPercentage(model: RideSummaryModel) {
        // The value is followed by a space and a percent sign, and only the final "%" is shrunk,
        // e.g. 42 becomes "42 %".
        binding.tvBatteryConsumptionValue.text = model.batteryConsumption?.let {
            SpannableString("$it %").apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 1,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } ?: "-"
    }

    private fun bindCalories(model: RideSummaryModel) {

        // Both null and 0 calories show "-"; any other value fills the calories resource string,
        // whose last four characters are shrunk.
        val caloriesValue = model.caloriesConsuming?.takeIf { it != 0 }?.let {
            SpannableString(
                getString(
                    R.string.ride_unit_calories_consumption, it
                )
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 4,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } ?: "-"

        binding.tvCaloriesValue.text = caloriesValue
    }

    private fun bindCarbonReduction(model: RideSummaryModel) {

        // The stored carbon figure is used unless it is null or exactly 0.0. Otherwise it is
        // estimated from totalDistance as distance / 9.1 * 2.26, floored to one decimal. The
        // division keeps 16 significant digits, so 10.0 / 9.1 gives 1.098901098901099. Then
        // times 2.26 gives 2.4835..., which floors to 2.4. The distance is taken as stored, with no metric
        // or imperial conversion.
        val carbonRedValue = (model.carbonReduction?.takeIf { it != 0.0 }
            ?: BigDecimal(model.totalDistance.toString()).divide(
                BigDecimal.valueOf(9.1),
                MathContext.DECIMAL64
            ).multiply(BigDecimal.valueOf(2.26)).setScale(
                1,
                RoundingMode.FLOOR
            ).toDouble()).run {
            // The carbon value, stored or estimated, is formatted with one decimal in the default
            // locale before going into the resource string.
            String.format("%.1f", this)
        }.run {
            SpannableString(
                getString(
                    R.string.ride_unit_carbon_reduction, this
                )
            ).apply {
                // The last two characters of the carbon string are drawn at 60% size.
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 2,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val caloriesValue = model.caloriesConsuming?.takeIf { it != 0 }?.let {
            SpannableString(
                getString(
                    R.string.ride_unit_calories_consumption, it
                )
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 4,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } ?: "-"

        if (model.caloriesConsuming == 0) {
            binding.tvCarbonReductionValue.text = caloriesValue
        } else {
            binding.tvCarbonReductionValue.text = carbonRedValue
        }
    }


    /**
     * Hides the activity's own toolbar and styles this layout's toolbar in its place: status bar
     * colour, up navigation, title and menu. Utility and share each open a popup with their own
     * menu; any other item falls through to the fragment's default handling.
     */
    private fun setupToolbar() {
        binding.appBarLayout.outlineProvider = null

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.main_neutral_dark)
        (requireActivity() as MainActivity).setToolbarVisible(false)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.title = getString(R.string.toolbar_ride_history)
        binding.toolbar.inflateMenu(AppR.menu.ride_history_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                AppR.id.utility ->
                    showToolbarMenu(AppR.menu.history_detail_utility_menu)
                AppR.id.share ->
                    showToolbarMenu(AppR.menu.history_detail_share_menu)

                else -> {
                    return@setOnMenuItemClickListener super.onOptionsItemSelected(item)
                }
            }
            // Returning true marks the utility and share clicks as consumed.
            true
        }
    }

    private fun syncStravaIfOnline() {
        // Each tap creates a new NetworkStateLiveData and acts only on its first emitted state.
        // A connected state calls enqueueStravaUpload. Any other state,
        // including null, shows the network warning.
        context?.let { context ->
            val networkState = NetworkStateLiveData(context)
            // Removing the observers inside the first callback makes the check one-shot, so later
            // network changes do not enqueue further uploads.
            networkState.observe(viewLifecycleOwner) { state ->
                networkState.removeObservers(viewLifecycleOwner)
                when (state?.isConnected) {
                    true -> {
                        enqueueStravaUpload()
                    }

                    else -> {
                        (activity as MainActivity).showNetworkWarningDialog()
                    }
                }

            }
        }
    }


    /**
     * The popup is anchored to the toolbar and aligned to its end. Edit opens the edit sheet,
     * Strava goes through the network check, and every click returns true, including items with no
     * action.
     */
    private fun showToolbarMenu(menu: Int) {
        PopupMenu(requireContext(), binding.toolbar).apply {
            menuInflater.inflate(menu, this.menu)
            gravity = Gravity.END
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    AppR.id.edit -> showEditSheet()
                    AppR.id.strava -> syncStravaIfOnline()
                }
                true
            }
            show()
        }
    }

    /**
     * Builds the edit sheet for one fetched summary. The sheet is sized to the full display height
     * and pinned open with no expanded offset and dragging disabled, so it behaves as a
     * full-screen form. The save button keeps the model passed here, so each save starts from this
     * summary.
     */
    private fun createEditSheet(model: RideSummaryModel) {
        editBottomSheet = BottomSheetDialog(requireContext())
        editBottomSheet?.setContentView(R.layout.edit_ride)
        bottomSheetView = editBottomSheet?.findViewById(R.id.design_bottom_sheet)

        val displayMetrics = DisplayMetrics()
        // heightPixels of the default display is used; if the window manager or display is null
        // the metrics stay at 0 and the sheet height is set to 0.
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        bottomSheetView?.layoutParams?.height = displayMetrics.heightPixels

        bottomSheetView?.also { view ->
            BottomSheetBehavior.from(view).also {
                it.expandedOffset = 0
                it.state = BottomSheetBehavior.STATE_EXPANDED
                it.isDraggable = false
            }
        }

        bottomSheetView?.findViewById<ImageView>(R.id.cancel)?.setOnClickListener {
            editBottomSheet?.dismiss()
        }

        bottomSheetView?.findViewById<AppCompatButton>(R.id.bt_save)?.setOnClickListener {
            saveRideDetails(model)
        }

        bottomSheetView?.findViewById<AppCompatButton>(R.id.bt_cancel)?.setOnClickListener {
            // Cancel closes the sheet only while it is showing; otherwise the tap does nothing.
            if (editBottomSheet != null && editBottomSheet?.isShowing == true)
                editBottomSheet?.dismiss()
        }
    }

    /**
     * Builds the edited model, shows the progress sheet, closes the edit sheet and asks the view
     * model to save; the result comes back through getSummaryUpdate to showEditResult. The title
     * input replaces the title even when it is empty, because an empty string is not null.
     */
    private fun saveRideDetails(summary: RideSummaryModel) {
        var model = summary
        bottomSheetView?.findViewById<TextInputEditText?>(R.id.input_title)?.text?.toString()
            ?.let { title ->
                model = model.copy(title = title)
            }

        // updateRideRecord keeps the title set just above; only when the title input is not found
        // and the stored title is null does the untitled-ride string take its place.
        bottomSheetView?.findViewById<TextInputEditText?>(R.id.input_description)?.text?.toString()
            ?.let { des ->
                model = updateRideRecord(model, des)
            }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        uploadDialog = BottomSheetDialog(requireContext())
        // The progress layout is inflated without a parent and given full width and wrapped height
        // by the explicit layout params.
        uploadDialog?.setContentView(layoutInflater.inflate(R.layout.updating_layout, null), layoutParams)
        uploadDialog?.setCancelable(false)
        if (uploadDialog != null && !uploadDialog?.isShowing!!)
            uploadDialog?.show()

        editBottomSheet?.dismiss()

        // Called last, after the sheets are switched, so the Loading state reaches a dialog that
        // is not competing with the edit sheet.
        viewModel.updateSummary(model)
    }

    /**
     * An existing title is kept, and a null one becomes the untitled-ride string. The description
     * always takes the second argument. A changed copy is returned.
     */
    private fun updateRideRecord(model: RideSummaryModel, des: String) = model.copy(
        title = model.title ?: getString(R.string.untitle_ride),
        description = des
    )

    /**
     * Opens the sheet only once createEditSheet has run and only when it is not already open. The
     * inputs are filled from the title and description currently shown on screen, so typing from
     * an earlier, unsaved opening is replaced.
     */
    private fun showEditSheet() {
        if (editBottomSheet != null) {
            if (editBottomSheet?.isShowing == false) {
                bottomSheetView?.findViewById<TextInputEditText>(R.id.input_title)
                    ?.setText(binding.title.text, TextView.BufferType.EDITABLE)

                bottomSheetView?.findViewById<TextInputEditText>(R.id.input_description)
                    ?.setText(binding.description.text, TextView.BufferType.EDITABLE)

                editBottomSheet?.show()
            }
        }
    }

    /**
     * Runs when the map is ready. It stores the map, initialises the maps library (a missing Play
     * Services error is logged and reported to Crashlytics, and setup continues), adds a camera
     * listener and applies the raw style resource. setMapStyle returns false when the style cannot
     * be parsed, and a missing resource raises NotFoundException.
     */
    @SuppressLint("MissingPermission")
    fun setupMap(map: GoogleMap) {
        Logger.log("onMapReady called")
        this.map = map
        try {
            MapsInitializer.initialize(requireContext())
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        this.map?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                Logger.log("user moves the map")
            }
            followCamera = false
        }

        when (this.map == null) {
            true -> Logger.log("Google Map is null.")
            else -> Logger.log("Google Map is initialized.")
        }

        try {
            val success = this.map?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_plan)
            )
            if (success == false) {
                Logger.log("Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log("Can't find style. Error: $e")
        }

        // Points that arrived before the map was ready are drawn now.
        viewModel.getRidePoints().value?.let { drawRoutePolyline(encodeRoute(it)) }
    }

    /**
     * true hides the scroll content and shows the loading view; false does the reverse. Every
     * fetch and refresh state goes through here.
     */
    private fun setLoadingState(isLoading: Boolean) {
        val showLoading: (() -> Unit) = {
            binding.nestedScrollView.invisible()
            binding.loading.visible()
        }
        val showRideInfo: (() -> Unit) = {
            binding.nestedScrollView.visible()
            binding.loading.invisible()
        }
        when (isLoading) {
            true -> showLoading()
            else -> showRideInfo()
        }
    }

    private fun dismissUploadDialog() {
        // Closes the progress sheet only when it exists and is showing, so calling it twice or
        // before any save does nothing.
        if (uploadDialog != null && uploadDialog?.isShowing == true)
            uploadDialog?.dismiss()
    }

    /**
     * Blanks axis labels at zero or below, e.g. 0f becomes "" and 12.5f becomes "12.5", so the
     * baseline carries no number.
     */
    private inner class NonZeroLabelFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value > 0) value.toString() else ""
        }
    }

    /**
     * Only the exact values 0f and 1f get the disconnected and connected strings; any other label
     * value, such as 0.5f, is left blank.
     */
    private inner class ConnectionStatusFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when (value) {
                0f -> getString(R.string.global_connect_status_disconnected)
                1f -> getString(R.string.global_connect_status_connected)
                else -> ""
            }
        }
    }

    /**
     * Maps 0f, 1f and 2f to the poor, low and good GPS strings and blanks every other value, e.g.
     * 1.5f gives "".
     */
    private inner class GpsSignalFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return when (value) {
                0f -> getString(R.string.global_gps_signal_poor)
                1f -> getString(R.string.global_gps_signal_low)
                2f -> getString(R.string.global_gps_signal_good)
                else -> ""
            }
        }
    }

    // Chart keys: 1 elevation, 4 speed, 6 cadence, 5 power, 14 connection, 15 GPS signal.
    private fun bindChartData(data: SparseArray<List<Entry>>) {
        // Entries under key 1 are the elevation profile. It is drawn on its own chart and reused
        // as the optional overlay behind the speed, cadence and power charts.
        val profile = data.get(1).toList()
        // Minimum and maximum y are rounded for the labels, and an empty profile gives 0 for both.
        // For example, y values 12.4 and 87.6 show 12 and 88 with the preference's unit string,
        // without any unit conversion here.
        val maxElevationWithoutUnit =
            profile.maxByOrNull { it.y }?.y?.roundToInt() ?: 0
        val minElevationWithoutUnit =
            profile.minByOrNull { it.y }?.y?.roundToInt() ?: 0

        Logger.log("minValueWithUnit: $minElevationWithoutUnit")

        SpannableString(
            getString(
                if (preferenceStore.isMetric) R.string.ride_unit_elevation_metric
                else
                    R.string.ride_unit_elevation_imperial, minElevationWithoutUnit
            )
        ).apply {
            setSpan(
                RelativeSizeSpan(0.6f),
                length - if (preferenceStore.isMetric) 1 else 2,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also { binding.tvMinElevationValue.text = it }

        SpannableString(
            getString(
                if (preferenceStore.isMetric) R.string.ride_unit_elevation_metric
                else
                    R.string.ride_unit_elevation_imperial, maxElevationWithoutUnit
            )
        ).apply {
            setSpan(
                RelativeSizeSpan(0.6f),
                length - if (preferenceStore.isMetric) 1 else 2,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also { binding.tvMaxElevationValue.text = it }

        // The main elevation chart gets false for the last argument, so its labels use
        // NonZeroLabelFormatter.
        updateElevationChart(profile, binding.elevationChart, false)

        // Each chart is first drawn with its elevation overlay on. Its switch later redraws it
        // with the overlay shown or hidden and tints the switch track to match.
        updateSpeedChart(data.get(4), profile, true)
        binding.swSpeedElevationEnable.setOnCheckedChangeListener { _, isChecked ->
            updateSpeedChart(data.get(4), profile, isChecked)
            binding.swSpeedElevationEnable.trackTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isChecked) R.color.chart_seafoam_blue else R.color.reminder_dark_grey
                    )
                )
        }

        updateCadenceChart(data.get(6), profile, true)
        binding.swCadenceEnable.setOnCheckedChangeListener { _, isChecked ->
            updateCadenceChart(data.get(6), profile, isChecked)
            binding.swCadenceEnable.trackTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isChecked) R.color.chart_seafoam_blue else R.color.reminder_dark_grey
                    )
                )
        }
        updatePowerChart(data.get(5), profile, true)
        binding.swPowerEnable.setOnCheckedChangeListener { _, isChecked ->
            updatePowerChart(data.get(5), profile, isChecked)
            binding.swPowerEnable.trackTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isChecked) R.color.chart_seafoam_blue else R.color.reminder_dark_grey
                    )
                )
        }

        updateConnectionChart(data.get(14))
        updateGpsSignalChart(data.get(15))
    }

    /**
     * Draws cadence entries as a filled smooth line with a dashed line at their mean, and shows or
     * hides the elevation overlay chart behind it. The overlay is redrawn only when it is visible.
     * If the list is empty the mean of an empty list is NaN and the maximum falls back to 0.
     */
    private fun updateCadenceChart(
        data: List<Entry>,
        profile: List<Entry>,
        checked: Boolean
    ) {

        binding.cadenceElevationChart.visibility = if (checked) View.VISIBLE else View.INVISIBLE

        if (checked) {
            updateElevationChart(profile, binding.cadenceElevationChart, true)
        }

        val maxYValue = data.maxByOrNull { it.y }?.y ?: 0f

        val averageYValue = data.map { it.y }.average().toFloat()

        LimitLine(averageYValue).apply {
            lineWidth = 1f
            lineColor = ContextCompat.getColor(requireContext(), R.color.chart_seafoam_blue)
            enableDashedLine(10f, 10f, 0f)
        }.also {
            // The previous limit lines are removed first, so only the current average is drawn.
            binding.cadenceChart.axisLeft.limitLines.clear()
            binding.cadenceChart.axisLeft.addLimitLine(it)
        }

        binding
            .cadenceChart
            .axisLeft.apply {

                // The y axis runs from 0 to 20% above the highest value, e.g. a 90 rpm peak gives
                // an axis top of 108.
                axisMaximum = maxYValue * 1.2f
                axisMinimum = 0f

                setLabelCount(10)
                granularity = 1f
                valueFormatter = NonZeroLabelFormatter()
            }

        binding.cadenceChart.xAxis.apply {
            axisMinimum = 0f
            // The x axis ends at the largest x in the data, or at 0 for an empty list.
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            granularity = .1f
            setLabelCount(10, true)
        }

        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 1f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }

        val chartData = LineData().also { it.addDataSet(dataSet) }

        binding.cadenceChart.apply {
            // styleChart runs before the data is set, so the shared look is applied first and this
            // chart's own settings come after it.
            styleChart(this)
            setDrawBorders(false)
            this.data = chartData
            setVisibleYRange(0f, maxYValue * 1.2f, YAxis.AxisDependency.LEFT)
            invalidate()
            // animateX replays the left-to-right reveal over 700 ms on every redraw, including
            // each switch toggle.
            animateX(700)
        }

        // The unit label is chosen from the metric or imperial resource according to the
        // preference.
        binding.tvUnitCadence.text = if (preferenceStore.isMetric) {
            getString(R.string.ride_data_fields_riding_distance_unit_metric)
        } else {
            getString(R.string.ride_data_fields_riding_distance_unit_imperial)
        }
    }

    /**
     * Same drawing as the cadence chart for power entries. In addition, the mean and peak are
     * written to the power summary fields through setPowerRange before the chart is drawn.
     */
    private fun updatePowerChart(
        data: List<Entry>,
        profile: List<Entry>,
        checked: Boolean
    ) {

        binding.powerElevationChart.visibility = if (checked) View.VISIBLE else View.INVISIBLE

        if (checked) {
            updateElevationChart(profile, binding.powerElevationChart, true)
        }

        val maxYValue: Float = data.maxByOrNull { it.y }?.y ?: 0f

        val averageYValue: Float = data.map { it.y }.average().toFloat()

        // Called with the raw mean and peak; setPowerRange rounds them for display.
        setPowerRange(averageYValue, maxYValue)

        LimitLine(averageYValue).apply {
            lineWidth = 1f
            lineColor = ContextCompat.getColor(requireContext(), R.color.chart_seafoam_blue)
            enableDashedLine(10f, 10f, 0f)
        }.also {
            // Clearing first leaves only the current mean line after repeated redraws from the
            // switch.
            binding.powerChart.axisLeft.limitLines.clear()
            binding.powerChart.axisLeft.addLimitLine(it)
        }

        binding
            .powerChart
            .axisLeft.apply {
                axisMaximum = maxYValue * 1.2f
                axisMinimum = 0f
                setLabelCount(10)
                granularity = 1f
                valueFormatter = NonZeroLabelFormatter()
            }
        binding.powerChart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            granularity = .1f
            setLabelCount(10, true)
        }

        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 1f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }

        val chartData = LineData().also { it.addDataSet(dataSet) }

        binding.powerChart.apply {
            styleChart(this)
            setDrawBorders(false)
            this.data = chartData
            setVisibleYRange(0f, maxYValue * 1.2f, YAxis.AxisDependency.LEFT)


            invalidate()
            animateX(700)
        }
        binding.tvUnitPower.text = getString(R.string.ride_data_fields_power_unit)
    }

    /**
     * Draws speed entries like the cadence and power charts, but with a 0.1 y-axis granularity, a
     * lighter fill drawable and no mean line on the chart.
     */
    private fun updateSpeedChart(
        data: List<Entry>,
        profile: List<Entry>,
        checked: Boolean
    ) {

        binding.speedElevationChart.visibility = if (checked) View.VISIBLE else View.INVISIBLE

        if (checked) {
            updateElevationChart(profile, binding.speedElevationChart, true)
        }

        val averageYValue = data.map { it.y }.average().toFloat()

        // The average line is configured here but not added to the speed chart.
        LimitLine(averageYValue).apply {
            lineWidth = 1f
            lineColor = ContextCompat.getColor(requireContext(), R.color.chart_seafoam_blue)
            enableDashedLine(10f, 10f, 0f)
        }

        val maxYValue = data.maxByOrNull { it.y }?.y ?: 0f

        binding
            .speedChart
            .axisLeft.apply {
                setLabelCount(10)
                axisMaximum = maxYValue * 1.2f
                axisMinimum = 0f
                // The finer 0.1 granularity lets the speed axis keep fractional label steps, where
                // cadence and power use whole steps.
                granularity = .1f
                valueFormatter = NonZeroLabelFormatter()
            }

        binding.speedChart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            granularity = .1f
            setLabelCount(10, true)
        }

        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 1f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant_light)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }

        val chartData = LineData().also { it.addDataSet(dataSet) }

        binding.speedChart.apply {
            styleChart(this)
            setDrawBorders(false)
            this.data = chartData
            animateX(700)
            // The visible y range matches the axis top of 1.2 times the peak speed.
            setVisibleYRange(0f, maxYValue * 1.2f, YAxis.AxisDependency.LEFT)
            invalidate()
        }

        binding.tvUnitSpeed.text = if (preferenceStore.isMetric) {
            getString(R.string.ride_data_fields_riding_distance_unit_metric)
        } else {
            getString(R.string.ride_data_fields_riding_distance_unit_imperial)
        }
    }

    /**
     * Draws the connection state as a stepped, filled area with zero line width, so each level
     * change is a vertical step instead of a slope; the labels come from
     * ConnectionStatusFormatter.
     */
    private fun updateConnectionChart(data: List<Entry>) {
        binding.connectionChart.axisLeft.apply {
            axisMaximum = 1.5f
            axisMinimum = -.5f
            granularity = 0.5f
            valueFormatter = ConnectionStatusFormatter()
        }
        binding.connectionChart.xAxis.apply {
            granularity = 0.1f
            axisMinimum = 0f
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            setLabelCount(10, true)
        }
        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 0f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.STEPPED
        }
        binding.connectionChart.apply {
            styleChart(this)
            setDrawBorders(false)
            this.data = LineData(dataSet)
            // The visible range is set to -0.5 through 1.5, leaving half a step of margin around
            // the 0 and 1 states.
            setVisibleYRange(-.5f, 1.5f, YAxis.AxisDependency.LEFT)
            invalidate()
            animateX(700)
        }
        binding.tvUnitConnection.text = if (preferenceStore.isMetric) {
            getString(R.string.ride_data_fields_riding_distance_unit_metric)
        } else {
            getString(R.string.ride_data_fields_riding_distance_unit_imperial)
        }
    }

    /**
     * Draws the GPS signal level as a stepped filled area with labels from GpsSignalFormatter for
     * the levels 0, 1 and 2.
     */
    private fun updateGpsSignalChart(data: List<Entry>) {
        binding.gpsSignalChart.axisLeft.apply {
            axisMaximum = 2f
            axisMinimum = 0f
            granularity = 1f
            valueFormatter = GpsSignalFormatter()
        }
        binding.gpsSignalChart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            granularity = 0.1f
            setLabelCount(10, true)
        }
        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 0f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.STEPPED
        }
        binding.gpsSignalChart.apply {
            styleChart(this)
            setDrawBorders(false)
            this.data = LineData(dataSet)
            setVisibleYRange(0f, 5f, YAxis.AxisDependency.LEFT)
            invalidate()

            animateX(700)
        }
        binding.tvUnitGpsSignal.text = if (preferenceStore.isMetric) {
            getString(R.string.ride_data_fields_riding_distance_unit_metric)
        } else {
            getString(R.string.ride_data_fields_riding_distance_unit_imperial)
        }
    }

    /**
     * Draws the elevation profile on the given chart. The last argument chooses the label
     * formatter and an extra left offset; callers pass true for the overlays behind speed, cadence
     * and power, and false for the main elevation chart. The y axis tops out at the highest point
     * while the visible range allows 1.2 times that.
     */
    private fun updateElevationChart(
        data: List<Entry>,
        chart: LineChart,
        isSpeedChart: Boolean
    ) {
        val maxYValue = data.maxByOrNull { it.y }?.y ?: 0f
        chart.axisLeft.apply {
            axisMaximum = maxYValue
            axisMinimum = 0f
            granularity = 1f
            setLabelCount(10)
            // Overlays use the imported ElevationLabelFormatter; the main chart hides non-positive
            // labels with NonZeroLabelFormatter.
            valueFormatter = if (isSpeedChart) ElevationLabelFormatter() else NonZeroLabelFormatter()
        }
        chart.xAxis.apply {
            axisMinimum = 0f
            axisMaximum = data.maxByOrNull { it.x }?.x ?: 0f
            granularity = .1f
            setLabelCount(10, true)
        }
        val dataSet = LineDataSet(data, "").apply {
            lineWidth = 1f
            setDrawCircles(false)
            setDrawValues(false)
            setDrawFilled(true)
            setDrawCircleHole(false)
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.chart_gradiant)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }

        chart.apply {
            styleChart(this)

            if (isSpeedChart)
                setExtraLeftOffset(12f)

            setDrawBorders(false)
            this.data = LineData(dataSet)
            animateX(700)
            setVisibleYRange(0f, maxYValue * 1.2f, YAxis.AxisDependency.LEFT)
            setExtraLeftOffset(24f)
            invalidate()
        }
        // Every call, overlay or main chart, sets this label from the unit preference.
        binding.tvSpeedChart.text = if (preferenceStore.isMetric) {
            getString(R.string.ride_data_fields_riding_distance_unit_metric)
        } else {
            getString(R.string.ride_data_fields_riding_distance_unit_imperial)
        }

    }

    /**
     * Applies the common look to a chart: bottom x labels, y labels inside the plot, no grid or
     * axis lines, no right axis, legend or description, and all touch, drag and scale input off.
     * Every chart draw calls it before setting the data.
     */
    private fun styleChart(chart: LineChart) {
        val textColor = ContextCompat.getColor(requireContext(), R.color.seafoam_blue)
        val font = ResourcesCompat.getFont(requireContext(), R.font.oswald)
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            this.textColor = textColor
            typeface = ResourcesCompat.getFont(requireContext(), R.font.oswald)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            gridColor = ContextCompat.getColor(requireContext(), R.color.transparent)
            setDrawLabels(true)
        }

        chart.axisLeft.apply {
            typeface = font
            this.textColor = textColor
            textSize = 10f
            gridColor = ContextCompat.getColor(requireContext(), R.color.transparent)
            setDrawZeroLine(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // The left axis minimum is reset to 0 here on every call.
            axisMinimum = 0f
            labelPosition = YAxis.YAxisLabelPosition.INSIDE_CHART
        }
        chart.apply {
            axisRight.isEnabled = false
            setBackgroundColor(Color.TRANSPARENT)
            setTouchEnabled(false)
            setPinchZoom(false)
            description.isEnabled = false
            isDragEnabled = false
            legend.isEnabled = false
            isScaleXEnabled = false
            isScaleYEnabled = false
            // Fixed viewport offsets of 0, 0, 24 and 56 for left, top, right and bottom replace
            // the chart's automatic offset calculation.
            setViewPortOffsets(0f, 0f, 24f, 56f)
            setDrawBorders(false)
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.seafoam_blue))
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.oswald))
        }
    }

    /**
     * Writes the power mean and peak as whole numbers with the three-character unit suffix shrunk
     * to 60%; a null peak shows "-".
     */
    private fun setPowerRange(averageYValue: Float?, maxYValue: Float?) {
        binding.tvAveragePowerValue.text = averageYValue?.let {
            SpannableString(
                getString(R.string.ride_unit_power, it.roundToIntOrNull().toString())
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 3,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvMaximumPowerValue.text = maxYValue?.let {
            SpannableString(
                getString(R.string.ride_unit_power, it.roundToIntOrNull().toString())
            ).apply {
                setSpan(
                    RelativeSizeSpan(0.6f),
                    length - 3,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } ?: "-"
    }

    private fun drawRoutePolyline(encode: String) {
        // The route is drawn only when decoding yields at least one point. Its first and last
        // points get markers. The markers and route of an earlier draw are removed first.
        map?.clear()
        // decode is given a null fallback, so a null result from the library becomes an empty list
        // and nothing is drawn.
        val points = PolyUtil.decode(encode) ?: emptyList()

        if (points.isNotEmpty()) {

            val startMarker = MarkerOptions()
                .draggable(false)
                .position(points.first())
            val endMarker = MarkerOptions()
                .draggable(false)
                .position(points.last())
            Logger.log("start $startMarker, end $endMarker")
            map?.addMarker(startMarker)
            map?.addMarker(endMarker)

            // The line uses the colour and 12-pixel width from buildPolylineOptions.
            routePolyline = map?.addPolyline(points.buildPolylineOptions())

            map?.setPadding(0, 0, 0, 0)

            // The bounds include every route point, so the camera can frame the whole ride.
            val builder = LatLngBounds.builder()
            if (points.isNotEmpty()) {
                points.forEach { builder.include(it) }
            }

            // The display's full height in pixels is used, not the map view's own height.
            val mapViewHeight = resources.displayMetrics.heightPixels
            val bounds: LatLngBounds = builder.build()

            // The padding is 5% of that height rounded, e.g. 2000 px gives 100 px on each side of
            // the route bounds.
            val update =
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    (mapViewHeight * 0.05).roundToInt()
                )
            map?.animateCamera(update)
        }

    }

    /**
     * Uses the Google encoded polyline format, which stores coordinates to five decimal places, so
     * the points decoded in drawRoutePolyline are rounded to that precision.
     */
    private fun encodeRoute(points: List<LatLng>): String {
        return PolyUtil.encode(points)
    }

    /**
     * An extension on the point list so the route's colour, width and points are set in one
     * builder.
     */
    private fun List<LatLng>.buildPolylineOptions() =
        PolylineOptions().apply {
            color(ContextCompat.getColor(requireContext(), R.color.main_neutral_dark))
            width(12f)
            addAll(this@buildPolylineOptions)
        }

    /**
     * Logs an analytics event, then builds a one-time work request from the currently held fetched
     * summary, passing its start time, title and description as input. Success marks the ride's
     * sync status with the Strava flag; failure or cancellation only logs a warning. Without a
     * summary value nothing is enqueued and a message is logged.
     */
    private fun enqueueStravaUpload() {
        analytics.logEvent("ride_data_strava_sync_button_clicked", null)
        // Only the current value of the fetched-summary LiveData is read; if no fetch has produced
        // data, the elvis branch at the end runs.
        viewModel.getFetchedSummary().value?.data?.let { data ->
            workDataOf(
                "key_summary_key" to data.startedAt,
                "key_summary_title" to data.title,
                "key_summary_description" to data.description
            ).let { inputData ->
                OneTimeWorkRequestBuilder<UploadRideToStravaWorker>()
                    .setInputData(inputData)
                    .build()
                    .let { request ->
                        workManager.getWorkInfoByIdLiveData(request.id)
                            .observe(viewLifecycleOwner) { info: WorkInfo? ->
                                when (info?.state) {
                                    // startedAt serves as the ride key for the sync-status update,
                                    // matching the key passed as worker input.
                                    WorkInfo.State.SUCCEEDED -> {
                                        viewModel.updateSyncStatus(data.startedAt, setOf(com.galbevel.hpb.shared.domain.SyncStatus.STRAVA))
                                    }
                                    WorkInfo.State.FAILED -> {
                                        Logger.warn("strava upload failed: ${data.startedAt}")
                                    }
                                    WorkInfo.State.CANCELLED -> {
                                        Logger.warn("strava upload failed: ${data.startedAt}")
                                    }
                                    else -> {}
                                }
                            }
                        // The work-info observer is registered before the request is enqueued, and
                        // because it is bound to the view lifecycle, states reached after the view
                        // is destroyed are not handled.
                        workManager.enqueue(request)
                    }
            }
        } ?: Logger.log("no ride summary found in livedata.")
    }
}
