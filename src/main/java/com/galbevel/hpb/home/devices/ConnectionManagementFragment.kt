/*
 * Runs a Bluetooth device management screen with two lists: the user's saved devices and devices
 * found by scanning, both fed through LiveData from an activity-scoped BleViewModel. onViewCreated
 * builds both adapters and recyclers, wires the search and support buttons, and subscribes to the
 * connection-state, my-devices and scan-result streams. It then loads saved devices and starts a
 * cached scan, but only once the prerequisite check returns BleStateReady. Tapping a row flips
 * that row's connection state in its adapter and asks the attached ConnectionListener to connect
 * or disconnect. The overflow action opens a dialog leading to rename or forget, which write
 * through BikeInformationRepository on an io scheduler and update the list on the main thread;
 * those Rx subscriptions share one CompositeDisposable.
 */
package com.galbevel.hpb.home.devices

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.shared.getTextString
import com.galbevel.hpb.shared.requestBluetoothPermissions
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.focusAndShowKeyboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase
import analytics.AnalyticsEvent
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import app.core.BleConnection
import app.core.BleManager
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.BleInActiveDevice
import app.model.BleScanDevice
import app.model.BatteryState.ChargingBatteryState as BleStateDisabled
import app.model.BatteryState.LowBatteryState as BleStateLocationOff
import app.model.BatteryState.FullBatteryState as BleStatePermissionNeeded
import app.model.BatteryState.ErrorBatteryState as BleStateReady
import app.model.BatteryState.UnknownBatteryState as BleStateUnsupported
import app.model.ConnectionState
import app.model.DisplayItem
import com.galbevel.hpb.shared.Resource
import app.model.ConnectionState as RideConnectionState
import state.RideControlState
import app.devices.ForgetDeviceDialog
import app.firmware.download.UpgradeTargetResolver
import app.ui.binding.FragmentConnectionManagementBinding
import app.debug.DebugFlags
import pub.devrel.easypermissions.EasyPermissions
import app.devicelist.DeviceListAdapter as ScanResultListAdapter
import app.devicelist.DeviceListAdapter
import logging.Logger
import com.galbevel.hpb.api.R as ApiR
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All collaborators come in through the constructor and there is no no-argument constructor, so
 * Android's default fragment instantiation cannot recreate this class on its own; whatever creates
 * it must supply these dependencies.
 */
class ConnectionManagementFragment(
    private val bikeInformationRepository: BikeInformationRepository,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val bleOperation: BleManager,
    private val checkBlScanPrerequisiteUseCase: CheckBlScanPrerequisiteUseCase,
    private val preferenceStore: PreferenceStore,
    private val scheduler: SchedulerProvider,
    private val upgradeStepUseCase: UpgradeTargetResolver,
    private val analytics: FirebaseAnalytics,
    private val fileLog: BleConnection,
) : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Implemented by the host context. onAttach picks it up only if the context implements this
     * interface, so it can stay null, and every call site uses a safe call.
     */
    interface ConnectionListener {
        fun onConnectDevice(macAddress: String)
        fun onDisconnect()
    }

    /**
     * Both adapters are DeviceListAdapter, the second through an import alias. They are created in
     * onViewCreated and set to null in onDestroyView, so every use outside setup goes through a
     * safe call.
     */
    private var myDevicesAdapter: DeviceListAdapter? = null
    private var scanResultAdapter: ScanResultListAdapter? = null

    /**
     * Set true on each search tap and reset only when permission request 101 is granted; nothing
     * else in this class reads it.
     */
    var scanRequested = false

    /**
     * Holds the pending rename and forget subscriptions. It is cleared, not disposed, so it stays
     * usable after onPause and after the tap handlers clear it, but clearing cancels any save or
     * delete that has not finished yet.
     */
    private val disposables = CompositeDisposable()

    var listener: ConnectionListener? = null
        private set
    /**
     * Non-null only between onCreateView and onDestroyView. The !! accesses rely on the LiveData
     * observers being bound to viewLifecycleOwner, which stops deliveries before this field is set
     * to null.
     */
    private var binding: FragmentConnectionManagementBinding? = null
    /**
     * Scoped to the host activity, so connection and scan state survive this fragment's view being
     * recreated and are shared with anything else using the same activity.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }

    private var changeNameDialog: ForgetDeviceDialog? = null

    /**
     * Reads content with peekContent, so unlike the two list handlers it reapplies the same state
     * every time the observer fires, including when the view is recreated. Loading and any other
     * status are ignored.
     */
    private fun handleTorlaNixState(state: Resource<RideControlState>) {
        Logger.debug("state coming")
        when (state.status) {
            RideConnectionState.Error -> {
                Logger.debug("TorlaNix disconnected with error $state")
                myDevicesAdapter?.refreshDevices()
            }

            RideConnectionState.Success -> {
                state.peekContent()?.let { rideState ->
                    when (rideState) {
                        is RideControlState.Connected -> {
                            Logger.debug("TorlaNix connected")
                            scanResultAdapter?.removeDevice(rideState.mac)
                            // Builds a saved-devices row from the connected state. rssi is 0
                            // because no scan reading exists here. IdleState is the state that the
                            // saved-devices tap handler treats as a disconnect request, so tapping
                            // this row disconnects it.
                            val connectedBleItem = BleScanDevice(
                                macAddress = rideState.mac,
                                displayName = rideState.deviceName,
                                rssi = 0,
                                connectionState = ConnectionState.IdleState
                            )
                            // This runs after the mac is removed from the scan list, so a newly
                            // connected device moves from the found list into the saved list
                            // instead of showing in both.
                            myDevicesAdapter?.updateDevice(connectedBleItem)
                        }

                        is RideControlState.Disconnected -> {
                            Logger.debug("TorlaNix disconnected")
                            myDevicesAdapter?.refreshDevices()
                        }

                        else -> Logger.debug("TorlaNix state: $rideState")
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * getContentIfNotHandled consumes the event, so when a new view re-observes the same value it
     * does not reapply it. Rows are sorted by DisplayItem.name before display.
     */
    private fun handleMyDevicesEvent(resource: Resource<List<DisplayItem>>) {
        if (!resource.hasBeenHandled) {
            when (resource.status) {
                RideConnectionState.Error -> {
                    Logger.debug(resource.message.orEmpty())
                }

                RideConnectionState.Success -> {
                    resource.getContentIfNotHandled()?.let { result ->
                        Logger.debug("handle my devices event: $result")
                        myDevicesAdapter?.setItems(
                            result.sortedBy { it.name }
                        )
                        // Scrolls back to the top after the whole list is replaced.
                        binding!!.myDevices.smoothScrollToPosition(0)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The content is taken before the status switch, which marks the event handled even for
     * Loading and Error, where the pair is never used.
     */
    private fun handleScanResultEvent(resource: Resource<Pair<List<DisplayItem>, List<BleScanDevice>>>) {
        Logger.debug("scan result ${resource.status}")
        if (!resource.hasBeenHandled) {
            val pair = resource.getContentIfNotHandled()
            when (resource.status) {
                RideConnectionState.Loading -> {
                    Logger.debug("scan result LOADING")
                    binding!!.apply {
                        // While loading, the button label is cleared and clicks are disabled so a
                        // second scan cannot start. Error restores the label and clickability.
                        scanProgress.visible()
                        btSearch.text = ""
                        btSearch.isClickable = false
                    }
                }

                RideConnectionState.Error -> {
                    Logger.debug("scan result ERROR")
                    binding!!.apply {
                        scanProgress.invisible()
                        btSearch.text = getString(ApiR.string.global_search)
                        btSearch.isClickable = true
                    }
                    resource.message?.let { msg ->
                        when {
                            // Routing is by substring and checked in order, so a message
                            // containing both "Location Services" and "Bluetooth" opens only the
                            // location dialog.
                            msg.contains("Location Services") -> {
                                (requireActivity() as MainActivity).showLocationServiceDialog()
                            }
                            msg.contains("Bluetooth") -> {
                                (requireActivity() as MainActivity).requestBluetoothEnable()
                            }
                            else -> {
                                Logger.debug(msg)
                            }
                        }
                    }
                }

                // A success result fills both lists at once: second holds the scanned devices and
                // first holds the saved devices, which are sorted by name.
                RideConnectionState.Success -> {
                    Logger.debug("scan result SUCCESS")
                    pair?.let { result ->
                        Logger.debug("scan available devices: $result")
                        scanResultAdapter?.setItems(result.second)

                        myDevicesAdapter?.setItems(
                            result.first.sortedBy { it.name }
                        )
                        binding!!.myDevices.smoothScrollToPosition(0)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * On this dialog the negative button carries the confirm label and performs the forget, while
     * the positive button carries the cancel label and only dismisses. Cancelling by touching
     * outside the dialog is disabled.
     */
    private fun showForgetDeviceDialog(macAddress: String) {
        val forgetDeviceDialog = MaterialAlertDialogBuilder(
            requireContext(),
            ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog
        )
            .setTitle(getString(ApiR.string.connected_devices_forget_device))
            .setMessage(getString(ApiR.string.forget_device_confirm_content))
            .setCancelable(false)
            .setNegativeButton(
                getString(ApiR.string.global_confirm)
            ) { dialog, _ ->
                val connectedMacAddress = bleViewModel.getConnectionState().value
                    ?.peekContent()
                    ?.let { it as? RideControlState.Connected }
                    ?.mac
                // The device is disconnected first only if it is the one currently connected. For
                // example, with AA connected, forgetting AA calls onDisconnect and then deletes
                // it, while forgetting BB only deletes it.
                if (connectedMacAddress == macAddress) {
                    listener?.onDisconnect()
                }
                deleteBikeInformation(macAddress)
                dialog.dismiss()
            }
            .setPositiveButton(
                getString(ApiR.string.global_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        if (!forgetDeviceDialog.isShowing) {
            forgetDeviceDialog.show()
        }
    }

    /**
     * The first callback opens the forget confirmation and the second opens the rename dialog. The
     * current name reaches the dialog through its "key_name" argument. Any exception from building
     * or showing it is logged and not rethrown.
     */
    private fun showChangeNameDialog(name: String, mac: String) {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            val dialog = ForgetDeviceDialog(
                {
                    showForgetDeviceDialog(mac)
                },
                {
                    showNameDialogInternal(name, mac, inputMethodManager)
                }
            )
            changeNameDialog = dialog
            if (!dialog.isAdded) {
                val args = Bundle().apply {
                    putString("key_name", name)
                }
                changeNameDialog?.arguments = args
                changeNameDialog?.show(childFragmentManager, null)
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
     * The view from setView is inflated only when the dialog is shown, so show() must come before
     * findViewById and getButton; before that, both lookups give nothing. The empty positive
     * lambda is replaced after showing, so the dialog closes only through the explicit dismiss
     * below.
     */
    private fun showNameDialogInternal(
        name: String,
        mac: String,
        inputMethodManager: InputMethodManager
    ) {
        val nameDialog = MaterialAlertDialogBuilder(
            requireContext(),
            ApiR.style.ThemeOverlay_ChangeBikeName_MaterialAlertDialog
        )
            .setView(R.layout.change_bike_name_dialog)
            // The positive button gets its own click listener once the dialog is shown.
            .setPositiveButton(getString(ApiR.string.global_ok)) { _, _ ->
            }
            .setNegativeButton(getString(ApiR.string.global_cancel)) { dialog, _ ->
                view?.windowToken?.let { token ->
                    inputMethodManager.hideSoftInputFromWindow(
                        token,
                        0
                    )
                }
                dialog.dismiss()
            }
            .create()

        nameDialog.show()
        val editText = nameDialog.findViewById<TextInputEditText>(R.id.input_bike_name)
        if (editText != null) {
            editText.setText(name)
            // Places the cursor at the end of the prefilled name.
            editText.setSelection(editText.getTextString().length)
            editText.focusAndShowKeyboard()
        }
        val submitButton = nameDialog.getButton(AlertDialog.BUTTON_POSITIVE)

        submitButton.setOnClickListener {
            val userInput = editText?.getTextString()
            view?.windowToken?.let { token ->
                inputMethodManager.hideSoftInputFromWindow(
                    token,
                    0
                )
            }
            // If the field was not found, userInput is null, and saveUserInput then keeps the
            // stored display name.
            saveUserInput(userInput, mac)
            if (nameDialog.isShowing) {
                nameDialog.dismiss()
            }
        }
    }

    /**
     * Scan-list rows toggle here. A row in ScanningState is disconnected and marked
     * ConnectingState, while a row in ConnectingState is marked ScanningState and connected. Every
     * other state is ignored.
     */
    private fun toggleConnection(device: BleScanDevice) {
        when (device.connectionState) {
            ConnectionState.ScanningState -> {
                disposables.clear()
                listener?.onDisconnect()
                scanResultAdapter?.changeDeviceState(device.macAddress, ConnectionState.ConnectingState)
            }

            ConnectionState.ConnectingState -> {
                scanResultAdapter?.changeDeviceState(device.macAddress, ConnectionState.ScanningState)
                listener?.onConnectDevice(device.macAddress)
            }

            else -> {}
        }
    }

    /**
     * Runs the action only in the BleStateReady branch. Every other state only sends the user to
     * fix the problem, and the action is not retried here afterwards. On Android 12 (API level S)
     * and later it asks for Bluetooth permissions; on earlier versions it checks location
     * permission.
     */
    private fun checkBleAndRun(
        action: () -> Unit
    ) {
        when (checkBlScanPrerequisiteUseCase.getPrerequisiteState()) {
            BleStateUnsupported -> {
                Toast.makeText(requireContext(), "BLE not support on this device.", Toast.LENGTH_SHORT).show()
            }

            BleStateDisabled -> {
                (requireActivity() as MainActivity).requestBluetoothEnable()
            }

            BleStatePermissionNeeded -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (
                        requireActivity() as MainActivity
                    ).requestBluetoothPermissions()
                } else {
                    (requireActivity() as MainActivity).checkLocationPermission()
                }
            }

            BleStateLocationOff -> {
                (requireActivity() as MainActivity).showLocationServiceDialog()
            }

            BleStateReady -> {
                action()
            }

            else -> {}
        }
    }

    /**
     * The delete is keyed by the user's sub and the mac. It runs on io2, and its result is handled
     * on the main thread. The row leaves the list only after the delete succeeds; a failure goes
     * to Crashlytics and the log, and the list is left unchanged.
     */
    private fun deleteBikeInformation(macAddress: String) {
        val disposable = bikeInformationRepository.deleteBikeInformation(
            preferenceStore.userSub,
            macAddress
        )
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                myDevicesAdapter?.removeDevice(macAddress)
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
                Logger.error(it)
            })
        disposables.add(disposable)
    }

    /**
     * Loads the stored record for the mac, then saves a copy with the new name inside doOnSuccess.
     * Because of subscribeOn, that save also runs on io2. A null or blank name keeps the stored
     * one: "  " keeps "My bike", while "Road" becomes "Road".
     */
    private fun saveUserInput(name: String?, mac: String) {

        val subscriber = bikeInformationRepository.getBikeInformationByMac(
            preferenceStore.userSub,
            mac
        )
            .doOnSuccess { userInput ->
                val displayName = name?.let {
                    if (it.isBlank()) {
                        userInput.displayName
                    } else {
                        it
                    }
                } ?: userInput.displayName
                bikeInformationRepository.save(
                    userInput.copy(
                        displayName = displayName
                    )
                )
            }
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInput ->
                val originalData = myDevicesAdapter?.items?.toCollection(ArrayList())
                var target: DisplayItem? = null
                // Finds the first row whose name equals the stored macAddress; later matches are
                // ignored.
                originalData?.forEach {
                    if (target == null && it.name
                        == userInput.macAddress
                    ) {
                        target = it
                    }
                }
                val displayItem = target
                // Uses the same null-or-blank rule as doOnSuccess, so the list shows exactly the
                // name that was saved.
                val displayName = name?.let {
                    if (it.isBlank()) {
                        userInput.displayName
                    } else {
                        it
                    }
                } ?: userInput.displayName
                when (displayItem) {
                    is BleScanDevice -> {
                        val newDevice = displayItem.copy(
                            displayName = displayName
                        )
                        Logger.debug("BleScanDevice name changed and saved: $newDevice")
                        // The renamed copy is appended at the end. The sort below puts it back in
                        // position.
                        originalData?.remove(displayItem)
                        originalData?.add(newDevice)
                    }

                    is BleInActiveDevice -> {
                        val newDevice = displayItem.copy(
                            displayName = displayName
                        )
                        Logger.debug("BleScanDevice name changed and saved: $newDevice")
                        originalData?.remove(displayItem)
                        originalData?.add(newDevice)
                    }
                    else -> {}
                }
                myDevicesAdapter?.let {
                    // distinct drops entries that are equal by equals(), then rows are sorted by
                    // name. If no row matched, the list is only deduplicated and re-sorted.
                    val distinctList = originalData
                        ?.distinct()
                        ?.sortedBy { item -> item.name }
                    it.setItems(distinctList)
                }
            }, {
                Logger.error(it)
            })
        disposables.add(subscriber)
    }

    /**
     * Row taps branch on connection state. IdleState and ScanningState disconnect, ConnectingState
     * connects, and any other state waits. The two overflow callbacks both open the rename or
     * forget dialog.
     */
    private fun setupMyDevicesAdapter() {
        val context = requireContext()
        myDevicesAdapter = DeviceListAdapter(context, deviceOnClick = { device ->
            device!!
            Logger.debug("Device with mac address: ${device.macAddress} get clicked.")
            when (device.connectionState) {
                ConnectionState.IdleState, ConnectionState.ScanningState -> {
                    analytics.logEvent(
                        "connect_management_disconnect_clicked",
                        null
                    )
                    // Clearing cancels any rename or delete still in flight before the connection
                    // changes.
                    disposables.clear()
                    fileLog.log(AnalyticsEvent.disconnectMessage())
                    listener?.onDisconnect()
                    myDevicesAdapter?.changeDeviceState(device.macAddress, ConnectionState.ConnectingState)
                }

                // Stops scanning, then marks the tapped device ScanningState and every other
                // BleScanDevice row ConnectingState. For example, with A and B both
                // ConnectingState, tapping A leaves A ScanningState and B ConnectingState, and
                // then onConnectDevice(A) is called.
                ConnectionState.ConnectingState -> {
                    disposables.clear()
                    bleViewModel.stopScan()
                    myDevicesAdapter?.let { adapter ->
                        val important = adapter.items
                            ?.toMutableList()
                            ?.map {
                                if (it is BleScanDevice) {
                                    it.copy(
                                        connectionState = if (it.macAddress
                                            == device.macAddress
                                        ) {
                                            ConnectionState.ScanningState
                                        } else {
                                            ConnectionState.ConnectingState
                                        }
                                    )
                                } else {
                                    it
                                }
                            }
                            ?.sortedBy { it.name }
                        adapter.setItems(
                            important
                        )
                    }
                    // Marks every scanned device ConnectingState so the found list matches the
                    // saved list before the connect request.
                    scanResultAdapter?.let { adapter ->
                        adapter.items?.filterIsInstance<BleScanDevice>()?.forEach {
                            adapter.changeDeviceState(it.macAddress, ConnectionState.ConnectingState)
                        }
                    }
                    listener?.onConnectDevice(device.macAddress)
                    // Here the connect message is written only when the debug flag is on; the
                    // disconnect message above is written unconditionally.
                    if (DebugFlags.isBleLogFileEnabled()) {
                        fileLog.log(AnalyticsEvent.connectMessage())
                    }
                    analytics.logEvent(
                        "connect_management_connect_clicked",
                        null
                    )
                }

                else -> {
                    Logger.debug("RxBleConnection.RxBleConnectionState may in DISCONNECTING state, do nothing and wait.")
                }
            }
        }, moreActiveOnClick = { device ->
            showChangeNameDialog(device!!.displayName, device.macAddress)
        }, moreInactiveOnClick = { device ->
            showChangeNameDialog(device!!.displayName, device.macAddress)
        })
    }

    /**
     * Uses a vertical, non-reversed layout; setHasFixedSize tells RecyclerView that item changes
     * do not resize the view.
     */
    private fun setupMyDevicesRecycler() {
        val recyclerView = binding!!.myDevices
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = myDevicesAdapter
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
    }

    /**
     * Found devices get no overflow actions. A device in DFU mode leads to the resume-upgrade
     * screen, with the built upgrade target and the display name as arguments. Any other device
     * resets upgrade state, stops scanning, refreshes the saved list and then goes through
     * toggleConnection.
     */
    private fun setupScanResultRecycler() {
        scanResultAdapter = ScanResultListAdapter(
            requireContext(), moreActiveOnClick = null, moreInactiveOnClick = null, deviceOnClick = {
                if (it!!.isDFUMode) {
                    val bundle = bundleOf(
                        "upgradeTarget" to upgradeStepUseCase.createResumeDfuTarget(
                            it.displayName, it.macAddress
                        ),
                        "current" to upgradeStepUseCase.toSmartGatewayDisplayName(it.displayName)
                    )
                    bleViewModel.prepareUpgrade()
                    findNavController().navigate(
                        R.id.navigateToUpgradeDfuNotFinished, bundle
                    )
                } else {
                    bleViewModel.resetUpgrade()
                    bleViewModel.stopScan()
                    myDevicesAdapter?.refreshDevices()
                    disposables.clear()
                    toggleConnection(it)
                    fileLog.log(AnalyticsEvent.connectMessage())
                }
            }
        )
        val recyclerView = binding!!.scanNew
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = scanResultAdapter
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConnectionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectionManagementBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Adapters are detached from their recyclers before the references are dropped, so the
        // recyclers no longer reference them once the view is gone.
        binding!!.scanNew.adapter = null
        binding!!.myDevices.adapter = null
        myDevicesAdapter = null
        scanResultAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Cancels pending rename or delete work when the screen leaves the foreground, so results
     * never reach adapters that may be torn down.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * The adapters are built before any observer is registered, so handlers that fire immediately
     * find them present. The view model is added as a lifecycle observer of this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMyDevicesAdapter()
        setupMyDevicesRecycler()
        setupScanResultRecycler()
        lifecycle.addObserver(bleViewModel)
        // The scan starts only through checkBleAndRun, so tapping search while Bluetooth is
        // unavailable leads to the matching prompt instead of a scan.
        binding!!.btSearch.setOnClickListener {
            scanRequested = true
            analytics.logEvent(
                "connect_management_scan_button_clicked",
                null
            )
            checkBleAndRun {
                bleViewModel.scanWithCache()
            }
        }
        binding!!.btSupport.setOnClickListener {
            findNavController().navigate(R.id.navigateToSupport)
        }
        // These observers are tied to the view lifecycle, so they stop receiving updates at
        // onDestroyView, before binding is set to null.
        bleViewModel.getConnectionState().observe(viewLifecycleOwner) {
            handleTorlaNixState(it)
        }
        bleViewModel.myDevicesLiveData.observe(viewLifecycleOwner) {
            handleMyDevicesEvent(it)
        }
        bleViewModel.scanResultsLiveData.observe(viewLifecycleOwner) {
            handleScanResultEvent(it)
        }
        // Loads saved devices first, then tries a cached scan under the same prerequisite check
        // the search button uses.
        bleViewModel.getMyDevices()
        checkBleAndRun {
            bleViewModel.scanWithCache()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Request permission granted
        Logger.debug("Scan permission granted")
        // Request codes other than 101 are ignored.
        when (requestCode) {
            // Request code of the scan permission request: scan again once it is granted.
            101 -> {
                scanRequested = false
                bleViewModel.scanWithCache()
            }
            else -> {}
        }
    }

    /**
     * A denial only logs a message; the search button stays available for another attempt.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Request permission denied
        Logger.debug("Scan permission denied")
    }
}
