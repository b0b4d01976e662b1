package com.galbevel.hpb.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import databinding.SystemCheckBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState

class SystemCheckFragment(private val viewModelFactory: ViewModelProvider.Factory) :
    Fragment(), CoroutineScope {

    /**
     * Scoped to the activity, so this BleViewModel and its check results are shared with other
     * fragments of that activity.
     */
    private val viewModel: BleViewModel by activityViewModels { viewModelFactory }
    /**
     * SupervisorJob keeps one failed child from cancelling the others; all are cancelled in
     * onDestroyView.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    private var batteryChecked = false

    /**
     * Main dispatcher, since the launched scan sequence touches views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    private var _binding: SystemCheckBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SystemCheckBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        // Stops a scan sequence still waiting in delay once the view is gone.
        coroutineContext.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scanning stays disabled until a Connected state arrives.
        binding.scanAgain.isEnabled = false
        binding.scanAgain.setOnClickListener(null)
        lifecycle.addObserver(viewModel)
        viewModel.connectionState().observe(viewLifecycleOwner) {
            handleConnectionState(it)
        }
        viewModel.torlaNixCheck().observe(viewLifecycleOwner) {
            handleTorlaNixState(it)
        }
        viewModel.syncDriveCheck().observe(viewLifecycleOwner) {
            handleSyncDriveState(it)
        }
        viewModel.batteryCheck().observe(viewLifecycleOwner) {
            handleBatteryState(it)
        }

    }

    /**
     * Only Success with Connected enables scanning; any other Success disables it, while Error
     * only logs and leaves the button as it was.
     */
    private fun handleConnectionState(state: Resource<out RideControlState?>) {
        Logger.debug("state coming")
        when (state.status) {
            ConnectionState.Success -> state.data?.let {
                if (it is RideControlState.Connected) {
                    Logger.debug("TorlaNix connected")
                    binding.scanAgain.isEnabled = true
                    binding.scanAgain.setOnClickListener { startScan() }

                } else if (it is RideControlState.Disconnected) {
                    binding.scanAgain.isEnabled = false
                    Logger.debug("TorlaNix disconnected")
                } else {
                    binding.scanAgain.isEnabled = false
                }
            }
            ConnectionState.Error -> {
                Logger.debug("TorlaNix disconnected with error $state")
            }
        }
    }

    private fun handleBatteryState(state: Resource<Boolean?>) {
        Logger.debug("handle battery state coming")
        // Results already marked handled are skipped, so re-delivered events do not redraw the
        // view.
        if (state.hasBeenHandled) return
        when (state.status) {
            ConnectionState.Success -> {
                state.peekContent()?.also {
                    Logger.debug("battery system check result $it")
                    invisible(binding.scanBattery)
                    binding.battery.isChecked = it
                    visible(binding.battery)
                } ?: Logger.debug("battery system check result is null")
                // Set on any Success, even with a null result; startScan then hides the previous
                // results before rescanning.
                batteryChecked = true
                binding.scanAgain.text = getString(R.string.global_scan_again)
            }
            // The spinner is hidden but the previous result view stays as it was.
            ConnectionState.Error -> {
                Logger.debug("battery system check with error ${state.message}")
                invisible(binding.scanBattery)
            }
        }

    }
    private fun handleTorlaNixState(state: Resource<Boolean?>) {
        Logger.debug("handle ride control state coming")
        if (state.hasBeenHandled) return
        when (state.status) {
            ConnectionState.Success -> state.peekContent()?.also {
                invisible(binding.scanTorlaNix)
                binding.torlaNix.isChecked = it
                visible(binding.torlaNix)
                Logger.debug("ride control system check result$it")
            } ?: Logger.debug("ride control system check result is null")
            ConnectionState.Error -> {
                invisible(binding.scanTorlaNix)
                Logger.debug("ride control system check with error ${state.message}")
            }

        }
    }

    private fun handleSyncDriveState(state: Resource<Boolean?>) {
        Logger.debug("handle sync drive state coming")
        if (state.hasBeenHandled) return
        when (state.status) {
            ConnectionState.Success -> state.peekContent()?.also {
                invisible(binding.scanSyncDrive)
                binding.syncDrive.isChecked = it
                visible(binding.syncDrive)
                Logger.debug("sync drive system check result$it")
            } ?: Logger.debug("sync drive system check result is null")
            ConnectionState.Error -> {
                invisible(binding.scanSyncDrive)
                Logger.debug("sync drive system check with error ${state.message}")
            }

        }
    }


    private fun startScan() {
        if (batteryChecked) {
            invisible(binding.battery)
            invisible(binding.torlaNix)
            invisible(binding.syncDrive)
        }
        // Trigger the checks one after another
        launch {
            // Disabled so a second tap cannot start an overlapping sequence.
            binding.scanAgain.isEnabled = false
            visible(binding.scanTorlaNix)
            visible(binding.scanSyncDrive)
            visible(binding.scanBattery)
            delay(1500)
            viewModel.checkTorlaNix()
            delay(2000)
            viewModel.checkSyncDrive()
            delay(2000)
            viewModel.checkBattery()
            // Re-enabled once all checks are requested, not when their results arrive.
            binding.scanAgain.isEnabled = true
        }

    }
}
