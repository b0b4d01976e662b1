/*
 * Reads a remote ring's button assignments over a BLE connection, keeps editable copies for a
 * single or a double ring, and writes them back. loadSyncDriveAndRing pairs a SyncDrive with a
 * RemoteRing parsed from the 221 reply and posts the pair. updateSettingOptions and
 * postCurrentValues take those two parts and fill the shared SparseIntArrays, posting clones to
 * the ring LiveData. The update methods edit those arrays, and sendSettingToRing writes the chosen
 * array and reports the outcome through settingResultLiveData. Every subscription is held in one
 * CompositeDisposable that onCleared disposes.
 */
package com.galbevel.hpb.home.ring

import android.util.SparseIntArray
import app.bike.repository.SyncDriveUseCase
import tw.com.prinevia.bluetoothcore.toUnsigned
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.Scheduler
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.RemoteRing
import com.galbevel.hpb.shared.model.SyncDrive
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.toHex
import timber.log.Timber
import java.util.concurrent.TimeUnit
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class RingSettingViewModel(
    val scheduler: Scheduler,
    val statefulConnection: StatefulConnection,
    private val dataTransmission: GiantBleDataTransmission,
    private val syncDriveUseCase: SyncDriveUseCase
) : ViewModel(), LifecycleObserver {

    /**
     * Holds every subscription made here, and is also handed to syncDriveUseCase, so disposing it
     * in onCleared stops all of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    // single and double ring current values.
    val singleRingCurrentValue: SparseIntArray by lazy { SparseIntArray(3) }
    /**
     * Keys are ring positions (0-2 for a single ring, 0-5 for a double ring, where
     * postCurrentValues puts left in 0-2 and right in 3-5); values are assigned codes, and 0 is
     * what the update methods write into a slot whose code was taken.
     */
    val doubleRingCurrentValue: SparseIntArray by lazy { SparseIntArray(6) }

    // live data
    val syncDriveLiveData = MutableLiveData<Event<Pair<SyncDrive, RemoteRing>>>()
    val doubleRingLiveData = MutableLiveData<Event<SparseIntArray>>()
    val singleRingLiveData = MutableLiveData<Event<SparseIntArray>>()
    /**
     * The Triple holds whether the double array was sent, the result of isNotificationEnabled on
     * the reply, and a snapshot of the sent values.
     */
    val settingResultLiveData = MutableLiveData<Event<Triple<Boolean, Boolean, SparseIntArray>>>()

    // request the remote ring status and parse its 221 reply
    fun requestRemoteRing(): Observable<RemoteRing> =
        statefulConnection.writeBytes(dataTransmission.buildCommand221())
            .filter { it.size == 20 }
            .filter {
                // Each 20-byte reply is decrypted twice: once here only to test its first byte,
                // and again in the map below to emit it.
                val decodeRes = dataTransmission.decryptReply(it)
                // Replies whose first decrypted byte is not 0xdd (221) are dropped, so the stream
                // waits for a matching reply.
                decodeRes[0].toUnsigned() == 0xdd // make sure it is 221
            }
            .map { dataTransmission.decryptReply(it) }
            .doOnNext { Timber.d("[DD] response: ${it.toHex()}") }
            .map { dataTransmission.parseRemoteRing(it) }

    /**
     * zip emits only when both sources have emitted; the 200 ms timer starts the 221 write that
     * long after the sync-drive subscription, and take(1) ends both after the first pair.
     */
    fun loadSyncDriveAndRing() {
        // parallel operation
        val disposable = Observable.zip(
            syncDriveUseCase(compositeDisposable),
            Observable.timer(200, TimeUnit.MILLISECONDS)
                .flatMap { requestRemoteRing() },
            BiFunction<SyncDrive, RemoteRing, Pair<SyncDrive, RemoteRing>> { t1, t2 -> Pair(t1, t2) }
        )
            .take(1)
            .observeOn(scheduler.single())
            .subscribe({ pair ->
                syncDriveLiveData.postValue(Event.success(pair))
                Timber.d("SyncDrive & RemoteRing: $pair")
            }, {
                Timber.w(it)
                // Only the exception's simple class name reaches observers; the full throwable is
                // just logged.
                syncDriveLiveData.postValue(Event.error(it.javaClass.simpleName))
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Only the two connection flags of remoteRing are read, and double takes precedence over left.
     * Example: unit 8 with only the left ring sets positions 0, 1, 2 to 1, 4, 2; a unit outside 5,
     * 8, 12 gives 1, 5, 2 instead.
     */
    fun updateSettingOptions(syncDrive: SyncDrive, remoteRing: RemoteRing) {
        // update single and double ring current value
        if (syncDrive.unit in listOf(5, 8, 12)) {
            if (remoteRing.isDoubleConnected) {
                doubleRingCurrentValue.put(0, 1)
                doubleRingCurrentValue.put(1, 4)
                doubleRingCurrentValue.put(2, 2)
                doubleRingCurrentValue.put(3, 0)
                doubleRingCurrentValue.put(4, 0)
                doubleRingCurrentValue.put(5, 3)
                // A clone is posted so later put calls on the shared array do not change what
                // observers already received.
                doubleRingLiveData.postValue(Event.success(doubleRingCurrentValue.clone()))
            } else if (remoteRing.isLeftConnected) {
                singleRingCurrentValue.put(0, 1)
                singleRingCurrentValue.put(1, 4)
                singleRingCurrentValue.put(2, 2)
                singleRingLiveData.postValue(Event.success(singleRingCurrentValue.clone()))
            } else {
                singleRingCurrentValue.put(0, 0)
                singleRingCurrentValue.put(1, 0)
                singleRingCurrentValue.put(2, 3)
                singleRingLiveData.postValue(Event.success(singleRingCurrentValue.clone()))
            }
        } else {
            if (remoteRing.isDoubleConnected) {
                doubleRingCurrentValue.put(0, 1)
                doubleRingCurrentValue.put(1, 5)
                doubleRingCurrentValue.put(2, 2)
                doubleRingCurrentValue.put(3, 4)
                doubleRingCurrentValue.put(4, 6)
                doubleRingCurrentValue.put(5, 3)
                doubleRingLiveData.postValue(Event.success(doubleRingCurrentValue.clone()))
            } else if (remoteRing.isLeftConnected) {
                singleRingCurrentValue.put(0, 1)
                singleRingCurrentValue.put(1, 5)
                singleRingCurrentValue.put(2, 2)
                singleRingLiveData.postValue(Event.success(singleRingCurrentValue.clone()))
            } else {
                singleRingCurrentValue.put(0, 4)
                singleRingCurrentValue.put(1, 6)
                singleRingCurrentValue.put(2, 3)
                singleRingLiveData.postValue(Event.success(singleRingCurrentValue.clone()))
            }
        }
    }

    override fun onCleared() {
        // Disposing first cancels pending BLE subscriptions before the ViewModel finishes
        // clearing.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Copies the ring's reported values; if neither the double nor the left flag is set, the
     * right-side values are used without checking a right-side flag.
     */
    fun postCurrentValues(remoteRing: RemoteRing) {
        // update current values from the remote ring
        if (remoteRing.isDoubleConnected) {
            doubleRingCurrentValue.put(0, remoteRing.leftOne)
            doubleRingCurrentValue.put(1, remoteRing.leftTwo)
            doubleRingCurrentValue.put(2, remoteRing.leftThree)
            doubleRingCurrentValue.put(3, remoteRing.rightOne)
            doubleRingCurrentValue.put(4, remoteRing.rightTwo)
            doubleRingCurrentValue.put(5, remoteRing.rightThree)
            doubleRingLiveData.postValue(Event.success(doubleRingCurrentValue.clone()))
        } else {
            if (remoteRing.isLeftConnected) {
                singleRingCurrentValue.put(0, remoteRing.leftOne)
                singleRingCurrentValue.put(1, remoteRing.leftTwo)
                singleRingCurrentValue.put(2, remoteRing.leftThree)
            } else {
                singleRingCurrentValue.put(0, remoteRing.rightOne)
                singleRingCurrentValue.put(1, remoteRing.rightTwo)
                singleRingCurrentValue.put(2, remoteRing.rightThree)
            }
            singleRingLiveData.postValue(Event.success(singleRingCurrentValue.clone()))
        }
    }

    fun sendSettingToRing(isDoubleRingCurrentConnected: Boolean) {
        Timber.i("send setting to Remote Ring, is double ring connected: $isDoubleRingCurrentConnected")

        // current is the shared array itself, not a copy, so the clones taken when the reply
        // arrives reflect it as it is at that moment.
        val current = if (isDoubleRingCurrentConnected) {
            doubleRingCurrentValue
        } else {
            singleRingCurrentValue
        }
        // Order of effects: loading is posted on subscribe, the first 222 reply is mapped to a
        // Boolean, the array is reposted to its ring LiveData, then the success Triple is posted.
        // Errors post an error Event through doOnError; the subscriber's error handler only logs.
        val disposable =
            statefulConnection.writeWithResponse(
                dataTransmission.buildRingConfig(
                    current
                )
            )
                .filter { it.size == 20 }
                .filter {
                    val decodeRes = dataTransmission.decryptReply(it)
                    // 0xde (222) marks the reply to the config write; take(1) below ends the
                    // stream after the first one.
                    decodeRes[0].toUnsigned() == 0xde
                }
                .map { dataTransmission.decryptReply(it) }
                .doOnNext { Timber.d("[30] reply: ${it.toHex()}") }
                .take(1)
                .map { dataTransmission.isNotificationEnabled(it) }
                .doOnSubscribe { settingResultLiveData.postValue(Event.loading()) }
                .doOnError { settingResultLiveData.postValue(Event.error(it.javaClass.simpleName)) }
                .doOnNext {
                    if (isDoubleRingCurrentConnected) {
                        doubleRingLiveData.postValue(Event.success(current.clone()))
                    } else {
                        singleRingLiveData.postValue(Event.success(current.clone()))
                    }
                }
                .subscribe({
                    settingResultLiveData.postValue(
                        Event.success(
                            Triple(
                                isDoubleRingCurrentConnected,
                                it,
                                current.clone()
                            )
                        )
                    )
                }, { Timber.w(it) })
        compositeDisposable.add(disposable)
    }

    /**
     * Keeps each code in one slot only: any slot already holding value is set to 0, then position
     * gets value. Example: with 0:1, 1:4, 2:2, calling (2, 4) zeroes slot 1 and leaves 0:1, 1:0,
     * 2:4.
     */
    fun updateDoubleRingPosition(position: Int, value: Int) {
        for (i in 0 until doubleRingCurrentValue.size()) {
            val key = doubleRingCurrentValue.keyAt(i)
            if (doubleRingCurrentValue.valueAt(i) == value) {
                // put on a key that already exists replaces the value in place, so the indexes
                // walked by this loop do not shift.
                doubleRingCurrentValue.put(key, 0)
            }
        }
        doubleRingCurrentValue.put(position, value)
        Timber.d(
            "after change position: $position to value: $value, " +
                    "the sparse array become: $doubleRingCurrentValue"
        )
        // setValue must run on the main thread, unlike the postValue calls elsewhere in this
        // class.
        doubleRingLiveData.setValue(Event.success(doubleRingCurrentValue.clone()))
    }

    /**
     * Same unique-code rule as updateDoubleRingPosition, applied to the single-ring array.
     */
    fun updateSingleRingPosition(position: Int, value: Int) {
        for (i in 0 until singleRingCurrentValue.size()) {
            val key = singleRingCurrentValue.keyAt(i)
            if (singleRingCurrentValue.valueAt(i) == value) {
                singleRingCurrentValue.put(key, 0)
            }
        }
        // Unlike the double-ring version, nothing is posted to singleRingLiveData here; only the
        // shared array changes.
        singleRingCurrentValue.put(position, value)
        Timber.d(
            "after change position: $position to value: $value, " +
                    "the sparse array become: $singleRingCurrentValue"
        )
    }
}
