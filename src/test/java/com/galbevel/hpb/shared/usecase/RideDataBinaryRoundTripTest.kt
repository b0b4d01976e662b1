/*
 * Writes cached ride samples with BuildRideDataBinaryUseCase and reads the file back with
 * ReadRideDataFromLocalUseCase. It checks that the header, the timestamps and the nullable bike
 * values survive the round trip. The builder takes the user sub from RideMemoryPreferences and the
 * link state from a StatefulConnection, which here is a reflection proxy that reports not
 * connected. Every sample has sub u1 and startedAt 1000, so each successful build is read back
 * from u1-1000.ride.
 */
package com.galbevel.hpb.shared.usecase

import android.app.Application
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.RideDataCache
import com.galbevel.hpb.shared.presentation.BuildRideDataException
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ride's cached samples written as the RideDataSequence file and read back by the app's reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideDataBinaryRoundTripTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The builder reads userSub from this object, so a test can change it between builds, as the
     * blank-sub test does.
     */
    private val preferences = RideMemoryPreferences().apply { userSub = "u1" }

    /** A bike link that is down: the file records no rc type. */
    private val disconnected = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(StatefulConnection::class.java)
    ) { _, method, _ -> if (method.name == "isConnected") false else null } as StatefulConnection

    private val build = BuildRideDataBinaryUseCase(preferences, context, disconnected)

    private fun sample(clock: Long, speed: Float, cadence: Float?) = RideDataCache(
        sub = "u1", startedAt = 1000L, clock = clock, elevation = 12, ridingTime = clock / 1000,
        ridingDistance = 0.5f, speed = speed, maxSpeed = 25f, avgSpeed = 18f, connection = true,
        gpsStrength = 3, cadence = cadence, avgCadence = cadence, maxCadence = cadence, battery = 80,
        latitude = 25.03, longitude = 121.56
    )

    @Test
    fun samplesComeBackFromTheFileNamedBySubAndStart() {
        val samples = listOf(sample(2000L, 20f, null), sample(3000L, 22.5f, 90f))

        assertTrue(build(samples))

        // The name is built from sub and startedAt: u1 and 1000 give u1-1000.ride.
        val sequence = ReadRideDataFromLocalUseCase(context)(File("u1-1000.ride"))
        assertEquals("u1", sequence.userSub)
        assertEquals(1000L, sequence.startedAt)
        assertTrue(sequence.rcTypeNull)
        assertEquals(listOf(2000L, 3000L), sequence.dataList.map { it.timestamp })
        val first = sequence.dataList[0]
        assertEquals(20f, first.speed)
        assertEquals(25.03, first.latitude, 0.0)
        assertEquals(80, first.batteryTotalValue)
        // Missing bike values are marked missing rather than sent as zero.
        assertTrue(first.cadenceNull)
        assertTrue(first.averageCadenceNull)
        val second = sequence.dataList[1]
        assertEquals(90f, second.cadenceValue)
        assertEquals(90f, second.averageCadenceValue)
        assertEquals(90f, second.maxCadenceValue)
        // The cache sample carries no assist mode, so that field is read back marked missing.
        assertTrue(second.assistModeNull)
    }

    @Test
    fun averageCadenceStaysWhenMaxCadenceIsMissing() {
        assertTrue(build(listOf(sample(2000L, 20f, 85f).copy(maxCadence = null))))

        val data = ReadRideDataFromLocalUseCase(context)(File("u1-1000.ride")).dataList.single()
        // A missing max marks only max cadence missing, not the average.
        assertEquals(85f, data.averageCadenceValue)
        assertTrue(data.maxCadenceNull)
    }

    @Test
    fun blankSubOrNoSamplesWriteNothing() {
        preferences.userSub = " "
        // A blank sub throws IllegalArgumentException and an empty list throws
        // BuildRideDataException, rather than returning false; neither case leaves the file in
        // filesDir.
        assertEquals(IllegalArgumentException::class.java, runCatching { build(listOf(sample(2000L, 1f, null))) }.exceptionOrNull()?.javaClass)
        preferences.userSub = "u1"
        assertEquals(BuildRideDataException::class.java, runCatching { build(emptyList()) }.exceptionOrNull()?.javaClass)
        assertFalse(File(context.filesDir, "u1-1000.ride").exists())
    }
}
