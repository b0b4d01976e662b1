/*
 * Shows a device's stored day and night light values on one slider, lets the user switch between
 * day and night with two chips, and sends every change back through the settings view model. When
 * the view is created, the shared BLE view model is attached to this lifecycle, lightness events
 * are observed, and the lightness-and-ring check subscription is started. Each unhandled event
 * goes to handleDeviceLightnessEvent, which fills the cached values and controls, then wires the
 * chip listener and the ring button. Slider releases and chip changes both call sendDa with both
 * cached values and a mode flag. onDestroyView undoes this setup.
 */
package com.galbevel.hpb.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.home.ring.TorlaNixSettingViewModel
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.google.android.material.slider.Slider
import com.galbevel.hpb.shared.model.RemoteDeviceLightness
import com.galbevel.hpb.shared.model.RemoteRing
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeoutException
import app.ui.binding.TorlaNixSettingBinding
import logging.Logger

/**
 * The same factory builds the activity-scoped BleViewModel, which is shared with the host
 * activity, and the fragment-scoped settings view model.
 */
class TorlaNixRemoteSettingFragment(private val viewModelFactory: ViewModelProvider.Factory) : Fragment() {

    private var _binding: TorlaNixSettingBinding? = null
    /**
     * Throws if read after onDestroyView has set _binding to null.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Cleared in onDestroyView rather than disposed, so the same container can hold new
     * subscriptions when the view is recreated.
     */
    private val subscriptions = CompositeDisposable()

    private val bleViewModel by activityViewModels<BleViewModel> { viewModelFactory }

    private val torlaNixSettingViewModel: TorlaNixSettingViewModel by viewModels { viewModelFactory }

    /**
     * Both values are cached here because every sendDa call carries day and night together.
     * Sending for one mode therefore also resends the other mode's last known value.
     */
    private var dayValue = 1f
    private var nightValue = 1f
    private var nightMode = true
    private var lightMode = 0

    private fun observeDeviceLightness() {
        torlaNixSettingViewModel.lightnessResult.observe(viewLifecycleOwner) {
            // Events that were already consumed are skipped
            if (!it.hasBeenHandled) {
                handleDeviceLightnessEvent(it)
            }
        }
        // The returned disposable lives until onDestroyView clears the container.
        subscriptions.add(torlaNixSettingViewModel.checkLightnessAndRingSettingObservable())
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TorlaNixSettingBinding.inflate(inflater, container, false)
        binding.loadingLayout.setStartLoading(false)
        // Only the release callback does work, so a drag sends a single update instead of one per
        // step.
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            // The released value is stored for whichever mode is active, then both values go out
            // with flag 1 for night and 0 for day.
            override fun onStopTrackingTouch(slider: Slider) {
                if (nightMode) {
                    nightValue = slider.value
                } else {
                    dayValue = slider.value
                }
                Logger.debug(
                    "Send high value $dayValue low value $nightValue" +
                            " , ${if (nightMode) 1 else 0}"
                )
                torlaNixSettingViewModel.sendDa(
                    dayValue,
                    nightValue,
                    if (nightMode) 1 else 0
                )
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the addObserver call in onViewCreated.
        lifecycle.removeObserver(bleViewModel)
        _binding = null
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(bleViewModel)
        observeDeviceLightness()
    }

    private fun handleDeviceLightnessEvent(event: Resource<Pair<RemoteDeviceLightness?, RemoteRing?>?>) {
        val data = event.data
        when (event.state) {
            ConnectionState.Loading -> {
                binding.loadingLayout.setStartLoading(true)
                binding.scrollView.invisible()
            }
            ConnectionState.Success -> {
                binding.loadingLayout.setStartLoading(false)
                binding.scrollView.visible()
                try {
                    val nightDayValue = data?.first?.currentOnOffDayValue
                    val nightNightValue = data?.first?.currentOnOffNightValue
                    Logger.debug("day value: $nightDayValue, night value: $nightNightValue")
                    // Missing data falls back to defaults. If data is null, both values become
                    // 1.0f and nightMode becomes false (null == 1 is false), so the day chip is
                    // checked and the slider is set to 1.0.
                    dayValue = data?.first?.currentOnOffDayValue?.toFloat() ?: 1.0f
                    nightValue = data?.first?.currentOnOffNightValue?.toFloat() ?: 1.0f
                    nightMode = data?.first?.currentBikeFrontLightValue == 1
                    // On the first success event no chip listener exists yet, so this programmatic
                    // check sends nothing.
                    binding.categoryChipGroup.check(
                        if (nightMode) binding.nightChip.id
                        else binding.dayChip.id
                    )
                    if (nightMode) {
                        binding.slider.value = nightValue
                    } else {
                        binding.slider.value = dayValue
                    }

                    // The customization row shows if either side is connected. A null ring result
                    // hides it.
                    if (data?.second?.isLeftConnected == true || data?.second?.isRightConnected == true) {
                        binding.remoteRingCustomization.visible()
                        setupRingCustomizeButton()
                    } else {
                        binding.remoteRingCustomization.invisible()
                    }
                    setupModeListener()
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            }
            ConnectionState.Error -> {
                binding.loadingLayout.setStartLoading(false)
                binding.scrollView.invisible()
                // The message is matched against the exception's simple class name
                // "TimeoutException". A timeout gets setRetryAction(true), any other non-null
                // message gets false, and a null message leaves the loader as it is.
                when (event.message) {
                    null -> {}

                    TimeoutException::class.java.simpleName -> {
                        binding.loadingLayout.setRetryAction(true) {}
                    }

                    else -> {
                        binding.loadingLayout.setRetryAction(false) {}
                    }
                }
            }
            else -> {}
        }
    }

    private fun setupModeListener() {
        binding.categoryChipGroup.also { group ->
            group.setOnCheckedChangeListener(null)
            // The new mode's flag is sent before nightMode changes. The slider then jumps to that
            // mode's cached value, and because this is a programmatic change the touch listener
            // does not send it again.
            group.setOnCheckedChangeListener { chipGroup, id ->
                if (id == binding.dayChip.id) {
                    Logger.debug("send day value")
                    torlaNixSettingViewModel.sendDa(dayValue, nightValue, 0)
                    nightMode = false
                    lightMode = 1
                    binding.slider.value = dayValue
                } else if (id == binding.nightChip.id) {
                    Logger.debug("send night value")
                    torlaNixSettingViewModel.sendDa(dayValue, nightValue, 1)
                    nightMode = true
                    lightMode = 0
                    binding.slider.value = nightValue
                }
            }
        }
    }

    private fun setupRingCustomizeButton() {
        binding.ringCustomizeButton.setOnClickListener {
            try {
                // Navigation exceptions are logged as warnings instead of propagating out of the
                // click handler.
                findNavController().navigate(R.id.navigateToRingSetting)
            } catch (e: Throwable) {
                Logger.warn(e)
            }
        }
    }
}
