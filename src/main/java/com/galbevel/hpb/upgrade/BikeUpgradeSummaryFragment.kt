/*
 * Shows which bike firmware upgrade comes next, lists the remaining items, and lets the upgrade
 * start only when the phone and bike batteries are charged enough. When the connection state
 * reports a rescue or upgrade-required state, the fragment starts observing the view model's
 * upgrade target, shows its label and item list, and wires the start button. Pressing start checks
 * the phone battery here, then asks the view model for the bike battery. That answer comes back
 * through a separate LiveData and either opens the upgrade screen with a bundle or shows a
 * blocking dialog. Leaving by back press or a menu item goes through a confirm dialog unless the
 * upgrade is already finished.
 */
package com.galbevel.hpb.upgrade

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.galbevel.hpb.shared.model.BatteryLevel
import app.ui.binding.FragmentBikeUpgradeSummaryBinding

import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.remoteDevices
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.model.SmartGatewayAccessoryType
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics

import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState

import logging.Logger

/**
 * The ViewModel factory and the analytics instance come in through the constructor, so whatever
 * creates this fragment must supply both.
 */
class BikeUpgradeSummaryFragment(
    val viewModelFactory: ViewModelProvider.Factory,
    private val analytics: FirebaseAnalytics
) : Fragment() {
    /**
     * The view model is scoped to the activity, so this screen shares the connection and upgrade
     * state with the other fragments of the same activity.
     */
    private val viewModel: BleViewModel by activityViewModels { viewModelFactory }

    private var _binding: FragmentBikeUpgradeSummaryBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater:MenuInflater
    ) {

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBikeUpgradeSummaryBinding.inflate(inflater)


        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment does not keep the old view tree
        // alive after its view is gone.
        _binding = null
        super.onDestroyView()
    }


    /**
     * Any selected menu item counts as a request to leave the upgrade flow, so it always opens the
     * exit path and reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        launchExitUpgradeDialog()
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle back press
        requireActivity().onBackPressedDispatcher.apply {
            // The callback is bound to the view lifecycle, so it is removed when the view is
            // destroyed and does not pile up if the view is created again.
            addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    launchExitUpgradeDialog()
                }
            })
        }

        // Subscribe to ride control state
        viewModel.getConnectionState().observe(viewLifecycleOwner) { onTorlaNixState(it) }

    }

    /**
     * When the target is already TorlaNixMCULatest or RescueDone there is nothing to abandon, so
     * it navigates up without asking.
     */
    private fun launchExitUpgradeDialog() {
        // Check if upgrade is already done
        if (viewModel.upgradeTarget.value?.data is UpgradeTargetDetail.TorlaNixMCULatest ||
            viewModel.upgradeTarget.value?.data is UpgradeTargetDetail.RescueDone) {
            findNavController().navigateUp()
            return
        }

        // The dialog cannot be cancelled, so only its two buttons close it; the update button just
        // dismisses it and keeps the user on this screen.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog
        ).setTitle(getString(R.string.dialog_update_cancel_title))
            .setMessage(getString(R.string.dialog_update_cancel_message))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.global_not_now)) { _, _ ->
                viewModel.closeConnectionAndRun {
                    // "Not now" hands the navigation to closeConnectionAndRun as a block, so the
                    // move to the disconnected screen is tied to closing the connection.
                    findNavController().navigate(com.GiantGroup.app.TorlaNix2.R.id.action_global_disconnected)
                }
            }
            .setPositiveButton(getString(R.string.global_update)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun onTorlaNixState(state: Resource<out RideControlState>) {
        Logger.log("state coming")
        // Only a Success carrying Rescue, RescueRequired or UpgradeRequired changes anything;
        // errors and Disconnected are only logged.
        when (state.status) {
            ConnectionState.Error -> Logger.log("TorlaNix disconnected with error $state")
            ConnectionState.Success -> state.data?.let {
                when (it) {
                    is RideControlState.Rescue, is RideControlState.RescueRequired, is RideControlState.UpgradeRequired -> {
                        Logger.log("TorlaNix connected and need to do a rescue upgrade")
                        // Removing first leaves exactly one upgrade-target observer for this
                        // owner, even when the connection state sends a qualifying state several
                        // times.
                        viewModel.upgradeTarget.removeObservers(viewLifecycleOwner)
                        viewModel.upgradeTarget.observe(viewLifecycleOwner) { target ->
                            handleUpgradeTarget(target)
                        }
                    }

                    is RideControlState.Disconnected -> Logger.log("TorlaNix disconnected")
                    else -> {}
                }
            }

            else -> {}
        }


    }

    private fun handleUpgradeTarget(event: Resource<out UpgradeTargetDetail>) {
        when (event.status) {
            ConnectionState.Error -> {
                Logger.log("handle upgrade target event ERROR")
                Logger.log(event.message.orEmpty())
            }

            ConnectionState.Success -> {
                event.data?.let {
                    Logger.log("handle upgrade target event SUCCESS is $it")

                    val current = describeUpgradeTarget(it)
                    // RescueDone, TorlaNixMCULatest and SyncDriveLatest mean nothing is left to
                    // install; every other target keeps the start flow active, including a
                    // SmartGatewayLatest with no items.
                    val canStartUpgrade =
                        it !is UpgradeTargetDetail.RescueDone &&
                                it !is UpgradeTargetDetail.TorlaNixMCULatest &&
                                it !is UpgradeTargetDetail.SyncDriveLatest

                    binding.tvCurrentUpgradeTarget.text = current


                    if (canStartUpgrade) {
                        updateUpgradeList(it)
                        val upgradeBundle = bundleOf("upgradeTarget" to it, "current" to current)
                        // This uses the same replace-then-observe step as the target observer, so
                        // the battery handler always navigates with the bundle built for the
                        // latest target.
                        viewModel.batteryLevelForUpgradeLiveData.removeObservers(viewLifecycleOwner)
                        viewModel.batteryLevelForUpgradeLiveData
                            .observe(viewLifecycleOwner) { batteryState ->
                                handleBatteryState(batteryState, upgradeBundle)
                            }
                        binding.btStartUpgrade.setOnClickListener {
                            analytics.logEvent("bike_update_button_clicked", null)
                            // The phone threshold is 20 percent. At 19 the phone battery dialog
                            // opens and the bike is never asked; at 20 the bike level is requested
                            // and its answer reaches handleBatteryState.
                            if (getPhoneBatteryLevel() >= 20) {
                                viewModel.checkBatteryLevelBeforeBikeUpgrade()
                            } else {
                                analytics.logEvent(
                                    "bike_update_phone_battery_insufficient",
                                    null
                                )
                                launchInSufficientPhoneOrBikeBatteryDialog(true)
                            }
                        }
                    } else {
                        // Targets that are up to date keep their label but lose the title, the
                        // start button and the item list.
                        binding.tvUpgradeTitle.invisible()
                        binding.btStartUpgrade.invisible()
                        binding.tvNextItemsTitle.invisible()
                        binding.upgradeItems.invisible()
                    }
                }
            }

            else -> {}
        }


    }

    /**
     * Builds the one-line label for a target. For a SmartGatewayLatest whose first item has type
     * NewEvo, isNewEvo true gives "1-2 " plus the product name and module word, and false gives
     * "2-2 ". SyncDriveUpgradeAvailable expects a non-empty upgradeItems whose first entry is a
     * SyncDriveCloudAvailable.
     */
    private fun describeUpgradeTarget(it: UpgradeTargetDetail) = when (it) {
        is UpgradeTargetDetail.UiBleL1R3toR4 -> {
            getString(R.string.bike_update_bluetooth_available, it.step)
        }

        is UpgradeTargetDetail.UiBleL1R4toR9 -> {
            getString(R.string.bike_update_bluetooth_available, it.step)
        }

        is UpgradeTargetDetail.TorlaNixMCULatest -> {
            getString(R.string.bike_update_up_to_date)
        }

        is UpgradeTargetDetail.SmartGatewayCloudAvailable -> {
            it.giantEbikeInfo.shortName+" "+ getString(R.string.bike_update_module)

        }

        is UpgradeTargetDetail.SmartGatewayLatest -> {
            // An empty remote device list is shown as up to date.
            if (it.remoteDeviceUpgradeItems.isNotEmpty()
            ) {
                if (it.remoteDeviceUpgradeItems[0].remoteDevice.type is SmartGatewayAccessoryType.NewEvo) {
                    if (it.remoteDeviceUpgradeItems[0].isNewEvo) {
                        "1-2" + " " + it.remoteDeviceUpgradeItems[0].remoteDevice.productName+" "+getString(R.string.bike_update_module)
                    } else {
                        "2-2" + " " + it.remoteDeviceUpgradeItems[0].remoteDevice.productName+" "+getString(R.string.bike_update_module)
                    }
                } else {
                    it.remoteDeviceUpgradeItems[0].remoteDevice.productName+" "+getString(R.string.bike_update_module)

                }

            } else {
                getString(R.string.bike_update_up_to_date)

            }
        }
        is UpgradeTargetDetail.ResumeDfu -> {
            it.giantEbikeInfo.shortName+" "+getString(R.string.bike_update_module)
        }

        is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
            (it.upgradeItems.first() as UpgradeTargetDetail.SyncDriveCloudAvailable).device.typeName
        }
        is UpgradeTargetDetail.RescueDone ->  getString(R.string.bike_update_up_to_date)

        is UpgradeTargetDetail.SyncDriveLatest -> getString(R.string.bike_update_up_to_date)

        is UpgradeTargetDetail.SyncDriveDU9CANRescueStep1 ->{
            // Both rescue steps show their own title unchanged.
            it.title

        }
        is UpgradeTargetDetail.SyncDriveDU9CANRescueStep2 ->{
            it.title
        }
        else -> {
            // Every target not matched above uses the generic available text filled with its step.
            getString(R.string.bike_update_torlanix_available, it.step)
        }
    }

    private fun updateUpgradeList(upgradeTarget: UpgradeTargetDetail) {
        // Picks the source of the item list from the target type; each branch replaces the adapter
        // outright.
        if (upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest ||
            upgradeTarget is UpgradeTargetDetail.SmartGatewayCloudAvailable) {

            // For a gateway that is up to date, the list has one row per entry of remoteDevices,
            // showing its product name.
            if (upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest) {
                // 使用 getRemoteDevices 提取設備 list，並產生名稱 list
                val nameList = upgradeTarget.remoteDevices.map {
                    it.remoteDevice.productName
                }

                binding.upgradeItems.adapter = ArrayAdapter(
                    requireContext(),
                    com.GiantGroup.app.TorlaNix2.R.layout.upgrade_items,
                    nameList
                )
            }
            else if (upgradeTarget is UpgradeTargetDetail.SmartGatewayCloudAvailable) {
                // A cloud-available gateway puts its own module row first, then one row per remote
                // device; with no remote items the list holds only the module row.
                val nameList = mutableListOf(
                    upgradeTarget.giantEbikeInfo.shortName+" "+ getString(R.string.bike_update_module)
                )
                // 把設備名稱也加進 nameList
                upgradeTarget.remoteDeviceUpgradeItems.ifEmpty { null }?.let { items ->

                    items.forEach { item ->
                        nameList.add(item.remoteDevice.productName)
                        getString(R.string.bike_update_module)

                    }
                }

                binding.upgradeItems.adapter = ArrayAdapter(
                    requireContext(),
                    com.GiantGroup.app.TorlaNix2.R.layout.upgrade_items,
                    nameList.toMutableList()
                )
            }
        } else if (upgradeTarget is UpgradeTargetDetail.SyncDriveUpgradeAvailable) {
                // ArrayAdapter shows each element's toString(), so these rows show whatever the
                // SyncDrive item types return from it.
                binding.upgradeItems.adapter = ArrayAdapter(
                    requireContext(),
                    com.GiantGroup.app.TorlaNix2.R.layout.upgrade_items,
                    upgradeTarget.upgradeItems.toMutableList()
                )
        } else {
            // All other targets list their stepsLeft as they are.
            binding.upgradeItems.adapter =
                ArrayAdapter(requireContext(),  com.GiantGroup.app.TorlaNix2.R.layout.upgrade_items, upgradeTarget.stepsLeft)
        }

    }

    private fun getPhoneBatteryLevel(): Int {
        val batteryManager =
            requireContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage, which is what the
        // threshold of 20 is compared against.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }


    /**
     * The flag only picks the phone or bike wording. In both cases OK closes the connection and
     * goes to the disconnected screen, so the upgrade cannot go on from here.
     */
    private fun launchInSufficientPhoneOrBikeBatteryDialog(isPhone: Boolean) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(
                getString(
                    if (isPhone) R.string.dialog_phone_battery_check_fail_title else R.string.dialog_battery_check_fail_title
                )
            )
            .setMessage(
                getString(
                    if (isPhone) R.string.dialog_phone_battery_check_fail_message else R.string.dialog_battery_check_fail_message
                )
            )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.global_ok)) { dialog, _ ->
                val isMcuUpgrade =
                    viewModel.upgradeTarget.value?.data is UpgradeTargetDetail.UiMcuL2CloudAvailable ||
                            viewModel.upgradeTarget.value?.data is UpgradeTargetDetail.RescueDone
                dialog.dismiss()
                viewModel.closeConnectionAndRun {
                    findNavController().navigate(com.GiantGroup.app.TorlaNix2.R.id.action_global_disconnected)
                }
            }
            .create()
            .show()
    }

    private fun launchRetrieveBatteryFailDialog() {
        // Shown when the bike battery request reports an error; it uses the activity as the dialog
        // context.
        MaterialAlertDialogBuilder(requireActivity(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(R.string.dialog_no_battery_title))
            .setMessage(getString(R.string.dialog_no_battery_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.global_ok)) { dialog, _ ->
                viewModel.close()
                dialog.dismiss()
                viewModel.closeConnectionAndRun {
                    findNavController().navigate(com.GiantGroup.app.TorlaNix2.R.id.action_global_disconnected)
                }
            }
            .create()
            .show()
    }

    /**
     * Receives the bike battery answer requested by checkBatteryLevelBeforeBikeUpgrade, together
     * with the bundle captured when the observer was set up.
     */
    private fun handleBatteryState(batteryState: Resource<BatteryLevel>, upgradeBundle: Bundle) {
        val status = batteryState.status
        val data = batteryState.data
        val message = batteryState.message
        Logger.log("battery state coming $status,$data $message")
        // LiveData hands its last value to each new observer, for example after the view is
        // created again. The hasBeenHandled check stops an old answer from navigating again or
        // reopening a dialog.
        if (!batteryState.hasBeenHandled) {
            when (batteryState.status) {
                ConnectionState.Error -> {
                    batteryState.getContentIfNotHandled().let {
                        analytics.logEvent(
                            "bike_update_get_bike_battery",
                            bundleOf("error_message" to batteryState.message)
                        )
                        launchRetrieveBatteryFailDialog()
                    }
                }

                ConnectionState.Success -> {
                    // A null level counts as 0. The bike threshold is 10: a level of 10 opens the
                    // upgrade screen, while 9 or null shows the bike battery dialog.
                    if (batteryState.getContentIfNotHandled()?.level ?: 0 >= 10) {
                        analytics.logEvent(
                            "bike_update_get_bike_battery",
                            bundleOf("value" to (batteryState.peekContent()?.level))
                        )
                        // The upgrade screen receives the target under "upgradeTarget" and its
                        // label under "current".
                        findNavController().navigate(com.GiantGroup.app.TorlaNix2.R.id.upgrade, upgradeBundle)
                    } else {
                        analytics.logEvent("bike_update_bike_battery_insufficient", null)
                        launchInSufficientPhoneOrBikeBatteryDialog(false)
                    }
                }

                else -> {}
            }
        }
    }
}
