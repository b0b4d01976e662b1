/*
 * Signs a user in with email and password, or hands off to Facebook or Google sign-in through the
 * host activity, and reacts to the sign-in status of the activity-scoped AccountViewModel. Submit
 * first signs out the current AWSMobileClient session, then passes the credentials to
 * viewModel.signIn. Results return through signInStatus to handleSubmitState, which toggles
 * loading and either maps the error type to field errors, snackbars and dialogs, or leaves the
 * screen after SMS MFA success. Failures are shown either in an onboarding dialog, created once
 * per fragment and dismissed on pause, or in a separate network warning dialog for client errors.
 */
package com.galbevel.hpb.account.controller

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.SignInState2 as SignInState
import app.binding2.LoginBinding
import app.binding2.SocialSignUpBinding
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.getTextString
import com.galbevel.hpb.shared.showSnackbar
import com.galbevel.hpb.shared.widget.OnBoardingDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galbevel.hpb.shared.presentation.CognitoUserAction as AuthError
import app.model.ConnectionState
import com.galbevel.hpb.shared.presentation.ScreenNavigation
import com.galbevel.hpb.shared.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import logging.Logger
import login.IdentityProviderListener as LoginListener
import ui.SignInState as LoginResult
import app.account.viewmodel.MultiCreatorViewModelFactory as ViewModelFactory
import com.GiantGroup.app.TorlaNix2.R.dimen as DimenResources
import com.GiantGroup.app.TorlaNix2.R.id as IdResources
import com.GiantGroup.app.TorlaNix2.R.layout as LayoutResources
import app.res.StringResources
import com.GiantGroup.app.TorlaNix2.R.style as StyleResources
import com.galbevel.hpb.shared.domain.PreferenceStore

class LoginFragment(
    private val mobileClient: AWSMobileClient,
    private val preferenceStore: PreferenceStore,
    private val abstractFactory: ViewModelFactory,
    private val screenNavigation: ScreenNavigation
) : Fragment(), CoroutineScope {

    /**
     * Created by ensureOnBoardingDialog in onViewCreated and kept across views. While it is null,
     * showOnBoardingDialog does nothing.
     */
    var onBoardingDialog: OnBoardingDialog? = null

    private val job = Job()

    /**
     * Coroutines launched in this scope run on the main thread as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var binding: LoginBinding? = null

    /**
     * Bound to the same root view as binding, to reach the social sign-up buttons inside that
     * layout. It shares binding's lifetime.
     */
    private var secondaryBinding: SocialSignUpBinding? = null

    private val requireBinding: LoginBinding
        get() = binding!!

    private val requireSecondaryBinding: SocialSignUpBinding
        get() = secondaryBinding!!

    lateinit var viewModel: AccountViewModel


    /**
     * Set only when the host context implements LoginListener, and cleared in onDetach. While it
     * is null, the social buttons record the provider but notify no one.
     */
    private var listener: LoginListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = abstractFactory.createFactory(requireActivity(), null)
        viewModel = ViewModelProvider(requireActivity(), factory).get(AccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(inflater)
        secondaryBinding = SocialSignUpBinding.bind(requireBinding.root)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        secondaryBinding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The dialog is dismissed only if it is currently added. The screen navigation is then told
     * this screen was left.
     */
    override fun onPause() {
        super.onPause()
        if (onBoardingDialog != null && onBoardingDialog?.isAdded == true) {
            onBoardingDialog?.dismiss()
        }
        screenNavigation.setLeftScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.username.observe(viewLifecycleOwner){
            restoreEmail(email = it)
        }

        requireSecondaryBinding.btnSignUpFacebook.run {
            text = getString(StringResources.login_facebook)
            setOnClickListener {
                // The provider name is saved to the preference store before the listener is told
                // which button was pressed.
                preferenceStore.identityProvider = "Facebook"
                listener?.onButtonPressed("Facebook")
            }
        }

        requireSecondaryBinding.btnSignUpGoogle.run {
            text = getString(StringResources.login_google)
            setOnClickListener {
                preferenceStore.identityProvider = "Google"
                listener?.onButtonPressed("Google")
            }
        }

        // Binds the view model to the view's lifecycle, so it receives this view's lifecycle
        // events and stops receiving them when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // Every sign-in result, loading, failed or successful, is routed to handleSubmitState.
        viewModel.signInStatus.observe(viewLifecycleOwner)
        {
            handleSubmitState(it)
        }

        setupFocusListener()
        setupEditorAction()
        setupButtons()
        ensureOnBoardingDialog()

    }

    private fun handleEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                textView.closeSoftKeyboard()
                requireBinding.btnSubmit.performClick()
                return true
            }

            else -> return false
        }
    }

    private fun setupButtons() {
        requireBinding.btnSubmit.setOnClickListener { view ->
            requireBinding.root.closeSoftKeyboard()
            // Any existing AWSMobileClient session is signed out before the new credentials are
            // sent; the map keys "username" and "password" are what signIn receives.
            mobileClient.signOut()
            viewModel.signIn(
                mapOf(
                    "username" to requireBinding.inputEmail.getTextString(),
                    "password" to requireBinding.inputPassword.getTextString()
                )
            )
        }

        requireBinding.tvForgetPassword.setOnClickListener { view ->
            findNavController().navigate(IdResources.navigateToForgetPassword)
        }

    }

    /**
     * When the password field gains focus, the form scrolls through onEmailFocusChanged.
     */
    fun setupFocusListener() {
        requireBinding.inputPassword.run {
            setOnFocusChangeListener { view, hasFocus ->
                onEmailFocusChanged(view, hasFocus)
            }
        }
    }

    /**
     * Only the password field handles the keyboard Send action, which submits the form.
     */
    fun setupEditorAction() {
        requireBinding.inputPassword.run {
            setOnEditorActionListener(::handleEditorAction)
        }
    }

    fun ensureOnBoardingDialog() {
        if (onBoardingDialog == null) {
            onBoardingDialog = OnBoardingDialog()
        }
    }


    private fun onEmailFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            // This is a vertical-only scroll by the space_56 dimension converted to pixels; losing
            // focus does not scroll back.
            requireBinding.root.smoothScrollBy(
                0,
                resources.getDimensionPixelSize(DimenResources.space_56)
            )
        }
    }

    private fun handleSubmitState(resource: Resource<LoginResult>) {
        // Resources flagged as handled are skipped. An Error with null data hides the loading
        // indicator but shows no message.
        if (!resource.hasBeenHandled) { // Only act if it is not consumed
            when (resource.status) {
                ConnectionState.Loading -> updateLoading(true)
                ConnectionState.Error -> {
                    updateLoading(false)

                    resource.data?.let {
                        // resource.message is passed as showLoginError's email parameter.
                        showLoginError(resource.message, it)
                    }

                }

                ConnectionState.Success -> {
                    updateLoading(false)
                    handleLoginSuccess(resource.data)
                }

                else -> {

                }
            }
        }

    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoadingIndicator()
        } else {
            hideLoadingIndicator()
        }
    }


    private fun showLoginError(email: String?, result: LoginResult) {

        // Each branch sets its own field errors or snackbar and yields the text for the onboarding
        // dialog. For example, NotAuthorized marks the password field and yields
        // login_incorrect_inputs; any unlisted error marks both fields with login_fail.
        val errorMessage = when (result.error) {
            is AuthError.UserNotFound -> {

                showSnackbar(
                    requireBinding.loginRoot, getString(StringResources.login_account_not_recognized)
                )

                requireBinding.inputEmail.error =
                    getString(StringResources.login_account_not_recognized)

               getString(StringResources.login_account_not_recognized)
            }

            is AuthError.NotAuthorized -> {

                showSnackbar(
                    requireBinding.inputEmail, getString(StringResources.login_incorrect_inputs)
                )
                requireBinding.inputLayoutPassword.error =
                    getString(StringResources.login_incorrect_inputs)
                getString(StringResources.login_incorrect_inputs)
            }

            is AuthError.UserNotConfirmed -> {
                requireBinding.inputEmail.error =
                    getString(StringResources.login_not_confirmed)
                getString(StringResources.login_not_confirmed)
            }

            is AuthError.ClientError ->
            {
                // The text of the onboarding dialog's description view is updated only when the
                // email argument is non-null and the dialog's window already exists.
                if(email != null)
                {
                    onBoardingDialog?.dialog?.window?.findViewById<TextView>(IdResources.description)?.let {
                        it.text = getString(StringResources.connection_is_may_not_available)
                    }
                }

                getString(StringResources.connection_is_may_not_available)
            }

            is AuthError.Timeout -> {
                requireBinding.inputEmail.error = getString(StringResources.login_fail)
                requireBinding.inputLayoutPassword.error =
                    getString(StringResources.login_fail)

                showSnackbar(
                    requireBinding.inputEmail, getString(StringResources.connection_timeout)
                )

                getString(StringResources.connection_timeout)
            }

            else -> {
                requireBinding.inputEmail.error = getString(StringResources.login_fail)
                requireBinding.inputLayoutPassword.error =
                    getString(StringResources.login_fail)
                getString(StringResources.login_fail)
            }
        }

        // Only an error equal to AuthError.ClientError gets the network warning dialog; every
        // other case shows its message in the onboarding dialog.
        if (result.error == AuthError.ClientError) {
            showNetworkWarning()
            return
        }

        showOnBoardingDialog(errorMessage)
    }

    fun showOnBoardingDialog(errorMessage: String) {
        onBoardingDialog?.run {
            // The cause is replaced on every call, but show is called only when the dialog is not
            // already added, so an open dialog is not shown a second time.
            arguments = bundleOf("key_cause" to errorMessage)
            if (!isAdded) show(
                this@LoginFragment.childFragmentManager, null
            )
        }
    }

    private fun showNetworkWarning() {
        // With no attached context, no dialog is created and nothing is shown.
        val dialog: AlertDialog? = context?.let { ctx ->
            MaterialAlertDialogBuilder(
                ctx,
                StyleResources.ThemeOverlay_App_MaterialAlertDialog
            )
                .setTitle(getString(StringResources.dialog_warning_title))
                .setCancelable(true)
                .setView(LayoutResources.network_warning_dialog)
                .create()
        }
        // The dialog is shown before the lookups below, so the layout given to setView is in
        // place; any view that is not found is skipped by the safe calls.
        dialog?.show()

        dialog?.let {
            it.findViewById<TextView>(IdResources.tv_network_connection)?.run {
                text = getString(StringResources.connection_is_may_not_available)
            }

            it.findViewById<Button>(IdResources.bt_ok)?.let { button ->
                button.setOnClickListener { view ->
                    dismissDialog(it, view)
                }
            }
        }
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun hideLoadingIndicator() {
        requireBinding.loginRoot.setStartLoading(false)
    }

    private fun showLoadingIndicator() {
        requireBinding.loginRoot.setStartLoading(true)
    }

    private fun restoreEmail(email: String?) {
        Logger.log("Preserve email: $email")
        requireBinding.inputEmail.setText(email, TextView.BufferType.EDITABLE)
    }

    /**
     * Only the SmsMfa state acts: it shows a snackbar, clears the pending-login flag and pops the
     * back stack up to and including the login destination. Any other success state, or a null
     * result, leaves the screen unchanged.
     */
    private fun handleLoginSuccess(result: LoginResult?) {
        val state = result?.state

        if (state is SignInState.SmsMfa) {
            showSnackbar(requireBinding.btnSubmit, getString(StringResources.login_success))
            screenNavigation.setLoginPending(false)
            findNavController().popBackStack(IdResources.login, true)
        }
    }

}
