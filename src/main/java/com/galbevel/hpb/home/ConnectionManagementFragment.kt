/*
 * Shows two device lists on one screen, the user's saved devices and the devices found by a BLE
 * scan, and lets the user connect, disconnect, rename or resume an unfinished firmware upgrade
 * from them. onActivityCreated builds both adapters and lists, wires the search and support
 * buttons, registers handlers for three BleViewModel streams and starts a scan once Bluetooth is
 * ready. Events from the activity-scoped view model reach handleScanResult, handleMyDevicesResult
 * and handleConnectionState, which push lists sorted by MAC into the adapters. Per-device state
 * from RxBleClient is merged into those same lists by connectToDevice and updateConnectionState.
 * Subscriptions collect in disposables, and the adapters are nulled in onDestroyView, so the
 * handlers reach them through safe calls.
 */
package com.galbevel.hpb.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.BleDeviceAdapter
import app.prefs.ViewIds
import app.bike.repository.BleDeviceListAdapter
import app.firmware.download.UpgradeTargetResolver
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.shared.Scheduler
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.input
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.model.BleDevice
import com.galbevel.hpb.shared.model.BleInActiveDevice
import com.galbevel.hpb.shared.model.BleScanDevice
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.presentation.TorlaNixConnectionState
import com.galbevel.hpb.shared.widget.OnConnectionMoreClickDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import timber.log.Timber
import n.r.h0
import io.reactivex.functions.Consumer

/**
 * Takes its collaborators through the constructor rather than a no-argument one, so the system can
 * only recreate it through a FragmentFactory that supplies all six values.
 */
class ConnectionManagementFragment(
    private val bikeInformationRepository: BikeInformationRepository,
    private val viewModelFactory: h0.b,
    private val rxBleClient: RxBleClient,
    private val preferenceStore: PreferenceStore,
    private val scheduler: Scheduler,
    private val upgradeStepUseCase: UpgradeTargetResolver
) : Fragment() {

    /**
     * Callback to the host activity, picked up in onAttach only when the host implements it. Both
     * the scan list and the saved-device list call onBeforeAction before starting a connect, and
     * onDeviceAction with the MAC after starting it.
     */
    interface ActionListener {
        fun onBeforeAction()

        fun onDeviceAction(macAddress: String)
    }

    /**
     * One container shared by the connection observers from connectToDevice, the
     * disconnected-device click and the rename save. onPause and the click on a connected or
     * connecting device both call d() on it.
     */
    private val disposables = t.c.b0.a()
    /**
     * Comes from activityViewModels, so it is scoped to the host activity and shared with other
     * fragments of that activity, built with the injected factory.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }
    /**
     * Stays null when the host does not implement ActionListener, and every use goes through a
     * safe call.
     */
    private var listener: ActionListener? = null
    private var moreDialog: OnConnectionMoreClickDialog? = null
    /**
     * Holds devices from the current scan; it is null before setupScanResultRecyclerView and after
     * onDestroyView.
     */
    private var scanResultsAdapter: BleDeviceListAdapter? = null
    /**
     * Holds the user's saved devices; it is null before setupMyDevicesAdapter and after
     * onDestroyView.
     */
    private var myDevicesAdapter: BleDeviceAdapter? = null


    /**
     * Runs onReady only when RxBleClient reports READY; any other known state shows a toast or one
     * of the host's dialogs. The dialog branches cast the host to MainActivity, so any other host
     * would throw ClassCastException.
     */
    private fun checkBluetoothState(onReady: () -> Unit) {
        when (val state = rxBleClient.state) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> Toast.makeText(
                requireContext(),
                "BLE not support on this device.",
                Toast.LENGTH_SHORT
            ).show()

            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                val ma = requireActivity() as MainActivity
                ma.showLocationPermissionDialog()
            }

            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                val ma = requireActivity() as MainActivity
                ma.showBluetoothDisabledDialog()
            }

            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                val ma = requireActivity() as MainActivity
                ma.showLocationServiceDialog()
            }

            // The progress bar is set after onReady has run, so it reflects the scan state that
            // onReady may have just toggled.
            RxBleClient.State.READY -> {
                onReady.invoke()
                requireView().findViewById<ProgressBar>(ViewIds.scan_progress).visibility =
                    if (bleViewModel.isScanning()) View.VISIBLE else View.INVISIBLE
            }

            else -> FirebaseCrashlytics.getInstance()
                .log("Unknown BLE state: " + state)
        }
    }

    /**
     * Reacts to the connection state from the view model. An ERROR restarts the scan at once.
     * Every SUCCESS, even one with null data, ends by restarting the scan; other statuses are
     * ignored.
     */
    private fun handleConnectionState(event: Event<TorlaNixConnectionState>) {
        Timber.d("state coming")

        when (event.status) {
            EventState.ERROR -> {
                Timber.d("TorlaNix disconnected with error $event")
                bleViewModel.startBleScan()
            }

            EventState.SUCCESS -> {
                when (val state = event.data) {
                    null -> Unit
                    is TorlaNixConnectionState.TorlaNixConnected -> {
                        Timber.d("TorlaNix connected")
                        // The device is connected now, so it leaves the scan list, and the
                        // saved-device list is reloaded from the view model.
                        scanResultsAdapter?.removeDevice(state.macAddress)
                        bleViewModel.loadMyEbikes()
                    }

                    is TorlaNixConnectionState.TorlaNixDisconnected -> {
                        Timber.d("TorlaNix disconnected")
                        //TorlaNix disconnect , do nothing.
                    }

                    else -> Timber.d("TorlaNix connected state: $state")
                }
                bleViewModel.startBleScan()
            }
            else -> Unit
        }
    }

    /**
     * Replaces the saved-device list when a SUCCESS event arrives that has not been handled yet.
     * If contentIfNotHandled returns null, neither the adapter nor the scroll position changes.
     */
    private fun handleMyDevicesResult(result: Event<List<BleDevice>>) {
        if (!result.hasBeenHandled) {
            when (result.status) {
                EventState.SUCCESS -> result.contentIfNotHandled?.let { contents ->
                    print("handle my devices event: $contents")

                    // sortedBy compares MAC strings character by character, so "0A:..." comes
                    // before "A0:...", and an upper-case "B0:..." comes before a lower-case
                    // "a0:...".
                    myDevicesAdapter?.d(contents.sortedBy(BleDevice::macAddress))
                    requireView().findViewById<RecyclerView>(ViewIds.my_devices)
                        .smoothScrollToPosition(0)
                }
                EventState.ERROR -> {
                    Timber.d(result.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * Drives the search button and progress bar from the scan stream. LOADING shows the stop label
     * and progress, ERROR restores the search label, and SUCCESS fills both lists from one Pair.
     */
    private fun handleScanResult(result: Event<Pair<List<BleDevice>, List<BleScanDevice>>>) {
        Timber.d("scan result ${result.status}")
        if (!result.hasBeenHandled) {
            // Content is read once, before the status is checked, and only the SUCCESS branch uses
            // it.
            val contents = result.contentIfNotHandled
            when (result.status) {
                EventState.LOADING -> {
                    Timber.d("scan result LOADING")
                    requireView().findViewById<AppCompatButton>(ViewIds.bt_search).text =
                        getString(com.galbevel.hpb.api.R.string.global_stop_uppercase)
                    requireView().findViewById<ProgressBar>(ViewIds.scan_progress).visible()
                }

                EventState.ERROR -> {
                    Timber.d("scan result ERROR")
                    requireView().findViewById<ProgressBar>(ViewIds.scan_progress).invisible()
                    requireView().findViewById<AppCompatButton>(ViewIds.bt_search).text =
                        getString(com.galbevel.hpb.api.R.string.global_search)
                    result.message?.let { msg ->
                        if (msg.contains("Location Services")) {
                            val ma = requireActivity() as MainActivity
                            ma.showLocationServiceDialog()
                        } else if (msg.contains("Bluetooth")) {
                            val ma = requireActivity() as MainActivity
                            ma.showBluetoothDisabledDialog()
                        } else {
                            Timber.d(msg)
                        }
                    }
                }

                EventState.SUCCESS -> {
                    Timber.d("scan result SUCCESS")
                    if (contents != null) {
                        Timber.d("scan available devices: $contents")

                        // In the Pair, second holds the newly found scan devices and first holds
                        // the saved devices, which are sorted by MAC the same way as in
                        // handleMyDevicesResult.
                        scanResultsAdapter?.setDevices(contents.second)
                        myDevicesAdapter?.d(contents.first.sortedBy(BleDevice::macAddress))
                        requireView().findViewById<RecyclerView>(ViewIds.my_devices)
                            .smoothScrollToPosition(0)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Opens the more dialog, whose callback opens a rename dialog for the device with this MAC.
     * The whole build and show sits in a try block, so a failure is logged as a warning and not
     * thrown.
     */
    private fun showChangeNameDialog(displayName: String, macAddress: String) {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        try {
            moreDialog = OnConnectionMoreClickDialog {
                val changeBikeNameDialog =
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        com.galbevel.hpb.api.R.style.ThemeOverlay_ChangeBikeName_MaterialAlertDialog
                    )
                        .setView(R.layout.change_bike_name_dialog)
                        .setPositiveButton(getString(com.galbevel.hpb.api.R.string.global_ok)) { _, _ ->
                            // do nothing.
                        }
                        .setNegativeButton(getString(com.galbevel.hpb.api.R.string.global_cancel)) { di, _ ->
                            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)

                            di.dismiss()
                        }
                        .create()

                changeBikeNameDialog.show()

                // Prefills the current name and puts the cursor at the length input() reports. If
                // the field is not found, the prefill and the keyboard toggle are both skipped.
                changeBikeNameDialog.findViewById<TextInputEditText>(R.id.input_bike_name)?.let {
                    it.setText(displayName)
                    it.setSelection(it.input().length)
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }

                changeBikeNameDialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val bikeName =
                        changeBikeNameDialog.findViewById<TextInputEditText>(R.id.input_bike_name)?.input()

                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)

                    // Loads the stored bike for the current user and this MAC and saves a copy
                    // with the new name. A null or blank entry keeps the old name, so typing "   "
                    // changes nothing.
                    val bikeNameChanged =
                        bikeInformationRepository.getBikeInformationByMac(preferenceStore.userSub, macAddress)
                            .q { bike ->
                                bikeInformationRepository.save(
                                    bike.copy(
                                        displayName = if (!bikeName.isNullOrBlank()) {
                                            bikeName
                                        } else {
                                            bike.displayName
                                        }
                                    )
                                )
                            }
                            .K(scheduler.io())
                            .F(scheduler.main())
                            .I(
                                { bike ->
                                    val list = myDevicesAdapter?.c()?.toMutableList()
                                    list?.find { it.macAddress == bike.macAddress }
                                        ?.let { device ->
                                            when (device) {
                                                is BleScanDevice -> {
                                                    val changedDevice = device.copy(
                                                        displayName = if (!bikeName.isNullOrBlank()) {
                                                            bikeName
                                                        } else {
                                                            bike.displayName
                                                        }
                                                    ).also {
                                                        Timber.d("BleScanDevice name changed and saved: $it")
                                                    }

                                                    list.remove(device)
                                                    list.add(changedDevice)
                                                }

                                                is BleInActiveDevice -> {
                                                    val changedDevice = device.copy(
                                                        displayName = if (!bikeName.isNullOrBlank()) {
                                                            bikeName
                                                        } else {
                                                            bike.displayName
                                                        }
                                                    ).also {
                                                        Timber.d("BleScanDevice name changed and saved: $it")
                                                    }

                                                    list.remove(device)
                                                    list.add(changedDevice)
                                                }
                                            }
                                        }
                                    myDevicesAdapter?.d(list?.sortedBy(BleDevice::macAddress))
                                },
                                RenameErrorHandler
                            )

                    disposables.b(bikeNameChanged)

                    // The dialog closes right after the save is subscribed, without waiting for
                    // the result, and a save error only reaches RenameErrorHandler.
                    if (changeBikeNameDialog.isShowing) {
                        changeBikeNameDialog.dismiss()
                    }
                }
            }
            // Shown only when the dialog is not yet added, so a second tap while it is open does
            // not add it to childFragmentManager again. The name is passed under "key_name".
            moreDialog?.apply {
                if (!isAdded) {
                    arguments = bundleOf("key_name" to displayName)
                    show(childFragmentManager, null)
                }
            }
        } catch (t: Throwable) {
            Timber.w(t)
        }
    }

    /**
     * observeConnectionStateChanges only reports state changes for this MAC and does not open a
     * connection itself. Each reported state is mirrored into the scan list, and errors go to
     * ConnectionErrorHandler.
     */
    private fun connectToDevice(device: BleScanDevice) {
        val disposable = rxBleClient.getBleDevice(device.macAddress)
            .observeConnectionStateChanges()
            .a1(t.c.k0.a.d())
            .D0(t.c.a0.b.a.a())
            .W0({ connectionState ->
                // destiny mac to connect
                val list = scanResultsAdapter?.currentDevices()?.takeIf { it.isNotEmpty() }?.toMutableList()
                val currentDevice = list?.find { it.macAddress == device.macAddress }

                // Only CONNECTING changes the list, by swapping the matching entry for a copy in
                // that state. For every other state the same list is set back unchanged.
                when (connectionState) {
                    RxBleConnection.RxBleConnectionState.CONNECTING -> {
                        val connectingDevice =
                            currentDevice?.copy(connectionState = RxBleConnection.RxBleConnectionState.CONNECTING)

                        Timber.d("BleScanDevice connected: $connectingDevice")
                        list?.apply { currentDevice?.let { remove(it) } }
                        connectingDevice?.let { list?.add(it) }
                    }

                    RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                        Timber.d("Connection fail, disconnected.")
                        // do nothing.
                    }

                    else -> Unit
                }

                if (list != null) {
                    scanResultsAdapter?.setDevices(list)
                }
            }, ConnectionErrorHandler)
        disposables.b(disposable)
    }

    /**
     * Mirrors one connection state of a saved device into the saved-device list. The entry is
     * found by MAC and cast with as?, so a BleInActiveDevice becomes null and is left in place
     * unchanged.
     */
    private fun updateConnectionState(
        device: BleScanDevice,
        connectionState: RxBleConnection.RxBleConnectionState
    ) {
        val list = myDevicesAdapter?.c()?.toMutableList()
        val currentDevice = list?.find {
            it.macAddress == device.macAddress
        } as? BleScanDevice
        when (connectionState) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> {
                // record the device in the cache
                val myDevicesUpdated = preferenceStore.getSet("my_devices")
                // currentConnectedMacAddress is set on every connect. The MAC is persisted only
                // when the set did not already hold it.
                preferenceStore.currentConnectedMacAddress = device.macAddress
                // Worked case: with the stored set {A}, connecting to B gives {A, B}, which is
                // saved and pushed to myDevicesSubject; connecting to A again makes add return
                // false, so nothing is written.
                if (myDevicesUpdated.add(device.macAddress)) {
                    preferenceStore.setToStringSet("my_devices", myDevicesUpdated)
                    bleViewModel.myDevicesSubject.c(myDevicesUpdated)
                }

                val connectedDevice =
                    currentDevice?.copy(connectionState = RxBleConnection.RxBleConnectionState.CONNECTED)
                Timber.d("BleScanDevice connected: $connectedDevice")
                list?.apply { currentDevice?.let { remove(it) } }
                list?.apply { connectedDevice?.let { add(it) } }

                Timber.d("connected")
            }

            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                Timber.d("Connection fail, disconnected.")
                bleViewModel.startBleScan()
            }

            RxBleConnection.RxBleConnectionState.CONNECTING -> {
                val connectingDevice =
                    currentDevice?.copy(connectionState = RxBleConnection.RxBleConnectionState.CONNECTING)
                Timber.d("BleScanDevice connected: $connectingDevice")
                list?.apply { currentDevice?.let { remove(it) } }
                list?.apply { connectingDevice?.let { add(it) } }

                Timber.d("connecting")
            }

            else -> FirebaseCrashlytics.getInstance()
                .log("BLE connection unknown state: $connectionState")
        }

        // Runs after every branch, so each state change resets the adapter even when nothing in
        // the list changed.
        myDevicesAdapter?.d(list?.sortedBy(BleDevice::macAddress))
    }

    /**
     * Builds the saved-device adapter with three callbacks: the first handles a tap by connection
     * state, and the other two both open the rename dialog. It must run before
     * setupMyDevicesRecyclerView, which attaches this adapter.
     */
    private fun setupMyDevicesAdapter() {
        myDevicesAdapter = BleDeviceAdapter(
            requireContext(),
            { device ->
                Timber.d("Device with mac address: ${device.macAddress} get clicked.")

                when (device.connectionState) {
                    // For a connected or connecting device, d() is called on disposables before
                    // the listener is told, and the entry is shown as DISCONNECTING at once.
                    RxBleConnection.RxBleConnectionState.CONNECTING,
                    RxBleConnection.RxBleConnectionState.CONNECTED -> {
                        disposables.d()

                        listener?.onBeforeAction()

                        val list = myDevicesAdapter?.c()?.toMutableList()
                        val currentDevice = list?.find {
                            it.macAddress == device.macAddress
                        } as BleScanDevice
                        val connectedDevice =
                            currentDevice.copy(connectionState = RxBleConnection.RxBleConnectionState.DISCONNECTING)
                        list?.apply { remove(currentDevice) }
                        list?.apply { add(connectedDevice) }
                        myDevicesAdapter?.d(list?.sortedBy(BleDevice::macAddress))
                    }

                    // For a disconnected device, the state observer is subscribed before
                    // onDeviceAction is called, so states that follow reach updateConnectionState.
                    // Its errors go to CacheConnectionErrorHandler.
                    RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                        listener?.onBeforeAction()

                        val disposable = rxBleClient.getBleDevice(device.macAddress)
                            .observeConnectionStateChanges()
                            .a1(scheduler.single())
                            .D0(scheduler.main())
                            .W0(
                                { connectionState ->
                                    updateConnectionState(device, connectionState)
                                },
                                CacheConnectionErrorHandler
                            )

                        disposables.b(disposable)

                        listener?.onDeviceAction(device.macAddress)
                    }

                    else -> Timber.d("RxBleConnection.RxBleConnectionState may in DISCONNECTING state, do nothing and wait.")
                }
            },
            { device ->
                showChangeNameDialog(device.displayName, device.macAddress)
            }) { device ->
            showChangeNameDialog(device.displayName, device.macAddress)
        }
    }

    /**
     * Attaches whatever myDevicesAdapter holds at call time, so setupMyDevicesAdapter has to run
     * first or the list gets a null adapter.
     */
    private fun setupMyDevicesRecyclerView() {
        val devicesRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.my_devices)
        devicesRecyclerView.setHasFixedSize(true)
        devicesRecyclerView.adapter = myDevicesAdapter
        devicesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * A tap on a device in DFU mode goes to the unfinished-upgrade screen with a resume target
     * built from its name and MAC. Any other tap starts observing its connection between the two
     * listener calls.
     */
    private fun setupScanResultRecyclerView() {
        scanResultsAdapter = BleDeviceListAdapter {
            if (it.isDFUMode) {
                findNavController().navigate(
                    R.id.navigateToUpgradeDfuNotFinished,
                    bundleOf(
                        "upgradeTarget" to upgradeStepUseCase.createResumeDfuTarget(
                            it.displayName,
                            it.macAddress
                        ),
                        "current" to upgradeStepUseCase.toSmartGatewayDisplayName(it.displayName)
                    )
                )

            } else {
                listener?.onBeforeAction()
                // destiny mac to connect
                connectToDevice(it)
                listener?.onDeviceAction(it.macAddress)
            }
        }

        val scanDevicesRecyclerView = requireView().findViewById<RecyclerView>(ViewIds.scan_new)
        scanDevicesRecyclerView.setHasFixedSize(true)
        scanDevicesRecyclerView.adapter = scanResultsAdapter

        scanDevicesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Returns null when container is null; otherwise the layout is inflated into the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        container?.inflate(R.layout.fragment_connection_management)

    /**
     * Builds the adapters and lists, then binds the buttons and stream handlers. At the end it
     * checks Bluetooth and, if ready, toggles a scan once on creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupMyDevicesAdapter()
        setupMyDevicesRecyclerView()
        setupScanResultRecyclerView()

        lifecycle.a(bleViewModel)

        requireView().findViewById<AppCompatButton>(ViewIds.bt_search)
            .setOnClickListener {
                checkBluetoothState {
                    // toggle scan result
                    bleViewModel.toggleScan()
                }
            }
        requireView().findViewById<AppCompatButton>(ViewIds.bt_support).setOnClickListener {
            findNavController().navigate(R.id.navigateToSupport)
        }

        // profile listener
        bleViewModel.torlaNixConnectionStates.i(viewLifecycleOwner, ::handleConnectionState)
        bleViewModel.bleDeviceEvents.i(viewLifecycleOwner, ::handleMyDevicesResult)
        bleViewModel.scanResultEvents.i(viewLifecycleOwner, ::handleScanResult)
        checkBluetoothState {
            bleViewModel.toggleScan()
        }
    }


    /**
     * The listener is taken from the context only when it implements ActionListener; otherwise it
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActionListener) {
            this.listener = context
        }
    }

    /**
     * Clears the listener before calling super, so after detach no callback reaches the old host.
     */
    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    /**
     * Runs on each pause, reaching every subscription added to disposables from connections and
     * rename saves.
     */
    override fun onPause() {
        super.onPause()
        disposables.d()
    }

    /**
     * The adapters are detached from their RecyclerViews while requireView() still returns the
     * view, and then both fields are set to null, so later stream events find no adapter and
     * change nothing.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(ViewIds.scan_new).adapter = null
        requireView().findViewById<RecyclerView>(ViewIds.my_devices).adapter = null
        myDevicesAdapter = null
        scanResultsAdapter = null
        super.onDestroyView()
    }
}

/**
 * Error path for connectToDevice: logs the error and records it as a non-fatal exception in
 * Crashlytics.
 */
private object ConnectionErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}

/**
 * Error path for the rename save: logs a warning only and sends nothing to Crashlytics.
 */
private object RenameErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t)
    }
}


/**
 * Error path for the saved-device connection observer. Besides recording the exception, it writes
 * the message, or a fixed fallback when the message is null, under one custom key, so each error
 * overwrites the last.
 */
private object CacheConnectionErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        FirebaseCrashlytics.getInstance().recordException(t)
        FirebaseCrashlytics.getInstance().setCustomKey(
            "ConnectionManagement",
            t.message ?: "Connection change error"
        )
    }
}
