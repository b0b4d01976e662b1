/*
 * Hosts the app's single activity: it wires the bottom navigation and toolbar to a NavController,
 * builds the BLE and ride view models, and in onCreate starts observers on connection state,
 * firmware-upgrade events, scan prerequisites, Strava events and a user-not-found stream. Those
 * observers turn view-model events into dialogs, toasts, navigation and calls back into
 * BleViewModel, so most user-facing reactions to the bike are decided here. A
 * ReactiveServiceConnection links the bike connection to ConnectionWithGiantBikeService, which is
 * started on Connected and stopped on errors, on disconnect, on declining an update and in
 * onDestroy. Rx subscriptions share one CompositeDisposable released in onDestroy, and the DFU
 * progress listener registered in onCreate is unregistered there as well.
 */
package com.galbevel.hpb

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import cognito.CognitoCallback
import com.galbevel.hpb.account.data.CognitoRepositoryImpl as CognitoRepository
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.HostedUIOptions
import com.amazonaws.mobile.client.SignInUIOptions
import com.amazonaws.mobile.client.UserStateDetails
import com.galbevel.hpb.api.strava.StravaApi
import com.galbevel.hpb.flutter.GiantIdHostApiProvider
import com.galbevel.hpb.home.devices.ConnectionManagementFragment
import com.galbevel.hpb.ride.RideViewModel
import com.galbevel.hpb.settings.AvatarViewDelegate
import com.galbevel.hpb.settings.ThirdPartyViewModel
import com.galbevel.hpb.shared.hasFineLocationPermission as hasLocationPermission
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.RideSource
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.usecase.CheckBlScanPrerequisiteUseCase
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.google.android.libraries.places.api.Places
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import databinding.ActivityMainBinding
import app.dao.field.AbstractFactory
import app.common.HostRewriteInterceptor
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.devices.LocalizedActivity
import logging.Logger
import login.IdentityProviderListener
import app.storage.RideFileRenamer
import app.api.ebike.NetworkConnectivityChecker
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import okhttp3.OkHttpClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import okhttp3.logging.HttpLoggingInterceptor
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import data.AuthRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.navigation.SchedulerProvider
import app.model.BatteryState
import com.galbevel.hpb.shared.Resource
import state.RideControlState
import app.model.ConnectionState as Status
import com.galbevel.hpb.shared.presentation.StravaAction
import com.galbevel.hpb.shared.presentation.EventState
import common.SyncDriveRescueUpgradeState as SyncDriveState
import com.galbevel.hpb.api.R as ApiR
import com.GiantGroup.app.TorlaNix2.R

/**
 * Acts as the callback target for EasyPermissions results, for connect and disconnect requests
 * from ConnectionManagementFragment, and for identity-provider button presses handled by
 * onButtonPressed.
 */
class MainActivity : LocalizedActivity(), EasyPermissions.PermissionCallbacks,
    ConnectionManagementFragment.ConnectionListener, IdentityProviderListener {
    /**
     * A SupervisorJob lets one failing child coroutine fail without cancelling its siblings; scope
     * runs on the main dispatcher and is used by the sign-in callbacks in onButtonPressed.
     */
    val scopeJob = SupervisorJob()
    private val scope = CoroutineScope(scopeJob + Dispatchers.Main)
    /**
     * Assigned in onCreate from the NavHostFragment; any method that navigates before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * Holds the subscription made by bindConnectionService so stopConnectionService can dispose it
     * separately from the shared disposables.
     */
    var connectionDisposable: Disposable? = null
    private lateinit var bleViewModel: BleViewModel
    lateinit var rideViewModel: RideViewModel
    /**
     * The dialog fields are filled on first use and then reused, so a repeat request re-shows the
     * existing instance when it is hidden instead of stacking a second dialog.
     */
    var leaveDialog: AlertDialog? = null
    var locationPermissionDialog: AlertDialog? = null
    var disconnectedDialog: AlertDialog? = null
    private var bluetoothDisabledDialog: AlertDialog? = null
    private var _binding: ActivityMainBinding? = null
    /**
     * Throws NullPointerException if read before onCreate inflates _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Collects the Rx subscriptions started here, including the wrapped ones from
     * observeUserNotFound and determineLocalDataMigration; all of them are disposed together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved lazily on first access, so viewModelFactory must already be injected by the time
     * Strava events are observed or an auth code arrives.
     */
    val thirdPartyViewModel: ThirdPartyViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; the empty callback ignores whether the permission was
     * granted.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) {}

    /**
     * The injected fields must be filled before onCreate runs its setup calls; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var checkBlScanPrerequisiteUseCase: CheckBlScanPrerequisiteUseCase
    @Inject
    lateinit var preferenceStore: PreferenceStore
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var abstractFactory: AbstractFactory
    @Inject
    lateinit var analytics: FirebaseAnalytics
    @Inject
    lateinit var cognitoRepository: CognitoRepository
    @Inject
    lateinit var statefulConnection: StatefulConnection
    @Inject
    lateinit var avatarViewDelegate: AvatarViewDelegate
    @Inject
    lateinit var networkAvailability: NetworkConnectivityChecker
    @Inject
    lateinit var auth: AuthRepository
    @Inject
    lateinit var giantIdFlutterApi: GiantIdFlutterApi
    @Inject
    lateinit var giantIdHostApi: GiantIdHostApi
    @Inject
    lateinit var scheduler: SchedulerProvider
    @Inject
    lateinit var mobileClient: AWSMobileClient
    @Inject
    lateinit var localFileMigration: RideFileRenamer

    /**
     * Built once by initStravaApi; stays null until onCreate calls it.
     */
    var stravaApi: StravaApi? = null
    /**
     * Supplies the bound ConnectionWithGiantBikeService; its getService result is null-checked at
     * every use in stopConnectionService.
     */
    var serviceConnection: ReactiveServiceConnection? = null
    /**
     * Stays null on devices without Bluetooth LE, and every use below goes through a null-safe
     * call, so Bluetooth prompts are skipped on such devices.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null


    /**
     * Stores the chosen MAC address in BleViewModel first and then calls its logout, so the
     * address is already saved when logout runs.
     */
    @SuppressLint("CheckResult")
    override fun onConnectDevice(macAddress: String) {
        bleViewModel.saveMacAddress(macAddress)
        bleViewModel.logout()
    }

    /**
     * Closes the BLE link in the view model and then removes the foreground connection service
     * with its notification.
     */
    override fun onDisconnect() {
        bleViewModel.closeConnection()
        stopConnectionService()
    }

    /**
     * Starts Cognito hosted-UI sign-in federated through the provider named by idp, requesting the
     * openid, profile, email and user-admin scopes. Any current session is signed out before the
     * hosted UI opens. Both the result and the error callback launch getUserData on scope, so
     * profile-based preferences are reloaded whichever way sign-in ends; errors are also logged
     * and recorded in Crashlytics.
     */
    override fun onButtonPressed(idp: String) {

        val hostedUIOptions = HostedUIOptions.builder()
            .federationProviderName(idp)
            .scopes("openid","aws.cognito.signin.user.admin","profile","email")
            .identityProvider(idp)
            .build()

        val signInUIOptions = SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).build()
        mobileClient.signOut()
        mobileClient.showSignIn(this,signInUIOptions,CognitoCallback<UserStateDetails>().apply {
            onResult { Logger.debug("On result called!"); scope.launch { getUserData() } }
            onError { ex -> scope.launch { getUserData() }; Logger.error(ex); FirebaseCrashlytics.getInstance().recordException(ex) }
        })
    }

    /**
     * Refreshes the signed-in user's profile on lifecycleScope and does nothing when no network is
     * reported. A unit named IMPERIAL sets isMetric to false; no branch here sets it back to true,
     * so a metric profile leaves the stored value as it was. Country is stored only when both unit
     * and country are non-null. Any failure, including one from refreshUserData, is logged as a
     * warning and swallowed.
     */
    fun getUserData() {
        lifecycleScope.launch {
            try {
                if (!networkAvailability.isNetworkConnected()) return@launch
                auth.refreshUserData()
                auth.getCurrentUser().let {
                    if (it?.unit?.name == "IMPERIAL") preferenceStore.isMetric = false
                    if (it?.unit != null && it.country != null) preferenceStore.putString("country", it.country!!)
                    // Runs even when getCurrentUser returns null, because let is called on the
                    // nullable result.
                    refreshAvatar()
                }
            } catch (t: Throwable) {
                Logger.warn(t)
            }
        }
    }

    /**
     * Marks the avatar as changed on the delegate; getUserData and the completion of the
     * rid-to-gid migration both end here.
     */
    fun refreshAvatar() {
        avatarViewDelegate.markAvatarUpdated()
    }

    fun initBluetoothAdapter() {
        // Checks for the Bluetooth LE system feature before asking BluetoothManager for its
        // adapter; without that feature the adapter is left null.
        bluetoothAdapter = if (!applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            null
        } else {
            val bluetoothManager = applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            bluetoothManager.adapter
        }
    }

    /**
     * Passes the OAuth code taken from onNewIntent to ThirdPartyViewModel to connect the Strava
     * account.
     */
    fun handleAuthCode(code: String) = thirdPartyViewModel.connectWithStrava(code)

    /**
     * Handles upgrade-target events from BleViewModel and skips events whose hasBeenHandled flag
     * is set. An Error shows the network warning only when its message equals the simple class
     * name of UnknownHostException or SocketTimeoutException; for example the message
     * "SocketTimeoutException" shows the dialog while "IOException" shows nothing. A Success
     * carrying null data is ignored, and other statuses fall through to the empty else branch.
     */
    fun handleUpgradeTarget(e: Resource<out UpgradeTargetDetail>) {
        if (e.hasBeenHandled) return
        val detail = e.data
        when (e.status) {
            Status.Error -> with(e.message) {
                if (this == UnknownHostException::class.java.simpleName || this == SocketTimeoutException::class.java.simpleName) {
                    showNetworkWarningDialog()
                }
            }
            Status.Success -> {
                if (detail == null) return
                Logger.debug("UpgradeTarget event received $detail")
                // The branches are tested top to bottom with is checks, so a detail matching an
                // earlier branch never reaches a later one, and the else branch takes every
                // subtype not listed.
                when {
                    detail is UpgradeTargetDetail.RescueDone -> bleViewModel.checkCloudUpgrade(detail)
                    detail is UpgradeTargetDetail.UiMcuL2CloudAvailable || detail is UpgradeTargetDetail.SmartGatewayCloudAvailable -> showUpdateDialog()
                    detail is UpgradeTargetDetail.ResumeSmartGatewayDfu -> {
                        // The DFU package goes to filesDir/dfu.zip; an empty file is created when
                        // it is missing, so downloadDFU always receives a file that exists.
                        val file = File(filesDir.absolutePath, "dfu.zip")
                        if (!file.exists()) file.createNewFile()
                        bleViewModel.downloadDFU(
                            smartLock = true,
                            target = detail,
                            file = file
                        )
                    }
                    detail is UpgradeTargetDetail.SmartGatewayLatest -> {
                        // With pending remote upgrade items, the update prompt appears only while
                        // the homepage item is selected and the current destination is not the
                        // upgrade screen; with no items, the motor check runs instead when ebike
                        // info is present.
                        if (detail.remoteDeviceUpgradeItems.isNotEmpty()) {
                            if (binding.bottomNav.selectedItemId == ApiR.id.homepage) {
                                if (navController.currentDestination?.id != R.id.upgrade) showUpdateDialog()
                            }
                        } else detail.giantEbikeInfo?.let { bleViewModel.checkMotorUpgrade(it, detail.macAddress) }
                    }
                    detail is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
                        Logger.debug("Motor upgrade available, detail: $detail")
                        showUpdateDialog()
                    }
                    detail is UpgradeTargetDetail.SyncDriveLatest -> Logger.debug("Motor upgrade is done, do nothing")
                    else -> {
                        Logger.debug("TorlaNix UI-MCU upgrade is up-to-date, detail: $detail, checking if the motor upgrade available...")
                        // The motor check is skipped when detail.type equals 2 or giantEbikeInfo
                        // is null.
                        if (detail.type != 2) detail.giantEbikeInfo?.let { bleViewModel.checkMotorUpgrade(it, detail.macAddress) }
                    }
                }
            }
            else -> {}
        }
    }

    fun observeUserNotFound() {
        // The as cast throws ClassCastException if the injected GiantIdHostApi is not a
        // GiantIdHostApiProvider.
        val provider = giantIdHostApi as GiantIdHostApiProvider
        // throttleFirst keeps only the first signal in each one-minute window, so a burst of
        // user-not-found events triggers at most one logout per minute; retry resubscribes after
        // an upstream error. The subscription is created at once and wrapped in
        // Disposables.fromAction so the shared CompositeDisposable can dispose it.
        disposables.add(Disposables.fromAction(provider.userNotFoundSubject.throttleFirst(1L, TimeUnit.MINUTES).retry().observeOn(scheduler.mainThread())
            .subscribe({ auth.logout(this) }, {})::dispose))
    }

    /**
     * Observes Strava events with this activity as lifecycle owner and skips events already marked
     * handled. LOADING shows an uploading toast; an ERROR with INVALID_AUTH sends the user through
     * Strava authorization again, while UPLOAD_FAIL toasts the event's message; SUCCESS toasts
     * only for UPLOAD_SUCCESS; any other status is just logged.
     */
    fun observeThirdPartyState() {
        thirdPartyViewModel.stravaEvents.observe(this) { e ->
            if (!e.hasBeenHandled) {
                val state = e.data
                when (e.status) {
                    EventState.LOADING -> Toast.makeText(this, getString(ApiR.string.ride_uploading_strava), Toast.LENGTH_SHORT).show()
                    EventState.ERROR -> {
                        if (state == StravaAction.INVALID_AUTH) handleRedirectIntentAuthorize()
                        if (state == StravaAction.UPLOAD_FAIL) Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                    }
                    EventState.SUCCESS -> {
                        if (state == StravaAction.UPLOAD_SUCCESS) Toast.makeText(this, getString(ApiR.string.ride_upload_strava), Toast.LENGTH_SHORT).show()
                    }
                    else -> Logger.debug("Unknown status")
                }
            }
        }
    }

    fun observeBleDeviceState() {
        // Every emitted connection state goes to handleConnectionState while this activity is at
        // least started.
        bleViewModel.getConnectionState().observe(this) { handleConnectionState(it) }
    }

    fun observeBleUpgradeState() {
        bleViewModel.syncDriveStatusLiveData.observe(this) { e ->
            Logger.debug("received SyncDrive upgrade state: ${e.peekContent()}")
            if (!e.hasBeenHandled) {
                val state = e.data ?: return@observe
                if (e.status == Status.Success) {
                    // Both rescue steps show the same update dialog. Only Success events
                    // are acted on.
                    if (state is SyncDriveState.CanRescueStep1) showUpdateRequiredDialog()
                    if (state is SyncDriveState.CanRescueStep2) showUpdateRequiredDialog()
                }
            }
        }
    }

    fun observeBleModeState() {
        // Routes every upgradeTarget emission to handleUpgradeTarget.
        bleViewModel.upgradeTarget.observe(this) { handleUpgradeTarget(it) }
    }

    /**
     * Turns connection-state events into UI. An Error first stops the connection service and then
     * picks a dialog by comparing the message with exception simple names:
     * TorlaNixNotSupportException gives the incompatible dialog, TorlaNixUnknownMcuException the
     * unknown-MCU dialog, and anything else the disconnected dialog, with a null message passed on
     * as an empty string.
     */
    fun handleConnectionState(e: Resource<out RideControlState>) {
        Logger.debug("connection state coming")
        when (e.status) {
            // Nothing to do while idle.
            Status.Loading -> {}
            Status.Error -> {
                stopConnectionService()
                Logger.debug(e.message.orEmpty())
                when (e.message) {
                    ReactiveStatefulConnection.TorlaNixNotSupportException::class.java.simpleName -> showIncompatibleDialog()
                    ReactiveStatefulConnection.TorlaNixUnknownMcuException::class.java.simpleName -> showUnknownMcuDialog()
                    else -> showDisconnectedDialog(e.message ?: "")
                }
            }
            Status.Success -> {
                // A Success with null data ends handling without any UI change.
                val detail = e.data ?: return
                when(detail) {
                    is RideControlState.Connecting -> {
                        Logger.debug("TorlaNix Connecting")
                    }
                    is RideControlState.Connected -> {
                        Logger.debug("TorlaNix Connected")
                        // On Connected the connection service is bound, started and told the
                        // connection type, the phone locale is sent to smart-gateway bikes, a
                        // toast confirms the link, and the ebike info's string form is stored as
                        // the Analytics user property device_type.
                        bindConnectionService(detail.type)
                        updateLocale(detail.ebikeInfo)
                        Toast.makeText(this@MainActivity, getString(ApiR.string.global_connect_status_connected), Toast.LENGTH_SHORT).show()
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                        firebaseAnalytics.setUserProperty("device_type",detail.ebikeInfo.toString())
                    }
                    is RideControlState.Disconnected -> {
                        Logger.debug("TorlaNix disconnected")
                    }
                    is RideControlState.Initial -> {
                        Logger.debug("Initial connection state")
                    }
                    is RideControlState.Rescue -> {
                        // A bike in rescue state gets the update-required dialog, whose buttons
                        // either mark RescueRequired and open the upgrade summary or disconnect.
                        showUpdateRequiredDialog()
                    }
                    else -> {
                        Logger.debug("Some unknown state")
                    }
                }

            }
            else -> {}
        }
    }

    /**
     * Logs the default locale's language, script, display language and country, then passes that
     * locale to sendSmartGatewayLanguage only when isSmartGateway is true; other bikes receive
     * nothing.
     */
    fun updateLocale(state: GiantEbikeInfo) {
        val locale = Locale.getDefault()
        Logger.debug("current locale: ${locale.language}, script: ${locale.script}, displayLanguage: ${locale.displayLanguage} ${locale.country}")
        // Sends the current locale to the bike
        if (state.isSmartGateway) bleViewModel.sendSmartGatewayLanguage(locale, false)
    }

    /**
     * The exit choice of the leave dialog: the BLE handshake is closed before finish, so the bike
     * link is released as the activity ends.
     */
    private fun onExitConfirmed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        dialog.dismiss()
        bleViewModel.exitHandshakeDisconnectBle()
        finish()
    }

    private fun onExitCancelled(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) = dialog.dismiss()


    /**
     * Both view models are scoped to this activity, so they outlive configuration changes;
     * bleViewModel uses the injected factory, while rideViewModel uses a factory built by
     * abstractFactory from this activity and a null argument. Must run before any observer or
     * bleViewModel call.
     */
    fun initViewModels() {
        bleViewModel = ViewModelProvider(this, viewModelFactory)[BleViewModel::class.java]
        rideViewModel = ViewModelProvider(this, abstractFactory.create(this,null))[RideViewModel::class.java]
    }

    fun addLifecycleObserver(connection: StatefulConnection) {
        // StatefulConnection receives this activity's lifecycle events from here until
        // removeLifecycleObserver runs in onDestroy.
        lifecycle.addObserver(connection)
    }

    fun removeLifecycleObserver(connection: StatefulConnection) {
        lifecycle.removeObserver(connection)
    }

    /**
     * Built once and reused. It cannot be cancelled, so the user must choose: the negative button,
     * labelled exit, calls onExitConfirmed and the positive one, labelled cancel, just dismisses.
     * onPause dismisses it without clearing the field.
     */
    fun createLeaveDialog() {
        if (leaveDialog == null) {
            leaveDialog = MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
                    .setTitle(getString(ApiR.string.dialog_close_app_title))
                    .setCancelable(false)
                    .setNegativeButton(getString(ApiR.string.dialog_exit)) { dialog, id -> onExitConfirmed(dialog, id) }
                    .setPositiveButton(getString(ApiR.string.global_cancel)) { dialog, id -> onExitCancelled(dialog, id) }
                    .create()
        }
    }

    /**
     * Does nothing when createLeaveDialog has not run or the dialog is already showing.
     */
    private fun showLeaveDialog() { leaveDialog?.let { if (!it.isShowing) it.show() } }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return at
     * once. When the permission is granted, or when the system says a rationale should be shown,
     * no action is taken; the system prompt is launched only when neither holds.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {}
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {}
            else -> notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Subscribes on the main thread to the scan-prerequisite stream and maps each state to a
     * prompt: UnknownBatteryState toasts that BLE is unsupported, ChargingBatteryState shows the
     * Bluetooth-disabled dialog when the adapter is off, FullBatteryState asks for fine location
     * when it is missing, LowBatteryState opens the location-service dialog, and ErrorBatteryState
     * dismisses a showing Bluetooth-disabled dialog once the adapter is on. Stream errors are
     * logged as warnings, and the subscription joins disposables.
     */
    fun observeBleScanningReadyState() {
        checkBlScanPrerequisiteUseCase.observeState().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { bleState ->
                when (bleState) {
                    BatteryState.UnknownBatteryState -> {
                        Toast.makeText(this, "BLE not support on this device.", Toast.LENGTH_SHORT).show()
                    }

                    BatteryState.ChargingBatteryState -> {
                        bluetoothAdapter?.let { if (!it.isEnabled) showBluetoothDisabledDialog() }
                    }

                    BatteryState.FullBatteryState -> {
                        if (!hasLocationPermission()) showLocationPermissionDialog()
                    }

                    BatteryState.LowBatteryState -> {
                        showLocationServiceDialog()
                    }

                    BatteryState.ErrorBatteryState -> {
                        Logger.debug("Permission of scanning is ready to use")
                        bluetoothAdapter?.let {
                            if (it.isEnabled && bluetoothDisabledDialog?.isShowing == true) {
                                bluetoothDisabledDialog?.dismiss()
                            }

                        }
                    }

                    else -> Logger.debug("Some Unknown RxBleClient state")
                }
            },
            { Logger.warn(it) }
        ).also { disposables.add(it) }
    }

    fun setBottomNavVisible(isVisible: Boolean) {
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout, so content does not shift
        // when it is hidden.
        binding.bottomNav.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setToolbarVisible(isVisible: Boolean) {
        binding.toolbarMain.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun selectBottomNavItem(id: Int) {
        // With the bottom nav set up through setupWithNavController, changing the selected item
        // also navigates to that item's destination.
        binding.bottomNav.selectedItemId = id
    }

    fun setSaveButtonColor(enable: Boolean) {
        // Looked up by id at call time, so nothing happens when no bt_save view is in the
        // hierarchy; enabled uses seafoam_blue and disabled reminder_dark_grey.
        findViewById<Button>(ApiR.id.bt_save)?.let {
            it.setTextColor(if (enable) ContextCompat.getColor(
                this, ApiR.color.seafoam_blue
            ) else ContextCompat.getColor(
                this, ApiR.color.reminder_dark_grey
            ))
        }
    }

    /**
     * On every destination change the toolbar is shown and the save button hidden with its click
     * listener cleared, so a screen that needs the button must set its listener after arriving.
     * The destination then sets bottom-nav visibility; ring_setting and plan_setup keep what the
     * previous screen left, so going from ebike_home to ring_setting keeps the bar visible.
     * plan_setup is popped at once when no bike is connected. Finally any top-level destination
     * forces the bar visible.
     */
    fun setupNavController() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbarMain.visible()
            binding.btSave.invisible()
            binding.btSave.setOnClickListener(null)
            when (destination.id) {
                R.id.app_language -> binding.bottomNav.invisible()
                R.id.ring_setting -> {
                    binding.btSave.visible()
                    binding.btSave.bringToFront()

                }
                R.id.ebike_home -> {
                    binding.bottomNav.visible()
                    supportActionBar?.title = ""
                }
                R.id.setting -> {
                    supportActionBar?.title = ""
                }
                R.id.plan_not_connected -> {
                    supportActionBar?.title = ""
                }
                R.id.plan_setup -> {
                    if (!bleViewModel.isConnected()) {
                        navController.popBackStack()
                    }
                }
                else -> binding.bottomNav.invisible()
            }

            if (topLevelDestinations.contains(destination.id)) {
                binding.bottomNav.visible()
            }
        }
    }

    /**
     * Built lazily once and reused, and shown only when not already showing, so repeated calls
     * from onCreate and the scan-state stream do not stack it. Cancel and the negative button log
     * bike_connect_bluetooth_dialog_prompt with input_dialog 0; the positive button logs 1 and
     * asks to enable Bluetooth.
     */
    fun showBluetoothDisabledDialog() {
        if (bluetoothDisabledDialog == null) {
            this.bluetoothDisabledDialog = MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(getString(ApiR.string.dialog_bluetooth_disable_title))
                .setMessage(getString(ApiR.string.dialog_bluetooth_power_off_message))
                .setCancelable(true)
                .setOnCancelListener { dialog -> onConnectDialogCancelled(dialog) }
                .setNegativeButton(getString(ApiR.string.global_cancel)) { dialog, which -> onConnectDialogNegative(dialog, which) }
                .setPositiveButton(getString(ApiR.string.global_enable)) { dialog, which -> onConnectDialogPositive(dialog, which) }
                .create()
        }
        bluetoothDisabledDialog?.let { if (!it.isShowing) it.show() }
    }

    private fun onConnectDialogPositive(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        requestBluetoothEnable()
        analytics.logEvent("bike_connect_bluetooth_dialog_prompt", bundleOf("input_dialog" to 1))
        dialog.dismiss()
    }

    private fun onConnectDialogNegative(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        analytics.logEvent("bike_connect_bluetooth_dialog_prompt", bundleOf("input_dialog" to 0))
        dialog.dismiss()
    }

    private fun onConnectDialogCancelled(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface) = analytics.logEvent("bike_connect_bluetooth_dialog_prompt", bundleOf("input_dialog" to 0))

    /**
     * Does nothing when the device has no Bluetooth LE adapter.
     */
    fun requestBluetoothEnable() { bluetoothAdapter?.let { it.enableBluetooth() } }

    /**
     * Searches running services for DfuService's class name; Integer.MAX_VALUE lifts the result
     * limit. From Android 8 getRunningServices still lists the caller's own services, which is
     * what this check compares against.
     */
    fun isDfuServiceRunning(): Boolean = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Integer.MAX_VALUE).any { it.service.className == DfuService::class.java.name }

    /**
     * Returns without any dialog while DfuService is running. The dialog is built once and its OK
     * handler captures errorMessage at that time; later calls reuse the same dialog, so the logged
     * message stays the one from the first call.
     */
    fun showDisconnectedDialog(errorMessage : String) {
        if (isDfuServiceRunning()) return
        if (disconnectedDialog == null) {
            disconnectedDialog = MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(getString(ApiR.string.dialog_diconnected_title))
                .setMessage(getString(ApiR.string.dialog_diconnected_message))
                .setCancelable(false)
                .setPositiveButton(getString(ApiR.string.global_ok)){ dialog, _ ->
                    dialog.dismiss()
                    // Acts only while the homepage item is selected: on the connection screen the
                    // error is logged to Analytics, on any other destination the global
                    // disconnected screen is opened.
                    if(binding.bottomNav.selectedItemId == ApiR.id.homepage) {
                        if (navController.currentDestination?.id == R.id.connection) analytics.logEvent("connect_management_error_dialog_prompt", bundleOf("message" to errorMessage))
                        else navController.navigate(R.id.action_global_disconnected)
                    }
                }
                .create()
        }
        disconnectedDialog?.let { if (!it.isShowing) it.show() }
    }

    /**
     * Built once and reused; it cannot be cancelled, so the user picks either not now, which only
     * dismisses, or enable, which starts the runtime request.
     */
    fun showLocationPermissionDialog() {
        if (locationPermissionDialog == null) {
            locationPermissionDialog = MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
                    .setTitle(getString(ApiR.string.setting_card_app_permission))
                    .setMessage(getString(ApiR.string.rationale_background_location))
                    .setCancelable(false)
                    .setNegativeButton(getString(ApiR.string.global_not_now)) { dialog, which -> onDialogDismiss(dialog, which) }
                    .setPositiveButton(getString(ApiR.string.global_enable)) { dialog, which -> onLocationPermissionPositive(dialog, which) }
                    .create()
        }
        locationPermissionDialog?.let { if (!it.isShowing) it.show() }
    }

    /**
     * Request code 555 tags this fine-location request; onPermissionsGranted matches the same code
     * to ask rideViewModel for the last location.
     */
    private fun onLocationPermissionPositive(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialog.dismiss()
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                this,
                555,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).setTheme(ApiR.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)
                .build()
        )
    }

    private fun onDialogDismiss(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) = dialog.dismiss()

    fun checkLocationPermission() {
        // Shows the rationale dialog only while fine location is missing.
        if (!hasLocationPermission()) {
            showLocationPermissionDialog()
        }
    }

    fun showLocationServiceDialog() {

        // A new dialog is built on each call, rather than cached like the Bluetooth and
        // location-permission dialogs. Cancel and the negative button log
        // location_service_dialog_prompt with input_dialog 0, the positive button logs 1.
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_location_disable_service_title))
            .setMessage(getString(ApiR.string.dialog_location_disable_service_message))
            .setCancelable(true)
            .setOnCancelListener { dialog -> onLocationServiceCancelled(dialog) }
            .setNegativeButton(getString(ApiR.string.global_cancel)) { dialog, which ->
                onLocationServiceNegative(
                    dialog,
                    which
                )
            }
            .setPositiveButton(getString(ApiR.string.global_enable)) { dialog, which ->
                onLocationServicePositive(
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun onLocationServiceCancelled(dialog: DialogInterface) {
        analytics.logEvent("location_service_dialog_prompt", bundleOf("input_dialog" to 0))
    }

    private fun onLocationServiceNegative(dialog: DialogInterface, which: Int) {
        analytics.logEvent("location_service_dialog_prompt", bundleOf("input_dialog" to 0))
        dialog.dismiss()
    }

    /**
     * Opens the location source settings screen; if no activity handles that action, the general
     * settings screen is opened instead. The Analytics event is logged before startActivity, so it
     * is recorded on the fallback path too.
     */
    private fun onLocationServicePositive(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        try {
            analytics.logEvent("location_service_dialog_prompt", bundleOf("input_dialog" to 1))
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent()
            intent.action = Settings.ACTION_SETTINGS
            startActivity(intent)
        }
    }

    /**
     * The custom layout's views exist only after show inflates the dialog content, so the message
     * text and OK listener are set after d.show; before it, findViewById would return null and
     * both calls would be skipped.
     */
    fun showNetworkWarningDialog() {
        val d = MaterialAlertDialogBuilder(this,ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_warning_title))
            .setCancelable(true)
            .setView(ApiR.layout.network_warning_dialog)
            .create()
        d.show()
        d.findViewById<TextView>(ApiR.id.tv_network_connection)?.text = getString(ApiR.string.connection_is_may_not_available)
        d.findViewById<Button>(ApiR.id.bt_ok)?.setOnClickListener {
            onNetworkDialogOk(d,it)
        }
    }

    private fun onNetworkDialogOk(dialog: AlertDialog,v:View){
        dialog.dismiss()
    }

    /**
     * Code 555 comes from onLocationPermissionPositive and requests the last location; code 101
     * enables the Bluetooth adapter when one exists. Other codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when(requestCode){
            555->{
                rideViewModel.requestLastLocation()
            }
            101->{
                bluetoothAdapter?.enable()
            }
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // When any denied permission is marked as not to be asked again, the user is sent to the
        // app's settings screen through AppSettingsDialog; otherwise nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * The Update choice: UpgradeRequired is written to the connection-state LiveData before
     * navigating, so it is already current when upgrade_summary opens. Setting value directly is
     * allowed because dialog callbacks run on the main thread.
     */
    private fun onUpdateDialogPositive(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {

        analytics.logEvent("bike_update_dialog_prompt", bundleOf("input_dialog" to 1))
        dialog.dismiss()
        bleViewModel.getConnectionState().value = Resource.success(RideControlState.UpgradeRequired)
        navController.navigate(R.id.upgrade_summary)
    }

    /**
     * The Not now choice stops the connection service and closes the BLE handshake, so declining
     * an update leaves the bike disconnected.
     */
    private fun onUpdateDialogNegative(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {

        stopConnectionService()
        analytics.logEvent("bike_update_dialog_prompt", bundleOf("input_dialog" to 0))
        bleViewModel.exitHandshakeDisconnectBle()
        dialog.dismiss()

    }

    /**
     * Not cached: each upgrade event that reaches here builds and shows a new dialog, and it
     * cannot be cancelled, so one of the two buttons must be pressed.
     */
    private fun showUpdateDialog() {
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.global_update_available))
            .setMessage(getString(ApiR.string.dialog_need_update_message))
            .setCancelable(false)
            .setNegativeButton(getString(ApiR.string.global_not_now))
            { dialog, id -> onUpdateDialogNegative(dialog, id) }
            .setPositiveButton(getString(ApiR.string.global_update))
            { dialog, id -> onUpdateDialogPositive(dialog, id) }
            .create()
            .show()
    }

    /**
     * Shown for TorlaNixNotSupportException errors; the only button, Close, disconnects the bike.
     */
    fun showIncompatibleDialog() {
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_diconnected_title))
            .setMessage(getString(ApiR.string.dialog_incompatible_message))
            .setCancelable(false)
            .setPositiveButton(getString(ApiR.string.global_close)) { dialog, id -> onIncompatibleClosed(dialog, id) }
            .create()
            .show()
    }

    private fun onIncompatibleClosed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        bleViewModel.exitHandshakeDisconnectBle()
        dialog.dismiss()
    }

    /**
     * Same texts as showUpdateDialog but for rescue states: Update marks RescueRequired and opens
     * the summary, Close disconnects without stopping the connection service.
     */
    private fun showUpdateRequiredDialog() {
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.global_update_available))
            .setMessage(getString(ApiR.string.dialog_need_update_message))
            .setCancelable(false)
            .setNegativeButton(getString(ApiR.string.global_close))
            {dialog, id -> onUpdateRequiredDismissed(dialog, id) }
            .setPositiveButton(getString(ApiR.string.global_update))
            { dialog, id -> onUpdateRequiredPositive(dialog, id) }
            .create()
            .show()
    }

    private fun onUpdateRequiredPositive(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {

        analytics.logEvent("bike_update_dialog_prompt", bundleOf("input_dialog" to 1))
        dialog.dismiss()
        bleViewModel.getConnectionState().value = Resource.success(RideControlState.RescueRequired)
        // Navigates through the global action to the upgrade summary, while onUpdateDialogPositive
        // navigates by the destination id.
        navController.navigate(R.id.action_global_upgrade_summary)
    }

    private fun onUpdateRequiredDismissed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {

        analytics.logEvent("bike_update_dialog_prompt", bundleOf("input_dialog" to 0))
        dialog.dismiss()
        bleViewModel.exitHandshakeDisconnectBle()

    }

    /**
     * Shown for TorlaNixUnknownMcuException errors; closing it disconnects the bike the same way
     * as the incompatible dialog.
     */
    fun showUnknownMcuDialog() {
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_diconnected_title))
            .setMessage(getString(ApiR.string.ebike_setup_unknown_mcu_toast))
            .setCancelable(false)
            .setPositiveButton(getString(ApiR.string.global_close)) { dialog, id -> onMcuDialogClosed(dialog, id) }
            .create()
            .show()
    }

    private fun onMcuDialogClosed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        bleViewModel.exitHandshakeDisconnectBle()
        dialog.dismiss()
    }

    /**
     * Relays Nordic DFU callbacks into BleViewModel and Analytics. Progress percent goes to
     * dfuProgress; completion posts true to dfuResult, while abort and error post false, all
     * wrapped in Resource.success, so consumers read the outcome from the boolean rather than the
     * status. postValue can be called from any thread. Registered in onCreate and unregistered in
     * onDestroy.
     */
    val dfuProgressListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {

            analytics.logEvent("bike_update_dfu_process_updating", bundleOf("dfu_progress_state" to "connecting"))

            Logger.info("dfu_status_connecting")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            Logger.info("dfu_status_switching_to_dfu")
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            bleViewModel.dfuProgress.postValue(Resource.success(percent))
            Logger.info("dfu status progress: $percent")
        }


        override fun onDfuCompleted(deviceAddress: String) {
            analytics.logEvent("bike_update_dfu_process_updating", bundleOf("dfu_progress_state" to "completed"))
            Logger.info("dfu_status_completed")
            bleViewModel.dfuResult.postValue(Resource.success(true))
        }


        override fun onDfuAborted(deviceAddress: String) {

            analytics.logEvent("bike_update_dfu_process_updating", bundleOf("dfu_progress_state" to "aborted"))
            bleViewModel.dfuResult.postValue(Resource.success(false))
        }


        override fun onDfuProcessStarting(deviceAddress: String) {

            analytics.logEvent("bike_update_dfu_process_updating", bundleOf("dfu_progress_state" to "starting"))
            Logger.info("dfu_status_starting")

        }

        override fun onFirmwareValidating(deviceAddress: String) {
            Logger.info("dfu_status_validating")
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            Logger.info("dfu_status_disconnecting")
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {

            // The DFU error message is sent to Analytics along with the error state, and the same
            // false result as an abort is posted.
            analytics.logEvent("bike_update_dfu_process_updating", bundleOf("dfu_progress_state" to "error", "error_message" to message))
            Logger.info("dfu_status_error $message")
            bleViewModel.dfuResult.postValue(Resource.success(false))
        }
    }

    /**
     * Reads a code query parameter from the new intent's data URI and passes it to the Strava
     * connection; without one it only logs. The activity's intent property is not replaced, so
     * determineIntentRedirect and checkRideNotFinished keep reading the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val code = intent.data?.getQueryParameter("code")
        if (code != null) {
            Logger.debug( "Auth code $code")
            handleAuthCode(code)
        } else {
            Logger.debug( "Auth code is null.")
        }
    }

    /**
     * Subscribes to the service connection; once it yields the bound service, the same service is
     * also started, as a foreground service from API 26, so it keeps running independently of the
     * binding, and then told the connection type. The subscription is kept in connectionDisposable
     * for stopConnectionService and also joins disposables. Errors are ignored, and a null
     * serviceConnection makes the call do nothing.
     */
    @SuppressLint("ForegroundServiceType")
    fun bindConnectionService(type: String) {
        connectionDisposable = serviceConnection?.subscribe(
            {
                val service = it as ConnectionWithGiantBikeService
                val intent = Intent(
                    applicationContext,
                    ConnectionWithGiantBikeService::class.java
                )
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        startForegroundService(intent)
                    }

                    else -> {
                        startService(intent)
                    }
                }
                service.onConnected(type)
            },
            { }
        )?.also { disposables.add(it) }
    }

    /**
     * Replaces serviceConnection with a new instance whose intent names the service class
     * explicitly and is limited to this app's package.
     */
    fun bindService() {
        serviceConnection = ReactiveServiceConnection(this, ConnectionWithGiantBikeService::class.java)
        serviceConnection?.setIntent(Intent(this@MainActivity, ConnectionWithGiantBikeService::class.java).apply { setPackage(this@MainActivity.packageName) })
    }
    /**
     * Removes the foreground notification, using STOP_FOREGROUND_REMOVE from API 24 and the
     * boolean form before, stops the service, then disposes the bind subscription when it is still
     * live and a service is bound. When getService returns null every step is skipped.
     */
    fun stopConnectionService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            serviceConnection?.getService()?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            serviceConnection?.getService()?.stopForeground(true)
        }
        serviceConnection?.getService()?.stopSelf()

        if(connectionDisposable?.isDisposed != true) {
            serviceConnection?.getService()?.let { connectionDisposable?.dispose() }
        }
    }
    /**
     * Builds the Strava Retrofit client once; later calls keep the existing instance. The logging
     * level ends as BASIC because the second assignment overrides HEADERS, and the same
     * interceptor logs both at application and network level. Connect and read time out after 12
     * seconds, and HostRewriteInterceptor runs after logging in the application chain.
     */
    fun initStravaApi() {
       if (stravaApi == null) {
           val loggingInterceptor = HttpLoggingInterceptor()
           loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
           loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
           val httpClient = OkHttpClient.Builder().addInterceptor(
               loggingInterceptor
           ).addInterceptor(HostRewriteInterceptor()).apply {
               connectTimeout(12, TimeUnit.SECONDS)
               addNetworkInterceptor(loggingInterceptor)
               readTimeout(12, TimeUnit.SECONDS)
           }.build()

           stravaApi = Retrofit.Builder()
               .baseUrl("https://www.strava.com")
               .client(httpClient)
               .addConverterFactory(GsonConverterFactory.create(Gson()))
               .addCallAdapterFactory(CoroutineCallAdapterFactory())
               .build().create(StravaApi::class.java)
       }
    }

    /**
     * Opens Strava's mobile OAuth page through ACTION_VIEW with approval_prompt set to force,
     * asking for the activity:write and read scopes and a code response. When no activity can open
     * the URL, the failure is logged and its message added to the Crashlytics log instead of
     * crashing.
     */
    fun handleRedirectIntentAuthorize() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.strava.com/oauth/mobile/authorize")
                .buildUpon()
                .appendQueryParameter("client_id", "YOUR_STRAVA_CLIENT_ID")
                .appendQueryParameter("redirect_uri", "exampleapp://callback")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "force")
                .appendQueryParameter("scope", "activity:write,read")
                .build()
        )
        runCatching {
            startActivity(intent)
        }.onFailure {
            Logger.error(it); it.message?.let {
                FirebaseCrashlytics.getInstance().log(it)
            }
        }
    }

    /**
     * The layout and navController are set up first because setupNavController, the observers and
     * determineIntentRedirect read binding or navController; initViewModels must come before every
     * call that touches bleViewModel or rideViewModel. Observers are attached before
     * determineIntentRedirect changes the selected tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.container)

        // The cast throws ClassCastException if nav_host_container does not hold a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        binding.bottomNav.setupWithNavController(navController)
        setSupportActionBar(binding.toolbarMain)
        // Passing topLevelDestinations makes those screens show no Up arrow in the action bar.
        setupActionBarWithNavController(navController, AppBarConfiguration(topLevelDestinations))
        setupNavController()

        // Lets the content lay out behind the status bar.
        binding.container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        initViewModels()
        addLifecycleObserver(statefulConnection)
        createLeaveDialog()
        initStravaApi()
        serviceConnection = ReactiveServiceConnection(this,ConnectionWithGiantBikeService::class.java)
        initBluetoothAdapter()
        getUserData()
        requestNotificationPermission()
        checkLocationPermission()
        observeBleScanningReadyState()
        rideViewModel.initBindingFields()
        // bindService replaces the connection created a few calls earlier with one whose intent is
        // set explicitly.
        bindService()
        observeThirdPartyState()
        observeBleDeviceState()
        observeBleUpgradeState()
        observeBleModeState()
        observeUserNotFound()
        determineIntentRedirect()
        checkRideNotFinished()
        determineLocalDataMigration()

        // Initializes the Places SDK once per process with the maps key resource.
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.google_maps_key))
        }
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
        // Prompts at start when the adapter exists but Bluetooth is off.
        bluetoothAdapter?.let {
            if (!it.isEnabled) {
                showBluetoothDisabledDialog()
            }
        }
        // On the homepage item at ebike_home, back opens the leave dialog instead of navigating;
        // everywhere else it pops the nav stack. Because this callback is always enabled, the
        // default behaviour of finishing the activity does not run, so leaving from ebike_home
        // goes through the leave dialog.
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (binding.bottomNav.selectedItemId) {
                    ApiR.id.homepage-> {
                        navController.currentDestination?.also {
                            if (it.id == R.id.ebike_home) {
                                showLeaveDialog()
                                return
                            }
                        }
                    }
                }
                navController.popBackStack()
            }
        })
    }

    /**
     * Chooses the starting tab from launch extras: should_redirect true selects plan for
     * RideSource.Navigation and history for any other or missing activity_type, while false
     * selects ride. From API 33 the typed getSerializableExtra is used, since the untyped form is
     * deprecated there; the cast with as? yields null for other types.
     */
    fun determineIntentRedirect() {
        if (intent.hasExtra("should_redirect")) {
            if (intent.getBooleanExtra("should_redirect", false)) {
                val activityType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("activity_type", RideSource::class.java)
                } else {
                    intent.getSerializableExtra("activity_type") as? RideSource
                }
                if (activityType is RideSource.Navigation) {
                    binding.bottomNav.selectedItemId = ApiR.id.plan
                } else {
                    binding.bottomNav.selectedItemId = ApiR.id.history
                }
            } else {
                binding.bottomNav.selectedItemId = ApiR.id.ride
            }
            //To remove flag after redirect.
            intent.removeExtra("should_redirect")
        }
    }

    /**
     * Shows the unsaved-ride dialog only when the launch intent carries key_ride_not_finished set
     * to true.
     */
    fun checkRideNotFinished() {
        if (intent.hasExtra("key_ride_not_finished")) {
            if (intent.getBooleanExtra("key_ride_not_finished", false)) {
                showUnsavedRideDialog()
            }
        }
    }
    private fun showUnsavedRideDialog() {
        MaterialAlertDialogBuilder(this, ApiR.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog)
            .setTitle(getString(ApiR.string.dialog_unsaved_ride_title))
            .setMessage(getString(ApiR.string.dialog_unsaved_ride_message))
            .setCancelable(false)
            .setNegativeButton(getString(ApiR.string.global_discard)) { dialog, _ -> dialog.dismiss()
            }
            .setPositiveButton(getString(ApiR.string.global_save)) { dialog, _ -> dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Renames local ride files in filesDir using the Cognito userSub as rid and the uuid from
     * getGid, but only when the Flutter side reports the same rid as bound. userSub is read on IO,
     * and a null sub ends the job. Calling equals on a null boundRid returns false, so with
     * boundRid null or "a" and rid "b" nothing moves. Files are renamed on IO before the database
     * migration, whose completion refreshes the avatar. Any exception is recorded in Crashlytics
     * and logged.
     */
    fun determineLocalDataMigration() {
        lifecycleScope.launch {
            try {
                val rid = withContext(Dispatchers.IO) {
                    mobileClient.userSub
                } ?: return@launch
                // Asks the Flutter side for the rid bound to the signed-in account.
                val boundRid = suspendCancellableCoroutine<String?> { continuation ->
                    giantIdFlutterApi.fetchBoundRid { callback -> continuation.resume(callback) }
                }

                val uuid = preferenceStore.getGid()
                val shouldProceedMoveFiles = boundRid.equals(rid)
                if (shouldProceedMoveFiles) {
                    withContext(Dispatchers.IO) {
                        localFileMigration.renameRideFiles(File(filesDir.absolutePath), rid, uuid)
                    }
                    // migrateRidToGid takes an RxJava 3 CompositeDisposable while disposables is
                    // RxJava 2, so the RxJava 3 container is wrapped in an RxJava 2 Disposable
                    // whose action disposes it when onDestroy clears disposables.
                    DataBase.migrateRidToGid(uuid, scheduler, io.reactivex.rxjava3.disposables.CompositeDisposable().also { disposables.add(Disposables.fromAction(it::dispose)) }) { refreshAvatar() }
                }
            } catch (ex: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Logger.warn(ex)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the leave dialog when the activity pauses; the cached instance is kept and can
        // be shown again.
        leaveDialog?.dismiss()
    }

    /**
     * The connection service is stopped, subscriptions are released and the DFU listener
     * unregistered before super.onDestroy; the StatefulConnection observer is removed afterwards.
     */
    override fun onDestroy() {
        stopConnectionService()
        disposables.dispose()
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)
        super.onDestroy()
        removeLifecycleObserver(statefulConnection)
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the hosted UI sign-in
        if (requestCode == 49281) {
            binding.container.setStartLoading(true)
            AWSMobileClient.getInstance().handleAuthResponse(data)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger.debug("onSupportNavigateUp")
        // Up follows the nav graph and returns false when there is no destination to go up to.
        return navController.navigateUp()
    }

    companion object {
        /**
         * The bottom-tab root screens: AppBarConfiguration uses them to hide the Up arrow, and
         * setupNavController forces the bottom nav visible on them.
         */
        val topLevelDestinations = setOf(
            R.id.ebike_home,
            R.id.plan_not_connected,
            R.id.ride_setup,
            R.id.history_list,
            R.id.setting
        )
    }

}
