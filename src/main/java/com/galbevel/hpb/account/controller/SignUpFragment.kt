/*
 * Drives the account sign-up screen: it collects an email, a password and its confirmation, and it
 * only sends them to the shared AccountViewModel once both consent checkboxes are ticked. onCreate
 * must run first, because it builds the activity-scoped view model that onActivityCreated then
 * uses to register observers and listeners. A submit click goes through submitSignUp to
 * viewModel.submit. Validity results come back through checkValidityStatus into renderState, which
 * sets or clears field errors. Sign-up events come back through signUpState into
 * handleEventStatus, which toggles the loading overlay and then either navigates to confirmation
 * or login or shows a snackbar. The social buttons store a provider name in PreferenceStore and
 * notify the host through the MessageListener held between onAttach and onDetach.
 */
package com.galbevel.hpb.account.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.views
import com.galbevel.hpb.shared.inflate
import com.galbevel.hpb.shared.input
import com.galbevel.hpb.shared.locale
import com.galbevel.hpb.shared.presentation.CognitoUserAction
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.snackbar
import com.galbevel.hpb.shared.widget.LoadingFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.GiantGroup.app.TorlaNix2.R.id as AccountNavIds
import com.GiantGroup.app.TorlaNix2.R.color as ColorRes
import com.GiantGroup.app.TorlaNix2.R.dimen as DimenRes
import com.GiantGroup.app.TorlaNix2.R.layout as LayoutRes
import app.res.StringResources
import app.auth.ValidationError as FieldError
import ui.FormState as FormViewState
import app.account.viewmodel.MessageListener
import app.account.viewmodel.MultiCreatorViewModelFactory
import app.account.viewmodel.SignUpViewState
import app.account.wiring.SignUpFragmentArgs
import app.account.wiring.TextLinkSpan
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.util.Locale

/** Account sign up page*/
@SuppressLint("StringFormatInvalid")
class SignUpFragment(
    private val preferenceStore: PreferenceStore,
    private val abstractFactory: MultiCreatorViewModelFactory
) : Fragment() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountViewModel
    /**
     * Holds the host only when the host implements MessageListener; the social button handlers use
     * a safe call, so they skip the notification while this is null.
     */
    var authListener: MessageListener? = null

    /**
     * Handles ERROR content. Only two actions change the UI: an existing user gets a snackbar and,
     * 700 ms later, navigation to login; a client error gets a connectivity snackbar and no
     * navigation. Any other action, or null state, leaves the screen as it is.
     */
    private fun renderErrorUI(viewState: SignUpViewState?) {
        val cognitoUserAction = viewState?.cognitoUserAction
        when (cognitoUserAction) {
            is CognitoUserAction.UserExists -> {
                // Launching in the view lifecycle scope cancels the delay and the navigation if
                // the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    snackbar(requireView().findViewById<AppCompatButton>(AccountNavIds.bt_submit),
                        getString(
                            StringResources.sign_up_user_exits
                        )
                    )
                    delay(700)
                    findNavController().navigate(AccountNavIds.login)
                }
            }
            is CognitoUserAction.ClientError -> {
                // runBlocking runs the snackbar call on the calling thread until it completes;
                // nothing follows it.
                runBlocking {
                    snackbar(requireView().findViewById<AppCompatButton>(AccountNavIds.bt_submit),
                        getString(
                            StringResources.connection_is_may_not_available
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Sets each reported field's error: a valid result clears that field's TextInputLayout error,
     * and an invalid one sets the matching hint. Result types it does not know are ignored, and
     * fields missing from the list keep whatever error they already had.
     */
    private fun showFieldErrors(errors: List<FieldError>) {
        errors.forEach {
            when (it) {
                is FieldError.UserNameError -> {
                    requireView().findViewById<TextInputLayout>(AccountNavIds.inputlayout_email).error =
                        if (it.isValid) null else getString(StringResources.hint_email_format_incorrect)
                }
                is FieldError.PasswordError -> {
                    requireView().findViewById<TextInputLayout>(AccountNavIds.inputlayout_password).error =
                        if (it.isValid) null else getString(StringResources.hint_password_format)
                }
                is FieldError.PasswordConfirmError -> {
                    requireView().findViewById<TextInputLayout>(AccountNavIds.inputlayout_confirm_password).error =
                        if (it.isValid) null else getString(StringResources.hint_password_mismatch)
                }
                else -> {}
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) startLoading() else stopLoading()
    }

    /**
     * Handles SUCCESS content only when isConfirmed is exactly false, so null state or a null flag
     * does nothing. The snackbar appears only if codeSentTo is present, but the move to the
     * confirmation screen after 700 ms happens either way.
     */
    private fun renderSuccessUI(viewState: SignUpViewState?) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewState?.isConfirmed == false) {
                viewState.codeSentTo?.let {
                    snackbar(requireView().findViewById<AppCompatButton>(AccountNavIds.bt_submit),
                        getString(
                            StringResources.signup_code_sent_to_email,
                            it
                        )
                    )
                }
                delay(700)
                findNavController().navigate(AccountNavIds.navigateToConfirmSignUp)
            }
        }
    }

    /**
     * Both viewModel (from onCreate) and the inflated view (from onCreateView) exist by now. The
     * view model is added as an observer of the view lifecycle, not the fragment lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        requireView().findViewById<MaterialButton>(AccountNavIds.bt_sign_up_facebook).setOnClickListener {
            // The provider is stored before the host is notified, so the host can read it back
            // from the preference store.
            preferenceStore.identityProvider = "Facebook"
            authListener?.onMessage("Facebook")
        }
        requireView().findViewById<MaterialButton>(AccountNavIds.bt_sign_up_google).setOnClickListener {
            preferenceStore.identityProvider = "Google"
            authListener?.onMessage("Google")
        }
        // These branches exclude each other. When navigation arguments exist, the form may be
        // wiped but the username observer is never registered. Without arguments, the email field
        // follows the view model's username so that a preserved address reappears.
        val args = arguments
        if (args != null) {
            if (SignUpFragmentArgs.fromBundle(args).clearAllInputs) {
                requireView().findViewById<TextInputEditText>(AccountNavIds.input_email).setText("")
                requireView().findViewById<TextInputEditText>(AccountNavIds.input_password).setText("")
                requireView().findViewById<TextInputEditText>(AccountNavIds.input_confirm_password).setText("")
                // Puts the cursor back in the email field after all three fields are emptied.
                requireView().findViewById<TextInputEditText>(AccountNavIds.input_email).requestFocus()
            }
        } else {
            viewModel.username.observe(viewLifecycleOwner, {
                Logger.debug("Preserve email: $it")
                requireView().findViewById<TextInputEditText>(AccountNavIds.input_email).setText(
                    it,
                    TextView.BufferType.EDITABLE
                )
            })
        }
        // Renders only content that getContentIfNotHandled returns; a null return skips the event.
        viewModel.checkValidityStatus.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                renderState(it)
            }
        })
        // Passes the whole event so that handleEventStatus can check its status before taking its
        // content.
        viewModel.signUpState().observe(viewLifecycleOwner, Observer {
            handleEventStatus(it)
        })

        // These setup calls all look views up through requireView, so they must stay after the
        // view exists.
        setupFocusListeners()
        setupEditorActions()
        setupClickListeners()
        setupSpannableText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Contexts that do not implement MessageListener leave authListener null.
        if (context is MessageListener) {
            authListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AccountViewModel is scoped to the host activity
        with(requireActivity()) {
            // The provider is keyed to the activity, so fragments of the same activity get the
            // same AccountViewModel instance.
            val factory = abstractFactory.createFactory(this, null)
            viewModel = ViewModelProvider(this, factory).get(AccountViewModel::class.java)
        }
    }

    /**
     * Returns null when there is no container, in which case the fragment has no view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflate(LayoutRes.sign_up)

    override fun onDetach() {
        super.onDetach()
        authListener = null
    }

    /**
     * Walks the views reached from the root ScrollView through the shared views extension and
     * clears the error on every TextInputLayout among them. It runs when a validity result carries
     * no error list.
     */
    private fun clearFieldErrors() {
        //Clear errors to initial state
        requireView().findViewById<ScrollView>(AccountNavIds.root).views
            .filterIsInstance<TextInputLayout>().forEach {
                it.error = null
            }
    }

    /**
     * Both loading helpers go through the same LoadingFrameLayout flag, so they are the only
     * switch for the overlay.
     */
    private fun startLoading() = with(requireView()) {
        findViewById<LoadingFrameLayout>(AccountNavIds.loading).setStartLoading(true)
    }

    private fun stopLoading() = with(requireView()) {
        findViewById<LoadingFrameLayout>(AccountNavIds.loading).setStartLoading(false)
    }

    /**
     * The errors and the validity are handled independently. A non-null list is applied field by
     * field and a null list clears every error. When the state is valid, the username is also
     * written to the handle under "username", the three fields' errors are cleared, and the inputs
     * are passed to saveInputs.
     */
    private fun renderState(state: FormViewState) {
        state.errors?.also {
            showFieldErrors(it)
        } ?: run {
            clearFieldErrors()
        }
        if (state.isValid) {
            viewModel.handle.set("username", state.inputs["username"])
            requireView().findViewById<TextInputLayout>(AccountNavIds.inputlayout_email).error = null
            requireView().findViewById<TextInputEditText>(AccountNavIds.input_password).error = null
            requireView().findViewById<TextInputEditText>(AccountNavIds.input_confirm_password).error = null
            viewModel.saveInputs(state.inputs)
        }
    }

    /**
     * Events already marked handled are ignored. LOADING only shows the overlay and leaves the
     * content untouched. ERROR and SUCCESS hide the overlay and pass on the content, which is null
     * if another consumer took it first. Other statuses are ignored.
     */
    private fun handleEventStatus(event: Event<SignUpViewState>) {
        if (!event.hasBeenHandled) {
            when (event.status) {
                EventState.LOADING -> setLoading(true)
                EventState.ERROR -> {
                    setLoading(false)
                    renderErrorUI(event.getContentIfNotHandled())
                }
                EventState.SUCCESS -> {
                    setLoading(false)
                    renderSuccessUI(event.getContentIfNotHandled())
                }
                else -> {}
            }
        }
    }

    /**
     * Builds three styled texts: the privacy checkbox, the terms checkbox and the already-a-member
     * line. For each, a per-language start index decides where the coloured, clickable part
     * begins. Any throwable in the whole block is logged and recorded to Crashlytics, and the
     * texts not yet assigned stay as they were.
     */
    private fun setupSpannableText() {
        try {
            // If starting the VIEW intent throws, for example when no app can handle it, this
            // retries with a fixed general address. A failure on the retry reaches the outer
            // catch.
            fun openUrl(url: String) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Throwable) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.vendor.example/global")
                        )
                    )
                }
            }

            val currentLocal = requireContext().locale()
            run {
                val privacyText = SpannableString(getString(StringResources.sign_up_privacy))
                // Start index of the link part of sign_up_privacy. Languages are matched with
                // contains on the language code and the first match wins; ja and ko start at 0,
                // and unmatched languages use 17.
                val firstPartEndPos = when {
                    currentLocal.language.contains(Locale("de").language) -> {
                        // German
                        14
                    }
                    currentLocal.language.contains(Locale("zh").language) -> {
                        // Chinese
                        3
                    }
                    currentLocal.language.contains(Locale("fr").language) -> {
                        // French
                        13
                    }
                    currentLocal.language.contains(Locale("it").language) -> {
                        // Italian
                        10
                    }
                    currentLocal.language.contains(Locale("es").language) -> {
                        // Spanish
                        10
                    }
                    currentLocal.language.contains(Locale("nl").language) -> {
                        // Dutch
                        22
                    }
                    currentLocal.language.contains(Locale("ja").language) -> {
                        // Japanese
                        0
                    }
                    currentLocal.language.contains(Locale("ko").language) -> {
                        // Korean
                        0
                    }
                    else -> {
                        // English
                        17
                    }
                }
                // The colour span stops one character short of the end (ja 9, ko 8) while the link
                // span below runs to the full length. For example, a 40-character English string
                // is coloured over 17..39 and clickable over 17..40. If the start index is larger
                // than the string's length, setSpan throws IndexOutOfBoundsException, which the
                // outer catch handles.
                val lastPartEndPos = when {
                    currentLocal.language.contains(Locale("ja").language) -> {
                        9
                    }
                    currentLocal.language.contains(Locale("ko").language) -> {
                        8
                    }
                    else -> {
                        privacyText.length - 1
                    }
                }
                //Set foreground spans
                privacyText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ), firstPartEndPos, lastPartEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //Set clickable link span
                privacyText.setSpan(
                    TextLinkSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ) {
                        // Tapping the link opens the privacy statement page through openUrl.
                        openUrl("https://www.vendor.example/global/app-privacy-statement")
                    }, firstPartEndPos, privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod is what routes taps on the checkbox text to the TextLinkSpan.
                with(requireView().findViewById<MaterialCheckBox>(AccountNavIds.cb_privacy)) {
                    text = privacyText
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Builds the terms text the same way as the privacy text but with its own offsets: the
            // start indices differ for fr, it, es and nl, and the colour ends at 4 for ja and 5
            // for ko.
            run {
                // Agree to terms of use
                val agreeTermsOfUseText = SpannableString(
                    getString(
                        StringResources.sign_up_tou
                    )
                )

                val firstPartEndPos = when {
                    currentLocal.language.contains(Locale("de").language) -> {
                        // German
                        14
                    }
                    currentLocal.language.contains(Locale("zh").language) -> {
                        // Chinese
                        3
                    }
                    currentLocal.language.contains(Locale("fr").language) -> {
                        // French
                        14
                    }
                    currentLocal.language.contains(Locale("it").language) -> {
                        // Italian
                        12
                    }
                    currentLocal.language.contains(Locale("es").language) -> {
                        // Spanish
                        11
                    }
                    currentLocal.language.contains(Locale("nl").language) -> {
                        // Dutch
                        20
                    }
                    currentLocal.language.contains(Locale("ja").language) -> {
                        // Japanese
                        0
                    }
                    currentLocal.language.contains(Locale("ko").language) -> {
                        // Korean
                        0
                    }
                    else -> {
                        // English
                        17
                    }
                }
                val lastPartEndPos = when {
                    currentLocal.language.contains(Locale("ja").language) -> {
                        // Japanese
                        4
                    }
                    currentLocal.language.contains(Locale("ko").language) -> {
                        5
                    }
                    else -> {
                        agreeTermsOfUseText.length - 1
                    }
                }
                agreeTermsOfUseText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ), firstPartEndPos, lastPartEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //Set clickable link span
                agreeTermsOfUseText.setSpan(
                    TextLinkSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ) {
                        // Tapping the link opens the personal data agreement page through openUrl.
                        openUrl("https://www.vendor.example/global/app-personal-data-collection-and-processing-agreement")
                    }, firstPartEndPos, agreeTermsOfUseText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod is what routes taps on the terms text to the TextLinkSpan.
                with(requireView().findViewById<MaterialCheckBox>(AccountNavIds.cb_tos)) {
                    text = agreeTermsOfUseText
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            run {
                // Joins the two strings into one, with the link part running from startPos to the
                // end. For ja and ko the start is counted back from the end: for a 30-character
                // Japanese string the link covers 26..30.
                val logInText =
                    SpannableString(getString(StringResources.join_already_member) + getString(StringResources.launch_log_in))
                val startPos = when {
                    currentLocal.language.contains(Locale("de").language) -> {
                        // German
                        20
                    }
                    currentLocal.language.contains(Locale("zh").language) -> {
                        // Chinese
                        8
                    }
                    currentLocal.language.contains(Locale("fr").language) -> {
                        // French
                        14
                    }
                    currentLocal.language.contains(Locale("it").language) -> {
                        // Italian
                        19
                    }
                    currentLocal.language.contains(Locale("es").language) -> {
                        // Spanish
                        21
                    }
                    currentLocal.language.contains(Locale("nl").language) -> {
                        // Dutch
                        17
                    }
                    currentLocal.language.contains(Locale("ja").language) -> {
                        // Japanese
                        logInText.length - 4
                    }
                    currentLocal.language.contains(Locale("ko").language) -> {
                        // Korean
                        logInText.length - 3
                    }
                    else -> {
                        // English
                        17
                    }
                }
                //Set foreground spans
                logInText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ), startPos, logInText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //Set clickable link span
                logInText.setSpan(
                    TextLinkSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            ColorRes.seafoam_blue
                        )
                    ) {
                        // Goes to login through the same action as the TextView click listener in
                        // setupClickListeners.
                        findNavController().navigate(AccountNavIds.switchToLogin)
                    }, startPos, logInText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The whole TextView also carries a click listener to the same destination.
                requireView().findViewById<TextView>(AccountNavIds.tv_already_have_account).text = logInText
            }
        } catch (@Suppress("InvalidCatchThrowable") e: Throwable) {
            // Logs the failure and reports it to Crashlytics instead of crashing the screen.
            Logger.error(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each unticked checkbox gets an empty error marker, and the form is sent only when both are
     * ticked, which also clears both markers. For example, with privacy ticked and terms unticked,
     * only terms is marked and nothing is submitted.
     */
    private fun setupClickListeners() = with(requireView()) {
        findViewById<AppCompatButton>(AccountNavIds.bt_submit).setOnClickListener {
            val cbPrivacy = findViewById<MaterialCheckBox>(AccountNavIds.cb_privacy)
            val cbIfy = findViewById<MaterialCheckBox>(AccountNavIds.cb_tos)

            if (!cbPrivacy.isChecked)
                cbPrivacy.error = ""
            if (!cbIfy.isChecked)
                cbIfy.error = ""

            if (cbPrivacy.isChecked && cbIfy.isChecked) {
                cbPrivacy.error = null
                cbIfy.error = null
                submitSignUp()
            }
        }
        findViewById<TextView>(AccountNavIds.tv_already_have_account).setOnClickListener {
            findNavController().navigate(AccountNavIds.switchToLogin)
        }
    }

    /**
     * Reads the three fields through the shared input extension into a map. The keys must match
     * those the view model validates, and renderState reads "username" back from the result. The
     * returned Job is not used by the click listener.
     */
    private fun submitSignUp(): Job {
        val inputs = mapOf(
            "username" to requireView().findViewById<TextInputEditText>(AccountNavIds.input_email).input(),
            "password" to requireView().findViewById<TextInputEditText>(AccountNavIds.input_password).input(),
            "confirm_password" to requireView().findViewById<TextInputEditText>(
                AccountNavIds.input_confirm_password
            ).input()
        )
        return viewModel.submit(inputs)
    }

    /**
     * The IME send action closes the keyboard and goes through the submit button, so the checkbox
     * check still applies.
     */
    private fun setupEditorActions() = with(requireView()) {
        //The send action on the confirm password field submits the form
        findViewById<TextInputEditText>(AccountNavIds.input_confirm_password).setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    v.closeSoftKeyboard()
                    findViewById<AppCompatButton>(AccountNavIds.bt_submit).performClick()
                    // Returns true to consume the send action; other actions return false and get
                    // the default handling.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * When either password field gains focus, the root ScrollView scrolls down by space_56
     * converted to pixels; losing focus does nothing.
     */
    private fun setupFocusListeners() = with(requireView()) {
        findViewById<TextInputEditText>(AccountNavIds.input_password).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<ScrollView>(AccountNavIds.root).smoothScrollBy(
                    0,
                    resources.getDimensionPixelSize(DimenRes.space_56)
                )
            }
        }
        findViewById<TextInputEditText>(AccountNavIds.input_confirm_password).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findViewById<ScrollView>(AccountNavIds.root).smoothScrollBy(
                    0,
                    resources.getDimensionPixelSize(DimenRes.space_56)
                )
            }
        }
    }

}
