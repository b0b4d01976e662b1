/*
 * Collects an email address, checks it through the activity-scoped AccountViewModel, requests a
 * password-reset code, and on success moves to the confirm-reset screen. Submitting by button or
 * by the keyboard Send action calls checkIsValidOf. The validation result arrives through
 * checkValidityStatus, and a valid form then calls forgotPassword, whose progress arrives through
 * forgotPasswordStatusLive. Those two observed streams drive the loading indicator, the email
 * field errors and the navigation. Every handler reads the view through requireBinding, so all of
 * them must run between onCreateView and onDestroyView.
 */
package com.galbevel.hpb.account.controller

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.AuthStep
import app.auth.ValidationError
import app.binding2.ForgetPasswordBinding
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.getTextString
import com.galbevel.hpb.shared.showSnackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbevel.hpb.shared.presentation.CognitoUserAction as AuthError
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import logging.Logger
import ui.FormState as EmailInputState
import ui.ForgotPasswordState as ForgotPasswordResult
import app.account.viewmodel.MultiCreatorViewModelFactory as ViewModelFactory
import app.res.StringResources

/**
 * Presentation layer: The Fragment component handles UI logic and interacts with the ViewModel.
 * The code is thin and does not contain business logic.
 */
class ForgotPasswordFragment(
    private val abstractFactory: ViewModelFactory
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, where it is set back to null so the
     * fragment holds no destroyed views.
     */
    private var binding: ForgetPasswordBinding? = null

    /**
     * Throws NullPointerException if read while no view exists, for example from a callback that
     * arrives after onDestroyView.
     */
    private val requireBinding: ForgetPasswordBinding
        get() = binding!!

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use ViewModelProvider with the factory to create or retrieve the ViewModel
        val factory = abstractFactory.createFactory(this, null)
        // The factory is built for this fragment, but the provider's owner is the activity. Every
        // fragment in this activity that asks for AccountViewModel therefore gets the same
        // instance, along with its username and handle.
        viewModel = ViewModelProvider(requireActivity(), factory).get(AccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ForgetPasswordBinding.inflate(inflater)
        // The loadingLayout is returned as the root view, so showLoading and hideLoading switch
        // the loading state of the whole screen.
        return requireBinding.loadingLayout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        // When arguments exist, the email is cleared only if clearAllInputs is true; with
        // arguments present and the flag false, the field is neither cleared nor restored. Without
        // arguments, the field is refilled each time the view model's username emits.
        if (args != null) {
            val argument = ForgotPasswordFragmentArgs.fromBundle(args)
            if (argument.clearAllInputs) {
                requireBinding.inputEmail.setText("")
                requireBinding.inputEmail.requestFocus()
            }
        } else {
            viewModel.username.observe(viewLifecycleOwner) {
                restoreEmail(email = it)
            }
        }

        // Step two of the flow: the result of checkIsValidOf lands here and may start the reset
        // request.
        viewModel.checkValidityStatus.observe(viewLifecycleOwner) { resource ->
            handleInputResult(resource)
        }

        // Step three: the reset request's Loading, Error and Success states land here.
        viewModel.forgotPasswordStatusLive.observe(viewLifecycleOwner) { resource ->
            handleSubmitResult(resource)
        }

        setupListeners()
    }

    /**
     * Send closes the keyboard and clicks the submit button, so the keyboard path runs the same
     * validation as a tap. Returning true consumes the action; any other action returns false and
     * gets the default handling.
     */
    private fun handleEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                textView.closeSoftKeyboard()
                requireBinding.btnSubmit.performClick()
                true
            }
            else -> false
        }
    }

    private fun setupListeners() {

        requireBinding.btnSubmit.setOnClickListener {
            // The key "username" must match the key handleInputResult reads back from the
            // validated inputs.
            val credentials = mapOf(
                "username" to requireBinding.inputEmail.getTextString()
            )
            viewModel.checkIsValidOf(credentials)
        }

        requireBinding.inputEmail.setOnEditorActionListener(::handleEditorAction)
    }

    private fun showLoading() {
        requireBinding.loadingLayout.setStartLoading(true)
    }

    private fun hideLoading() {
        requireBinding.loadingLayout.setStartLoading(false)
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Errors and validity are handled independently: a reported format error is shown, and a valid
     * state clears the field error and requests the reset. Null data leaves the screen unchanged.
     */
    private fun handleInputResult(resource: Resource<EmailInputState>) {
        val state = resource.data
        state?.run {
            errors?.let { showEmailFormatError(it) }

            if (isValid) {
                requireBinding.inputLayoutEmail.error = null
                // If the "username" entry is missing or null, no request is sent; a value that is
                // not a String makes this cast throw ClassCastException.
                val email = inputs["username"] as String?
                email?.let { viewModel.forgotPassword(email) }
            }
        }
    }

    private fun handleSubmitResult(resource: Resource<ForgotPasswordResult>){
        // Resources already flagged as handled are skipped, so a re-delivered value does not
        // repeat the snackbar or the navigation.
        if (!resource.hasBeenHandled) { // Only act if it is not consumed
            val state = resource.data
            // Loading shows the indicator, while Error and Success hide it before acting; any
            // other status does nothing.
            when (resource.status) {
                ConnectionState.Loading -> updateLoading(true)
                ConnectionState.Error -> {
                    updateLoading(false)
                    showErrorState(state)
                }
                ConnectionState.Success -> {
                    updateLoading(false)
                    handleSuccess(state)
                }
                else -> {

                }
            }
        }
    }


    private fun handleSuccess(state: ForgotPasswordResult?) {
        // Navigation needs forgotState to be AuthStep.Idle and a non-null username. Idle without a
        // username does nothing. Any other state, including a null state, is only recorded to
        // Crashlytics as a non-fatal exception.
        if (state?.forgotState == AuthStep.Idle) {
            val username = state?.username
            if (username != null) {
                // The username is stored under "username" in the shared view model's handle before
                // navigating, and the same value fills the snackbar's format argument.
                viewModel.handle["username"] = username
                showSnackbar(
                    requireBinding.btnSubmit, getString(StringResources.forget_password_code_has_sent, username)
                )
                val action =
                    ForgotPasswordFragmentDirections.navigateToConfirmForgetPasswordFragment()
                findNavController().navigate(action)
            }

        } else {
            // Log unexpected state for debugging purposes
            FirebaseCrashlytics.getInstance().recordException(
                IllegalArgumentException("Invalid ForgotPasswordViewState")
            )
        }
    }

    private fun showErrorState(it: ForgotPasswordResult?) {

        val error = it?.exception

        // UserNotFound is matched by type, while LimitExceeded and InvalidParameter are matched by
        // equality. Any other error, or a null state, leaves the field's current error as it is.
        when {
            error is AuthError.UserNotFound -> requireBinding.inputLayoutEmail.error =
                getString(StringResources.login_account_not_recognized)

            error == AuthError.LimitExceeded -> requireBinding.inputLayoutEmail.error =
                getString(
                    StringResources.global_limit_exceed
                )

            error == AuthError.InvalidParameter -> requireBinding.inputLayoutEmail.error =
                getString(
                    StringResources.forgot_password_unverified_email
                )

        }
    }

    private fun showEmailFormatError(errors: List<ValidationError>) {
        // Only a UserNameError entry produces a message; other validation errors are ignored. The
        // error is not cleared here when none is found, because handleInputResult clears it on a
        // valid form.
        val emailError = errors.find { it is ValidationError.UserNameError }
        if (emailError != null) {
            requireBinding.inputLayoutEmail.error =
                getString(StringResources.hint_email_format_incorrect)
        }
    }

    private fun restoreEmail(email: String?) {
        Logger.log("Preserve email: $email")
        // EDITABLE keeps the restored text editable by the user.
        requireBinding.inputEmail.setText(email, TextView.BufferType.EDITABLE)
    }
}
