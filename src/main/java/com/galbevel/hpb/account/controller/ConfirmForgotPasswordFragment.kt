/*
 * Drives the screen where a user enters the emailed reset code and a new password. Submitting
 * sends the three inputs to the activity-scoped AccountViewModel for validation. A valid result
 * triggers confirmForgotPassword, and its status comes back through forgotPasswordStatusLive to
 * show code errors, or a success snackbar before navigating to login. A CountDownTimer, which must
 * be assigned before onViewCreated, gates the resend button: it restarts on resend and on reset
 * errors and is cancelled on submit. Text watchers give live feedback on password strength and on
 * whether the two passwords match.
 */
package com.galbevel.hpb.account.controller

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import app.binding2.ConfirmResetPasswordBinding
import com.GiantGroup.app.TorlaNix2.R.color as ColorResources
import com.GiantGroup.app.TorlaNix2.R.id as IdResources
import app.res.StringResources
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.getTextString
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.isPasswordConfirmed
import com.galbevel.hpb.shared.isStrongPassword
import com.galbevel.hpb.shared.showSnackbar
import com.galbevel.hpb.shared.visible
import com.google.android.material.textfield.TextInputEditText
import widget.SimpleTextWatcher
import com.galbevel.hpb.shared.presentation.CognitoUserAction as ConfirmCodeError
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import app.auth.AuthStep
import app.auth.ValidationError
import ui.ForgotPasswordState as ResetResult
import ui.FormState as ValidationResult
import app.account.viewmodel.MultiCreatorViewModelFactory as ViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import logging.Logger

/**
 * Needs a ViewModelFactory argument, so instances must come from a FragmentFactory rather than the
 * default no-argument instantiation.
 */
class ConfirmForgotPasswordFragment(private val abstractFactory : ViewModelFactory) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding reads it through checkNotNull
     * and throws outside that window.
     */
    private var _binding : ConfirmResetPasswordBinding? = null

    /**
     * Not assigned here. The owner must set it before onViewCreated, which registers it as a
     * lifecycle observer and later starts it.
     */
    lateinit var countDownTimer : CountDownTimer

    lateinit var viewModel : AccountViewModel

    private val binding : ConfirmResetPasswordBinding
        get() = checkNotNull(this._binding)

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        val injectedViewModelActivity = requireActivity()

        // The factory is built for the activity with a null second argument. The provider uses the
        // activity as store owner, so the view model is shared with other fragments of that
        // activity and outlives this fragment.
        val injectedViewModelFactory = abstractFactory.createFactory(injectedViewModelActivity, null)
        val owner : ViewModelStoreOwner = requireActivity()
        val provider = ViewModelProvider(owner, injectedViewModelFactory)

        viewModel = provider[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?,
    ): View? {
        this._binding = ConfirmResetPasswordBinding.inflate(inflater)
        // The loading layout serves as the root view; showLoading and hideLoading toggle it.
        return this.binding.loadingLayout
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held while the fragment itself stays
        // alive, for example on the back stack.
        this._binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the screen rebinds the resend listener and calls
        // start on the timer again.
        startResendCountDown()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the "username" entry kept in the view model's handle, the same key the resend
        // action uses.
        binding.tvConfirmSignUpEmail.text = viewModel.handle.get<String>("username")

        // Both are tied to the view lifecycle, so they follow view creation and destruction rather
        // than the fragment's.
        viewLifecycleOwner.lifecycle.apply {
            this.addObserver(viewModel)
            this.addObserver(countDownTimer)
        }

        // Two stages: checkValidityStatus carries the form check, and forgotPasswordStatusLive
        // carries the reset result.
        viewModel.checkValidityStatus.observe(viewLifecycleOwner) { handleValidationResult(it) }
        viewModel.forgotPasswordStatusLive.observe(viewLifecycleOwner) { handleResetResult(it) }

        // Navigation and Interval Action Setup
        binding.btnNewEmail.setOnClickListener {
            // Pops back to the forgot-password screen inclusively, with clearAllInputs set, so the
            // user can start over with another email.
            findNavController().navigate(
                IdResources.popInclusiveToForgetPassword,
                bundleOf("clearAllInputs" to true)
            )
        }

        setupListeners()
        setupTextWatchers()
    }

    private fun handleResetResult(it : Resource<ResetResult>) {
        // Skips values marked as handled, so a value delivered again to a new view does not replay
        // errors or navigation.
        if (!it.hasBeenHandled) {
            val data = it.data

            when (it.state) {
                // The spinner is shown only when the loading value carries a message; a bare
                // Loading leaves the view unchanged.
                ConnectionState.Loading -> if (it.message != null) setFragmentLoading(true)
                ConnectionState.Error -> {
                    // Reset timer when action is taken
                    countDownTimer.start()
                    setFragmentLoading(false)
                    // Maps the exception on the result to a message under the code field.
                    showCodeError(data)
                }

                ConnectionState.Success -> {
                    setFragmentLoading(false)
                    renderSuccessUI(data)
                }

                else -> Unit
            }
        }
    }

    /**
     * Errors are shown first. The reset request fires only when isValid is true, and it uses the
     * inputs carried in the result.
     */
    private fun handleValidationResult(it : Resource<ValidationResult>) {
        it.data?.also {
            // Display Form Errors if exists
            it.errors?.also(::showFieldErrors)

            // Do action if passed
            if (it.isValid) viewModel.confirmForgotPassword(it.inputs)
        }
    }

    private fun setupListeners() {
        binding.apply {
            // Starts the two-stage flow; the validation result returns via checkValidityStatus to
            // handleValidationResult.
            btnSubmit.setOnClickListener {
                // Check Form validation After Input
                viewModel.checkIsValidOf(
                    mapOf(
                        "password" to inputPassword.getTextString(),
                        "confirm_password" to inputConfirmPassword.getTextString(),
                        "mfaCode" to inputCode.getTextString()
                    ))

                // Shown right away; handleResetResult hides it on Error or Success.
                setFragmentLoading(true)

                // Stop timer when action is taken
                countDownTimer.cancel()
            }

            // Only the Send IME action is consumed; returning false lets other actions keep their
            // default handling.
            inputConfirmPassword.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Hide soft keyboard
                    v.closeSoftKeyboard()

                    // Emulate btSubmit click
                    btnSubmit.performClick()
                    true
                } else false
            }
        }
    }

    private fun showLoading() {
        binding.loadingLayout.setStartLoading(true)
    }

    private fun hideLoading() {
        binding.loadingLayout.setStartLoading(false)
    }

    /**
     * Sets the resend listener and the timer callbacks, then starts the countdown. Each tick
     * disables resend, and the finish action enables it again.
     */
    private fun startResendCountDown() {
        countDownTimer.apply {
            binding.btnSendAgain.setOnClickListener {
                // A missing or blank username skips the request, but the timer below still
                // restarts.
                viewModel.handle.get<String>("username")?.takeUnless { it.isBlank() }?.also {
                    Logger.log("Username: $it")

                    // Resend Verification Code
                    viewModel.forgotPassword(it)
                }

                // Reset timer on manual send
                countDownTimer.start()
            }

            setTickAction { millisecondsLeft ->
                binding.apply {
                    tvVerifyCodeResend.visible()
                    // Shows the remaining time in seconds, from the milliseconds divided by 1000.
                    tvVerifyCodeResend.text = getString(
                        StringResources.reset_password_code_resend_time_in,
                        (millisecondsLeft / 1000).toString()
                    )

                    // Disable it while counting
                    btnSendAgain.isEnabled = false
                    // The grey text matches the disabled state; the finish action restores white.
                    btnSendAgain.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.primary_shade_2))
                }
            }

            setFinishAction {
                binding.apply {
                    tvVerifyCodeResend.invisible()

                    // Enable it when done
                    btnSendAgain.isEnabled = true
                    btnSendAgain.setTextColor(ContextCompat.getColor(requireContext(), ColorResources.white))
                }
            }

            // Start the countdown right away
            start()
        }
    }

    /**
     * These watchers give feedback while the user types, separate from the submit-time check in
     * showFieldErrors. They set errors on the edit texts, not on the input layouts.
     */
    private fun setupTextWatchers() {
        binding.inputPassword
        binding.inputPassword.addTextChangedListener(
            PasswordTextWatcher(
                binding.inputPassword,
                getString(StringResources.hint_password_format)
            )
        )
        // The fragment is passed so the watcher can read the current password from its binding.
        binding.inputConfirmPassword.addTextChangedListener(
            ConfirmPasswordTextWatcher(
                binding.inputConfirmPassword,
                getString(StringResources.hint_password_mismatch),
                this@ConfirmForgotPasswordFragment
            )
        )
    }

    /**
     * Only three codes get a message under the code field; any other exception, or a null result,
     * leaves it unchanged.
     */
    private fun showCodeError(result : ResetResult?) {
        // Display error message base on code
        result?.exception?.let { code ->
            when (code) {
                ConfirmCodeError.CodeMismatch -> {
                    binding.inputLayoutCode.error = getString(
                        StringResources.signup_code_mismatch
                    )
                }

                ConfirmCodeError.LimitExceeded -> {
                    binding.inputLayoutCode.error = getString(
                        StringResources.global_limit_exceed
                    )
                }

                ConfirmCodeError.CodeExpired -> {
                    binding.inputLayoutCode.error = getString(
                        StringResources.verification_code_expired
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Each known error type sets or clears the error on its own input layout, so a valid entry
     * removes a message left from an earlier attempt.
     */
    private fun showFieldErrors(it : List<ValidationError>) {
        for (validationError in it) {
            when (validationError) {
                is ValidationError.PasswordError -> {
                    binding.inputLayoutPassword.error = if (validationError.isValid) {
                        null
                    } else {
                        getString(StringResources.hint_password_format)
                    }
                }

                is ValidationError.PasswordConfirmError -> {
                    binding.inputLayoutConfirmPassword.error = if (validationError.isValid) {
                        null
                    } else {
                        getString(StringResources.hint_password_mismatch)
                    }
                }

                is ValidationError.VerifyCodeError -> {
                    binding.inputLayoutCode.error = if (validationError.isValid) {
                        null
                    } else {
                        getString(StringResources.signup_code_mismatch)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun setFragmentLoading(isLoading : Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /**
     * Navigates only when the returned step is AuthStep.Loading; any other step keeps the user on
     * this screen.
     */
    private fun renderSuccessUI(result : ResetResult?) {
        // Check the next step of the reset flow
        result?.forgotState?.also { authStep ->
            if (authStep is AuthStep.Loading) {
                // Runs in the view lifecycle scope, so the 1000 ms delay does not block the UI thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    // If the view is destroyed during the one-second wait, the scope is cancelled
                    // and the navigation is skipped.
                    showSnackbar(binding.btnSubmit, getString(StringResources.forgot_password_success))

                    // Wait 1s before navigating
                    delay(1000)

                    // Move back to Login
                    findNavController().navigate(
                        IdResources.navigateToLoginAfterForgotPasswordFinished
                    )
                }
            }
        }
    }

    /**
     * Checks the new password after each edit and shows errorMessage on the field until
     * isStrongPassword passes.
     */
    class PasswordTextWatcher(
        private val editText : TextInputEditText,
        private val errorMessage : String,
    ) : SimpleTextWatcher() {
        override fun afterTextEdited(editable : Editable) {
            editText.error = if (editable.toString().isStrongPassword()) {
                null
            } else {
                errorMessage
            }
        }
    }

    /**
     * Rechecks the match after each edit of the confirm field only; edits to the first password
     * field do not rerun it.
     */
    class ConfirmPasswordTextWatcher(
        private val editText : TextInputEditText,
        private val errorMessage : String,
        private val fragment : ConfirmForgotPasswordFragment,
    ) : SimpleTextWatcher() {
        override fun afterTextEdited(editable : Editable) {
            val text = editable.toString()
            // Compares the confirm text with the password field through isPasswordConfirmed. The
            // fragment's view must still exist, because binding throws otherwise.
            editText.error = if (fragment.binding.inputPassword
                    .isPasswordConfirmed(text)
            ) {
                null
            } else {
                errorMessage
            }
        }
    }
}
