package com.galbevel.hpb

import org.robolectric.RuntimeEnvironment
import app.prefs.BleFrameKt
import app.prefs.util.readTdDataLength
import bike.StandInBike
import ble.GattUuids
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.TestObserver
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** The app's scan, frames and parsers against the stand-in bike (bike.StandInBike). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleStandInBikeExchangeTest {

    /**
     * One instance builds every command and decrypts and parses every reply, using the cipher
     * passed in here.
     */
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    /**
     * Disposing this in disconnect ends the connection.
     */
    private lateinit var link: Disposable
    private lateinit var connection: RxBleConnection
    /**
     * Collects every notification for the whole test, so exchange must find its own replies by
     * index.
     */
    private lateinit var replies: TestObserver<ByteArray>

    @Before
    fun connect() {
        val client = StandInBike.client(RuntimeEnvironment.getApplication())
        // The timeout makes a bike that never appears fail the test within five seconds instead of
        // hanging; blockingFirst takes the first scan result.
        val found: ScanResult = BleScanUseCase(client)(false).timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertEquals("E4:B1:CE:00:00:01", found.bleDevice.macAddress)
        assertEquals("G5AB1234", found.scanRecord.deviceName)
        // awaitCount(1) below blocks until the connection has been emitted, so connection is never
        // read before it exists.
        val connections = found.bleDevice.establishConnection(false).test()
        connections.awaitCount(1)
        connection = connections.values().single()
        // The TestObserver is itself the subscription, so keeping it lets disconnect close the
        // link.
        link = connections
        // setupNotification emits an Observable of notifications; flatMap flattens it so each
        // notification arrives as one ByteArray.
        replies = connection.setupNotification(GattUuids.notifyCharacteristicUuid()).flatMap { it }.test()
    }

    @After
    fun disconnect() {
        // Stops the riding-data stream that the start command begins.
        StandInBike.bike.stopRide()
        link.dispose()
    }

    /**
     * Counts the replies already seen before writing, then waits for count more and copies just
     * that slice; with 3 earlier replies and count 2 it returns values 3 and 4.
     */
    private fun exchange(command: ByteArray, count: Int = 1): List<ByteArray> {
        val before = replies.values().size
        connection.writeCharacteristic(GattUuids.writeCharacteristicUuid(), command).blockingGet()
        replies.awaitCount(before + count)
        return replies.values().subList(before, before + count).toList()
    }

    /**
     * The data length is read from the raw frame, and the decrypted frame is then cut to that
     * length.
     */
    private fun payload(frame: ByteArray): ByteArray =
        BleFrameKt.dataPayload(transmission.decryptReply(frame), frame.readTdDataLength())

    @Test
    fun connectionIsAcceptedAndBikeDataIsRead() {
        // The command 2 reply has to confirm the connection before the other reads are made.
        assertTrue(transmission.isConnectedReply02(exchange(transmission.buildCommand2()).single()))

        // The info parser takes only the data payload, while the battery and usage parsers below
        // take the whole decrypted reply.
        val info = transmission.parseGiantEbikeInfo(payload(exchange(transmission.buildCommand5()).single()))
        assertEquals(GiantEBikeType.SmartGateway10Y, info.type)
        assertEquals("20210705", info.firmwareDate)

        val battery = transmission.parseBatteryLevel(transmission.decryptReply(exchange(transmission.buildCommand19()).single()))
        assertEquals(85, battery.level)
        assertEquals(97, battery.life)

        val usage = transmission.parseBikeMileageUsage(transmission.decryptReply(exchange(transmission.buildCommand(0x12)).single()))
        assertEquals(1234, usage.mileageFromDevice)
        assertEquals(766, usage.serviceInterval)
    }

    @Test
    fun mainBatteryAndSystemCheckRepliesAreParsed() {
        // The generic builder takes the opcode as its argument.
        val capacity = transmission.parseMainBatteryCapacity(transmission.decryptReply(exchange(transmission.buildCommand(16)).single()))
        assertEquals(2, capacity.maxNotChargedDays)
        assertEquals(625f, capacity.batteryWh)

        // the check reads the error bytes after the length; one set error makes it abnormal
        val check = { transmission.decryptReply(exchange(transmission.buildCommand23()).single()).let { it.copyOfRange(1, it.size) } }
        // With no error bytes set the system reads as normal.
        assertTrue(transmission.isSystemNormal(check()))
        StandInBike.bike.batteryErrors[2] = 0x04
        try {
            // The finally block clears the byte again because StandInBike.bike is shared by every
            // test.
            assertFalse(transmission.isSystemNormal(check()))
        } finally {
            StandInBike.bike.batteryErrors[2] = 0
        }
    }

    @Test
    fun driveUnitReplyInTwoPacketsIsJoinedAndParsed() {
        // This reply comes as two notifications, so exchange waits for both.
        val packets = exchange(transmission.buildCommand9(), count = 2)

        // each packet's data, in order; a reply with another opcode gives none
        val pieces = transmission.resolveTdPackets(Observable.fromIterable(packets), 9).toList().blockingGet()
        // The same packets filtered for another opcode give nothing, which shows resolveTdPackets
        // keeps only packets of the opcode asked for.
        assertTrue(transmission.resolveTdPackets(Observable.fromIterable(packets), 5).toList().blockingGet().isEmpty())

        // The two pieces are joined in arrival order before parsing.
        val drive = transmission.parseSyncDrive(pieces[0] + pieces[1])

        assertEquals(0x0A, drive.unit)
        assertEquals("4660", drive.rcid)
        assertEquals("2SA", drive.firmwareModelName)
        assertEquals("1000000", drive.productionSerialNumber)
    }

    @Test
    fun ridingDataNotificationsFollowTheStartCommand() {
        val started = exchange(transmission.buildShortCommand34On(), count = 3)
        // Byte 1 of each notification is its opcode, masked with 0xFF to read it unsigned: one
        // 0x22 reply, then two 0x23 riding packets.
        assertEquals(listOf(0x22, 0x23, 0x23), started.map { it[1].toInt() and 0xFF })

        // Only the two 0x23 packets are passed.
        val td23 = transmission.parseTd23Status(true, started[1], started[2])

        // speed is nullable, so !! makes a missing speed fail the test; 0.01 is the tolerance.
        assertEquals(18.5, td23.speed!!, 0.01)
        assertEquals(85, td23.batteryState)
        assertEquals(72f, td23.cadence)
        assertEquals(160f, td23.power)
    }
}
