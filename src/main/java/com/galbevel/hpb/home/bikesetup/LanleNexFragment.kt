/*
 * Shows an e-bike setup screen: a grid of setup cards, the battery level, and the bike's image,
 * name and model year. onViewCreated labels the cards, registers both view models as lifecycle
 * observers and subscribes to the view model's event stream and the BLE connection state. A
 * Connected state asks the view model to load setup data and looks up the display name by MAC. The
 * resulting events flow through handleViewState and renderState into card visibility, the battery
 * readout and a cache-plus-server bike lookup. All Rx subscriptions share one CompositeDisposable,
 * which is cleared together with the binding in onDestroyView.
 */
package com.galbevel.hpb.home.bikesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R as AppR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.views
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.ui.binding.FragmentLanleNexBinding
import io.reactivex.disposables.CompositeDisposable
import logging.exception
import logging.logDebug
import logging.logError
import logging.logErrorMessage
import com.galbevel.hpb.shared.model.BatteryLevel
import app.navigation.SchedulerProvider
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState
import app.lanlenex.LanleNexViewState as EbikeSetupViewState
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.EventState
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Dependencies arrive through the constructor; viewModelFactory builds both view models below.
 */
class LanleNexFragment(
    private val bikeInformationRepository: BikeInformationRepository,
    private val preferenceStore: PreferenceStore,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val scheduler: SchedulerProvider,
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentLanleNexBinding? = null

    /**
     * Reading this outside that window throws a NullPointerException, so every callback that
     * touches views must end before onDestroyView.
     */
    private val binding: FragmentLanleNexBinding
        get() = _binding!!

    /**
     * Holds the bike-information and display-name subscriptions so they can be cut off when the
     * view goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Activity-scoped, so this instance is shared with other fragments in the same activity.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }
    /**
     * Fragment-scoped; it lives as long as this fragment, not just its view.
     */
    val lanleNexViewModel: LanleNexViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLanleNexBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the destroyed view hierarchy is not kept alive.
        _binding = null

        // clear() disposes pending subscriptions but, unlike dispose(), lets the composite accept
        // new ones if the view is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content starts without the loading overlay until the first event arrives.
        binding.loadingFrame.setStartLoading(false)

        // Needs the binding, so it must run after onCreateView.
        setupCards()

        lifecycle.addObserver(bleViewModel)
        lifecycle.addObserver(lanleNexViewModel)

        // Tied to viewLifecycleOwner so events stop arriving once the view is destroyed.
        lanleNexViewModel.eventStream.observe(viewLifecycleOwner) { handleViewState(it) }

        bleViewModel.getConnectionState().observe(viewLifecycleOwner, ::handleConnectionState)
    }

    /**
     * Reads the cached record for this user and frame number, then fetches server details with the
     * trimmed frame number and the cached MAC address and merges them in. The merged record is
     * saved and shown on the main thread. If the cache read fails, no server call is made and the
     * error goes to the log and Crashlytics.
     */
    private fun loadBikeInformation(frameNumber: String) {
        logDebug("frameNumber: $frameNumber")

        val getFromDatabaseSingle = bikeInformationRepository.getBikeInformation(preferenceStore.userSub, frameNumber)

        // merge the server details into the cached record, keeping the cached display name
        val getInformationSingle = getFromDatabaseSingle
            .flatMap { info ->
                bikeInformationRepository.fetchBikeInformation(frameNumber.trim(), info.macAddress)
                    .map { bike ->
                        info.copy(
                            itemId = bike.itemId,
                            itemGroupName = bike.itemGroupName,
                            modelYear = bike.modelYear,
                            imageURL = bike.imageURL,
                            serverName = bike.serverName,
                            country = bike.country,
                            displayName = info.displayName,
                        )
                    }
            }
            .doOnSuccess { bike ->
                logDebug("bike information from the AX server and local cache: $bike")

                // Runs before observeOn, so the save happens off the main thread and before the UI
                // update.
                bikeInformationRepository.save(bike)
            }
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())

        // Each call adds another subscription; they all stay in disposables until onDestroyView.
        disposables.add(getInformationSingle.subscribe(
            { bikeInformation ->

                bikeInformation.imageURL
                    ?.let {
                        // Runs only when imageURL is non-null. The request is bound to this
                        // fragment's lifecycle, skips the disk cache and is sized to 375 px in
                        // both dimensions. demo_bike is shown while loading and on failure.
                        Glide.with(this)
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(375)
                            .error(R.drawable.demo_bike)
                            .placeholder(R.drawable.demo_bike)
                            .into(binding.ivBikeImg)
                    }

                binding.tvBikeName?.text = bikeInformation.displayName
                // A null model year shows an empty string.
                binding.tvBikeModelYear?.text = bikeInformation.modelYear?.toString() ?: ""
            },
            {
                it.logError()
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        ))
    }

    /**
     * Each of the four optional cards is shown with its navigation click when its flag is true and
     * hidden otherwise. A null state leaves those four untouched. System check and bike detail
     * always get their click listeners here, but their visibility is not changed.
     */
    fun updateCardVisibility(viewState: EbikeSetupViewState?) {
        viewState?.let { state ->

            if (!state.isEvviBexEnable) {
                binding.cdEvviBex.root.gone()
            } else {
                binding.cdEvviBex.root.visible()
                binding.cdEvviBex.root.setOnClickListener {
                    findNavController().navigate(AppR.id.navigateToTuning)
                }
            }

            if (!state.isSmartGatewayRemoteSettingEnabled) {
                binding.cdSgRemoteSettings.root.gone()
            } else {
                binding.cdSgRemoteSettings.root.visible()
                binding.cdSgRemoteSettings.root.setOnClickListener {
                    findNavController().navigate(AppR.id.navigateToTorlaNixSettingFragment)
                }
            }

            if (!state.isTorlaNixDisplaySettingEnabled) {
                binding.cdTorlanixDisplaySettings.root.gone()
            } else {
                binding.cdTorlanixDisplaySettings.root.visible()
                binding.cdTorlanixDisplaySettings.root.setOnClickListener {
                    findNavController().navigate(AppR.id.navigateToDisplaySettings)
                }
            }

            if (!state.isSmartGatewayDisplaySettingEnabled) {
                binding.cdSybevelDisplaySettings.root.gone()
            } else {
                binding.cdSybevelDisplaySettings.root.visible()
                binding.cdSybevelDisplaySettings.root.setOnClickListener {
                    logDebug("ride dash card clicked")
                    findNavController().navigate(AppR.id.navigateToSybeVelSettings)
                }
            }
        }

        binding.cdSystemCheck.root.setOnClickListener {
            findNavController().navigate(AppR.id.navigateToSystemCheck)
        }

        binding.cdBikeDetail.root.setOnClickListener {
            findNavController().navigate(AppR.id.navigateToBikeDetail)
        }
    }

    /**
     * Fallback for the ERROR event: only system check and bike detail are visible and clickable,
     * and every optional card is hidden.
     */
    private fun showBasicCards() {
        binding.cdSystemCheck.root.visible()
        binding.cdBikeDetail.root.visible()

        binding.cdSystemCheck.root.setOnClickListener {
            findNavController().navigate(AppR.id.navigateToSystemCheck)
        }

        binding.cdBikeDetail.root.setOnClickListener {
            findNavController().navigate(AppR.id.navigateToBikeDetail)
        }

        binding.cdEvviBex.root.gone()

        binding.cdTorlanixDisplaySettings.root.gone()

        binding.cdSybevelDisplaySettings.root.gone()

        binding.cdSgRemoteSettings.root.gone()
    }

    /**
     * A null state navigates back up. Any throwable, including a failing navigation call, is
     * caught and logged instead of crashing the screen.
     */
    private fun renderState(viewState: EbikeSetupViewState?) {
        try {
            updateCardVisibility(viewState)

            if (viewState != null) {
                // The battery readout keeps its previous value when the state carries no level.
                viewState.batteryLevel?.let(::updateBattery)

                // Every rendered state starts a fresh cache and server lookup.
                loadBikeInformation(viewState.frameNumberString)
            } else {
                logErrorMessage("ebike setup view state is null")
                findNavController().navigateUp()
            }
        } catch (e: Throwable) {
            e.logError()
        }
    }

    /**
     * Maps each event status to overlay, scroll view and card changes; any other status is only
     * logged.
     */
    fun handleViewState(resource: Event<EbikeSetupViewState>) {
        // Loading resources show the loading frame and hide the content.
        run {
            val data = resource.data
            when (resource.status) {
                // 沒連線的時候顯示最基本的 UI
                EventState.ERROR -> {
                    binding.loadingFrame.setStartLoading(false)
                    showBasicCards()
                    binding.scrollView.visible()
                }
                EventState.LOADING -> {
                    binding.loadingFrame.setStartLoading(true)
                    // invisible rather than gone, so the content keeps its layout space while
                    // loading.
                    binding.scrollView.invisible()
                }
                EventState.SUCCESS -> {
                    binding.loadingFrame.setStartLoading(false)
                    binding.scrollView.visible()
                    // A SUCCESS event without data only toggles visibility and renders nothing.
                    data?.let(::renderState)
                }
                else -> logDebug("unexpected event state, do nothing.")
            }
        }
    }

    /**
     * Pairs are matched by position to the MaterialCardViews found under binding.constraint, in
     * their order. Index 0 gives the first card the tuning icon and label, and index 5 gives the
     * sixth card the bike detail label. Fewer than six cards throws IndexOutOfBoundsException. A
     * card missing iv_icon or tv_text is skipped for that field.
     */
    fun setupCards() {
        arrayOf(
            Pair(R.drawable.ic_tuning, R.string.ebike_setup_card_motor_tuning),
            Pair(R.drawable.ic_remote_setting, R.string.ebike_setup_card_remote_display_setting),
            Pair(R.drawable.ic_sybevel_settings, R.string.ebike_setup_card_sybevel_display_setting),
            Pair(R.drawable.ic_display_setting, R.string.ebike_setup_card_display_setting),
            Pair(R.drawable.ic_navigation, R.string.ebike_setup_card_system_check),
            Pair(R.drawable.ic_warning, R.string.ebike_setup_card_bike_detail),
        ).forEachIndexed { index, setupMenu ->

            val cardViews = binding.constraint.views.filterIsInstance<MaterialCardView>()
            val rootView = cardViews[index]

            rootView.findViewById<ImageView>(R.id.iv_icon)?.apply {
                setImageResource(setupMenu.first)
            }

            rootView.findViewById<TextView>(R.id.tv_text)?.apply {
                text = getString(setupMenu.second)
            }
        }
    }

    /**
     * Looks up the cached record by the current user and the given value treated as a MAC address,
     * and shows its display name. Failures go to exception().
     */
    fun setBikeDisplayName(bikeName: String) {
        val getFromDatabaseSingle = bikeInformationRepository.getBikeInformationByMac(preferenceStore.userSub, bikeName)

        val getDisplayNameSingle = getFromDatabaseSingle
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(getDisplayNameSingle.subscribe(
            { bike -> binding.tvBikeName.text = bike.displayName },
            { exception(it) }
        ))
    }

    /**
     * Acts only on a Success state that carries data; Error is logged and anything else is
     * ignored.
     */
    private fun handleConnectionState(resource: Resource<RideControlState>) {
        logDebug("connection state coming")

        when (resource.state) {
            ConnectionState.Error -> {
                logDebug("TorlaNix disconnected with error ${resource}")
            }
            ConnectionState.Success -> {
                resource.data?.let { torlaNixState ->
                    when (torlaNixState) {
                        is RideControlState.Connecting -> {
                            logDebug("TorlaNix connecting")

                            // "-" marks the name as unknown until the connection completes.
                            binding.tvBikeName?.text = "-"
                        }
                        is RideControlState.Connected -> {
                            logDebug("TorlaNix connected")

                            // Only passes the bike info on; the screen changes when eventStream
                            // emits, through handleViewState.
                            lanleNexViewModel.loadBikeSetupData(torlaNixState.ebikeInfo)

                            // Fills the name straight from the local record, independently of the
                            // view model's events.
                            setBikeDisplayName(torlaNixState.macAddress)
                        }
                        is RideControlState.Disconnected -> {
                            logDebug("TorlaNix disconnected")
                        }
                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * The text uses a format resource with the level as a string. For the icon, 100 is full, 80
     * maps to the 75 icon, 74 to the 50 icon and 49 to the 25 icon. Levels of 24 or below, and any
     * level above 100, show the low icon.
     */
    fun updateBattery(batteryLevel: BatteryLevel) {
        binding.tvBattery.text = getString(R.string.android_percent_unit, batteryLevel.level.toString())

        binding.ivBattery.setImageResource(
            when (batteryLevel.level) {
                100 -> R.drawable.ic_battery_full
                in 75..99 -> R.drawable.ic_battery_75
                in 50..74 -> R.drawable.ic_battery_50
                in 25..49 -> R.drawable.ic_battery_25
                else -> R.drawable.ic_battery_low
            }
        )
    }
}
