package com.galbevel.hpb

import android.app.Application
import android.os.Looper
import androidx.room.EmptyResultSetException
import app.core.BleLogFile
import app.firmware.download.UpgradeTargetResolver
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import bike.StandInRxBleDevice
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.RideControlState

/**
 * The app's connection (ReactiveStatefulConnection over Rx2BleOperation) against the stand-in bike:
 * connect, a command and its reply, the link lost when the bike powers off, and the reconnect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleConnectionStateTest {

    /** The bikes the rider has connected, kept in memory as the app's database keeps them: one row a bike. */
    private class SavedBikes : BikeInformationRepository {
        /**
         * Kept public so the tests can read which bikes the connection saved.
         */
        val bikes = mutableListOf<MyEbikeInformation>()
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        /**
         * Searches by sub and MAC under the list's lock. With no match, the Single fails with
         * EmptyResultSetException, the error Room raises for an empty single-row query.
         */
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> = Single.fromCallable {
            synchronized(bikes) { bikes.firstOrNull { it.sub == userSub && it.macAddress == macAddress } } ?: throw EmptyResultSetException("no bike")
        }
        /**
         * Replaces any row with the same sub and MAC, so saving a bike twice keeps one row. It
         * returns the list size after the save.
         */
        override fun save(ebikeInfo: MyEbikeInformation): Long = synchronized(bikes) {
            bikes.removeAll { it.sub == ebikeInfo.sub && it.macAddress == ebikeInfo.macAddress }
            bikes.add(ebikeInfo)
            bikes.size.toLong()
        }
        /**
         * Returns a copy of every stored bike, whatever the userSub.
         */
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(bikes.toList())
        /**
         * Removes by MAC alone, for any sub.
         */
        override fun deleteBikeInformation(userSub: String, macAddress: String) =
            io.reactivex.Completable.fromAction { synchronized(bikes) { bikes.removeAll { it.macAddress == macAddress } } }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private val preferences = RideMemoryPreferences()
    private val savedBikes = SavedBikes()
    /**
     * The data of every posted state, in posting order, including null data.
     */
    private val states = mutableListOf<RideControlState?>()
    /**
     * The same client is used again by a test to fetch the device it powers off.
     */
    private val client = StandInBike.client(context)
    private lateinit var connection: ReactiveStatefulConnection

    @Before
    fun setUp() {
        val log = BleLogFile(context)
        // One BleLogFile is given to both the operation and the connection.
        connection = ReactiveStatefulConnection(
            context, preferences, TestSchedulers(Schedulers.io()), transmission, UpgradeTargetResolver(),
            EbikeCapabilityResolver(), savedBikes, FirebaseAnalytics.getInstance(context),
            Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
        )
        // observeForever needs no lifecycle owner. Values reach the list only when the main looper
        // runs, which happens in awaitState.
        connection.getConnectionState().observeForever { resource: Resource<RideControlState> -> states.add(resource.data) }
    }

    @After
    fun tearDown() {
        connection.close()
        StandInBike.bike.poweredOn = true
    }

    /**
     * Polls for up to the given seconds, every 50 ms. Each pass idles the main looper so posted
     * states are delivered, then returns the newest state that matches. On timeout, the error
     * lists every state seen.
     */
    private fun awaitState(seconds: Long, matches: (RideControlState?) -> Boolean): RideControlState? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            states.lastOrNull(matches)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no such state within $seconds s; states: $states")
    }

    private fun connect(): RideControlState.Connected {
        // setConnecting(true) comes before establishConnection. The subscription is added to the
        // connection's own disposables instead of being kept by the test.
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        return awaitState(10) { it is RideControlState.Connected } as RideControlState.Connected
    }

    @Test
    fun connectsToTheBikeReadsItAndRemembersIt() {
        val connected = connect()

        // Connecting must also have been posted on the way to Connected.
        assertTrue(states.any { it is RideControlState.Connecting })
        assertEquals(StandInBike.bike.macAddress, connected.macAddress)
        assertEquals(GiantEBikeType.SmartGateway10Y, connected.info.type)
        assertEquals(StandInBike.bike.macAddress, preferences.currentConnectedMacAddress)
        assertTrue(connection.isConnected())
        assertEquals(connected.info, connection.getConnectedBike())
        // first connection: the bike is saved under the rider's account
        assertEquals(listOf(StandInBike.bike.macAddress), savedBikes.bikes.map { it.macAddress })
    }

    @Test
    fun commandIsAnsweredThroughTheConnection() {
        connect()

        val reply = connection.writeWithResponse(transmission.buildCommand19()).blockingFirst()
        val battery = transmission.parseBatteryLevel(transmission.decryptReply(reply))

        assertEquals(StandInBike.bike.batteryLevel, battery.level)
        assertEquals(StandInBike.bike.batteryHealth, battery.life)
    }

    @Test
    fun lostLinkIsReportedAndTheBikeIsFoundAndConnectedAgain() {
        connect()
        val device = client.getBleDevice(StandInBike.bike.macAddress) as StandInRxBleDevice
        // Cleared after connecting so that awaitState sees only states from the power-off onward.
        // Otherwise the earlier Connected would satisfy the wait after powerOn at once.
        states.clear()

        device.powerOff()
        // the link error and Disconnected are posted just before Reconnecting, which may replace them
        awaitState(20) { it == RideControlState.Reconnecting }
        // While the connection is reconnecting, it reports itself as not connected.
        assertFalse(connection.isConnected())

        device.powerOn()
        // Waits for a new Connected. It can only be a new one, because the list was cleared above.
        val again = awaitState(15) { it is RideControlState.Connected } as RideControlState.Connected

        assertEquals(StandInBike.bike.macAddress, again.macAddress)
        assertTrue(connection.isConnected())
    }
}
