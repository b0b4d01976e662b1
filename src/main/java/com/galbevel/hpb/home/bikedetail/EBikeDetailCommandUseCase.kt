package com.galbevel.hpb.home.bikedetail

import app.api.ebike.toUnsignedInt
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice
import app.navigation.SchedulerProvider
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.toHexWithColons
import com.galbevel.hpb.shared.domain.StatefulConnection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

/**
 * Builds the lists of bike-detail request commands, sends them spaced out over the stateful
 * connection, and works out how many replies to expect so that callers can limit the stream of
 * decrypted notifications.
 */
class EBikeDetailCommandUseCase(
    private val scheduler: SchedulerProvider,
    private val statefulConnection: StatefulConnection,
    private val dataTransmission: GiantBleDataTransmission
) {

    companion object {
        private const val EXPECTED_SINGLE_RESPONSES_MIN = 2
        private const val EXPECTED_SINGLE_RESPONSES_MAX = 1
        /**
         * These packet ids count as one reply each in countExpectedCommands, and every other id
         * counts as two.
         */
        private val KNOWN_SINGLE_RESPONSE_PACKETS = intArrayOf(
            18,
            14,
            13,
            19,
            221,
            55,
            56,
            57,
        )


    }



    /**
     * The send observable is built first and handed to sendOperation, and the Disposable it
     * returns joins compositeDisposable so the caller can cancel sending. The returned stream is
     * every notification from read(true), decrypted, with no filter or limit applied here.
     */
    fun fixedDetailObservable(commands: List<ByteArray>,
                            compositeDisposable: CompositeDisposable,
                            sendOperation: (Observable<ByteArray>) -> Disposable
    ): Observable<ByteArray> {
        val sendCommands: Observable<ByteArray> = sendCommandsFromIterable(commands)
        compositeDisposable.add(sendOperation(sendCommands))
        return statefulConnection.read(true)
            .map { notification ->
                dataTransmission.decryptReply(notification)
            }
    }

    fun additionalDetailObservable(compositeDisposable: CompositeDisposable,
                            sendOperation: () -> Disposable
    ):Observable<ByteArray>  {
        val notifications = statefulConnection.read(true)
        // sendOperation takes no commands here, so what gets sent is left entirely to the caller.
        compositeDisposable.add(sendOperation.invoke())
        val packets = listOf(
            55,
            56,
            57
        )

        // take uses getRetryDelay's value as a count, so only the first three notifications are
        // looked at. Only those whose decrypted first byte is 55, 56 or 57 pass, and each one that
        // passes is decrypted a second time for the map.
        return notifications
            .take(getRetryDelay())
            .filter { notification ->
                packets.contains(dataTransmission.decryptReply(notification)[0].toUnsignedInt()) }
            .map { notification -> dataTransmission.decryptReply(notification)
            }
    }

    /**
     * Returns the constant 3, which its only shown caller uses as a number of notifications, not a
     * time.
     */
    fun getRetryDelay(): Long {
        return 3L
    }



    /**
     * Pairs seven commands with their ids in the same order. checkAwaitCommands uses this set for
     * bikes that are not smart gateways.
     */
    fun getDefaultCommands(): Pair<List<ByteArray>, List<Byte>> {
        val commands = listOf(
            dataTransmission.buildCommand50(),
            dataTransmission.buildCommand9(),
            dataTransmission.buildCommand(18),
            dataTransmission.buildCommand(10),
            dataTransmission.buildCommand13(),
            dataTransmission.buildCommand19(),
            dataTransmission.buildCommand14(),
        )
        // The id list only feeds countExpectedCommands. For 50, 9, 18, 10, 13, 19 and 14 it gives
        // 2+2+1+2+1+1+1 = 10.
        return commands.toTypedArray().toList() to listOf(
            50.toByte(),
            9.toByte(),
            18.toByte(),
            10.toByte(),
            13.toByte(),
            19.toByte(),
            14.toByte())
    }

    // Sends one command every 250 ms and emits one reply per command.
    fun sendCommandsFromIterable(commands: List<ByteArray>): Observable<ByteArray> {
        // zipWith holds each command back until it is paired with an interval tick, and the first
        // tick fires after 250 ms, so command n goes out about (n+1)×250 ms after subscription.
        // flatMap merges the write results, and the last take cuts the stream at one emission per
        // command even if a write emits more than once.
        return Observable
            .fromIterable(commands)
            .zipWith(
                Observable.interval(250, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(commands.size.toLong())
            ) { thisCommandByteArray, _ ->
                thisCommandByteArray
            }.flatMap { thisCommandStream ->
                statefulConnection.write(thisCommandStream)
            }.take(commands.size.toLong())
    }



    /**
     * A single-command list, so its one write is released on the first interval tick.
     */
    fun sendSingleCommand(): Observable<ByteArray> {
        val singleCommand = dataTransmission.buildCommand221()
        val commands = listOf(singleCommand)
        return sendCommandsFromIterable(commands)
    }



    /**
     * Sent in the order 55, 57, 56; these are the ids additionalDetailObservable lets through.
     */
    fun sendAdditionalCommands(): Observable<ByteArray> {
        val commands = listOf(
            dataTransmission.buildCommand55(),
            dataTransmission.buildCommand57(),
            dataTransmission.buildCommand56())
        return sendCommandsFromIterable(commands)
    }



    /**
     * Smart gateways get a command set chosen from the device described in the 212 reply; any
     * other bike emits the default set once. In both cases the Int comes from
     * countExpectedCommands.
     */
    fun checkAwaitCommands(bikeInformation: GiantEbikeInfo): Observable<Pair<List<ByteArray>, Int>> {
        return if (bikeInformation.isSmartGateway) {
            // Replies whose decrypted first byte is not 212 are dropped. Each 212 reply that
            // passes produces its own command list, so several such replies give several pairs.
            statefulConnection.writeBytes(dataTransmission.buildCommand212())
                .filter { notification ->
                    dataTransmission.decryptReply(notification)[0].toUnsignedInt() ==
                            212
                }
                .doOnNext { notification ->
                    Logger.debug("notification: ${notification.toHexWithColons()}")
                }
                .map { notification -> dataTransmission.parseConnectedRemoteDevice(notification) }
                .doOnNext { connectedDevice ->
                    Logger.debug("connectedDevice: $connectedDevice")
                }
                .map { connectedDevice ->
                    val pair = buildCommandsForDevice(connectedDevice)
                    Logger.info("these are commands to emit: ${pair.second.map { it.toUnsignedInt() }}")
                    pair.first to countExpectedCommands(pair.second)
                }
        } else {
            val defaultCommands = getDefaultCommands()
            Observable.just(
                defaultCommands.first to countExpectedCommands(defaultCommands.second)
            )
        }
    }


    /**
     * The core ids 50, 18, 10 and 9 are always added, and each flag on the device appends its own
     * group. For example, battery plus display gives 50, 18, 10, 9, 13, 14, 19, 211, which counts
     * as 2+1+2+2+1+1+1+2 = 12 expected replies.
     */
    fun buildCommandsForDevice(connectedRemoteDevice: ConnectedRemoteDevice): Pair<List<ByteArray>, List<Byte>> {
        val commands = mutableListOf<ByteArray>()
        val whichCommands = mutableListOf<Byte>()
        //core
        commands.add(dataTransmission.buildCommand50())
        commands.add(dataTransmission.buildCommand(18))
        commands.add(dataTransmission.buildCommand(10))
        whichCommands.add(50.toByte())
        whichCommands.add(18.toByte())
        whichCommands.add(10.toByte())
        commands.add(dataTransmission.buildCommand9())
        whichCommands.add(9.toByte())
        if (connectedRemoteDevice.hasBattery) {
            commands.add(dataTransmission.buildCommand14())
            commands.add(dataTransmission.buildCommand19())
            commands.add(dataTransmission.buildCommand13())
            whichCommands.add(13.toByte())
            whichCommands.add(14.toByte())
            whichCommands.add(19.toByte())

        }
        // All three ids are in KNOWN_SINGLE_RESPONSE_PACKETS, so this group adds 3 to the expected
        // count.
        if (connectedRemoteDevice.hasRemote2) {
            commands.add(dataTransmission.buildCommand55())
            commands.add(dataTransmission.buildCommand56())
            commands.add(dataTransmission.buildCommand57())
            whichCommands.add(55.toByte())
            whichCommands.add(56.toByte())
            whichCommands.add(57.toByte())
        }
        if (connectedRemoteDevice.hasSubBattery) {
            commands.add(dataTransmission.buildCommand(209))
            whichCommands.add(209.toByte())
        }
        // 221 counts as a single reply and 210 as a dual one, so this group adds 3 to the expected
        // count.
        if (connectedRemoteDevice.hasRemote1) {
            commands.add(dataTransmission.buildCommand(210))
            commands.add(dataTransmission.buildCommand221())
            whichCommands.add(210.toByte())
            whichCommands.add(221.toByte())
        }
        if (connectedRemoteDevice.hasDisplay) {
            commands.add(dataTransmission.buildCommand(211))
            whichCommands.add(211.toByte())
        }
        return commands.toList() to whichCommands.toList()
    }



    /**
     * Adds one for each id found in KNOWN_SINGLE_RESPONSE_PACKETS and two for any other id; an
     * empty list gives 0.
     */
    fun countExpectedCommands(calledBytes: List<Byte>): Int {
        val expectedCommands = AtomicInteger()
        expectedCommands.set(0)
        // Ids above 127 are stored as negative bytes, for example 221 becomes -35, so the match
        // depends on toUnsignedInt turning them back into the values in the table.
        calledBytes.forEach { byte ->
            if (KNOWN_SINGLE_RESPONSE_PACKETS.contains(byte.toUnsignedInt())) {
                expectedCommands.addAndGet(EXPECTED_SINGLE_RESPONSES_MAX)
            } else {
                //this is a dual response packet
                expectedCommands.addAndGet(EXPECTED_SINGLE_RESPONSES_MIN)
            }
        }
        Logger.debug("detail expected commands to take: ${expectedCommands.get()}")
        return expectedCommands.get()
    }
}
