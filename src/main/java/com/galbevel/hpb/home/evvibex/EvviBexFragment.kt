/*
 * Hosts an engine-backed screen, created with arguments for "engine_motor_tuning", that keeps the
 * Flutter side informed through EvviBexFlutterApi. While the view exists, the activity toolbar is
 * hidden and the activity-scoped BleViewModel observes this fragment's lifecycle. onDestroyView
 * undoes both and drops pending host API work. Resume sends the preferred language and a visible
 * flag, pause sends a hidden flag, and each reply is ignored.
 */
package com.galbevel.hpb.home.evvibex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.torlanix.flutter.EvviBexFlutterApi
import com.galbevel.torlanix.flutter.EvviBexHostApi
import app.debug.EngineFragment
import app.ride.LocaleProvider
import logging.Logger

class EvviBexFragment(
    private val evviBexFlutterApi: EvviBexFlutterApi,
    private val evviBexHostApi: EvviBexHostApi,
    private val viewModelFactory: ViewModelProvider.Factory,
) : EngineFragment() {
    init {
        // Set in init, which runs in the constructor, so the arguments exist before any lifecycle
        // callback.
        arguments = EngineFragment.factory.createArguments("engine_motor_tuning")
    }

    private val localeProvider = LocaleProvider()

    /**
     * Scoped to the activity through the injected factory, so the same instance outlives each view
     * of this fragment.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        Logger.debug("onCreate")
    }

    override fun onDestroyView() {
        // Paired with the addObserver call in onViewCreated, so the view model stops following
        // this fragment's lifecycle once the view is gone.
        lifecycle.removeObserver(bleViewModel)
        super.onDestroyView()
        Logger.debug("onDestroyView")
        // Restores the toolbar hidden in onViewCreated; the cast throws a ClassCastException if
        // the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.setToolbarVisible(true)
        // Only the provider implementation holds subscriptions, so any other EvviBexHostApi is
        // left untouched.
        if (evviBexHostApi is EvviBexHostApiProvider) {
            evviBexHostApi.clearSubscriptions()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
        evviBexFlutterApi.onScreenVisibilityChanged(visible = false) {}
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
        // Sent on every resume, so a language change made while the screen was in the background
        // reaches the Flutter side.
        evviBexFlutterApi.updateLanguage(localeProvider.getPreferredLocale(requireContext()).language) {}
        evviBexFlutterApi.onScreenVisibilityChanged(visible = true) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("onViewCreated")
        val activity = requireActivity() as MainActivity
        activity.setToolbarVisible(false)
        lifecycle.addObserver(bleViewModel)
    }
}
