package com.galbevel.hpb.account.presentation

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.ForgotPasswordUseCase
import app.auth.FormValidator
import auth.ResetPasswordUseCase
import auth.SignInStep
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import auth.SignUpUseCase
import auth.UpdateProfileUseCase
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
import com.galbevel.hpb.shared.Resource
import ui.ExceptionDealer
import ui.ForgotPasswordState
import ui.FormState
import ui.ResetPasswordState
import ui.SignInState

internal class AccountViewModel(
    val handle: SavedStateHandle,
    private val signUpUseCase: SignUpUseCase,
    private val signInUseCase: SignInUseCase,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val exceptionDealer: ExceptionDealer,
    private val validator: FormValidator,
    private val contextProvider: CoroutineContextProvider,
    private val preferenceStore: PreferenceStore
) : ViewModel(), LifecycleObserver {

    private val job = Job()
    private val scope = CoroutineScope(job + contextProvider.mainContext)
    private val _signUpStatus = MutableLiveData<Resource<Any>>()
    private val _confrimSignUpStatus = MutableLiveData<Resource<Any>>()
    private val _signInStatus = MutableLiveData<Resource<SignInState>>()
    val signInStatus: MutableLiveData<Resource<SignInState>>
        get() = _signInStatus


    private val _checkValidity = MutableLiveData<Resource<FormState>>()
    val checkValidityStatus: MutableLiveData<Resource<FormState>>
        get() = _checkValidity
    fun checkIsValidOf(inputs: Map<String, String>): Job {
        return scope.launch(contextProvider.ioContext) {
            withContext(Dispatchers.Main) {
                saveInputs(inputs)
            }

            val res = validator.validate(inputs)

            res.run {
                if (isValid) _checkValidity.value = Resource.success(FormState(true, fields))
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
                                        yield(ValidationError.EmailError(it.value))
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

    val forgotPasswordStatusLive get() = forgotPasswordStatusRef.value

    private val forgotPasswordStatusRef = lazy { MutableLiveData<Resource<ForgotPasswordState>>() }
    fun getForgotPasswordStatus() = forgotPasswordStatusLive

    private val _resetPasswordStatus = MutableLiveData<Resource<ResetPasswordState>>()
    val resetPasswordStatus: MutableLiveData<Resource<ResetPasswordState>> get() = _resetPasswordStatus
    fun resetPassword(inputs: Map<String, String>) = scope.launch(contextProvider.ioContext) {
        _resetPasswordStatus.value = Resource.loading()
        delay(500)
        try {
            resetPasswordUseCase.resetPassword(inputs)
        } catch (t: Throwable) {
            Logger.error(t)
            // An IllegalArgumentException still counts as a completed reset
            if (t is IllegalArgumentException) _resetPasswordStatus.value =
                Resource.success(ResetPasswordState(true))
            else
                _resetPasswordStatus.value = Resource.error(
                    t.message,
                    ResetPasswordState(false, exceptionDealer.map(t))
                )
            return@launch
        }
        _resetPasswordStatus.value = Resource.success(ResetPasswordState(true))
    }

    private val _username = handle.getLiveData<String>("username")
    val username: MutableLiveData<String> = _username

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
        if (inputs.isNotEmpty())
            inputs.entries.forEach { if (it.value.isBlank()) return }
        scope.launch(contextProvider.ioContext) {
            _signInStatus.value = Resource.loading()
            delay(500)
            try {
                signInUseCase.signIn(inputs)
            } catch (t: Throwable) {
                Logger.error(t)
                val exception = exceptionDealer.map(t)
                _signInStatus.value = Resource.error(
                    t.message,
                    SignInState(SignInStep.SoftwareTokenMfa, exception)
                )
                return@launch
            }

            val userAttr = updateProfileUseCase.getUserAttributes()
            preferenceStore.saveUserId(userAttr["sub"] ?: "")

            _signInStatus.value = Resource.success(SignInState(SignInStep.SmsMfa))
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun confirmForgotPassword(inputs: Map<String, String>) {
        scope.launch(contextProvider.ioContext) {
            forgotPasswordStatusLive.value =
                Resource(ConnectionState.MfaRequired, null, "mfaCode")
            delay(500)
            val forgotResult = try {
                forgotPasswordUseCase.confirmPasswordReset(inputs)
            } catch (t: Throwable) {
                Logger.error(t)
                forgotPasswordStatusLive.value = Resource.error(
                    t.message,
                    ForgotPasswordState(exception = exceptionDealer.map(t))
                )
                return@launch
            }
            val (forgotState) = forgotResult
            forgotPasswordStatusLive.value = Resource.success(
                ForgotPasswordState(
                    forgotState
                )
            )
        }
    }

    fun forgotPassword(username: String) {
        scope.launch(contextProvider.ioContext) {
            forgotPasswordStatusLive.value = Resource.loading()
            val forgotResult = try {
                forgotPasswordUseCase.resetPassword(
                    username
                )
            } catch (t: Throwable) {
                Logger.error(t)
                forgotPasswordStatusLive.value = Resource.error(
                    t.message,
                    ForgotPasswordState(exception = exceptionDealer.map(t))
                )
                return@launch
            }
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
