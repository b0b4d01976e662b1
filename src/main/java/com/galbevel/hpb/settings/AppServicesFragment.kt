/*
 * Lets the user connect or disconnect Strava from a settings screen and keeps a switch in the
 * first card of the cards container in step with that connection. The switch is set from the
 * stored Strava refresh token on every resume, and again from two LiveData streams on the
 * activity-scoped ThirdPartyViewModel: one for connection events and one for disconnect results. A
 * click on the card or its switch frame either asks for confirmation and then calls
 * disconnectWithStrava, or hands off to MainActivity's authorization redirect when no token is
 * stored. The view binding exists only between onCreateView and onDestroyView, and every view
 * access goes through it.
 */
package com.galbevel.hpb.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.childViews
import com.galbevel.hpb.shared.showSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.ui.binding.FragmentAppServicesBinding
import com.galbevel.hpb.shared.presentation.StravaAction as ConnectionReason
import com.galbevel.hpb.shared.presentation.EventState as ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import logging.Logger

/**
 * Settings screen for third-party services: shows and toggles the Strava connection.
 */
class AppServicesFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val preferenceStore: PreferenceStore,
    private val profileCardDelegate: AvatarViewDelegate
) : Fragment(), CoroutineScope {

    /**
     * Nullable so the inflated views can be dropped in onDestroyView while the fragment instance
     * itself lives on, for example on the back stack.
     */
    private var binding: FragmentAppServicesBinding? = null
    /**
     * Throws NullPointerException outside the window from onCreateView until binding is cleared in
     * onDestroyView; only use it while a view exists.
     */
    private val requireBinding: FragmentAppServicesBinding get() = binding!!

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings; paired with
     * the main dispatcher, any coroutine launched in this scope runs on the UI thread.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Casts the host activity, so this fragment must be hosted by MainActivity; any other host
     * throws ClassCastException here.
     */
    private fun openMainActivity() {
        (requireActivity() as MainActivity).handleRedirectIntentAuthorize()
    }

    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and is shared with other fragments of that activity; the lambda supplies the
     * factory used when it is first created.
     */
    private val viewModelDelegate = activityViewModels<ThirdPartyViewModel> {
        viewModelFactory
    }

    private val viewModel: ThirdPartyViewModel by viewModelDelegate

    /**
     * Hands the profile card view to the shared delegate, which loads the avatar and fills in the
     * user's name.
     */
    private fun bindProfileCard() {
        val card = requireBinding.profileCard.root
        profileCardDelegate.setupProfileCard(card)
    }

    /**
     * Show confirmation dialog when user tries to disconnect Strava
     */
    private fun showDisconnectDialog() {
        // Cancel and a touch outside only close the dialog; only the positive button starts the
        // disconnect.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_ThirdParty_Disconnect_MaterialAlertDialog
        )
            .setTitle(getString(R.string.global_disconnect))
            .setMessage(getString(R.string.applications_services_strava_disconnect_dialog_message))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.global_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.global_disconnect)) { dialog, _ ->
                viewModel.disconnectWithStrava()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Observe disconnect result and handle UI feedback
     */
    private fun observeDisconnectResult() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and requireBinding
        // is usable inside it; LiveData delivers its latest value on subscribe, so a recreated
        // view also receives the last disconnect result.
        viewModel.disconnectEvents.observe(viewLifecycleOwner) { result ->
            if (result.status == ConnectionState.LOADING) {
                return@observe
            }

            when (result.status) {
                ConnectionState.SUCCESS -> {
                    // data is read as Boolean?: null shows nothing, false only unchecks the
                    // switch, and true also shows the disconnected toast.
                    val success = result.data as Boolean?
                    if (success != null) {
                        // Update switch state
                        val root = requireBinding.cards.childViews[0]
                        val sw = root.findViewById<SwitchCompat>(R.id.sw_state)
                        sw.isChecked = false

                        if (success) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.applications_services_strava_disconnected),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                ConnectionState.ERROR -> {
                    // The message holds an exception class's simple name: "UnknownHostException"
                    // or "SocketTimeoutException" maps to the connectivity text, and any other
                    // value, including null, maps to the generic Strava error.
                    val msg = when (result.message) {
                        UnknownHostException::class.java.simpleName,
                        SocketTimeoutException::class.java.simpleName -> {
                            getString(R.string.connection_is_may_not_available)
                        }
                        else -> {
                            getString(R.string.strava_error)
                        }
                    }
                    // The snackbar is anchored on the profile card root.
                    showSnackbar(requireBinding.profileCard.root, msg)
                }
                else -> {}
            }
        }
    }

    private fun observeStravaOauthStatus() {
        Logger.log("observeStravaOauthStatus")
        // Also bound to the view lifecycle; only SUCCESS with ESTABLISHED and ERROR with
        // INVALID_AUTH change the UI, and every other status and reason pair is ignored.
        viewModel.stravaEvents.observe(viewLifecycleOwner) { event ->
            Logger.log("event: $event")
            if (event.status != ConnectionState.LOADING) {
                // A null reason matches no branch below, so the event is ignored.
                val reason = event.data as ConnectionReason?

                when (event.status) {

                    ConnectionState.SUCCESS -> {
                        when (reason) {
                            ConnectionReason.ESTABLISHED -> {
                                val root = requireBinding.cards.childViews[0]
                                root.findViewById<SwitchCompat>(R.id.sw_state)
                                    .isChecked = true
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.applications_services_strava_connected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                            }
                        }
                    }

                    ConnectionState.ERROR -> {
                        when (reason) {
                            // On invalid authorization the switch is cleared and authorization
                            // restarts through MainActivity.
                            ConnectionReason.INVALID_AUTH -> {
                                val root = requireBinding.cards.childViews[0]
                                root.findViewById<SwitchCompat>(R.id.sw_state)
                                    .isChecked = false
                                openMainActivity()
                            }
                            else -> {
                            }
                        }

                    }
                    ConnectionState.LOADING -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.global_connecting),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The one-argument inflate attaches to no parent, so the container's layout params are not
     * applied to the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppServicesBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected; requireBinding throws
        // from here until the next onCreateView.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Re-derives the switch from the stored refresh token whenever the screen returns to the
     * foreground, such as after the authorization redirect; a non-blank token counts as connected.
     */
    override fun onResume() {
        super.onResume()
        val refreshToken = preferenceStore.strava_refresh_token

        if (refreshToken.isNotBlank()) {
            Logger.log("Has refresh token")
            val root = requireBinding.cards.childViews[0]
            val sw = root.findViewById<SwitchCompat>(R.id.sw_state)
            sw?.isChecked = true
        } else {
            Logger.log("Refresh token is empty")
            val root = requireBinding.cards.childViews[0]
            val sw = root.findViewById<SwitchCompat>(R.id.sw_state)
            sw?.isChecked = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStravaOauthStatus()
        observeDisconnectResult()

        // cards[0] and cards.childViews[0] both address the first child, which is treated as the
        // Strava card; cards[0] throws IndexOutOfBoundsException on an empty container.
        val stravaCardItems = requireBinding.cards[0]
        // Hide export and import buttons
        val exportBt = stravaCardItems.findViewById<View>(R.id.bt_export)
        exportBt.gone()
        val importBt = stravaCardItems.findViewById<View>(R.id.bt_import)
        importBt.gone()

        // Disconnect when a refresh token is stored, otherwise start connecting
        val stravaOnClick = { _: View ->
            val refreshToken = preferenceStore.strava_refresh_token

            if (refreshToken.isNotBlank()) {
                // Show confirmation dialog for disconnect
                showDisconnectDialog()
            } else {
                openMainActivity()
            }
        }

        val root = requireBinding.cards.childViews[0]
        // The same handler is set on the switch frame and on the whole card, so either target
        // triggers it.
        root.findViewById<View>(R.id.sw_frame).setOnClickListener(stravaOnClick)
        requireBinding.cards[0].setOnClickListener(stravaOnClick)
        bindProfileCard()
    }
}
