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
import n.r.e0_2
import n.r.v_2

class ThirdPartyViewModel(private val thirdPartyRepository: ThirdPartyRepository) : e0_2(), CoroutineScope {

    /**
     * SupervisorJob lets a failed connect or disconnect leave the scope usable for later calls.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val stravaLiveData = v_2<Event<StravaAction>>()
    private val networkLiveData = v_2<Event<NetworkAction>>()
    val disconnectEvents = v_2<Event<Boolean>>()

    val stravaEvents: LiveData<Event<StravaAction>>
        get() = stravaLiveData
    val networkEvents: LiveData<Event<NetworkAction>>
        get() = networkLiveData

    fun connectWithStrava(code: String) {
        launch(Dispatchers.Main) {
            try {
                val valid = thirdPartyRepository.exchangeToken(code)
                // A false token exchange is still a success event, carrying INVALID_AUTH. Only a
                // thrown error produces Event.error.
                stravaLiveData.p(if (valid) {
                    Event.success(StravaAction.ESTABLISHED)
                } else {
                    Event.success(StravaAction.INVALID_AUTH)
                })
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                // The error event carries only the exception's simple class name, not its message.
                stravaLiveData.p(Event.error(e.javaClass.simpleName))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Runs on the scope's Main dispatcher. Unlike connectWithStrava, failures here are not
     * recorded to Crashlytics.
     */
    fun disconnectWithStrava() {
        launch {
            try {
                val success = thirdPartyRepository.deOauthStravaConnection()
                disconnectEvents.m(Event.success(success))
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                disconnectEvents.m(Event.error(e.javaClass.simpleName))
            }
        }
    }

}
