/*
 * Collects an e-bike's setup details from BLE responses and publishes them as one view state
 * through `eventStream`. `loadBikeSetupData` subscribes to the response stream from the command
 * sender, giving it a callback that subscribes to the command sequence. Each response goes through
 * `parseResponse`, which folds it into the shared `state` field. Frame number and drive data
 * arrive in two chunks each and are buffered until both are present. When the stream ends, the
 * last state is posted as a success event with the display sync flag filled in.
 */
package com.galbevel.hpb.home.bikesetup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.prefs.BleFrameKt
import app.lanlenex.LanleNexViewState
import app.lanlenex.SetupCommandSender
import app.evvibex.UnitSupportCheck
import tw.com.prinevia.bluetoothcore.toUnsigned
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.Scheduler
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.toHex
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.experimental.and

class LanleNexViewModel(
    private val scheduler: Scheduler,
    private val dataTransmission: GiantBleDataTransmission,
    private val lanleNexCommandUseCase: SetupCommandSender,
    private val evviBexDisableUseCase: UnitSupportCheck,
    private val supportDisplaySyncUseCase: TorlaNixSupportDisplaySyncUseCase
) : ViewModel(), LifecycleObserver {

    private val disposables = CompositeDisposable()
    val eventStream = MutableLiveData<Event<LanleNexViewState>>()
    /**
     * Holds payloads of command-50 responses. Decoding happens only when the size is exactly 2, so
     * a third chunk leaves the frame number unchanged until the next load clears the buffer.
     */
    private val frameChunks = mutableListOf<ByteArray>()
    private val driveChunks = mutableListOf<ByteArray>()
    /**
     * Holds the latest folded state. `parseResponse` copies from it, `doOnNext` replaces it, and
     * `doOnComplete` posts it.
     */
    private var state = LanleNexViewState()

    fun loadBikeSetupData(info: GiantEbikeInfo) {
        val subscription =
            lanleNexCommandUseCase.sendSetupCommands(info, disposables) {
                lanleNexCommandUseCase.createCommandSequence(info)
                    .subscribe()
            }
                .doOnSubscribe {
                    // Both buffers are cleared on each subscription, so chunks left from an
                    // earlier load cannot pair with new ones.
                    frameChunks.clear()
                    driveChunks.clear()
                    eventStream.postValue(Event.loading())
                }
                .doOnNext(LanleNexResponseLogger)
                .map(::parseResponse)
                .doOnNext { state = it }
                .timeout(5000, TimeUnit.MILLISECONDS, Observable.empty())
                .doOnError { eventStream.postValue(Event.error(it.javaClass.simpleName)) }
                .doOnComplete {
                    // The timeout falls back to an empty stream. If 5000 ms pass before the first
                    // response, or between responses, the stream completes instead of failing, and
                    // success is posted with whatever state was gathered so far.
                    eventStream.postValue(
                        Event.success(
                            state.copy(
                                state.batteryLevel, state.frameNumberString, state.isEvviBexEnable,
                                supportDisplaySyncUseCase.check(
                                    info.type
                                ),
                                state.isSmartGatewayRemoteSettingEnabled, state.isSmartGatewayDisplaySettingEnabled
                            )
                        )
                    )
                }
                .subscribeOn(scheduler.single())
                .observeOn(scheduler.main())
                .subscribe(LanleNexStateLogger, LanleNexErrorReporter, LanleNexCompleteAction)
        // Registered so that `onCleared` cancels an unfinished load.
        disposables.add(subscription)
    }

    /**
     * Dispatches on the first byte read as unsigned. This is not a pure function, because commands
     * 50 and 9 append to the chunk buffers. An unknown command throws, which ends the stream
     * through `doOnError` with an error event carrying the exception's class name, such as
     * "IllegalArgumentException".
     */
    fun parseResponse(response: ByteArray): LanleNexViewState {
        val command = response.first().toUnsigned()
        return when (command) {
            50 -> {
                // The second-to-last byte, read as unsigned, is passed to `dataPayload` along with
                // the whole response.
                frameChunks.add(BleFrameKt.dataPayload(response, response[response.lastIndex - 1].toUnsigned()))
                if (frameChunks.size == 2) {
                    val frameNumber =
                        dataTransmission.decodeAsciiString(frameChunks[0] + frameChunks[1])
                            .also { message -> Timber.d("frameNumber: $message") }
                    state.copy(state.batteryLevel, frameNumber, state.isEvviBexEnable, state.isTorlaNixDisplaySettingEnabled, state.isSmartGatewayRemoteSettingEnabled, state.isSmartGatewayDisplaySettingEnabled)
                } else {
                    state
                }
            }
            9 -> {
                // After both drive chunks are joined and parsed, `isEvviBexEnable` is set to the
                // negation of `evviBexDisableUseCase`'s result.
                driveChunks.add(BleFrameKt.dataPayload(response, response[response.lastIndex - 1].toUnsigned()))
                if (driveChunks.size == 2) {
                    (driveChunks[0] + driveChunks[1])
                        .let(dataTransmission::parseSyncDrive)
                        .run { !evviBexDisableUseCase.invoke(this) }
                        .let { state.copy(state.batteryLevel, state.frameNumberString, it, state.isTorlaNixDisplaySettingEnabled, state.isSmartGatewayRemoteSettingEnabled, state.isSmartGatewayDisplaySettingEnabled) }
                } else {
                    state
                }
            }
            19 -> {
                // Only the battery level changes; the whole response is handed to
                // `parseBatteryLevel`.
                dataTransmission.parseBatteryLevel(response)
                    .let { state.copy(it, state.frameNumberString, state.isEvviBexEnable, state.isTorlaNixDisplaySettingEnabled, state.isSmartGatewayRemoteSettingEnabled, state.isSmartGatewayDisplaySettingEnabled) }
            }
            // Bit 4 of byte 2 gives `hasRemote2` and bit 5 gives `hasDisplay`. For example, 0x30
            // sets both to true, and 0x10 sets only `hasRemote2`.
            212 -> (((response[2] and 0x10.toByte()).toUnsigned().shr(4) == 1) to
                    ((response[2] and 0x20.toByte()).toUnsigned().shr(5) == 1))
                .also {
                    Timber.d("ebike setup remoteSetting hasRemote2: ${it.first} hasDisplay: ${it.second}")
                }.let { (hasRemote2, hasDisplay) ->
                    state.copy(
                        state.batteryLevel, state.frameNumberString, state.isEvviBexEnable, state.isTorlaNixDisplaySettingEnabled,
                        hasRemote2,
                        hasDisplay
                    )
                }
            else -> throw IllegalArgumentException("Unexpected command in ebike setup.")
        }
    }

    /**
     * Also bound to `ON_STOP` when registered as an observer. `clear` rather than `dispose` keeps
     * the composite usable for later loads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private object LanleNexResponseLogger : Consumer<ByteArray> {
        override fun accept(data: ByteArray) = Timber.d("ebike setup response: ${data.toHex()}")
    }

    private object LanleNexStateLogger : Consumer<LanleNexViewState> {
        override fun accept(state: LanleNexViewState) =
            Timber.d("ebike setup view state: $state")
    }

    private object LanleNexErrorReporter : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
            // Errors are logged and also recorded in Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    private object LanleNexCompleteAction : Action {
        override fun run() {
            Timber.d("ebike setup onComplete")
        }
    }
}
