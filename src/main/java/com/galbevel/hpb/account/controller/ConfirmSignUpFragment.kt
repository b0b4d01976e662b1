/*
 * Lets the user type the verification code sent after sign-up, submit it with the username from
 * the shared AccountViewModel, and react to that model's signUp event stream. onCreate gets the
 * view model scoped to the activity. onActivityCreated wires the views, the lifecycle observers
 * and the event observer. onStart installs the resend listener and starts the countdown. Incoming
 * events toggle the loading overlay, set error text on the code field, show snackbars, or navigate
 * to login after a confirmed code. While the countdown ticks, the send-again button is disabled;
 * when it finishes, the button is enabled again.
 */
package com.galbevel.hpb.account.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.input
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.snackbar
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.presentation.CognitoUserAction
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.widget.LoadingFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.GiantGroup.app.TorlaNix2.R
import app.account.viewmodel.MultiCreatorViewModelFactory
import app.account.viewmodel.SignUpViewState

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The factory comes through the constructor, so whatever creates this fragment, including on
 * recreation, must supply a MultiCreatorViewModelFactory.
 */
class ConfirmSignUpFragment(private val abstractFactory: MultiCreatorViewModelFactory) : Fragment() {
    /**
     * Assigned in onCreate; its handle holds the entered email under the key "username", which is
     * read for display, submit and resend.
     */
    lateinit var viewModel: AccountViewModel
    /**
     * Must be assigned before onActivityCreated, where it is added as an observer, and before
     * onStart starts it; otherwise lateinit access throws.
     */
    lateinit var countDownTimer: CountDownTimer

    private fun showLoading() {
        // The layout root must be a LoadingFrameLayout; setStartLoading(true) turns its loading
        // state on.
        requireView().findViewById<LoadingFrameLayout>(R.id.root).setStartLoading(true)
    }

    private fun hideLoading() {
        requireView().findViewById<LoadingFrameLayout>(R.id.root).setStartLoading(false)
    }

    /**
     * Runs after onCreateView, so requireView works only if a view was inflated; with a null
     * container there is none and every lookup here throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_confirm_sign_up_email).apply {
            // A missing username sets null text, which a TextView shows as empty.
            text = (viewModel.handle.get<CharSequence>("username")) // username = email
        }

        setupCodeInputListener()

        // Both observers follow the view lifecycle, so they are re-attached each time the view is
        // recreated.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewLifecycleOwner.lifecycle.addObserver(countDownTimer)

        viewModel.signUp.observe(viewLifecycleOwner, ::handleSignUpEvent)

        requireView().findViewById<AppCompatButton>(R.id.bt_submit).setOnClickListener {
            // With no stored username the click does nothing.
            viewModel.handle.get<String>("username")?.let { username ->
                viewModel.confirmSignUp(
                    mapOf(
                        "username" to username,
                        "mfaCode" to requireView().findViewById<TextInputEditText>(R.id.input_code)
                            .input()
                    )
                )
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.bt_sign_up_new_email).apply {
            setOnClickListener {
                // Pops back to the sign-up screen and passes clearAllInputs = true as an argument.
                findNavController().navigate(
                    R.id.popInclusiveToSignUp,
                    bundleOf("clearAllInputs" to true)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = abstractFactory.createFactory(requireActivity(), null)
        // requireActivity() as owner returns the same AccountViewModel instance to every fragment
        // of this activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container gives a null view.
        return container?.inflate(R.layout.confirm_sign_up)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the background restarts the countdown and
        // reinstalls its actions.
        setupResendCountdown()
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun handleSignUpEvent(event: Event<SignUpViewState>) {
        // Already consumed events are skipped; getContentIfNotHandled consumes the content, so a
        // redelivered event does not repeat snackbars or navigation.
        if (!event.hasBeenHandled) {
            val viewState = event.getContentIfNotHandled()

            when (event.status) {
                EventState.LOADING -> {
                    setLoading(true)
                }

                EventState.ERROR -> {
                    setLoading(false)
                    // Loading is cleared before the error text is shown so the field is usable
                    // again.
                    showCodeError(viewState)
                }

                EventState.SUCCESS -> {
                    // Only a confirmed result navigates; a success with isConfirmed false or null
                    // only gets the snackbar below, if any.
                    if (viewState?.isConfirmed == true) {
                        // Shows the success message, then waits 700 ms before navigating
                        viewLifecycleOwner.lifecycleScope.launch {
                            snackbar(requireView().findViewById<AppCompatButton>(R.id.bt_submit),
                                getString(R.string.global_success)
                            )
                            // The 700 ms pause keeps the success snackbar visible before leaving;
                            // lifecycleScope cancels this block if the view is destroyed first.
                            delay(700)
                            setLoading(false)
                            navigateToLogin(viewState)
                        }
                    }

                    // Set when a code was resent; if both fields are present, both snackbars are
                    // posted.
                    viewState?.codeSentTo?.let { destinationCode ->
                        getString(R.string.signup_code_sent_to_email, destinationCode).also { msg ->
                            snackbar(requireView().findViewById<AppCompatButton>(R.id.bt_submit), msg)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A null state, or an action other than the three handled ones, changes nothing.
     */
    private fun showCodeError(viewState: SignUpViewState?) {
        viewState?.let {
            when (it.cognitoUserAction) {
                CognitoUserAction.CodeMismatch -> {
                    requireView().findViewById<TextInputLayout>(R.id.inputlayout_code).apply {
                        error = getString(R.string.signup_code_mismatch)
                    }
                }

                CognitoUserAction.CodeExpired -> {
                    requireView().findViewById<TextInputLayout>(R.id.inputlayout_code).apply {
                        error = getString(R.string.verification_code_expired)
                    }
                }

                CognitoUserAction.LimitExceeded -> {
                    // After a limit error the countdown is stopped and its label is emptied.
                    countDownTimer.cancel()
                    requireView().findViewById<TextView>(R.id.tv_verify_code_resend).apply {
                        text = ""
                    }
                    requireView().findViewById<TextInputLayout>(R.id.inputlayout_code).apply {
                        error = getString(R.string.global_limit_exceed)
                    }
                }
                else -> {}
            }
        }
    }

    private fun navigateToLogin(viewState: SignUpViewState?) {
        // A null isConfirmed skips navigation the same way false does.
        viewState?.isConfirmed?.let { isConfirmed ->
            if (isConfirmed) {
                findNavController().navigate(R.id.navigateToLoginWhenConfirmed)
            }
        }
    }

    private fun setupCodeInputListener() {
        requireView().findViewById<TextInputEditText>(R.id.input_code).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                v.closeSoftKeyboard()
                // Reuses the submit button's listener so both paths send the same request.
                requireView().findViewById<AppCompatButton>(R.id.bt_submit).performClick()
                true
            } else {
                false
            }
        }
    }

    private fun setupResendCountdown() {
        countDownTimer.also { timer ->
            requireView().findViewById<AppCompatButton>(R.id.bt_send_again).apply {
                setOnClickListener(SendAgainClickListener(timer, this@ConfirmSignUpFragment))
            }
            timer.setTickAction {
                // Every tick re-shows the label and disables the button, which keeps the state
                // right even after a restart.
                requireView().findViewById<TextView>(R.id.tv_verify_code_resend).apply { visible() }
                    .apply {
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_shade_2))
                        requireView().findViewById<AppCompatButton>(R.id.bt_send_again).apply {
                            isEnabled = false
                        }
                        // The tick value is divided by 1000 for display; with integer
                        // milliseconds, 45999 shows as 45.
                        text = getString(R.string.reset_password_code_resend_time_in, ((it / 1000).toString()))
                    }
            }
            timer.setFinishAction {
                // When the countdown ends, the label is hidden and the button is restored with its
                // send-again text.
                requireView().findViewById<TextView>(R.id.tv_verify_code_resend).apply { invisible() }
                requireView().findViewById<AppCompatButton>(R.id.bt_send_again).apply {
                    isEnabled = true
                    text = getString(R.string.global_send_again)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
            // Starts as soon as the screen starts, so the first resend waits for one full
            // countdown.
            timer.start()
        }
    }

    /**
     * Holds the fragment so each click can reach its view and view model.
     */
    private class SendAgainClickListener(
        private val timer: CountDownTimer, private val fragment: ConfirmSignUpFragment,
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.requireView().findViewById<AppCompatButton>(R.id.bt_send_again)
                .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.primary_shade_2))
            // With no stored username no code is requested, but the countdown still restarts
            // below.
            fragment.viewModel.handle.get<String>("username")?.let {
                fragment.viewModel.resendSignUpConfirmationCode(it)
            }
            // Restarts the countdown on every click; the tick action disables the button again.
            timer.start()
        }
    }
}
