/*
 * Reads, edits and writes a six-slot ring button mapping for a connected device over a stateful
 * BLE connection, and reports each step through LiveData as loading, success or error resources.
 * Ring state arrives from the DD read in currentRingSettingObservable, zipped with either a D9
 * lightness read or a sync-drive read. initRingValues or applyDriveDefaults then seeds the shared
 * ringCurrentValue working copy, and updateRingValue edits it. sendRingSetting writes it back as a
 * DE command and, once the ring confirms, copies it into initialCurrentValue. Observers receive
 * clones, so later edits to the working copy never change a value that has already been posted.
 */
package com.galbevel.hpb.home.ring

import android.util.SparseIntArray
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galbevel.hpb.shared.domain.StatefulConnection
import app.api.ebike.copySlice
import app.api.ebike.getLengthByte
import app.api.ebike.toUnsignedInt
import logging.Logger
import com.galbevel.hpb.shared.model.RemoteDeviceLightness
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.Resource
import app.navigation.SchedulerProvider
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.shared.model.SyncDrive
import com.galbevel.hpb.shared.toHexWithColons
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class TorlaNixSettingViewModel(
    private val scheduler: SchedulerProvider,
    private val statefulConnection: StatefulConnection,
    private val dataTransmission: GiantBleDataTransmission,
    private val syncDriveUseCase: SyncDriveUseCase
) : ViewModel(), LifecycleObserver {

    /** Tracks RxJava subscriptions; all are released in [onCleared]. */
    private val disposables = CompositeDisposable()

    /**
     * Backing field for lightnessResult; only checkLightnessAndRingSettingObservable posts to it.
     */
    private val _lightnessResult: MutableLiveData<Resource<Pair<RemoteDeviceLightness, RemoteRing>>> = MutableLiveData()
    val lightnessResult: LiveData<Resource<Pair<RemoteDeviceLightness, RemoteRing>>>
        get() = _lightnessResult
    /**
     * Unlike lightnessResult, these three are exposed as MutableLiveData, so outside code can also
     * write to them.
     */
    val syncDriveResult: MutableLiveData<Resource<Pair<SyncDrive, RemoteRing>>> = MutableLiveData()
    val currentValueResult: MutableLiveData<Resource<SparseIntArray>> = MutableLiveData()
    val tripleResult: MutableLiveData<Resource<Triple<Boolean, Boolean, SparseIntArray>>> = MutableLiveData()

    /** Ring position values last confirmed by the ring. */
    val initialCurrentValue: SparseIntArray by lazy { SparseIntArray(6) }

    /** Mutable working copy of the 6 ring position values (keys 1..6) edited by the user. */
    private val ringCurrentValue: SparseIntArray by lazy { SparseIntArray(6) }

    /**
     * Overwrites all six working slots with a preset chosen by syncDrive.unit. Units 5, 8 and 12
     * get a set with slots 4 and 5 at 0, for example {1:1, 2:4, 3:2, 4:0, 5:0, 6:3}. Every other
     * unit gets {1:1, 2:5, 3:2, 4:4, 5:6, 6:3}. initialCurrentValue is not touched, so the preset
     * stays unconfirmed until sendRingSetting succeeds.
     */
    fun applyDriveDefaults(syncDrive: SyncDrive, ring: RemoteRing) {
        if (listOf(5, 8, 12).contains(syncDrive.unit)) {
            ringCurrentValue.apply {
                put(1, 1)
                put(2, 4)
                put(3, 2)
                put(4, 0)
                put(5, 0)
                put(6, 3)
            }
            currentValueResult.postValue(Resource.success(ringCurrentValue.clone()))
        } else {
            ringCurrentValue.apply {
                put(1, 1)
                put(2, 5)
                put(3, 2)
                put(4, 4)
                put(5, 6)
                put(6, 3)
            }
            currentValueResult.postValue(Resource.success(ringCurrentValue.clone()))
        }
    }

    /**
     * Loads the ring's reported left and right values into slots 1 to 6. It then copies them into
     * initialCurrentValue as the confirmed baseline.
     */
    fun initRingValues(remoteRing: RemoteRing) {
        ringCurrentValue.put(1, remoteRing.leftOne)
        ringCurrentValue.put(2, remoteRing.leftTwo)
        ringCurrentValue.put(3, remoteRing.leftThree)
        ringCurrentValue.put(4, remoteRing.rightOne)
        ringCurrentValue.put(5, remoteRing.rightTwo)
        ringCurrentValue.put(6, remoteRing.rightThree)
        val array = ringCurrentValue
        for (i in 0 until array.size()) {
            val key = array.keyAt(i)
            val value = array.valueAt(i)
            initialCurrentValue.put(key, value)
        }
        currentValueResult.postValue(Resource.success(ringCurrentValue.clone()))
    }

    /**
     * Writes a trip setting and keeps only notifications whose decrypted first byte is 0xDA. Each
     * match is decrypted again and trimmed to its declared length, then logged. The returned
     * Disposable belongs to the caller, because it is not added to disposables.
     */
    fun sendDa(onOffHigh: Float, onOffLow: Float, bikeLightOnOff: Int) =
        statefulConnection.writeBytes(dataTransmission.buildTripSetting(onOffHigh, onOffLow, bikeLightOnOff))
            .filter { packet ->
                val payload = dataTransmission.decryptNotify(
                    packet.getLengthByte(),
                    packet.copyOfRange(2, packet.size)
                )
                (payload[0].toUnsignedInt() == 0xDA)
            }.map {  // DA
                // The first two bytes hold header data: getLengthByte reads the length from them,
                // and the rest is the encrypted fragment.
                val total = it.getLengthByte()
                val fragment = it.copyOfRange(2, it.size)
                val reply = total to dataTransmission.decryptNotify(total, fragment)
                Logger.debug("[DA] reply: ${reply.second.toHexWithColons()}")
                val data = reply.second.copySlice(reply.first)
                Logger.debug("[DA] data: ${data.toHexWithColons()}")
                data
            }.subscribe({
                Logger.debug("send TD [DA] onNext() called")
            }, {
                Logger.error(it)
            })

    /**
     * The ring config builder expects keys 0..5, so working slots 1..6 are shifted down by one.
     * Only 20-byte replies whose decrypted first byte is 0xDE count, and take(1) ends the stream
     * after the first one. isNotificationEnabled turns that reply into the confirmation flag.
     */
    fun sendRingSetting(connected: Boolean, remoteRing: RemoteRing) {
        Logger.info("send setting to Remote Ring, is double ring connected: ${remoteRing.isDoubleConnected}. $ringCurrentValue")
        disposables.add(
            statefulConnection.writeBytes(dataTransmission.buildRingConfig(SparseIntArray(6).apply { for (key in 1..6) put(key - 1, ringCurrentValue[key]) })) // DE, keyed 0..5
                .filter { it.size == 20 }
                .filter { packet ->
                    val data = dataTransmission.decryptReply(packet)
                    (data[0].toUnsignedInt() == 0xDE)
                }.map {
                    dataTransmission.decryptReply(it)
                }.doOnNext {
                    Logger.debug("[DE] reply: ${it.toHexWithColons()}")
                }.take(1L).map {
                    dataTransmission.isNotificationEnabled(it) // data (true/false)
                }.doOnSubscribe {
                    tripleResult.postValue(Resource.loading())
                }.doOnError {
                    tripleResult.postValue(Resource.error(it.javaClass.simpleName))
                }.doOnNext {
                    // Runs before the subscriber, so currentValueResult is refreshed before
                    // tripleResult reports success.
                    currentValueResult.postValue(Resource.success(ringCurrentValue.clone()))
                }.subscribe({ result ->
                    val dup = ringCurrentValue.clone()
                    tripleResult.postValue(Resource.success(Triple(remoteRing.isDoubleConnected, result, dup)))

                    // The baseline advances only on a positive confirmation. Otherwise
                    // initialCurrentValue keeps the last confirmed mapping and can differ from the
                    // working copy.
                    if (result) {
                        for (i in 0 until dup.size()) {
                            val key = dup.keyAt(i)
                            val value = dup.valueAt(i)
                            initialCurrentValue.put(key, value)
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * Keeps each value in at most one slot: any slot already holding the value is cleared before
     * it is assigned to room. With {1:1, 2:5, 3:2}, calling room=3 and value=5 clears slot 2 and
     * gives {1:1, 2:0, 3:5}.
     */
    fun updateRingValue(remoteRing: RemoteRing, room: Int, value: Int) {
        val dup = ringCurrentValue.clone()
        for (i in 0 until dup.size()) {
            val key = dup.keyAt(i)
            val tValue = dup.valueAt(i)

            if (tValue == value) {
                ringCurrentValue.put(key, 0)
            }
        }

        // only one ring connected: zero out the positions of the other ring
        if (!remoteRing.isDoubleConnected) {
            if (remoteRing.isLeftConnected) { // is left ring connected ... override ring right (4, 5, 6) to zero
                ringCurrentValue.put(4, 0)
                ringCurrentValue.put(5, 0)
                ringCurrentValue.put(6, 0)
            } else { // is right ring connected ... override ring left (1, 2, 3) to zero
                ringCurrentValue.put(1, 0)
                ringCurrentValue.put(2, 0)
                ringCurrentValue.put(3, 0)
            }
        }

        // Assigned last, so room ends with the value even when the loop or the single-ring block
        // cleared it. This also applies when room lies on the side that was just zeroed.
        ringCurrentValue.put(room, value)
        Logger.debug("after change position: $room to value: $value, the current value becomes: $ringCurrentValue")
        // Uses the synchronous setter, unlike the postValue calls elsewhere, so this method has to
        // run on the main thread.
        currentValueResult.value = Resource.success(ringCurrentValue.clone())
    }

    /**
     * Pairs the first D9 lightness reply with the DD ring reply. The whole zip times out after
     * 3000 ms and is resubscribed up to two more times, so there are at most three attempts. The
     * Disposable is returned to the caller rather than added to disposables.
     */
    fun checkLightnessAndRingSettingObservable() =
        Observable.zip(
            statefulConnection.writeBytes(dataTransmission.buildCommand217()) // lightness setting (D9)
                .filter { it ->
                    val payload = dataTransmission.decryptNotify(
                        it.getLengthByte(),
                        it.copyOfRange(2, it.size)
                    )
                    (payload[0].toUnsignedInt() == 0xD9)
                }.map {
                    val total = it.getLengthByte()
                    val fragment = it.copyOfRange(2, it.size)
                    val reply = total to dataTransmission.decryptNotify(total, fragment)
                    Logger.debug("[D9] reply: ${reply.second.toHexWithColons()}")
                    val data = reply.second.copySlice(reply.first)
                    Logger.debug("[D9] data: ${data.toHexWithColons()}")
                    dataTransmission.parseRemoteDeviceLightness(reply.second)
                },
            Observable.timer(
                250L,
                TimeUnit.MILLISECONDS
            ).flatMap {
                // The 250 ms timer delays the DD write so that it does not start at the same
                // moment as the first write.
                currentRingSettingObservable() // current ring setting
            }
        ) { lightness, ring ->
            Pair(lightness, ring)
        }.timeout(
            3000L,
            TimeUnit.MILLISECONDS
        ).retry(2L).take(1L).doOnSubscribe {
            // This sits after retry, so loading is posted once per call and not once per attempt.
            _lightnessResult.postValue(Resource.loading())
        }.subscribeOn(
            scheduler.singleThread2()
        ).subscribe({
            _lightnessResult.postValue(Resource.success(it))
        }, {
            _lightnessResult.postValue(Resource.error(it.javaClass.simpleName))
        })

    /**
     * Cancels the subscriptions held in disposables when the ViewModel is destroyed.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Same timing, retry and take(1) pattern as the lightness check, but zipped with the
     * sync-drive read. A null syncDrive makes the combiner throw, which is treated like a timeout:
     * it is retried and finally posted as an error. The subscription is tracked in disposables.
     */
    fun checkSyncDriveAndRingSetting() {
        disposables.add(
            Observable.zip(
                syncDriveUseCase.readSyncDrive(Unit),
                Observable.timer(
                    250L,
                    TimeUnit.MILLISECONDS
                ).flatMap {
                    currentRingSettingObservable() // current ring setting
                }
            ) { syncDrive, ring ->
                Pair(syncDrive!!, ring)
            }.timeout(
                3000L,
                TimeUnit.MILLISECONDS
            ).retry(2L).take(1L).doOnSubscribe {
                syncDriveResult.postValue(Resource.loading())
            }.subscribeOn(
                scheduler.singleThread2()
            ).subscribe({
                syncDriveResult.postValue(Resource.success(it))
                Logger.debug("SyncDrive & RemoteRing: $it")
            }, {
                Logger.error(it)
                syncDriveResult.postValue(Resource.error(it.javaClass.simpleName))
            })
        )
    }

    /**
     * Emits one parsed RemoteRing for every matching DD reply and does not stop by itself. Its
     * callers limit it with take(1) on the zip.
     */
    private fun currentRingSettingObservable() =
        statefulConnection.writeBytes(dataTransmission.buildCommand221()) // get current ring setting (DD)
            .filter {
                // Packets of any other length are dropped before decryption.
                it.size == 20
            }.filter { packet ->
                val data = dataTransmission.decryptReply(packet)
                (data[0].toUnsignedInt() == 0xDD)
            }.map {
                dataTransmission.decryptReply(it)
            }.doOnNext {
                Logger.debug("[DD] response: ${it.toHexWithColons()}")
            }.map {
                dataTransmission.parseRemoteRing(it)
            }
}
