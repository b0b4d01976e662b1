/*
 * A ViewModel that connects and disconnects a Strava account through the repository and publishes
 * each outcome as an Event in LiveData. Coroutines run on the main dispatcher under a
 * SupervisorJob. That job is cancelled in onCleared, so pending repository calls stop when the
 * ViewModel is cleared. A connect result becomes either an established or an invalid-auth action.
 * On either path, a thrown exception becomes an error event that carries the exception's simple
 * class name.
 */
package com.galbevel.hpb.settings

import androidx.lifecycle.LiveData
import com.galbevel.hpb.shared.domain.ThirdPartyRepository
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.NetworkAction
import com.galbevel.hpb.shared.presentation.StravaAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ThirdPartyViewModel(private val thirdPartyRepository: ThirdPartyRepository) : ViewModel(), CoroutineScope {

    /**
     * Under SupervisorJob, one failed launch does not cancel the others.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    private val stravaLiveData = MutableLiveData<Event<StravaAction>>()
    private val networkLiveData = MutableLiveData<Event<NetworkAction>>()
    /**
     * Unlike stravaEvents, this is exposed as mutable, so observers can also write to it.
     */
    val disconnectEvents = MutableLiveData<Event<Boolean>>()

    val stravaEvents: LiveData<Event<StravaAction>>
        get() = stravaLiveData
    val networkEvents: LiveData<Event<NetworkAction>>
        get() = networkLiveData

    fun connectWithStrava(code: String) {
        launch(Dispatchers.Main) {
            try {
                val valid = thirdPartyRepository.exchangeToken(code)
                // setValue is allowed here because the coroutine runs on the main thread. For
                // example, exchangeToken returning false emits INVALID_AUTH, which is still a
                // success event.
                stravaLiveData.setValue(if (valid) {
                    Event.success(StravaAction.ESTABLISHED)
                } else {
                    Event.success(StravaAction.INVALID_AUTH)
                })
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                // The error payload is only the class name, for example "IOException". The message
                // and stack trace stay in the logs.
                stravaLiveData.setValue(Event.error(e.javaClass.simpleName))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun disconnectWithStrava() {
        launch {
            try {
                val success = thirdPartyRepository.deOauthStravaConnection()
                // postValue hands the value to the main thread asynchronously. If several values
                // are posted before it runs, observers see only the latest.
                disconnectEvents.postValue(Event.success(success))
            } catch (e: Throwable) {
                // Unlike the connect path, disconnect failures are not recorded in Crashlytics.
                timber.log.Timber.e(e)
                disconnectEvents.postValue(Event.error(e.javaClass.simpleName))
            }
        }
    }

}
