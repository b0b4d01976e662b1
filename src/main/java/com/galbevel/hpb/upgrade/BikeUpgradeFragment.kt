/*
 * Runs the bike firmware upgrade screen: it reads an UpgradeTargetDetail from the "upgradeTarget"
 * argument, starts the matching upgrade through the activity-scoped BleViewModel, and shows
 * progress and results from the view model's LiveData in the bound view. onViewCreated registers
 * the observers, builds a retry runnable and sets up the initial UI. It then either asks the view
 * model to check the cloud (ResumeDfu) or creates the two update managers and posts the runnable
 * after 3000 ms. The runnable sends cloud-available smart gateway targets through a package
 * download and a DFU run. Every other target goes to startUpgrade, which picks a bundled-resource
 * L1 or L2 upgrade, or a cloud upgrade. Leaving through the dialog or the buttons navigates to the
 * disconnected destination, and onDestroyView undoes the shared state the view set up.
 */
package com.galbevel.hpb.upgrade

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.DfuService
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R as ApiR
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.model.SmartGatewayAccessoryType
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.FragmentBikeUpgradeBinding
import app.navigation.Event
import logging.Logger
import no.nordicsemi.android.dfu.DfuServiceInitiator
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWUpdateManager
import tw.com.prinevia.bluetoothcore.device.manager.GEVManager
import app.firmware.download.UpgradeTargetResolver
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Fragment that owns one upgrade session per view. Because its constructor takes arguments, the
 * framework can only recreate it through a FragmentFactory that supplies the factory, the resolver
 * and the analytics instance.
 */
class BikeUpgradeFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val upgradeStepUseCase: UpgradeTargetResolver,
    private val analytics: FirebaseAnalytics
) : Fragment() {

    /**
     * Shared with the hosting activity, so its LiveData values outlive this view. That is why
     * onDestroyView resets the progress values before the next instance observes them.
     */
    private val viewModel: BleViewModel by activityViewModels { viewModelFactory }

    /**
     * Non-null only between onCreateView and onDestroyView. Every UI update goes through
     * requireBinding, which throws outside that window, so all observers here are bound to
     * viewLifecycleOwner.
     */
    private var binding: FragmentBikeUpgradeBinding? = null

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment, which is where retryRunnable runs.
     */
    private val handler = Handler()
    /**
     * Built once per view in onViewCreated. It is posted only on the non-resume path and removed
     * in onDestroyView, so it cannot start an upgrade after the binding is gone.
     */
    private var retryRunnable: Runnable? = null

    /**
     * Both managers stay null on the ResumeDfu path. The let blocks in the start methods then do
     * nothing, and the safe calls in the close paths skip them.
     */
    private var gevfwUpdateManager: GEVFWUpdateManager? = null
    private var gevfwNewUpdateManager: GEVFWNewUpdateManager? = null
    /**
     * Replaced on each startDfu call; it holds the configuration for the latest DFU run.
     */
    private var dfuServiceInitiator: DfuServiceInitiator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected is called; every menu item, including the toolbar up
        // action, is treated as a request to leave.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the root becomes the fragment's view.
        binding = FragmentBikeUpgradeBinding.inflate(inflater)
        return requireBinding().root
    }

    /**
     * Resetting dfuProgress and progressLiveData to 0 keeps a later instance from seeing this
     * run's last progress, since LiveData replays its latest value to new observers. Clearing the
     * delegates stops the managers from reporting through the view model after the view is gone.
     */
    override fun onDestroyView() {
        Logger.debug("onDestroyView()")
        viewModel.dfuProgress.value = Resource.success(0)
        viewModel.progressLiveData.value = Resource.success(0)
        gevfwUpdateManager?.delegate = null
        gevfwNewUpdateManager?.delegate = null
        retryRunnable?.let { handler.removeCallbacks(it) }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = null
        super.onDestroyView()
    }

    /**
     * Every item is consumed and opens the leave dialog instead of navigating directly, so the
     * user must confirm before the managers are closed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showLeaveDialog()
        return true
    }

    /**
     * Registered with viewLifecycleOwner, so the callback is removed with the view. It is created
     * enabled, so back always shows the leave dialog while this view exists.
     */
    private fun registerBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showLeaveDialog()
            }
        })
    }

    /**
     * Used on the DFU path after a successful download. It replaces the retry and finish listeners
     * with plain navigation, without closing any update manager.
     */
    private fun setupButtonAction() {
        val disConnectListener: (View) -> Unit = {
            findNavController().navigate(R.id.action_global_disconnected)
        }
        requireBinding().btRetry.setOnClickListener(disConnectListener)
        requireBinding().btFinish.setOnClickListener(disConnectListener)
    }

    /**
     * disconnectUnknown is the isL1 flag from startUpgrade. True disconnects and closes the legacy
     * manager; false closes the new one. Only one of the two is closed per click.
     */
    private fun setupDisconnectAction(disconnectUnknown: Boolean, manager: GEVFWUpdateManager?, newManager: GEVFWNewUpdateManager?) {
        val disConnectListener: (View) -> Unit = {
            if (disconnectUnknown) {
                manager?.disconnect()
                manager?.close()
                manager?.closeGatt()
            } else {
                newManager?.disconnect()
                newManager?.close()
                newManager?.closeGatt()
            }
            navigateToDisconnected()
        }
        requireBinding().btRetry.setOnClickListener(disConnectListener)
        requireBinding().btFinish.setOnClickListener(disConnectListener)
    }

    /**
     * The order matters: observers are registered before anything starts so the first emissions
     * are caught, and retryRunnable must exist before resumeOrStartUpgrade posts it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("onViewCreated()")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The view model receives this view's lifecycle events, tied to the view rather than the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // The argument is required. A missing value or another type makes this cast throw before
        // any observer is registered.
        val upgradeTarget = arguments?.get("upgradeTarget") as UpgradeTargetDetail
        Logger.debug("UpgradeTargetDetail: $upgradeTarget")

        registerBackPressed()
        observeConnectionStatus()
        observeRemoteShutdown()
        observeUpgradeTarget()

        observeUpgradeByType(upgradeTarget)

        retryRunnable = createUpgradeRunnable(upgradeTarget)

        initUpgradeStatus(upgradeTarget)

        resumeOrStartUpgrade(upgradeTarget)
    }

    /**
     * Retry handler for network failures. It only navigates away and does not close the update
     * managers.
     */
    private inner class RetryClickListener(private val fragment: BikeUpgradeFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.navigateToDisconnected()
        }
    }

    /**
     * Acts only on Error. The animation always stops, but the retry listener and the failure
     * reminder are set only when the message equals an exception's simple name, such as
     * "UnknownHostException" or "SocketTimeoutException"; other error messages leave the rest of
     * the UI unchanged.
     */
    private fun onConnectionErrorEvent(event: Resource<UpgradeTargetDetail>) {
        if (event.status == ConnectionState.Error) {
            requireBinding().lottieAnimation.cancelAnimation()
            val message = event.message
            if (message == UnknownHostException::class.java.simpleName
                || message == SocketTimeoutException::class.java.simpleName) {
                requireBinding().btRetry.setOnClickListener(RetryClickListener(this))
                showFailureReminder()
            }
        }
    }

    /**
     * The GEVManager singleton is disconnected for every unhandled event, before the content is
     * read. getContentIfNotHandled then marks the event handled, so a replay of the same event on
     * a new observer does nothing.
     */
    private fun onRemoteShutdownEvent(event: Resource<Boolean>) {
        if (!event.hasBeenHandled) {
            analytics.logEvent("bike_update_remote_shut_down_sent", null)
            GEVManager.getInstance().disconnect()
            GEVManager.getInstance().closeGatt()
            event.getContentIfNotHandled()?.let { isPoweredOff ->
                Logger.debug("received power off event: $isPoweredOff")
                // True means the remote side reported the power-off; false is shown as a failed
                // upgrade.
                if (isPoweredOff) {
                    requireBinding().tvUpgradeFinishMessage.text = getString(ApiR.string.bike_update_finish_message)
                    requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_successful)
                    showSuccessReminder()
                } else {
                    showFailureReminder()
                }
            }
        }
    }

    private fun onDfuResultEvent(event: Resource<Boolean>) {
        Logger.verbose("dfu upgrade result received, $event")
        // A handled event yields null here, so replays after a configuration change neither show a
        // reminder again nor log analytics twice.
        event.getContentIfNotHandled()?.let { success ->
            if (success) {
                showSuccessReminder()
                analytics.logEvent("bike_update_success", null)
            } else {
                showFailureReminder()
                // The logged message comes from dfuResult's current value, not from this
                // event.
                analytics.logEvent(
                    "bike_update_error",
                    bundleOf("bike_update_error" to viewModel.dfuResult.value?.message)
                )
            }
        }
    }

    private fun onDfuProgressEvent(event: Resource<Int>) {
        Logger.verbose("dfu upgrade progress received, $event")
        // Each progress value also hides both reminders, so a failure shown earlier disappears
        // once DFU reports progress again.
        event.getContentIfNotHandled()?.let { progress ->
            requireBinding().progressBar.progress = progress
            requireBinding().tvUpgradeValue.text = getString(ApiR.string.android_percent_unit, "$progress")
            requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_updating)
            requireBinding().failReminder.invisible()
            requireBinding().successReminder.invisible()
        }
    }

    // Stage 9 marks the end of the upgrade
    private fun onProgressCompleteEvent(event: Event<Long>) {
        // A second delivery of the same event returns null, which never equals 9L, and every other
        // stage is ignored. After 9 the countdown observers are removed, so later countdown values
        // cannot change the finished UI.
        if (event.getContentIfNotHandled() == 9L) {
            requireBinding().progressBar.progress = 100
            requireBinding().tvUpgradeValue.text = getString(ApiR.string.android_percent_unit, "100")
            requireBinding().tvUpgradeFinishMessage.text = getString(ApiR.string.bike_update_finish_message)
            requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_successful)
            requireBinding().successReminder.visible()
            viewModel.remoteUpgradeCountdownLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    private fun createUpgradeRunnable(upgradeTarget: UpgradeTargetDetail): Runnable {
        // Wraps the same target passed to onViewCreated, so a delayed run uses that target and not
        // whatever the view model holds later.
        return Runnable { onUpgradeTargetClick(upgradeTarget) }
    }

    /**
     * Used by the leave dialog and the disconnect buttons; the reminders are hidden whatever the
     * outcome was.
     */
    private fun navigateToDisconnected() {
        findNavController().navigate(R.id.action_global_disconnected)
        requireBinding().successReminder.invisible()
        requireBinding().failReminder.invisible()
    }

    private fun onUpgradeTargetClick(upgradeTarget: UpgradeTargetDetail) {
        // Only SmartGatewayCloudAvailable goes through the download-and-DFU path; every other
        // type, ResumeDfu included, goes to startUpgrade.
        if (upgradeTarget is UpgradeTargetDetail.SmartGatewayCloudAvailable) {
            downloadDfuPackage(upgradeTarget)
        } else startUpgrade(upgradeTarget)
    }

    /**
     * Puts the screen into its preparing state and picks a title by target type. Example: a
     * SmartGatewayLatest whose first item is a NewEvo device with isNewEvo true gets "1-2
     * <productName> <module>", with isNewEvo false "2-2 …"; a non-NewEvo device gets
     * "<productName> <module>"; an empty item list falls back to the bike_update_torlanix_updating
     * text with the step.
     */
    private fun initUpgradeStatus(upgradeTarget: UpgradeTargetDetail) {

        Logger.debug("init upgrade status")

        // Written before the upgrade starts, so the progress observer's latest value is 0 rather
        // than anything left by an earlier run.
        viewModel.progressLiveData.value = Resource.success(0)
        requireBinding().lottieAnimation.playAnimation()
        requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_preparing)
        requireBinding().tvUpgradeTitle.text = when {

            upgradeTarget is UpgradeTargetDetail.UiBleL1R3toR4
                    || upgradeTarget is UpgradeTargetDetail.UiBleL1R4toR9 -> {
                getString(ApiR.string.bike_update_bluetooth_updating, upgradeTarget.step)
            }

            upgradeTarget is UpgradeTargetDetail.SmartGatewayCloudAvailable
                    || upgradeTarget is UpgradeTargetDetail.ResumeDfu -> {

                // shortName can be null, which leaves the title text empty.
                upgradeTarget.giantEbikeInfo?.shortName
            }

            upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest -> {

                if (upgradeTarget.remoteDeviceUpgradeItems.isNotEmpty()) {
                    val firstUpdateItem = upgradeTarget.remoteDeviceUpgradeItems.firstOrNull()

                    // The !! cannot fail here because the list was checked as non-empty just
                    // above.
                    if (firstUpdateItem!!.remoteDevice.type is SmartGatewayAccessoryType.NewEvo) {

                        if (firstUpdateItem.isNewEvo) {
                            "1-2 ${firstUpdateItem.remoteDevice.productName} ${getString(ApiR.string.bike_update_module)}"

                        } else
                            "2-2 ${firstUpdateItem.remoteDevice.productName} ${getString(ApiR.string.bike_update_module)}"

                    } else "${firstUpdateItem.remoteDevice.productName} ${getString(ApiR.string.bike_update_module)}"

                } else getString(ApiR.string.bike_update_torlanix_updating, upgradeTarget.step)
            }

            else -> {
                getString(ApiR.string.bike_update_torlanix_updating, upgradeTarget.step)
            }
        }
        requireBinding().progressBar.progress = 0
        // The resolver's value for this target is shown as the estimated duration in the summary
        // text.
        val timeDuration = upgradeStepUseCase.getUpgradeTargetCode(upgradeTarget)
        requireBinding().tvUpgradeTime.visible()
        requireBinding().tvUpgradeTime.text = getString(ApiR.string.android_e_bike_upgrade_summary_time, timeDuration)
        requireBinding().successReminder.invisible()
        requireBinding().failReminder.invisible()
        analytics.logEvent("bike_update_process_preparing", null)
    }

    /**
     * Shows the failed state and stops the animation. Callers may overwrite tvCurrentUpgradeTarget
     * afterwards with a more specific message.
     */
    private fun showFailureReminder() {
        requireBinding().failReminder.visible()
        requireBinding().successReminder.invisible()
        requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_error_title)
        requireBinding().lottieAnimation.cancelAnimation()
    }

    /**
     * Moves the bar to 100 whatever progress was last reported, and swaps the running animation
     * for the success one before playing it.
     */
    private fun showSuccessReminder() {
        requireBinding().successReminder.visible()
        requireBinding().failReminder.invisible()
        requireBinding().tvUpgradeFinishMessage.text = getString(ApiR.string.bike_update_finish_message)
        requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_successful)
        requireBinding().progressBar.progress = 100
        requireBinding().lottieAnimation.cancelAnimation()
        // The animation is cancelled first so the new resource starts from its beginning.
        requireBinding().lottieAnimation.setAnimation(R.raw.update_success_lottie)
        requireBinding().lottieAnimation.playAnimation()
    }

    private fun downloadDfuPackage(upgradeTarget: UpgradeTargetDetail) {
        // A single fixed file in the app's files directory, so each download targets the same
        // path.
        val path = File(requireActivity().filesDir.absolutePath, "dfu.zip")

        if (!path.exists()) {
            path.createNewFile()
        }

        // The result comes back through downloadLiveData, which observeUpgradeTarget sends to
        // handleDownloadEvent, and that then calls startDfu.
        viewModel.downloadDFU(false, upgradeTarget, path)
    }

    /**
     * A resumed run starts DFU immediately. Otherwise it waits for dfuReadyEvent: the observer is
     * registered first, and only then does prepareDfu run in the also block, so the ready event
     * cannot arrive before anyone listens. A true result starts DFU; anything else shows a retry
     * toast.
     */
    private fun startDfu(isResume: Boolean, macAddress: String, zipUri: Uri) {
        dfuServiceInitiator = createDfuInitiator(macAddress)

        val dfuOperation: () -> Unit = {
            dfuServiceInitiator
                ?.setZip(zipUri, zipUri.path)
                ?.start(requireActivity() as MainActivity, DfuService::class.java)
            analytics.logEvent("bike_update_dfu_process_updating", null)
            Logger.debug("DFU start mac:$macAddress, name:Demo e-bike")
        }

        if (isResume) {
            dfuOperation.invoke()
        } else viewModel.dfuReadyEvent.observe(viewLifecycleOwner) { event ->
            if (event.isHandled()) return@observe

            // Null content counts as not ready and gets the toast rather than a DFU start.
            val success = event.getContentIfNotHandled() == true
            if (success) {
                dfuOperation.invoke()
            } else {
                Toast.makeText(requireContext(), getString(ApiR.string.global_please_try_again), Toast.LENGTH_SHORT).show()
            }
        }.also {
            viewModel.prepareDfu()
        }
    }

    /**
     * Builds the DFU request for the given address. It runs without a foreground notification and
     * without resume support, does not keep the bond, requests a packet receipt every 12 packets,
     * waits 400 ms before each data object, and allows the library's experimental buttonless
     * Secure DFU service.
     */
    private fun createDfuInitiator(macAddress: String): DfuServiceInitiator {
        return DfuServiceInitiator(macAddress)
            .setForeground(false)
            .disableResume()
            .setDeviceName("Demo e-bike")
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(true)
            .setPacketsReceiptNotificationsValue(12)
            .setPrepareDataObjectDelay(400L)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
    }

    private fun handleDownloadEvent(event: Resource<Pair<Boolean, Uri>>) {
        // Reads the target from the fragment arguments on every event, not from the view model, so
        // the DFU address is always the one this screen was opened with.
        val upgradeTarget = arguments?.get("upgradeTarget") as UpgradeTargetDetail
        if (event.hasBeenHandled) return

        val pair = event.getContentIfNotHandled()

        // On Success, first is the resume flag passed to startDfu and second is the zip Uri. On
        // Error, the failure reminder's title is replaced by the connection message, and the
        // activity's network dialog opens only for the two named exceptions. Other statuses are
        // ignored.
        when (event.status) {
            ConnectionState.Success -> {
                pair?.let {
                    startDfu(it.first, upgradeTarget.macAddress, it.second)
                    setupButtonAction()
                }
            }
            ConnectionState.Error -> {
                showFailureReminder()
                requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.connection_is_may_not_available)
                when (event.message) {
                    UnknownHostException::class.java.simpleName,
                    SocketTimeoutException::class.java.simpleName -> {
                        (activity as MainActivity).showNetworkWarningDialog()
                    }
                }
            }
            else -> {}
        }
    }

    private fun handleUpgradeProgress(progressEvent: Resource<Int>) {
        // The target comes from upgradeTarget, not the fragment arguments, so it can be null
        // or differ from the one passed in. With null, the title falls through to the torlanix
        // text with a null step.
        val upgradeTarget = viewModel.upgradeTarget.value?.peekContent()

        // This block runs only when the event carries a progress value; errors without a value are
        // handled by the second when at the end.
        progressEvent.peekContent()?.let { progress ->
            Logger.debug("upgrade progress event: ${progressEvent.peekContent()}")
            when (progressEvent.status) {
                ConnectionState.Error -> {
                    showFailureReminder()
                    Logger.debug("upgrade error event: ${progressEvent.message}")
                    analytics.logEvent("bike_update_error", bundleOf("bike_update_error" to progressEvent.message))
                }
                ConnectionState.Success -> {
                    Logger.debug("Upgrade progress SUCCESS event: $progressEvent")
                    requireBinding().progressBar.progress = progress
                    requireBinding().tvUpgradeValue.text = getString(ApiR.string.android_percent_unit, "$progress")

                    // Example: Success with 100 for a UiMcuL2 target shows success at once and
                    // logs bike_update_success. A SmartGatewayLatest whose first item is not
                    // isNewEvo waits for the countdown stage instead, and an isNewEvo item changes
                    // only the title here.
                    if (progress == 100) {
                        Logger.debug("progress event has reached 100, $progress")
                        val isSmartGateway = upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest

                        if (!isSmartGateway) {
                            showSuccessReminder()
                            analytics.logEvent("bike_update_success", null)

                        } else {
                            val isNewEvo = (upgradeTarget as UpgradeTargetDetail.SmartGatewayLatest).remoteDeviceUpgradeItems.firstOrNull()?.isNewEvo == true

                            if (!isNewEvo) {
                                observeUpgradeFinish()
                            }
                        }

                        // After a success the title names what was upgraded. For a smart gateway,
                        // it is the first item's product name, or the generic success text when
                        // there is no item.
                        requireBinding().tvUpgradeTitle.text = when {
                            upgradeTarget is UpgradeTargetDetail.UiBleL1R3toR4
                                    || upgradeTarget is UpgradeTargetDetail.UiBleL1R4toR9 -> {
                                getString(
                                    ApiR.string.android_bike_update_bluetooth_module_successfully,
                                    upgradeTarget?.step
                                )
                            }
                            isSmartGateway -> {
                                val firstUpdateItem = (upgradeTarget as UpgradeTargetDetail.SmartGatewayLatest).remoteDeviceUpgradeItems.firstOrNull()
                                firstUpdateItem?.remoteDevice?.productName ?: getString(ApiR.string.bike_update_successful)
                            }
                            else -> {
                                getString(ApiR.string.android_bike_update_torlanix_module_successfully, upgradeTarget?.step)
                            }
                        }
                    } else {
                        Logger.debug("progress not 100 yet, $progress")
                        requireBinding().tvCurrentUpgradeTarget.text = getString(ApiR.string.bike_update_updating)
                        requireBinding().failReminder.invisible()
                        requireBinding().successReminder.invisible()
                    }
                }
                else -> {}
            }
        }
        // Covers Error events without a value. Errors with a value were already handled above, so
        // each error is reported and logged once.
        when (progressEvent.status) {
            ConnectionState.Error -> if (progressEvent.peekContent() == null) {
                showFailureReminder()
                Logger.debug("upgrade error event: ${progressEvent.message}")
                analytics.logEvent("bike_update_error", bundleOf("bike_update_error" to progressEvent.message))
            }
            else -> {}
        }
    }

    /**
     * Kept as a property so it can remove itself. It is registered only for legacy NewEvo
     * gateways. Once a SmartGatewayLatest with a NewEvo first item arrives, it resets the screen
     * to 0 % for the next stage and unregisters, so the reset happens at most once per
     * registration; an Error also unregisters it.
     */
    private val upgradeTargetObserver: Observer<Resource<UpgradeTargetDetail>> = Observer {
        Logger.debug("UpgradeTarget event received ${it.peekContent()}")
        if (it.status == ConnectionState.Error) {
            viewModel.upgradeTarget.removeObserver(upgradeTargetObserver)
        } else if (it.status == ConnectionState.Success) {
            val upgradeTarget = it.peekContent()
            if (upgradeTarget != null
                && upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest
                && upgradeTarget.remoteDeviceUpgradeItems.isNotEmpty()
                && upgradeTarget.remoteDeviceUpgradeItems[0].remoteDevice.type is SmartGatewayAccessoryType.NewEvo) {

                Logger.debug("new evo version after rescue: ${upgradeTarget.remoteDeviceUpgradeItems[0].remoteDevice.version}")
                Logger.debug("reset legacy delegate")
                initUpgradeStatus(upgradeTarget)
                requireBinding().progressBar.progress = 0
                requireBinding().tvUpgradeValue.text = getString(ApiR.string.android_percent_unit, "0")
                viewModel.upgradeTarget.removeObserver(upgradeTargetObserver)
            }
        }
    }

    /**
     * Observes downloadLiveData, not upgradeTarget; every emission goes to handleDownloadEvent.
     */
    private fun observeUpgradeTarget() {
        viewModel.downloadLiveData.observe(viewLifecycleOwner) { event ->
            handleDownloadEvent(event)
        }
    }

    /**
     * Registered only for DFU-type targets; progress and the final result come on separate
     * LiveData.
     */
    private fun observeDfuProgress() {
        viewModel.dfuProgress.observe(viewLifecycleOwner) { event ->
            onDfuProgressEvent(event)
        }

        viewModel.dfuResult.observe(viewLifecycleOwner) { event ->
            onDfuResultEvent(event)
        }
    }

    /**
     * Registered for every target. For legacy NewEvo gateways, upgradeTargetObserver is a second
     * observer of the same LiveData.
     */
    private fun observeConnectionStatus() {
        viewModel.upgradeTarget.observe(viewLifecycleOwner) { event ->
            onConnectionErrorEvent(event)
        }
    }

    /**
     * Registered only when a smart gateway upgrade reaches 100 % and the first item is not
     * isNewEvo. onProgressCompleteEvent removes it at stage 9.
     */
    private fun observeUpgradeFinish() {
        viewModel.remoteUpgradeCountdownLiveData.observe(viewLifecycleOwner) { event ->
            onProgressCompleteEvent(event)
        }
    }

    private fun observeRemoteShutdown() {
        viewModel.smartGatewayPowerOffLiveData.observe(viewLifecycleOwner) { event ->
            onRemoteShutdownEvent(event)
        }
    }

    private fun observeLegacyTarget() {
        viewModel.upgradeTarget.observe(viewLifecycleOwner, upgradeTargetObserver)
    }

    /**
     * ResumeDfu and SmartGatewayCloudAvailable report through the DFU LiveData; every other type
     * reports through progressLiveData. The legacy observer is added only for a NewEvo first item
     * with mcuVersion at most 20210229000L: that exact value qualifies, and 20210229001 does not.
     */
    private fun observeUpgradeByType(upgradeTarget: UpgradeTargetDetail) {
        when (upgradeTarget) {
            is UpgradeTargetDetail.ResumeDfu,
            is UpgradeTargetDetail.SmartGatewayCloudAvailable -> {
                Logger.debug("observe DFU upgrade progress livedata")
                observeDfuProgress()
            }
            else -> {
                Logger.debug("observe L1, L2 upgrade progress livedata")
                viewModel.progressLiveData.observe(viewLifecycleOwner) { event ->
                    Logger.info("received upgrade progress event: ${event.status}, ${event.peekContent()}")
                    handleUpgradeProgress(event)
                }

                if (upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest
                    && upgradeTarget.remoteDeviceUpgradeItems.isNotEmpty()
                    && upgradeTarget.remoteDeviceUpgradeItems[0].remoteDevice.type is SmartGatewayAccessoryType.NewEvo
                    && upgradeTarget.remoteDeviceUpgradeItems[0].mcuVersion <= 20210229000L) {
                    observeLegacyTarget()
                }
            }
        }
    }

    /**
     * Both managers must exist, or nothing starts and no error is shown. Only UiMcuR4L1WithPic
     * sends a picture image; the others pass null. Raw resources are read fully into memory, and
     * use closes each stream.
     */
    private fun startL1Upgrade(upgradeTarget: UpgradeTargetDetail) {
        when {
            upgradeTarget is UpgradeTargetDetail.UiBleL1R3toR4
                    || upgradeTarget is UpgradeTargetDetail.UiBleL1R4toR9
                    || upgradeTarget is UpgradeTargetDetail.UiMcuL1 -> {
                gevfwUpdateManager?.let { manager ->
                    gevfwNewUpdateManager?.let { newManager ->
                        viewModel.startLegacyUpgrade(
                            upgradeTarget,
                            null,
                            resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                            manager,
                            newManager
                        )
                    }
                }
            }
            upgradeTarget is UpgradeTargetDetail.UiMcuR4L1WithPic -> {
                gevfwUpdateManager?.let { manager ->
                    gevfwNewUpdateManager?.let { newManager ->
                        viewModel.startLegacyUpgrade(
                            upgradeTarget,
                            resources.openRawResource(upgradeTarget.pic).use { it.readBytes() },
                            resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                            manager,
                            newManager
                        )
                    }
                }
            }
        }
    }

    /**
     * Regular L2 targets need both managers. The two SyncDrive rescue steps need only the new
     * manager and send an isp image along with res. Any other type falls through with no action.
     */
    private fun startL2Upgrade(upgradeTarget: UpgradeTargetDetail) {
        when (upgradeTarget) {
            is UpgradeTargetDetail.UiMcuL2 -> {
                gevfwUpdateManager?.let { manager ->
                    gevfwNewUpdateManager?.let { newManager ->
                        viewModel.startLegacyUpgrade(
                            upgradeTarget,
                            null,
                            resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                            manager,
                            newManager
                        )
                    }
                }
            }
            is UpgradeTargetDetail.UiMcuL2WithPic -> {
                gevfwUpdateManager?.let { manager ->
                    gevfwNewUpdateManager?.let { newManager ->
                        viewModel.startLegacyUpgrade(
                            upgradeTarget,
                            resources.openRawResource(upgradeTarget.pic).use { it.readBytes() },
                            resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                            manager,
                            newManager
                        )
                    }
                }
            }
            is UpgradeTargetDetail.SyncDriveDU9CANRescueStep1 -> {
                gevfwNewUpdateManager?.let { newManager ->
                    viewModel.delegateSyncDriveRescueUpgrade(
                        upgradeTarget,
                        resources.openRawResource(upgradeTarget.isp).use { it.readBytes() },
                        resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                        newManager
                    )
                }
            }
            is UpgradeTargetDetail.SyncDriveDU9CANRescueStep2 -> {
                gevfwNewUpdateManager?.let { newManager ->
                    viewModel.delegateSyncDriveRescueUpgrade(
                        upgradeTarget,
                        resources.openRawResource(upgradeTarget.isp).use { it.readBytes() },
                        resources.openRawResource(upgradeTarget.res).use { it.readBytes() },
                        newManager
                    )
                }
            }
        }
    }

    /**
     * Reached for targets whose res is 0. A SmartGatewayLatest whose first item is isNewEvo gets a
     * fresh new manager with the stateful delegate. It is passed, together with the existing new
     * manager and a bundled raw image, to the rescue upgrade. Every other listed type uses
     * upgradeL2FromCloud with the existing new manager, and types outside these branches do
     * nothing.
     */
    private fun startCloudUpgrade(upgradeTarget: UpgradeTargetDetail) {
        when {
            upgradeTarget is UpgradeTargetDetail.UiMcuL2CloudAvailable -> {
                Toast.makeText(requireContext(), getString(ApiR.string.update_downloading), Toast.LENGTH_SHORT).show()
                gevfwNewUpdateManager?.let { newManager ->
                    viewModel.upgradeL2FromCloud(upgradeTarget, newManager)
                }
            }
            upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest
                    || upgradeTarget is UpgradeTargetDetail.SmartGatewayCloudAvailable
                    || upgradeTarget is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
                Toast.makeText(requireContext(), getString(ApiR.string.update_downloading), Toast.LENGTH_SHORT).show()
                if (upgradeTarget is UpgradeTargetDetail.SmartGatewayLatest
                    && upgradeTarget.remoteDeviceUpgradeItems.isNotEmpty()) {

                    if (upgradeTarget.remoteDeviceUpgradeItems[0].isNewEvo) {
                        val newManager = GEVFWNewUpdateManager(requireActivity()).apply {
                            delegate = viewModel.getGEVDelegateWithState()
                        }
                        gevfwNewUpdateManager?.let {
                            viewModel.newEvoRescueUpgradeObservable(upgradeTarget, resources.openRawResource(ApiR.raw.dpevowxxapp_20210229000).use { s -> s.readBytes() }, it, newManager)
                        }

                    } else {
                        gevfwNewUpdateManager?.let { newManager ->
                            viewModel.upgradeL2FromCloud(upgradeTarget, newManager)
                        }
                    }
                } else {
                    gevfwNewUpdateManager?.let { newManager ->
                        viewModel.upgradeL2FromCloud(upgradeTarget, newManager)
                    }
                }
            }
        }
    }

    /**
     * ResumeDfu creates no managers and posts no runnable; only the view model's cloud check runs.
     * Other targets wait 3000 ms after the managers are created before the upgrade runs.
     */
    private fun resumeOrStartUpgrade(upgradeTarget: UpgradeTargetDetail) {
        if (upgradeTarget is UpgradeTargetDetail.ResumeDfu) {
            viewModel.checkCloudUpgrade(upgradeTarget)
        } else {
            initUpdateManagers()

            retryRunnable?.let { handler.postDelayed(it, 3000) }
        }
    }

    /**
     * Not cancelable, so the user must choose. "Update" only dismisses the dialog and keeps the
     * upgrade running. "Not now" closes both managers and the view model, then leaves. Analytics
     * records 0 or 1 for the choice.
     */
    private fun showLeaveDialog() {
        MaterialAlertDialogBuilder(requireContext(), ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_update_cancel_title))
            .setMessage(getString(ApiR.string.dialog_update_cancel_message))
            .setCancelable(false)
            .setPositiveButton(getString(ApiR.string.global_update)) { dialog, _ ->
                analytics.logEvent("bike_update_cancel_dialog_prompt", bundleOf("input_dialog" to 0))
                dialog.dismiss()
            }
            .setNegativeButton(getString(ApiR.string.global_not_now)) { dialog, _ ->
                analytics.logEvent("bike_update_cancel_dialog_prompt", bundleOf("input_dialog" to 1))

                gevfwUpdateManager?.disconnect()
                gevfwUpdateManager?.close()
                gevfwUpdateManager?.closeGatt()

                gevfwNewUpdateManager?.disconnect()
                gevfwNewUpdateManager?.close()
                gevfwNewUpdateManager?.closeGatt()

                viewModel.close()
                navigateToDisconnected()
            }
            .create()
            .show()
    }

    /**
     * The legacy manager gets the view model's plain delegate and the new manager the stateful
     * one; startUpgrade assigns the same pairs again just before use.
     */
    private fun initUpdateManagers() {
        gevfwUpdateManager = null
        gevfwNewUpdateManager = null
        gevfwUpdateManager = GEVFWUpdateManager(requireActivity())
        gevfwNewUpdateManager = GEVFWNewUpdateManager(requireActivity())

        gevfwUpdateManager?.delegate = viewModel.getGEVDelegate()
        gevfwNewUpdateManager?.delegate = viewModel.getGEVDelegateWithState()
    }

    private fun startUpgrade(upgradeTarget: UpgradeTargetDetail) {
        // Example: UiMcuL1 is L1, while UiMcuL2 and both SyncDrive rescue steps are not and go to
        // startL2Upgrade.
        val isL1 = when (upgradeTarget) {
            is UpgradeTargetDetail.UiBleL1R3toR4,
            is UpgradeTargetDetail.UiBleL1R4toR9,
            is UpgradeTargetDetail.UiMcuL1,
            is UpgradeTargetDetail.UiMcuR4L1WithPic -> true
            else -> false
        }

        viewModel.prepareUpgrade()
        GEVManager.init(requireContext())

        gevfwUpdateManager?.delegate = viewModel.getGEVDelegate()
        gevfwNewUpdateManager?.delegate = viewModel.getGEVDelegateWithState()

        // The disconnect buttons close only the manager that matches the protocol.
        setupDisconnectAction(isL1, gevfwUpdateManager, gevfwNewUpdateManager)

        Logger.debug("start $upgradeTarget upgrade process")

        // A nonzero res means a bundled firmware resource; 0 sends the target to the cloud branch.
        if (upgradeTarget.res != 0) {
            Logger.debug("is L1 protocol $isL1")
            if (isL1) startL1Upgrade(upgradeTarget) else startL2Upgrade(upgradeTarget)
        } else {
            startCloudUpgrade(upgradeTarget)
        }
    }

    /**
     * Throws outside the view's lifetime, so any call after onDestroyView, such as a late
     * callback, fails here rather than updating a stale view.
     */
    private fun requireBinding(): FragmentBikeUpgradeBinding = binding!!
}
