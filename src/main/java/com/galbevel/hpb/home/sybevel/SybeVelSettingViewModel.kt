/*
 * Reads and writes a bike display's field layout over a BLE connection and publishes each outcome
 * as Resource-wrapped view state through one LiveData. Each request writes a command through the
 * stateful connection, then decrypts every reply (dropping its first two bytes), keeps only
 * replies whose payload starts with the expected command byte, and trims the payload using the
 * reply's length value. Every subscription is held in one CompositeDisposable that onStop clears,
 * so a request still waiting for a reply is dropped when the lifecycle owner stops.
 */
package com.galbevel.hpb.home.sybevel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.toHexWithColons
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.ebike.copySlice
import app.api.ebike.getLengthByte
import app.api.ebike.toUnsignedInt
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.sybevel.SybeVelSettingViewState

class SybeVelSettingViewModel(
    private val scheduler: SchedulerProvider,
    private val dataTransmission: GiantBleDataTransmission,
    private val statefulConnection: StatefulConnection
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private val stateLiveData = MutableLiveData<Resource<SybeVelSettingViewState>>()
    /**
     * Not reassigned in this class, so each posted success copies the initial state with only one
     * field changed; a send result does not keep a previously read currentSetting.
     */
    private var viewState = SybeVelSettingViewState()

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger.log("SybeVelSettingViewModel onStop called")
        // clear() disposes the current subscriptions but leaves the composite usable, so requests
        // made after onStop are still added and tracked.
        disposables.clear()
    }

    fun getCurrentSybeVelSetting(){
        val currentSybeVelSettingObservable = statefulConnection.writeBytes(dataTransmission.buildCommand213())
            // only replies whose payload starts with 0xD5 belong to this request
            .filter { result ->
                val dataLength = result.getLengthByte()
                // The length is read from the undecrypted reply, while decryption skips the two
                // leading bytes.
                val payload = dataTransmission.decryptNotify(dataLength, result.copyOfRange(2,result.size))
                payload[0].toUnsignedInt() == 0xD5
            }
            .map { result ->
                val dataLength = result.getLengthByte()
                val payload = dataTransmission.decryptNotify(dataLength,result.copyOfRange(2,result.size))
                Pair(dataLength,payload)
            }
            .map { result ->
                Logger.log("[D5] reply: "+result.second.toHexWithColons())
                // Only the part of the decrypted payload selected by the reply's length value is
                // parsed.
                val data = result.second.copySlice(result.first)
                Logger.log("[D5] data: "+data.toHexWithColons())
                data
            }
            .map { dataTransmission.parseSybeVelDisplayFields(it)
            }.take(1L)
        disposables.add(currentSybeVelSettingObservable
            .doOnNext {
                stateLiveData.postValue(Resource.success(viewState.copy(currentSetting = it)))
            }
            .doOnSubscribe {
                // Runs on the singleThread2 scheduler because subscribeOn sits below it; postValue
                // lets it update the LiveData from that thread.
                stateLiveData.postValue(Resource.loading())
            }
            .doOnError {
                // The error state carries only the exception's class name, not its message.
                stateLiveData.postValue(Resource.error(it.javaClass.simpleName))
            }
            .subscribeOn(scheduler.singleThread2())
            .subscribe(
                {
                    Logger.log("SybeVel current settings: $it")
                    Logger.log("ride dash setting view state: $it")
                },
                {
                    Logger.logError(it)
                    // Read failures also go to Crashlytics; the send path only logs its errors.
                    FirebaseCrashlytics.getInstance().recordException(it)
                },{
                    Logger.log("current ride dash setting onComplete")
                }
            )
        )
    }

    /**
     * Builds a new four-entry list on each call; a null argument to the send path uses
     * buildFixedSettings instead of this list.
     */
    fun getDefaultSettings(): List<SybeVelDisplayField>{
        return listOf(
            SybeVelDisplayField(6, 18, 19),
            SybeVelDisplayField(6, 5, 4),
            SybeVelDisplayField(6, 7, 8),
            SybeVelDisplayField(6, 9, 18)
        )
    }

    /**
     * Returns the mutable instance, so observers share the one stream both requests post to.
     */
    fun getStateLiveData(): MutableLiveData<Resource<SybeVelSettingViewState>> {
        return stateLiveData
    }

    fun sendSybeVelDisplaySetting(settings: List<SybeVelDisplayField>?) {
        // take(1) ends the subscription after the first D6 reply updates the state.
        disposables.add(
            sybeVelDisplayObservable(settings)
                .map { dataTransmission.isFlagSet(it) }
                .take(1L)
                .doOnNext { response ->
                    stateLiveData.postValue(Resource.success(viewState.copy(isSettingSuccessful = response)))
                }
                .subscribeOn(scheduler.singleThread2())
                .subscribe({ response ->
                    Logger.log("[D6] response: $response")
                }, {
                    Logger.logError(it)
                })
        )
    }

    fun sybeVelDisplayObservable(settings: List<SybeVelDisplayField>?): Observable<ByteArray>{
        // A null list sends the fixed settings; an empty list still goes through
        // buildSettingCommand, carrying an empty encoded array.
        val setting = settings?.let {
            dataTransmission.buildSettingCommand(
                encodeSettings(settings)
            )
        } ?: dataTransmission.buildFixedSettings()
        val operation = statefulConnection.writeBytes(setting)
        return operation
            // only replies whose payload starts with 0xD6 belong to this request
            .filter { result ->
                val dataLength = result.getLengthByte()
                val payload = dataTransmission.decryptNotify(dataLength, result.copyOfRange(2,result.size))
                payload[0].toUnsignedInt() == 0xD6
            }
            .map { result ->
                val dataLength = result.getLengthByte()
                val payload = dataTransmission.decryptNotify(dataLength,result.copyOfRange(2,result.size))
                Pair(dataLength,payload)
            }
            .map { result ->
                Logger.log("[D6] reply: "+result.second.toHexWithColons())
                val data = result.second.copySlice(result.first)
                Logger.log("[D6] data: "+data.toHexWithColons())
                data
            }
    }

    /**
     * Emits three bytes per field in the order main, sub-left, sub-right, so two fields give six
     * bytes; toByte keeps only the low eight bits of each mapped value.
     */
    fun encodeSettings(settings: List<SybeVelDisplayField>): ByteArray {
        var result = byteArrayOf()
        settings.forEach {
            // plus allocates a new array each time, so result is rebuilt for every field.
            result = result.plus(dataTransmission.mapSybeVelDisplayType(it.mainDisplayDataType).toByte())
                .plus(dataTransmission.mapSybeVelDisplayType(it.subLeftDisplayDataType).toByte())
                .plus(dataTransmission.mapSybeVelDisplayType(it.subRightDisplayDataType).toByte())
        }
        return result
    }

}
