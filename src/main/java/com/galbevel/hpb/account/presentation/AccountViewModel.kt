/*
 * The view model runs the account screens: sign-up, code confirmation and resend, sign-in, the
 * forgotten-password flow and the password change. Most actions launch a coroutine on a scope
 * built from one Job and the provider's main context. Each calls a use case and publishes a
 * loading state, then a success or error state, into a LiveData the UI observes. Failures are
 * logged and mapped to a user action by the ErrorMapper. submit first waits for checkIsValidOf,
 * which saves username and mfaCode to the SavedStateHandle and posts the form state, and continues
 * only when that state is valid; onCleared cancels the Job.
 */
package com.galbevel.hpb.account.presentation

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.ForgotPasswordUseCase
import app.auth.FormValidator
import app.auth.ChangePasswordUseCase
import app.auth.SignInState2
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import com.galbevel.hpb.account.domain.SignUpUseCase
import app.auth.UserAttributesUseCase
import app.auth.ValidationError
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import app.account.viewmodel.ErrorMapper
import app.account.viewmodel.ResetPasswordState
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.presentation.Event
import app.account.viewmodel.SignUpViewState
import ui.ForgotPasswordState
import ui.FormState
import ui.SignInState

class AccountViewModel(
    val handle: SavedStateHandle,
    private val signUpUseCase: SignUpUseCase,
    private val signInUseCase: SignInUseCase,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val updateProfileUseCase: UserAttributesUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val resetPasswordUseCase: ChangePasswordUseCase,
    private val exceptionDealer: ErrorMapper,
    private val validator: FormValidator,
    private val contextProvider: CoroutineContextProvider,
    private val preferenceStore: PreferenceStore
) : ViewModel(), LifecycleObserver {

    /**
     * Parent of every coroutine started on scope; cancelling it in onCleared stops all pending
     * work at its next suspension point, such as a delay.
     */
    private val job = Job()
    private val scope = CoroutineScope(job + contextProvider.mainContext)
    private val _signUpStatus = MutableLiveData<Event<SignUpViewState>>()
    private val _confrimSignUpStatus = MutableLiveData<Event<SignUpViewState>>()

    /** Outcomes of sign-up requests (submit). */
    fun signUpState(): LiveData<Event<SignUpViewState>> = _signUpStatus

    /** Outcomes of the code confirmation and of code resends. */
    val signUp: LiveData<Event<SignUpViewState>>
        get() = _confrimSignUpStatus
    private val _signInStatus = MutableLiveData<Resource<SignInState>>()
    val signInStatus: MutableLiveData<Resource<SignInState>>
        get() = _signInStatus


    private val _checkValidity = MutableLiveData<Resource<FormState>>()
    val checkValidityStatus: MutableLiveData<Resource<FormState>>
        get() = _checkValidity
    /**
     * Returns the launched Job so a caller such as submit can join it and read the result. Invalid
     * input posts an error whose FormState lists one ValidationError per known key in
     * validationResult. For example, keys "email" and "phone" yield only an EMAILError.
     */
    fun checkIsValidOf(inputs: Map<String, String>): Job {
        return scope.launch(contextProvider.mainContext) {
            // SavedStateHandle.set updates LiveData from getLiveData, which has to happen on the
            // main thread, so saving is moved there explicitly.
            withContext(Dispatchers.Main) {
                saveInputs(inputs)
            }

            val res = validator.validate(inputs)

            res.run {
                if (isValid) _checkValidity.value = Resource.success(FormState(true, inputs))
                else _checkValidity.value = Resource.error(
                    null,
                    FormState(
                        false,
                        inputs,
                        sequence {
                            // One error entry per recognised field; other keys are skipped
                            validationResult?.forEach {
                                when (it.key) {
                                    "username" ->
                                        yield(ValidationError.UserNameError(it.value))
                                    "password" ->
                                        yield(ValidationError.PasswordError(it.value))
                                    "confirm_password" ->
                                        yield(ValidationError.PasswordConfirmError(it.value))
                                    "email" ->
                                        yield(ValidationError.EMAILError(it.value))
                                    "family_name" ->
                                        yield(ValidationError.LastNameError(it.value))
                                    "given_name" ->
                                        yield(ValidationError.FirstNameError(it.value))
                                    "old_password" ->
                                        yield(ValidationError.PasswordOldError(it.value))
                                }
                            }
                        }.toList()
                    )
                )
            }
        }
    }

    /**
     * Checks the sign-up form (its state goes to checkValidityStatus) and, when it passes, signs
     * the user up; the code's destination comes back in the success state.
     */
    fun submit(inputs: Map<String, String>): Job = scope.launch(contextProvider.mainContext) {
        // Joining makes sure checkIsValidOf has written _checkValidity before it is read. A null
        // value, null content or an invalid form ends sign-up with no status posted on
        // _signUpStatus.
        checkIsValidOf(inputs).join()
        if (_checkValidity.value?.peekContent()?.isValid != true) return@launch
        // Loading is posted only after validation passed, so observers of signUpState never see
        // loading for a form that fails the check.
        _signUpStatus.value = Event.loading()
        // The catch branch posts the error and returns, so signUpResult only ever holds a
        // successful result.
        val signUpResult = try {
            signUpUseCase.execute(inputs)
        } catch (t: Throwable) {
            Logger.error(t)
            _signUpStatus.value = Event.error(
                t.message,
                SignUpViewState(null, inputs["username"] ?: "", exceptionDealer.toUserAction(t), null)
            )
            return@launch
        }
        _signUpStatus.value = Event.success(
            SignUpViewState(signUpResult.confirmationState, signUpResult.username, null, signUpResult.destination)
        )
    }

    /**
     * Shares _confrimSignUpStatus with resendSignUpConfirmationCode, so the signUp LiveData
     * reports both. A failed confirmation reports confirmationState false.
     */
    fun confirmSignUp(inputs: Map<String, String>) {
        scope.launch(contextProvider.mainContext) {
            _confrimSignUpStatus.value = Event.loading()
            val confirmResult = try {
                signUpUseCase.executeConfirmSignUp(inputs)
            } catch (t: Throwable) {
                Logger.error(t)
                _confrimSignUpStatus.value = Event.error(
                    t.message,
                    SignUpViewState(false, inputs["username"] ?: "", exceptionDealer.toUserAction(t), null)
                )
                return@launch
            }
            _confrimSignUpStatus.value =
                Event.success(SignUpViewState(confirmResult.confirmationState, confirmResult.username, null, null))
        }
    }

    /**
     * Unlike confirmSignUp, no loading state is posted before the request. On success the state
     * carries the destination the new code was sent to.
     */
    fun resendSignUpConfirmationCode(username: String) {
        scope.launch(contextProvider.mainContext) {
            val resendResult = try {
                signUpUseCase.resendSignUpCode(username)
            } catch (t: Throwable) {
                Logger.error(t)
                _confrimSignUpStatus.value = Event.error(
                    t.message,
                    SignUpViewState(false, username, exceptionDealer.toUserAction(t), null)
                )
                return@launch
            }
            _confrimSignUpStatus.value = Event.success(
                SignUpViewState(resendResult.confirmationState, username, null, resendResult.destination)
            )
        }
    }

    /**
     * A getter with no backing field, so declaring it above forgotPasswordStatusRef is fine. The
     * lazy value is created on first access, and the same MutableLiveData is returned from then
     * on.
     */
    val forgotPasswordStatusLive get() = forgotPasswordStatusRef.value

    private val forgotPasswordStatusRef = lazy { MutableLiveData<Resource<ForgotPasswordState>>() }
    /**
     * Returns the same instance as forgotPasswordStatusLive.
     */
    fun getForgotPasswordStatus() = forgotPasswordStatusLive

    private val _resetPasswordStatus = MutableLiveData<Resource<ResetPasswordState>>()
    val resetPasswordStatus: MutableLiveData<Resource<ResetPasswordState>> get() = _resetPasswordStatus
    fun resetPassword(inputs: Map<String, String>) = scope.launch(contextProvider.mainContext) {
        _resetPasswordStatus.value = Resource.loading()
        // Waits 500 ms after posting loading. If the view model is cleared meanwhile, the
        // cancelled Job ends the coroutine here and changePassword is never called.
        delay(500)
        try {
            resetPasswordUseCase.changePassword(inputs)
        } catch (t: Throwable) {
            Logger.error(t)
            // An IllegalArgumentException is reported as a failed reset as well
            if (t is IllegalArgumentException) _resetPasswordStatus.value =
                Resource.error(t.message, ResetPasswordState(false, exceptionDealer.toUserAction(t)))
            else
                _resetPasswordStatus.value = Resource.error(
                    t.message,
                    ResetPasswordState(false, exceptionDealer.toUserAction(t))
                )
            return@launch
        }
        // Reached only when changePassword returned without throwing.
        _resetPasswordStatus.value = Resource.success(ResetPasswordState(true, null))
    }

    /**
     * Backed by the "username" key of the SavedStateHandle, so the value written by saveInputs
     * shows up here and on username, which is the same instance.
     */
    private val _username = handle.getLiveData<String>("username")
    val username: MutableLiveData<String> = _username

    /**
     * Only "username" and "mfaCode" are stored; other keys are ignored. For example,
     * {"username":"a","password":"p"} stores only "a" under "username". Must run on the main
     * thread, because handle.set updates LiveData.
     */
    fun saveInputs(inputs: Map<String, String>) {
        inputs.forEach {
            when (it.key) {
                "username",
                "mfaCode" -> {
                    handle.set(it.key, it.value)
                }
                else -> {
                }
            }
        }

    }

    fun signIn(inputs: Map<String, String>) {
        // If any value is blank, the non-local return leaves signIn with nothing launched and no
        // status posted. For example, {"username":"a","password":" "} does nothing. An empty map
        // skips this check and is sent to signInUseCase.
        if (inputs.isNotEmpty())
            inputs.entries.forEach { if (it.value.isBlank()) return }
        scope.launch(contextProvider.mainContext) {
            _signInStatus.value = Resource.loading()
            delay(500)
            try {
                signInUseCase.signIn(inputs)
            } catch (t: Throwable) {
                Logger.error(t)
                val exception = exceptionDealer.toUserAction(t)
                // Every failure is reported with SignInState2.SoftwareTokenMfa plus the mapped
                // exception, and success uses SmsMfa. Observers must tell the two apart by the
                // Resource status.
                _signInStatus.value = Resource.error(
                    t.message,
                    SignInState(SignInState2.SoftwareTokenMfa, exception)
                )
                return@launch
            }

            // Runs only after signIn returned normally. It stores the user's "sub" attribute in
            // preferenceStore, or an empty string when the attribute is missing.
            val userAttr = updateProfileUseCase.getUserAttributes()
            preferenceStore.userSub = userAttr["sub"] ?: ""

            _signInStatus.value = Resource.success(SignInState(SignInState2.SmsMfa))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the Job also cancels scope, so later launches on it never run.
        job.cancel()
    }

    fun confirmForgotPassword(inputs: Map<String, String>) {
        scope.launch(contextProvider.mainContext) {
            // The loading state is built directly with null data and "mfaCode" as its message,
            // unlike the plain Resource.loading() used in forgotPassword.
            forgotPasswordStatusLive.value =
                Resource(ConnectionState.Loading, null, "mfaCode")
            delay(500)
            val forgotResult = try {
                forgotPasswordUseCase.confirmPasswordReset(inputs)
            } catch (t: Throwable) {
                Logger.error(t)
                forgotPasswordStatusLive.value = Resource.error(
                    t.message,
                    ForgotPasswordState(exception = exceptionDealer.toUserAction(t))
                )
                return@launch
            }
            // Only the first component of the result is used.
            val (forgotState) = forgotResult
            forgotPasswordStatusLive.value = Resource.success(
                ForgotPasswordState(
                    forgotState
                )
            )
        }
    }

    fun forgotPassword(username: String) {
        // Unlike confirmForgotPassword, no delay is added between loading and the request.
        scope.launch(contextProvider.mainContext) {
            forgotPasswordStatusLive.value = Resource.loading()
            val forgotResult = try {
                forgotPasswordUseCase.requestPasswordReset(
                    username
                )
            } catch (t: Throwable) {
                Logger.error(t)
                forgotPasswordStatusLive.value = Resource.error(
                    t.message,
                    ForgotPasswordState(exception = exceptionDealer.toUserAction(t))
                )
                return@launch
            }
            // The destructuring is positional, so these names bind to the result's first three
            // components whatever those properties are called.
            val (forgotState, userName, deliveryMedium) = forgotResult
            forgotPasswordStatusLive.value = Resource.success(
                ForgotPasswordState(
                    forgotState = forgotState,
                    username = userName,
                    deliveryMedium = deliveryMedium
                )
            )


        }
    }

    companion object

}
