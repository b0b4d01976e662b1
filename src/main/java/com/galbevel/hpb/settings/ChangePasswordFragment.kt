/*
 * Collects the old, new and confirmation passwords, flags format and mismatch problems as the user
 * types, and on submit sends all three through the activity-scoped AccountViewModel for
 * validation. A valid validation result starts the actual change request, and that request's
 * Loading, Success and Error states drive the loading frame, navigation up, or field errors. The
 * submit button's click behavior is rebound on every network-state emission, so a click either
 * submits or shows the activity's network warning. The view model must exist from onCreate before
 * onViewCreated observes it, and binding is usable only between onCreateView and onDestroyView.
 */
package com.galbevel.hpb.settings

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.ValidationError
import widget.SimpleTextWatcher
import app.navigation.NetworkStateLiveData
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.presentation.CognitoUserAction as ResourceError
import app.ui.binding.FragmentChangePasswordBinding
import ui.FormState as AccountResult
import app.account.viewmodel.ResetPasswordState as PasswordChangeResult
import app.account.viewmodel.MultiCreatorViewModelFactory as ViewModelFactory
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.getTextString
import com.galbevel.hpb.shared.isPasswordConfirmed
import com.galbevel.hpb.shared.isStrongPassword
import com.google.android.material.textfield.TextInputEditText
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * ChangePasswordFragment
 *
 * Allows user to change their current password.
 */
class ChangePasswordFragment(
    private val abstractFactory: ViewModelFactory,
    private val profileCardDelegate: AvatarViewDelegate
) :
    Fragment(),
    CoroutineScope {

    /**
     * A SupervisorJob means one failing child coroutine does not cancel its siblings; the whole
     * scope is cancelled in onDestroyView.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var _binding: FragmentChangePasswordBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example by a text watcher or click listener
     * running after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountViewModel

    /**
     * Runs the same strength rule and format message as the new-password field against the old
     * password.
     */
    class OldPasswordWatcher(
        private val input: TextInputEditText,
        private val errorMessage: String
    ) : SimpleTextWatcher() {
        override fun afterTextEdited(editable: Editable) {
            val text = editable.toString()
            input.error = if (text.isStrongPassword()) null else errorMessage
        }
    }

    class NewPasswordWatcher(
        private val input: TextInputEditText,
        private val errorMessage: String
    ) : SimpleTextWatcher() {
        override fun afterTextEdited(editable: Editable) {
            val text = editable.toString()
            input.error = if (text.isStrongPassword()) null else errorMessage
        }
    }

    /**
     * Holds the fragment so that each edit compares against the current new-password text; editing
     * the new password later does not re-run this check.
     */
    class ConfirmPasswordWatcher(
        private val input: TextInputEditText,
        private val errorMessage: String,
        private val fragment: ChangePasswordFragment
    ) : SimpleTextWatcher() {
        override fun afterTextEdited(editable: Editable) {
            val text = editable.toString()
            val password = fragment.binding.inputNewPassword
            val isMatch = password.isPasswordConfirmed(text)
            input.error = if (isMatch) null else errorMessage
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appFactory = abstractFactory.createFactory(requireActivity(), null)
        // Scoping the provider to the activity shares one AccountViewModel with anything else
        // under that activity, and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity(), appFactory)[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is the loading frame, which also serves as
        // the loading indicator.
        _binding = FragmentChangePasswordBinding.inflate(inflater)
        return binding.loadingFrame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the view model's lifecycle callbacks follow this view
        // rather than the fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // Observe password change result
        viewModel.resetPasswordStatus.observe(viewLifecycleOwner) { handlePasswordChangeResult(it) }

        // Observe validation result
        viewModel.checkValidityStatus.observe(viewLifecycleOwner) { handleAccountResponse(it) }

        // Observe network state to decide what the submit button does
        context?.let { ctx ->
            NetworkStateLiveData(ctx).observe(viewLifecycleOwner) { state ->
                bindSubmitButton(state?.isConnected)
            }
        }

        // Each new view has a fresh binding, so watchers are attached to new inputs and do not
        // stack up across view recreation.
        setupPasswordWatchers()

        bindProfileCard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        coroutineContext.cancel()
    }

    /** Handles response from password validity checker */
    private fun handleAccountResponse(resource: Resource<AccountResult>) {
        // Content is acted on only when getContentIfNotHandled yields non-null; errors are shown
        // first, and a valid form then goes straight to resetPassword with the validated inputs.
        resource.getContentIfNotHandled()?.let { result ->
            result.errors?.let { showInputErrors(it) }
            if (result.isValid) {
                viewModel.resetPassword(result.inputs)
            }
        }
    }

    /** Handles result from actual password change request */
    private fun handlePasswordChangeResult(resource: Resource<PasswordChangeResult>) {
        // The state comes from the resource itself, so Loading needs no content, while Success and
        // Error pass the possibly null content on.
        if (!resource.hasBeenHandled) {
            val result = resource.getContentIfNotHandled()
            when (resource.state) {
                ConnectionState.Loading -> setLoading(true)
                ConnectionState.Success -> {
                    setLoading(false)
                    navigateBack(result)
                }
                ConnectionState.Error -> {
                    setLoading(false)
                    showPasswordChangeError(result)
                }
                else -> Unit
            }
        }
    }

    /** Displays validation errors in input fields */
    private fun showInputErrors(errors: List<ValidationError>) {
        // An error marked valid clears its field, so a second submit removes stale messages; old
        // and confirm errors go on the layouts, the new-password error on the edit text.
        for (error in errors) {
            when (error) {
                is ValidationError.PasswordOldError -> {
                    binding.inputlayoutOldPassword.error = if (error.isValid) null else
                        getString(R.string.login_incorrect_inputs)
                }
                is ValidationError.PasswordError -> {
                    binding.inputNewPassword.error = if (error.isValid) null else
                        getString(R.string.hint_password_format)
                }
                is ValidationError.PasswordConfirmError -> {
                    binding.inputlayoutConfirmPassword.error = if (error.isValid) null else
                        getString(R.string.hint_password_mismatch)
                }
                else -> Unit
            }
        }
    }

    /** Shows loading UI state */
    private fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /** Loading indicator helpers */
    private fun showLoading() {
        binding.loadingFrame.setStartLoading(true)
    }

    private fun hideLoading() {
        binding.loadingFrame.setStartLoading(false)
    }

    /** Binds the profile card */
    private fun bindProfileCard() {
        // The delegate gets the root view of the included profile card.
        profileCardDelegate.setupProfileCard(
            binding.profileCard.root
        )
    }

    /** Binds password input watchers */
    private fun setupPasswordWatchers() {
        binding.inputOldPassword.addTextChangedListener(
            OldPasswordWatcher(
                binding.inputOldPassword,
                getString(R.string.hint_password_format)
            )
        )
        binding.inputNewPassword.addTextChangedListener(
            NewPasswordWatcher(
                binding.inputNewPassword,
                getString(R.string.hint_password_format)
            )
        )
        // Passing this lets the watcher read the new-password field on every edit.
        binding.inputConfirmPassword.addTextChangedListener(
            ConfirmPasswordWatcher(
                binding.inputConfirmPassword,
                getString(R.string.hint_password_mismatch),
                this
            )
        )
    }

    /** Shows error if password change failed */
    private fun showPasswordChangeError(result: PasswordChangeResult?) {
        // Acts only on a non-null, unsuccessful result: NotAuthorized marks the old password as
        // incorrect, LimitExceeded puts the limit message on all three fields, and any other
        // action shows nothing.
        result?.let { data ->
            if (!data.isSuccess) {
                when (data.userAction) {
                    ResourceError.NotAuthorized -> {
                        binding.inputlayoutOldPassword.error = getString(R.string.login_incorrect_inputs)
                    }
                    ResourceError.LimitExceeded -> {
                        binding.inputlayoutOldPassword.error = getString(R.string.global_limit_exceed)
                        binding.inputNewPassword.error = getString(R.string.global_limit_exceed)
                        binding.inputlayoutConfirmPassword.error = getString(R.string.global_limit_exceed)
                    }
                    else -> Unit
                }
            }
        }
    }

    /** Navigates back if password was successfully changed */
    private fun navigateBack(result: PasswordChangeResult?) {
        result?.let {
            if (it.isSuccess) {
                // Reached only after a Success state with isSuccess true; navigateUp pops this
                // screen.
                findNavController().navigateUp()
            }
        }
    }

    /** Binds submit button: submits when connected, otherwise warns about the network */
    fun bindSubmitButton(isConnectedNetwork: Boolean?) {
        // Each network emission replaces the listener, capturing the latest flag; null or false,
        // for example before connectivity is known, shows the warning instead of submitting.
        binding.btSubmit.setOnClickListener {
            if (isConnectedNetwork == true) {
                // The three raw field texts go under fixed keys, and the outcome comes back
                // through checkValidityStatus to handleAccountResponse.
                viewModel.checkIsValidOf(
                    mapOf(
                        "old_password" to binding.inputOldPassword.getTextString(),
                        "password" to binding.inputNewPassword.getTextString(),
                        "confirm_password" to binding.inputConfirmPassword.getTextString()
                    )
                )
            } else {
                (activity as MainActivity).showNetworkWarningDialog()
            }
        }
    }
}
