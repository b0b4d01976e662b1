/*
 * Picks the launcher's first screen and runs the update and announcement checks, publishing each
 * result through LiveData. On creation a coroutine calls the signed-in use case on the IO
 * dispatcher, and its Boolean feeds onboardingChecked, which launchDestination combines with the
 * stored ride key. checkAvailableUpdate and checkGidAnnouncement each post a loading state, run
 * their use case under a 3000 ms timeout on IO, and then post either success or an error named
 * after the thrown class. When a lifecycle this model observes is destroyed, the coroutines in
 * viewModelScope are cancelled.
 */
package com.galbevel.hpb.laucher

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.core.UserSession
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger
import com.galbevel.hpb.shared.Resource
import app.launcher.CheckUpdateUseCase
import app.launcher.GidAnnouncementUseCase
import app.launcher.SignedInUseCase
import app.model.ConnectionState

class LauncherViewModel(
    private val checkNewerVersionUseCase: CheckUpdateUseCase,
    private val launcherUseCase: SignedInUseCase,
    private val checkGidAnnouncementUseCase: GidAnnouncementUseCase,
    private val preferenceStore: PreferenceStore,
    private val appVersion: UserSession
) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * Stays unset until the init coroutine finishes, so launchDestination emits nothing before
     * then.
     */
    private val onboardingChecked = MutableLiveData<Boolean>()
    private val _availableUpdateResult: MutableLiveData<Resource<Pair<Boolean, Boolean>>> = MutableLiveData()
    private val job = SupervisorJob()
    private val _gidAnnouncementResult: MutableLiveData<Resource<Pair<Boolean, Boolean>>> = MutableLiveData()

    val gidAnnouncementResult: LiveData<Resource<Pair<Boolean, Boolean>>>
        get() = _gidAnnouncementResult


    val availableUpdateResult: LiveData<Resource<Pair<Boolean, Boolean>>>
        get() = _availableUpdateResult
    /**
     * A true value with a non-blank rideNotFinishedKey leads to RIDE_NOT_FINISHED. Every other
     * case, including a failed sign-in check, leads to ONBOARDING. Every result is marked Success.
     */
    val launchDestination = onboardingChecked.map {
        if (it) {
            if (preferenceStore.rideNotFinishedKey.isNotBlank())
                Resource(ConnectionState.Success, LaunchDestination.RIDE_NOT_FINISHED)
            else
                Resource(ConnectionState.Success, LaunchDestination.ONBOARDING)
        } else
            Resource(ConnectionState.Success, LaunchDestination.ONBOARDING)
    }

    init {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    launcherUseCase(Unit)
                }
            } catch (t: Throwable) {
                // Any failure is logged and counted as false, which sends the user to ONBOARDING
                // instead of leaving launchDestination empty.
                Logger.logError(t)
                false
            }
            // setValue is allowed here because viewModelScope resumes on the main thread after
            // withContext returns.
            onboardingChecked.value = result
        }
    }

    fun checkAvailableUpdate() {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    // postValue may merge updates, so an observer can miss loading if the result
                    // is posted soon after it.
                    _availableUpdateResult.postValue(Resource.loading<Pair<Boolean, Boolean>>())
                    Resource.success(checkAvailableUpdateAsync().await())
                }
            } catch (t: Throwable) {
                Logger.logError(t)
                // A timeout arrives here as TimeoutCancellationException, so its simple name
                // becomes the error text.
                Resource.error<Pair<Boolean, Boolean>>(t.javaClass.simpleName)
            }
            _availableUpdateResult.postValue(result)
        }
    }

    suspend fun checkAvailableUpdateAsync(): Deferred<Pair<Boolean, Boolean>> = coroutineScope {
        async {
            // When 3000 ms pass, the timeout throws, and the caller catches it as an error.
            withTimeout(3000) {
                // The literal's first dot is at index 2, so only the first two characters are
                // kept. For example, "v3.1.0" gives "v3", which becomes 3. If those characters
                // hold no digit, toInt throws.
                val versionName = appVersion.getVersionName()
                // Digits of the version name up to the length of the built-in version's major part
                val currentVersion =
                    versionName
                        .substring(0 until "v1.24.1.9".indexOf("."))
                        .filter { it.isDigit() }
                        .toInt()
                Logger.info("Current version: $currentVersion")
                checkNewerVersionUseCase(currentVersion)
            }
        }
    }

    fun checkGidAnnouncement() {
        viewModelScope.launch {
            val result = try {
                withContext(Dispatchers.IO) {
                    _gidAnnouncementResult.postValue(Resource.loading<Pair<Boolean, Boolean>>())
                    Resource.success(checkGidAnnouncementAsync().await())
                }
            } catch (t: Throwable) {
                Logger.logError(t)
                Resource.error<Pair<Boolean, Boolean>>(t.javaClass.simpleName)
            }
            _gidAnnouncementResult.postValue(result)
        }
    }

    suspend fun checkGidAnnouncementAsync(): Deferred<Pair<Boolean, Boolean>> = coroutineScope {
        async {
            withTimeout(3000) {
                // The argument is fixed at 0, so no version is passed here.
                checkGidAnnouncementUseCase(0)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This runs only if the model was added as an observer to a lifecycle. Once cancelled,
        // later check calls cannot launch work in this scope.
        viewModelScope.coroutineContext.cancel()
    }
}
