/*
 * Answers host calls from the Flutter side for motor tuning of the connected bike, and stores user
 * presets. Reads, writes and resets go through SyncDriveUseCase as Rx streams that run on the
 * scheduler's single thread and deliver on the main thread. Every such subscription is kept in one
 * CompositeDisposable until clearSubscriptions. Stream failures reach the callback as null or
 * false. Presets are kept as one JSON array under PRESETS_KEY in PreferenceStore and are handled
 * synchronously.
 */
package com.galbevel.hpb.home.evvibex

import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.torlanix.flutter.EvviBexFlutterApi
import com.galbevel.torlanix.flutter.EvviBexHostApi
import com.galbevel.hpb.shared.domain.StatefulConnection
import logging.Logger
import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import device.messaging.EvviBexPreset
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.google.gson.Gson

class EvviBexHostApiProvider(
    private val evviBexFlutterApi: EvviBexFlutterApi,
    private val syncDriveUseCase: SyncDriveUseCase,
    private val statefulConnection: StatefulConnection,
    private val scheduler: SchedulerProvider,
    private val preferenceStore: PreferenceStore,
) : EvviBexHostApi {
    /**
     * clear disposes the members but leaves the container usable, so calls made after
     * clearSubscriptions are still tracked.
     */
    private val disposables = CompositeDisposable()

    override fun getDeviceParams2(callback: (EvviBexParams?) -> Unit) {
        Logger.debug("getDeviceParams()")

        // With no current device, or no sync drive data, nothing is read and the callback receives
        // null.
        statefulConnection.getConnectedBike()?.run {
            val syncDrive = syncDriveUseCase.syncDriveLiveData.value?.data
            // The return below is inside the inline run block, so it leaves getDeviceParams2
            // entirely and the elvis fallback does not invoke the callback a second time.
            if (syncDrive == null) {
                Logger.warn("SyncDrive is null.")
                callback.invoke(null)
                return
            }
            // The read starts only inside this reply, so getDeviceParams2 returns before any
            // result exists; the firmware version and unit label decide the isAdvance flag passed
            // to retrieveTuning.
            evviBexFlutterApi.isAdvance(
                bikeVersionArg = firmwareVersion.toString(),
                duNumberArg = syncDrive.unitLabel
            ) { isAdvance ->
                Logger.debug("isAdvance: $isAdvance")
                val disposable = syncDriveUseCase
                    .retrieveTuning(isAdvance)
                    // A failed read yields an "invalid" placeholder, reported to the callback as null.
                    .onErrorReturn {
                        // Every mode is zeroed because only duNumber is checked downstream.
                        EvviBexParams(
                            isAdvance = isAdvance,
                            duNumber = "invalid",
                            eco = EvviBexModeParams(
                                support = 0,
                                torque = 0,
                                launch = 0,
                            ),
                            tour = EvviBexModeParams(
                                support = 0,
                                torque = 0,
                                launch = 0,
                            ),
                            active = EvviBexModeParams(
                                support = 0,
                                torque = 0,
                                launch = 0,
                            ),
                            sport = EvviBexModeParams(
                                support = 0,
                                torque = 0,
                                launch = 0,
                            ),
                            power = EvviBexModeParams(
                                support = 0,
                                torque = 0,
                                launch = 0,
                            )
                        )
                    }
                    .subscribeOn(scheduler.singleThread2())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            callback.invoke(
                                if (it?.duNumber == "invalid") null else it
                            )
                        },
                        {
                            // Only errors that get past onErrorReturn arrive here; the callback is
                            // not invoked on this path.
                            Logger.error(it)
                        }
                    )
                disposables.add(disposable)
            }
        } ?: callback.invoke(null)
    }

    override fun resetDeviceParams2(params: EvviBexParams?, callback: (Boolean) -> Unit) {
        Logger.debug("resetDeviceParams() called with params: $params")
        // params!! throws before any stream is built when params is null, so the callback is not
        // called in that case.
        val disposable = syncDriveUseCase
            .applyTuning(params!!)
            .onErrorReturn {
                false
            }
            .subscribeOn(scheduler.singleThread2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.invoke(it == true)
                },
                {
                    Logger.error(it)
                }
            )
        disposables.add(disposable)
    }

    override fun setDeviceParams2(params: EvviBexParams, callback: (Boolean) -> Unit) {
        Logger.debug("setDeviceParams() called with params: $params")
        // Same pipeline as the reset, but through writeTuning, with failures reported as false.
        val disposable = syncDriveUseCase
            .writeTuning(params)
            .onErrorReturn {
                false
            }
            .subscribeOn(scheduler.singleThread2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.invoke(it == true)
                },
                {
                    Logger.error(it)
                }
            )
        disposables.add(disposable)
    }

    override fun loadPresets(callback: (List<EvviBexPreset?>) -> Unit) {
        callback.invoke(storedPresets())
    }

    /**
     * Each save rewrites the whole list. For example, stored [A with id 1, B with id 2] plus a new
     * B with id 2 gives [A, new B], so a replaced preset moves to the end. The callback always
     * receives true.
     */
    override fun savePreset(preset: EvviBexPreset, callback: (Boolean) -> Unit) {
        // A preset saved again under its id replaces the earlier one.
        preferenceStore.putString(PRESETS_KEY, Gson().toJson(storedPresets().filter { it.id != preset.id } + preset))
        callback.invoke(true)
    }

    /**
     * A missing key yields an empty list; a stored value is parsed as a JSON array by a new Gson
     * instance on each call.
     */
    private fun storedPresets(): List<EvviBexPreset> =
        preferenceStore.getString(PRESETS_KEY)?.let { Gson().fromJson(it, Array<EvviBexPreset>::class.java).toList() } ?: emptyList()

    companion object {
        const val PRESETS_KEY = "evvibex_presets"
    }

    /**
     * Called from EvviBexFragment.onDestroyView; pending reads and writes are disposed there, so
     * their callbacks never run.
     */
    fun clearSubscriptions() {
        Logger.debug("Clear subscriptions.")
        disposables.clear()
    }
}
