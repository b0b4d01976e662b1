/*
 * Drives an e-bike workout data stream over a BLE connection. A mode command is written first, and
 * on a success reply startDataStream subscribes to incoming notifications and sends the 'on'
 * command, whose 0x22/0x01 reply marks the stream as started. Incoming 0x23 notifications are
 * split into two halves and pushed into two PublishSubjects, which workoutFlowable zips back into
 * parsed Td23 records, adding the polled odometer reading unless the bike is a smart gateway.
 * Every subscription lives in one CompositeDisposable, so starting or stopping the stream first
 * drops whatever was running, and results surface through streamState and resultLiveData.
 */
package com.galbevel.hpb.ride

import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.toHexWithColons
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import app.api.ebike.toUnsignedInt
import app.navigation.SchedulerProvider
import repository.AnalyticsHelper
import com.galbevel.hpb.shared.domain.StatefulConnection
import app.model.OdoMeter
import com.galbevel.hpb.shared.model.Td23
import com.galbevel.hpb.shared.Resource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

/**
 * General Ebike(TorlaNix+) workout data manager.
 * This makes data send over ble
 * @param dataTransmission Giant Ble data transmission.
 */
class EbikeWorkoutDataStream(
    private val connection: StatefulConnection,
    private val dataTransmission: GiantBleDataTransmission,
    private val scheduler: SchedulerProvider
): AnalyticsHelper {

    /**
     * Holds every subscription this class starts; it is cleared as a whole, so no single stream
     * can be cancelled on its own.
     */
    private val disposables = CompositeDisposable()

    override fun dispose() {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added after
        // this call still run instead of being disposed at once.
        disposables.clear()
    }

    /**
     * Set to success(true) when the 0x22/0x01 reply arrives, success(false) when the stream stops
     * or the notification read fails, and an error when the start or stop command gives up.
     */
    override val streamState = MutableLiveData<Resource<Boolean>>()
    private val rideResultLiveData = MutableLiveData<Resource<Boolean>>()
    /**
     * Only stopRide posts here, and only when it is given a non-null status.
     */
    override val resultLiveData: MutableLiveData<Resource<Boolean>>
        get() = rideResultLiveData
    /**
     * Fed by startOdoStream; a hot subject, so a subscriber sees only readings posted after it
     * subscribes, which is why torlaNixWorkoutFlowable seeds it.
     */
    private val odoSubject = PublishSubject.create<OdoMeter>()
    /**
     * Holds the first and second halves of each 0x23 notification, filled by
     * setupNotificationForWorkout and zipped back together by the workout flowables.
     */
    private val publishPartOne: PublishSubject<ByteArray> = PublishSubject.create()
    private val publishPartTwo: PublishSubject<ByteArray> = PublishSubject.create()
    /**
     * Same default as the startWith seed in torlaNixWorkoutFlowable(), so a failed poll looks
     * like no reading yet.
     */
    private val odoUsage = OdoMeter(999999, 999999)

    /**
     * Setup the mode, then start the data stream once the mode is accepted.
     */
    override fun setModeThenStartTd23(mode: Int) {
        if (connection.isConnected()) {
            disposables.add(
                connection.writeBytes(dataTransmission.buildTdModeCommand(mode))
                .compose { dataTransmission.resolveTdPackets(it, 0x1A) }
                .timeout(3000, TimeUnit.MILLISECONDS)
                .retryWhen { errorStream ->
                    val counter = AtomicInteger()
                    // The counter reaches 1 and 2 on the first two timeouts, each emitting a value
                    // that re-subscribes; the third timeout, or any other error, is passed on, so
                    // the command is tried at most three times.
                    errorStream
                        .flatMap {
                            if (it is TimeoutException && counter.incrementAndGet() != 3) {
                                Logger.i("retry in ${counter.get()} second(s)")
                                Observable.just(counter.get().toLong())
                            } else Observable.error(it)
                        }
                }
                    .subscribeOn(scheduler.singleThread2())
                    .observeOn(scheduler.singleThread2())
                .subscribe({
                    // Only a success reply moves on to startDataStream; a failure reply just logs
                    // and leaves the stream closed.
                    if (dataTransmission.isSuccessReply(it)) {
                        Logger.i("setup mode to $mode success")
                        startDataStream()
                    } else {
                        Logger.i("setup mode $mode fail")
                    }
                }, {
                    Logger.report(it)

                    FirebaseCrashlytics.getInstance().recordException(it)
                })
            )
        } else {
            Logger.i("Setup [1A] mode($mode) need to establish connection first.")
        }
    }

    override fun workoutFlowable(): Flowable<Td23> {

        // A missing bike counts as not a smart gateway here, so it gets the odometer-combined
        // flow.
        val smartGateway = connection.getConnectedBike()?.isSmartGateway ?: false
        return if (smartGateway) smartGatewayWorkoutFlowable()
        else torlaNixWorkoutFlowable()
    }

    private fun setupNotificationForWorkout() {
        disposables.add(
            connection.read(false)
                .filter { @Suppress("LiftReturnOrAssignment")
                    // Keeps only 0x23 packets from the notification read; every other packet type
                    // is dropped before the split.
                    if (it[1].toUnsignedInt() == 0x23) {
                        return@filter true
                    } else {
                        return@filter false
                    }
                }
                .subscribeOn(scheduler.singleThread2())
                .observeOn(scheduler.singleThread2())
                .subscribe({
                    // The low nibble of byte 3 tells which half of the {23} payload this packet is.
                    val index = (it[3].toUnsignedInt().and(0x0F))
                    // Packets whose low nibble is neither 0 nor 1 are ignored; for example, a byte
                    // 3 of 0x21 gives 0x21 and 0x0F = 1, so the packet goes to part two.
                    when (index) {
                        0 -> {
                            publishPartOne.onNext(it)
                            Logger.i("{23} publish part one ${it.toHexWithColons()}")
                        }
                        1 -> {
                            publishPartTwo.onNext(it)
                            Logger.i("{23} publish part two ${it.toHexWithColons()}")

                        }

                    }
                }, {
                    Logger.e(it)

                    // A read failure ends the notification subscription and reports the stream as
                    // stopped rather than as an error.
                    streamState.postValue(Resource.success(false))
                })
        )
    }

    override fun startDataStream() {
        // Clearing first stops the previous notification, odometer and command subscriptions, so
        // repeated starts do not stack duplicate publishers; a call while disconnected therefore
        // leaves nothing running.
        dispose()
        if (!connection.isConnected()) {
            return
        }
        setupNotificationForWorkout()
        val smartGateway = connection.getConnectedBike()?.isSmartGateway
        // This is a strict false check: a null bike gets no odometer polling, yet workoutFlowable
        // still gives it the odometer flow, where the startWith seed keeps records coming.
        if (smartGateway == false) startOdoStream()
        // Completes after the first 0x22 reply with byte 2 equal to 0x01; the 3 second timeout
        // covers the wait for it, and any error is retried up to two more times before the error
        // state is posted.
        disposables.add(
            openWorkoutNotifications()
            .filter { it[1].toUnsignedInt() == 0x22 && it[2].toUnsignedInt() == 0x01 }
            .doOnNext {
                streamState.postValue(Resource.success(true))
                Logger.i("{23} has started")
            }
            .take(1)
            .timeout(3000, TimeUnit.MILLISECONDS)
            .retryWhen {
                val counter = AtomicInteger()
                it.flatMap { ob ->
                    if (counter.incrementAndGet() != 3) {
                        Logger.i("retry by ${counter.get()} second(s)")
                        Observable.just(counter.get().toLong())
                    } else {
                        Observable.error(ob)
                    }
                }
            }
            .ignoreElements()
            .subscribeOn(scheduler.singleThread2())
            .observeOn(scheduler.singleThread2())
            .subscribe({
                Logger.i("Start {23} command completed.")
            }, {
                Logger.report(it)

                FirebaseCrashlytics.getInstance().recordException(it)
                streamState.postValue(Resource.error("[22] 0x01 command failed, {23} stream cannot be open."))
            })
        )
    }


    /**
     * combineLatest re-emits on every new odometer reading as well as on every new Td23, so the
     * same record can appear again with updated mileage; the seed lets records flow before the
     * first poll answers.
     */
    fun torlaNixWorkoutFlowable() = Flowable
        .combineLatest(
            odoSubject.toFlowable(BackpressureStrategy.LATEST).startWith(OdoMeter(999999,999999)),
            Flowable
                .zip(
                    publishPartOne.toFlowable(BackpressureStrategy.LATEST),
                    publishPartTwo.toFlowable(BackpressureStrategy.LATEST),
                    { a,b -> dataTransmission.parseTd23Status(false, a, b) }
                )
        ) { odo, td23 ->
            Logger.i("OdoMeter: $odo, TD {23}: $td23")
            // remainingRange is overwritten with the odometer's totalMileage, whatever the parsed
            // record carried.
            td23.copy(
                remainingRange = odo.totalMileage
            )
        }

    /**
     * Read all-odo in a interval.
     */
    fun rideOdoIntervalStream() = Observable.interval(10000, TimeUnit.MILLISECONDS)
        .flatMap {
            // flatMap does not wait for an earlier reply, so a write goes out every 10 seconds
            // even while the last one is pending.
            connection.writeBytes(dataTransmission.buildCommand(0x12))
        }
        .filter { it.size == 20 }
        .filter { dataTransmission.decryptReply(it)[0].toUnsignedInt() == 0x12 }
        .map { dataTransmission.decryptReply(it) }
        .map {
            // Each reply is decrypted once to check the command byte and again to parse; only
            // 20-byte replies whose first decrypted byte is 0x12 get here.
            Logger.i("[12] reply: ${it.toHexWithColons()}")
            // The 15 second timeout spans the gap between parsed readings, so with 10 second
            // polling a single unanswered poll ends the stream with a TimeoutException.
            dataTransmission.parseOdoMeter(it)
        }
        .timeout(15000, TimeUnit.MILLISECONDS)


    /**
     * Smart gateway records skip the odometer and are parsed with the flag set to true; zip pairs
     * the nth part one with the nth part two in arrival order.
     */
    fun smartGatewayWorkoutFlowable() = Flowable.zip(
        publishPartOne.toFlowable(BackpressureStrategy.LATEST),
        publishPartTwo.toFlowable(BackpressureStrategy.LATEST),
        { a, b ->
            dataTransmission.parseTd23Status(true, a, b)
        }
    )

    /**
     * Returns the replies to the 'on' command without subscribing; startDataStream filters them
     * for 0x22/0x01.
     */
    fun openWorkoutNotifications() = connection.write(dataTransmission.buildShortCommand34On())

    override fun stopRide(status: Boolean?) {
        Logger.i("stopRide")
        // Unlike stopDataStream, this does not clear the running subscriptions first.
        if (!connection.isConnected()) return

        disposables.add(
            connection.writeBytes(dataTransmission.buildShortCommand34Off())
                .filter { it[1].toUnsignedInt() == 0x22 && it[2].toUnsignedInt() == 0 }
                .doOnNext {
                    streamState.postValue(Resource.success(false))
                    Logger.i("workout stream has stopped")
                }
                .flatMap {
                    // After the 'off' reply, the mode is set to 0x00 and only the first resolved
                    // 0x1A reply is handled; with no timeout here, a missing reply leaves the
                    // chain waiting.
                    connection
                        .writeBytes(dataTransmission.buildTdModeCommand(0x00))
                }
                .compose { pieces -> dataTransmission.resolveTdPackets(pieces, 0x1A) }
                .take(1)
                .subscribeOn(scheduler.singleThread2())
                .observeOn(scheduler.singleThread2())
                .subscribe(
                    {
                        // A success reply is followed by the setting 30 write, and the ride result
                        // is posted either way when status is not null.
                        if (dataTransmission.isSuccessReply(it)) {
                            Logger.i("Normal mode success")
                            requestNormalMode()
                        } else {
                            Logger.i("Normal mode fail ${it.toHexWithColons()}")
                        }
                        status?.let {
                            rideResultLiveData.postValue(Resource.success(status))
                        }
                    },
                    {
                        Logger.report(it)

                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                )
        )
    }

    override fun stopDataStream() {
        // Clearing first ends notifications and odometer polling before the 'off' command is sent,
        // so no further halves are published even if the command fails.
        dispose()
        if (!connection.isConnected()) return

        // Follows the start command's pattern: wait up to 3 seconds for the 0x22/0x00 reply, retry
        // any error twice, then post the error state.
        disposables.add(
            connection.write(dataTransmission.buildShortCommand34Off())
                .filter { it[1].toUnsignedInt() == 0x22 && it[2].toUnsignedInt() == 0 }
                .doOnNext {
                    streamState.postValue(Resource.success(false))
                    Logger.i("stop {23} ${it.toHexWithColons()}")
                }
                .take(1)
                .timeout(3000, TimeUnit.MILLISECONDS)
                .retryWhen {
                    val counter = AtomicInteger()
                    it.flatMap { err ->
                        if (counter.incrementAndGet() != 3) {
                            Logger.i("retry by ${counter.get()} second(s)")
                            Observable.just(counter.get().toLong())
                        } else {
                            Observable.error(err)
                        }
                    }
                }
                .ignoreElements()
                .subscribeOn(scheduler.singleThread2())
                .observeOn(scheduler.singleThread2())
                .subscribe({
                    Logger.i("Stop {23} command completed.")
                },{
                    Logger.e(it)

                    FirebaseCrashlytics.getInstance().recordException(it)
                    streamState.postValue(Resource.error("[22] 0x00 command failed, {23} stream cannot be stopped."))
                })
        )
    }

    fun requestNormalMode() {
        if (connection.isConnected()) {
            // Unlike the other chains, no subscribeOn or observeOn is applied here, and only
            // errors are handled.
            disposables.add(
                connection.write(
                    dataTransmission.buildSetting30(0x0, 0)
                ).subscribe({ }, {
                    Logger.e(it)

                    FirebaseCrashlytics.getInstance().recordException(it)
                })
            )
        }
    }

    fun startOdoStream() {
        if (!connection.isConnected()) return
        // Runs rideOdoIntervalStream and pushes each reading into odoSubject for
        // torlaNixWorkoutFlowable.
        disposables.add(
            rideOdoIntervalStream()
                .toFlowable(BackpressureStrategy.LATEST)
                .onErrorReturn {
                    // Fall back to the default reading unless the device has disconnected.
                    when(it) {
                        is BleDisconnectedException -> throw it
                    }
                    // After the default reading is returned the stream completes, so polling stops
                    // until startDataStream calls startOdoStream again.
                    return@onErrorReturn odoUsage
                }
                .subscribeOn(scheduler.singleThread2())
                .observeOn(scheduler.singleThread2())
                .subscribe({
                    Logger.i("Odo stream: $it")
                    odoSubject.onNext(it)
                }, {
                    // Reached by the rethrown BleDisconnectedException, since every other upstream
                    // error was turned into the default reading.
                    Logger.w("OdoMeter stream stopped.")
                    Logger.e(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
        )
    }
}
