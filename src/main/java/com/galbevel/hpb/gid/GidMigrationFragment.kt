/*
 * Hosts a Flutter-engine screen for the GiantId migration flow and turns screen requests from the
 * Flutter side into native navigation. On each resume it sends the environment, preferred language
 * and visibility to the Flutter API. When the view is created it hides the onboarding toolbar,
 * subscribes to the host provider's screen stream on the main thread, and warns if there is no
 * network. The subscription goes into the provider's disposables, and the provider's dispose() is
 * called in onDestroyView. The casts require the injected host API to be a GiantIdHostApiProvider.
 */
package com.galbevel.hpb.gid

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.debug.DebugFlags
import app.debug.EngineFragment
import com.galbevel.hpb.api.R
import com.galbevel.hpb.flutter.GiantIdHostApiProvider
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.galbevel.torlanix.flutter.NativeScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.UserSession
import app.ride.LocaleProvider
import logging.Logger
import bridge.FlutterIdBridge
import app.api.ebike.NetworkConnectivityChecker
import app.navigation.SchedulerProvider

class GidMigrationFragment(
    private val giantIdFlutterApi: GiantIdFlutterApi,
    private val giantIdHostApi: GiantIdHostApi,
    private val scheduler: SchedulerProvider,
    private val screenNavigation: FlutterIdBridge,
    private val version: UserSession,
    private val networkAvailability: NetworkConnectivityChecker
) : EngineFragment() {
    /**
     * Built lazily, dismissed on pause, and set to null with the view.
     */
    private var warningDialog: AlertDialog? = null
    private val languageProvider = LocaleProvider()

    init {
        // The arguments come from the inherited factory, keyed by this string, and are set in init
        // so they exist at construction.
        arguments = factory.createArguments("engine_gid_migration")
    }

    private fun showNetworkWarning() {
        if (warningDialog == null) {
            warningDialog = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.ThemeOverlay_App_MaterialAlertDialog
            ).setTitle(getString(R.string.dialog_warning_title)).setCancelable(true)
                .setView(R.layout.network_warning_dialog)
                .create()
        }
        // The dialog is shown only when it is not already showing, so repeated calls do not stack
        // it. Its child views are looked up after show(), and the null-safe calls allow for a view
        // that is missing.
        if (warningDialog != null && warningDialog!!.isShowing != true) {
            warningDialog!!.show()
            val tvConnection = warningDialog!!.findViewById<TextView>(R.id.tv_network_connection)
            tvConnection?.text = getString(R.string.connection_is_may_not_available)
            val btnOK = warningDialog!!.findViewById<Button>(R.id.bt_ok)
            btnOK?.setOnClickListener { warningDialog?.dismiss() }
        }
    }

    fun setOnboardingVisible(isVisible: Boolean) {
        try {
            // Only an OnboardingActivity host has its toolbar toggled. If the fragment is
            // detached, requireActivity throws, and the error is caught and logged.
            if (requireActivity() is OnboardingActivity) {
                val activity = requireActivity() as OnboardingActivity
                activity.setToolbarVisibility(isVisible)
            }
        } catch (ex: Throwable) {
            Logger.error(ex)
        }
    }

    override fun onDestroyView() {
        Logger.debug("GidMigrationFragment onDestroyView")
        // The cast assumes that the injected host API is the same GiantIdHostApiProvider whose
        // disposables received the subscription in onViewCreated.
        super.onDestroyView()
        (giantIdHostApi as GiantIdHostApiProvider).dispose()
        // Clearing the reference makes a later showNetworkWarning build a new dialog instead of
        // reusing one from the destroyed view.
        warningDialog = null
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("GidMigrationFragment onPause")
        if (warningDialog != null) {
            if (warningDialog?.isShowing == true) {
                warningDialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If either check is true the value is "production". For example, a non-production session
        // with the debug production flag set still sends "production"; otherwise it sends "uat".
        // The value is sent again on every resume.
        val env =
            if (version.isProduction() || DebugFlags.isProductionEnv()) "production" else "uat"
        giantIdFlutterApi.updateEnv(env) {}
        val lang = languageProvider.getPreferredLocale(requireContext()).language
        giantIdFlutterApi.updateLanguage(lang) {}
        giantIdFlutterApi.onScreenVisibilityChanged(true) {}
        Logger.debug("GidMigrationFragment onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnboardingVisible(false)
        (giantIdHostApi as GiantIdHostApiProvider).screenSubject.share().observeOn(scheduler.mainThread())
            .subscribe({ it ->
                Logger.debug("GidMigrationFragment navigate to $it")
                // LOGIN opens the login graph. HOME goes to the main screen when the host is
                // OnboardingActivity and otherwise pops back to the previous destination. Other
                // screens are ignored.
                when (it) {
                        NativeScreen.LOGIN -> findNavController().navigate(com.GiantGroup.app.TorlaNix2.R.id.navigateToLoginGraph)
                        NativeScreen.HOME -> {
                            if (requireActivity() is OnboardingActivity) {
                                screenNavigation.navigateToMain(null, this)
                            } else {
                                findNavController().popBackStack()
                            }
                        }

                        else -> {}
                    }
                }, {
                    // Under Rx rules, an error ends this subscription, so later screen requests
                    // are not handled for this view.
                    Logger.error(it)
                }).also {
                (giantIdHostApi as GiantIdHostApiProvider).disposables.add(it)  // collected by the host API provider

            }
        // The check runs once per view creation, and a connection lost later does not show the
        // warning.
        if (!networkAvailability.isNetworkConnected()) {
            showNetworkWarning()
        }
    }
}
