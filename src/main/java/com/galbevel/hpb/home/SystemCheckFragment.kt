/*
 * Runs a three-part device system check and shows the results, all driven by an activity-scoped
 * BleViewModel. The fragment observes the connection state and three check-result LiveData
 * objects. The "scan again" button can only be pressed while the connection state is Connected.
 * Pressing it shows the spinners and asks the view model for the TorlaNix, SyncDrive and battery
 * checks, spaced by fixed delays. Each result handler then swaps its spinner for a checked or
 * unchecked indicator. The connected and batteryChecked flags carry state from the handlers into
 * startScan. Coroutines run on the main thread under a SupervisorJob whose children are cancelled
 * in onDestroyView.
 */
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
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState

class SystemCheckFragment(private val viewModelFactory: ViewModelProvider.Factory) :
    Fragment(), CoroutineScope {

    /**
     * Shared with the host activity and its other fragments, and built by the factory given to the
     * constructor.
     */
    private val viewModel: BleViewModel by activityViewModels { viewModelFactory }
    /**
     * Cancelling children rather than the job itself keeps the scope usable for later launches.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    /**
     * Becomes true after any battery Success result and is never reset. startScan reads it to
     * decide whether old indicators must be hidden.
     */
    private var batteryChecked = false
    /**
     * Mirrors the latest Success connection state. It re-enables the button at the end of a scan.
     */
    private var connected = false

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
        // Undoes the addObserver in onViewCreated and stops any scan still waiting in its delays,
        // so that scan can no longer touch the view.
        lifecycle.removeObserver(viewModel)
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button stays disabled until a Connected state arrives.
        binding.scanAgain.isEnabled = false
        binding.scanAgain.setOnClickListener(null)
        lifecycle.addObserver(viewModel)
        viewModel.getConnectionState().observe(viewLifecycleOwner) {
            handleConnectionState(it)
        }
        viewModel.torlaNixCheckLiveData.observe(viewLifecycleOwner) {
            handleTorlaNixState(it)
        }
        viewModel.syncDriveCheckLiveData.observe(viewLifecycleOwner) {
            handleSyncDriveState(it)
        }
        viewModel.batterySystemCheckLiveData.observe(viewLifecycleOwner) {
            handleBatteryState(it)
        }

    }

    /**
     * Only a Success status with non-null data updates the connected flag and the button.
     * Connected enables the button and attaches the scan listener. Any other state disables the
     * button, though the earlier listener remains attached. An Error status only logs, so both the
     * flag and the button keep their previous values.
     */
    private fun handleConnectionState(state: Resource<out RideControlState?>) {
        Logger.debug("state coming")
        when (state.status) {
            ConnectionState.Success -> state.data?.let {
                connected = it is RideControlState.Connected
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
            else -> {}
        }
    }

    private fun handleBatteryState(state: Resource<Boolean?>) {
        Logger.debug("handle battery state coming")
        // A result already flagged as handled leaves the view untouched.
        if (state.hasBeenHandled) return
        when (state.status) {
            ConnectionState.Success -> {
                state.peekContent()?.also {
                    Logger.debug("battery system check result $it")
                    binding.scanBattery.invisible()
                    binding.battery.isChecked = it
                    binding.battery.visible()
                } ?: Logger.debug("battery system check result is null")
                // This runs for every Success, even when the content is null. In that case the
                // spinner stays visible, but the flag and the button text still change.
                batteryChecked = true
                binding.scanAgain.text = getString(R.string.global_scan_again)
            }
            ConnectionState.Error -> {
                Logger.debug("battery system check with error ${state.message}")
                // On error the spinner is hidden, but the indicator keeps whatever visibility it
                // had.
                binding.scanBattery.invisible()
            }
            else -> {}
        }

    }
    private fun handleTorlaNixState(state: Resource<Boolean?>) {
        Logger.debug("handle ride control state coming")
        if (state.hasBeenHandled) return
        when (state.status) {
            // A null result on Success only logs, leaving the spinner showing.
            ConnectionState.Success -> state.peekContent()?.also {
                binding.scanTorlaNix.invisible()
                binding.torlaNix.isChecked = it
                binding.torlaNix.visible()
                Logger.debug("ride control system check result$it")
            } ?: Logger.debug("ride control system check result is null")
            ConnectionState.Error -> {
                binding.scanTorlaNix.invisible()
                Logger.debug("ride control system check with error ${state.message}")
            }

            else -> {}
        }
    }

    private fun handleSyncDriveState(state: Resource<Boolean?>) {
        Logger.debug("handle sync drive state coming")
        if (state.hasBeenHandled) return
        when (state.status) {
            ConnectionState.Success -> state.peekContent()?.also {
                binding.scanSyncDrive.invisible()
                binding.syncDrive.isChecked = it
                binding.syncDrive.visible()
                Logger.debug("sync drive system check result$it")
            } ?: Logger.debug("sync drive system check result is null")
            ConnectionState.Error -> {
                binding.scanSyncDrive.invisible()
                Logger.debug("sync drive system check with error ${state.message}")
            }

            else -> {}
        }
    }


    private fun startScan() {
        // Old results are hidden only once a battery result has arrived. Before that, the
        // indicators keep their current visibility.
        if (batteryChecked) {
            binding.battery.invisible()
            binding.torlaNix.invisible()
            binding.syncDrive.invisible()
        }
        // Trigger the checks one after another
        launch {
            binding.scanAgain.isEnabled = false
            binding.scanTorlaNix.visible()
            binding.scanSyncDrive.visible()
            binding.scanBattery.visible()
            delay(1500)
            viewModel.retrieveTorlaNixSystemCheckInfo()
            delay(2000)
            viewModel.retrieveSyncDriveSystemCheckInfo()
            delay(2000)
            viewModel.retrieveBatterySystemCheckInfo()
            binding.scanAgain.isEnabled = connected
        }

    }
}
