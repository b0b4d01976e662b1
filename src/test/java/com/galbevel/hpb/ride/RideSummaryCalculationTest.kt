/*
 * Checks RideSummaryCalculator.buildRideSummary on a hand-made list of RideDataCache samples,
 * along with its calorie and distance helpers. sample(i) for i 0..10 is one sample per second:
 * elevation rises by 5 and latitude by 0.001 per step, and sample 10 carries the ride's totals of
 * 5400 s and 10 distance. Two extra entries add a sample without a position and a resume_ignore
 * entry. The preferences supply the user id, the weight and the unit system.
 */
package com.galbevel.hpb.ride

import android.app.Application
import app.model.RideDataCache
import app.ride.RideSummaryCalculator
import com.galbevel.hpb.shared.model.Measure
import com.google.maps.android.PolyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The summary the ride screen builds from the ride's cached samples when the rider saves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideSummaryCalculationTest {

    /**
     * 70 kg, with isMetric left at its default of true.
     */
    private val preferences = RideMemoryPreferences().apply { userSub = "u1"; weight = "70" }
    private val calculator = RideSummaryCalculator(Measure(preferences), preferences)
    private val start = 1_000_000L

    /**
     * Samples 0..8 are connected and have cadence, with 70 at i = 8 and 60 otherwise. Battery is
     * present only at i = 0, 1 and 8. frameNumber is set from i = 3 on.
     */
    private fun sample(i: Int) = RideDataCache(
        id = i + 1L, sub = "u1", startedAt = start, clock = start + i * 1000L,
        elevation = 100 + 5 * i, ridingTime = if (i == 10) 5400L else i * 500L,
        ridingDistance = if (i == 10) 10f else i.toFloat(), speed = 15f, maxSpeed = 20f,
        avgSpeed = i.toFloat(), connection = i <= 8, cadence = if (i <= 8) (if (i == 8) 70f else 60f) else null,
        battery = when (i) { 0 -> 0; 1 -> 80; 8 -> 65; else -> null },
        latitude = 25.0 + i * 0.001, longitude = 121.5, frameNumber = if (i >= 3) "F123" else null
    )

    @Test
    fun summaryOfARide() {
        val noElevation = RideDataCache(id = 0, sub = "u1", startedAt = start, clock = start + 500, elevation = 999999,
            ridingTime = 0, speed = 0f, maxSpeed = 0f, avgSpeed = 0f, connection = false)
        val resumed = RideDataCache(id = 99, sub = "u1", startedAt = start, clock = start + 20_000, elevation = 5000,
            ridingTime = 9999, speed = 0f, maxSpeed = 0f, avgSpeed = 50f, connection = true,
            deviceType = "resume_ignore", latitude = 25.02, longitude = 121.51)
        // 13 entries: 11 samples, one entry without latitude or longitude, and one resume entry.
        val caches = (0..10).map(::sample) + noElevation + resumed

        val summary = calculator.buildRideSummary(caches, start).blockingGet()

        assertEquals("u1", summary.sub)
        // The route keeps the resume entry's point and drops samples without a position.
        val route = PolyUtil.decode(summary.polyline)
        assertEquals(12, route.size)
        assertEquals(25.0, route.first().latitude, 1e-5)
        assertEquals(25.01, route[10].latitude, 1e-5)
        assertEquals(25.02, route.last().latitude, 1e-5)
        assertEquals(121.51, route.last().longitude, 1e-5)
        // Resume entries count nowhere else: 9 of the 12 other samples were connected.
        assertEquals(75, summary.connectionRatio)
        assertEquals(5400L, summary.totalTime)
        assertEquals(10f, summary.totalDistance)
        assertEquals(10f, summary.avgSpeed)
        // (480 + 70) / 9 ≈ 61.11 over the nine samples that have cadence.
        assertEquals((60f * 8 + 70f) / 9, summary.avgCadence!!, 1e-4f)
        assertEquals(70f, summary.maxCadence)
        // The range is 100 at i = 0 to 150 at i = 10. Neither 999999 from noElevation nor 5000
        // from the resume entry counts.
        assertEquals(100, summary.minElevation)
        assertEquals(150, summary.maxElevation)
        assertEquals(25, summary.elevationGain)
        // -15 is 65 at i = 8 minus 80 at i = 1, so the 0 at i = 0 is not taken as the starting
        // level.
        assertEquals(-15, summary.batteryConsumption)
        // 70 kg for 1.5 h at 5 MET; the scaled distance is floored to one decimal.
        assertEquals(525, summary.caloriesConsuming)
        assertEquals(2.4, summary.carbonReduction!!, 0.0)
        // 5 / 9.1 × 2.26 = 1.2417...: the quotient isn't rounded before it is scaled
        assertEquals(1.2, calculator.convertDistance(5f), 0.0)
        assertEquals("F123", summary.frameNumber)

        preferences.isMetric = false
        preferences.weight = "154"
        // The same 1.5 h sample with weight "154" in non-metric mode must give 517.
        assertEquals(517, calculator.calculateCalories(sample(10)))
    }

    @Test
    fun onlyResumedEntriesOrNoUser() {
        val resumed = sample(4).copy(deviceType = "resume_ignore")
        // A resume entry alone yields zero time and distance and no polyline, although its point
        // is kept when it is mixed with real samples.
        val summary = calculator.buildRideSummary(listOf(resumed), start).blockingGet()
        assertEquals(0L, summary.totalTime)
        assertEquals(0f, summary.totalDistance)
        assertNull(summary.polyline)

        preferences.userSub = " "
        // A blank userSub throws IllegalArgumentException from buildRideSummary itself:
        // runCatching wraps the call without blockingGet, so the throw happens before any Single
        // is returned.
        assertEquals(IllegalArgumentException::class.java,
            runCatching { calculator.buildRideSummary(listOf(sample(1)), start) }.exceptionOrNull()?.javaClass)
    }
}
