package app.navigation

import android.app.Application
import android.location.Location
import androidx.room.Room
import app.prefs.BleFrameKt
import app.prefs.util.readTdDataLength
import bike.StandInBike
import ble.GattUuids
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.api.plan.GetDirectionResponse
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.ride.UserAwayStartLocationException
import com.galbevel.hpb.shared.AppSchedulers
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.NavigationInstruction
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A planned route (a directions answer of four steps) mapped by RouteLegMapperUseCase, stored through
 * NavigationRouteLegRepositoryImpl in Room, followed by NavigationManager from locations, and the
 * instruction sent to the stand-in bike.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideRouteNavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One preferences object is shared by the mapper, the Measure and the manager.
     */
    private val prefs = RideMemoryPreferences()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private lateinit var db: DataBase
    private lateinit var link: Disposable
    private lateinit var manager: NavigationManager
    /**
     * The same startedAt is passed to the mapper when the route is stored and to every
     * startNavigation call.
     */
    private val startedAt = 1_700_000_000_000L

    // A east to B, north to C, east to D, north to E (about 302 m east-west and 334 m north-south)
    private val a = LatLng(25.0, 121.0)
    /**
     * 0.003 degrees of latitude is about 334 m. At 25 degrees north, 0.003 degrees of longitude is
     * about 302 m, because it shrinks by cos 25° ≈ 0.906.
     */
    private val b = LatLng(25.0, 121.003)
    private val c = LatLng(25.003, 121.003)
    private val d = LatLng(25.003, 121.006)
    private val e = LatLng(25.006, 121.006)

    /**
     * Builds one step as JSON. The encoded two-point polyline is quoted through Gson, so any
     * backslash in the encoding stays valid JSON. The maneuver key is left out when it is null, as
     * it is for the first step.
     */
    private fun step(from: LatLng, to: LatLng, metres: Int, seconds: Int, maneuver: String?) = """
        {"distance":{"text":"$metres m","value":$metres},"duration":{"text":"$seconds s","value":$seconds},
         "html_instructions":"Go <b>on</b>","polyline":{"points":${Gson().toJson(PolyUtil.encode(listOf(from, to)))}},
         "start_location":{"lat":${from.latitude},"lng":${from.longitude}},
         "end_location":{"lat":${to.latitude},"lng":${to.longitude}},"travel_mode":"BICYCLING"
         ${if (maneuver != null) ",\"maneuver\":\"$maneuver\"" else ""}}"""

    /**
     * The leg's distance of 1272 is the sum of the steps (302+334+302+334). Its duration of 300 is
     * below the steps' sum of 304 (72+80+72+80).
     */
    private fun directions() = Gson().fromJson("""
        {"status":"OK","routes":[{"legs":[{"distance":{"text":"1.3 km","value":1272},
          "duration":{"text":"5 mins","value":300},"start_address":"Start Rd","end_address":"End Ave 1",
          "start_location":{"lat":25.0,"lng":121.0},"end_location":{"lat":25.006,"lng":121.006},
          "steps":[${step(a, b, 302, 72, null)},${step(b, c, 334, 80, "turn-left")},
                   ${step(c, d, 302, 72, "turn-right")},${step(d, e, 334, 80, "turn-left")}]}]}]}""",
        GetDirectionResponse::class.java)

    /**
     * Only latitude and longitude are set; the location has no accuracy, bearing or time.
     */
    private fun location(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the repository be called from the test thread.
        db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        val repository = NavigationRouteLegRepositoryImpl(db.navigationRouteDao)
        val mapper = RouteLegMapperUseCase(prefs)
        // The mapper gets the answer's first route, startedAt and the destination name that the
        // arrival test reads back as City Hall.
        repository.insertRouteLeg(mapper(directions().routes!!.first(), startedAt, "City Hall"))

        // The stand-in bike behind RxAndroidBle; the connection answers the few members the manager calls.
        val found = BleScanUseCase(StandInBike.client(app))(false).timeout(5, TimeUnit.SECONDS).blockingFirst()
        // establishConnection keeps the link open while it is subscribed. The TestObserver is kept
        // as link so that tearDown can dispose it and close the connection.
        val connections = found.bleDevice.establishConnection(false).test()
        connections.awaitCount(1)
        link = connections
        val rx: RxBleConnection = connections.values().single()
        // Notifications are set up before command 5 is written, so the bike's reply cannot arrive
        // unobserved.
        val replies = rx.setupNotification(GattUuids.notifyCharacteristicUuid()).flatMap { it }.test()
        rx.writeCharacteristic(GattUuids.writeCharacteristicUuid(), transmission.buildCommand5()).blockingGet()
        replies.awaitCount(1)
        val reply = replies.values().first()
        // The reply is decrypted, and its payload is cut to the length read from the frame. It is
        // then parsed into the bike info that the proxy returns.
        val bike = transmission.parseGiantEbikeInfo(BleFrameKt.dataPayload(transmission.decryptReply(reply), reply.readTdDataLength()))
        // Only isConnected, getConnectedBike and write are answered; any other member the manager
        // calls throws and fails the test. write passes the frame straight to the write
        // characteristic.
        val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatefulConnection::class.java)) { _, method, args ->
            when (method.name) {
                "isConnected" -> true
                "getConnectedBike" -> bike
                "write" -> rx.writeCharacteristic(GattUuids.writeCharacteristicUuid(), args[0] as ByteArray).toObservable()
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StatefulConnection
        // Every call on this proxy throws. The tests therefore pass only when the manager works
        // from the stored route and never requests new directions.
        val directionsApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoogleMapPlatformApi::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as GoogleMapPlatformApi
        manager = NavigationManager(connection, AppSchedulers(), app, Measure(prefs), prefs, directionsApi, repository,
            mapper, LocationServices.getFusedLocationProviderClient(app), transmission)
        StandInBike.bike.lastNavigation = null
    }

    @After
    fun tearDown() {
        // The manager is disposed before the link it writes through, and the database is closed
        // last.
        manager.dispose()
        link.dispose()
        db.close()
    }

    /**
     * Feeds the given locations as a finite stream. toList completes only when the stream ends,
     * giving one instruction per location.
     */
    private fun follow(vararg locations: Location): List<NavigationInstruction> =
        manager.startNavigation(startedAt, Flowable.fromArray(*locations), androidx.lifecycle.MutableLiveData())
            .toList().blockingGet()

    /**
     * Polls every 10 ms, for up to 5 s, for the frame the bike records. If none arrives, the !!
     * throws.
     */
    private fun sentToBike(instruction: NavigationInstruction): ByteArray {
        manager.sendInstructionToBike(instruction)
        val until = System.currentTimeMillis() + 5000
        while (StandInBike.bike.lastNavigation == null && System.currentTimeMillis() < until) Thread.sleep(10)
        return StandInBike.bike.lastNavigation!!
    }

    @Test
    fun onAMiddleStepTheNextTwoManeuversAndWhatIsLeftAreSentToTheBike() {
        // halfway along B to C: on step 1 (the step polylines decoded from the answer), 166.8 m to C
        val instruction = follow(location(25.0015, 121.003)).single()

        assertEquals("turn-right", instruction.maneuver)
        assertEquals("turn-left", instruction.maneuverNext)
        assertEquals(166.8, instruction.distanceLeft, 0.5)
        // the steps after this one (C to D: 302 m, 72 s; D to E: 334 m, 80 s) plus the metres to C
        assertEquals(302 + 334 + 167, instruction.distanceTotalLeft)
        // 72 + 80 = 152 s, the durations of the two later steps. The frame checked below sends
        // this as 2 whole minutes and the 803 m total as 8.
        assertEquals(72 + 80, instruction.timeToArrival)
        assertEquals(0f, instruction.bearing, 0.01f) // B to C heads north
        assertFalse(instruction.isOnFinalStep)

        // smart gateway frame: maneuver codes, metres to the maneuver, km x10 floored (0.803 -> 8), minutes
        assertArrayEquals(byteArrayOf(0x12, 0x09, 167.toByte(), 0, 8, 0, 2, 0), sentToBike(instruction))
    }

    @Test
    fun onTheFirstStepTheNextManeuverIsFollowedByTheThirdStepsTurn() {
        // 121.001 is a third of the way from A to B, so the rider is on the first step. The next
        // maneuver is therefore the second step's turn-left.
        val instruction = follow(location(25.0, 121.001)).single()

        assertEquals("turn-left", instruction.maneuver)
        assertEquals("turn-right", instruction.maneuverNext)
        // The instruction text is expected to be empty, even though every step carries "Go
        // <b>on</b>".
        assertEquals("", instruction.htmlInstruction)
        assertEquals(90f, instruction.bearing, 0.01f) // A to B heads east
    }

    @Test
    fun nearTheLastStepsEndTheRiderHasArrived() {
        // 25.0059 is 0.0001 degrees, about 11 m, short of E on the last step.
        val arrived = follow(location(25.0059, 121.006)).single()

        assertEquals("", arrived.maneuver)
        assertTrue(arrived.isOnFinalStep)
        assertTrue(arrived.isArrivedDestination)
        assertEquals("City Hall", arrived.destinationName)
        assertEquals("End Ave 1", arrived.destinationAddress)
        assertEquals(0, arrived.timeToArrival)

        // 30 m before the end: the finish comes next, with the last step's time
        val finishing = follow(location(25.00573, 121.006)).single()
        // 25.00573 is 0.00027 degrees, about 30 m, short of E. That is not near enough to count as
        // arrived.
        assertEquals("route-finish", finishing.maneuver)
        assertTrue(finishing.isOnFinalStep)
        assertFalse(finishing.isArrivedDestination)
        assertEquals(80, finishing.timeToArrival)
    }

    @Test
    fun offTheRouteWithinTheLimitTheBikeIsToldOffRouteAndFarAwayNavigationStops() {
        // 60 m south of A to B: not on any step, but within 150 m of the nearest one
        val off = follow(location(24.99946, 121.0015)).single()
        assertEquals("off-route", off.maneuver)
        assertTrue(off.isAwayFromStep)
        assertEquals(60.0, off.distanceLeft, 1.0)
        // 1272 covers all four steps, so the total is the whole route plus the rounded distance
        // back to it.
        assertEquals(1272 + Math.round(off.distanceLeft).toInt(), off.distanceTotalLeft)
        // 304 is the four step durations added together (72+80+72+80), not the leg's 300.
        assertEquals(304, off.timeToArrival)
        // the next maneuver is left blank in the frame
        assertEquals(listOf(0x25, 0x00), sentToBike(off).take(2).map { it.toInt() and 0xFF })

        // a kilometre away the stream ends with an error and navigation is off
        val far = manager.startNavigation(startedAt, Flowable.just(location(24.99, 121.0)), androidx.lifecycle.MutableLiveData()).test()
        far.assertError(UserAwayStartLocationException::class.java)
        // The same error also leaves the manager's navigating flag false.
        assertFalse(manager.navigating.get())
    }
}
