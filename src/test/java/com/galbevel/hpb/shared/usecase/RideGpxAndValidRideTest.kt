/*
 * Covers two ride use cases without a bike. CreateLocalGPXUseCase turns a RideDataSequence into a
 * GPX file, which is read back with the jpx library. CheckValidRideUseCase decides from a single
 * float whether a ride is kept.
 */
package com.galbevel.hpb.shared.usecase

import io.jenetics.jpx.GPX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RideDataOuterClass.RideData
import unnamed.RideDataOuterClass.RideDataSequence
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class RideGpxAndValidRideTest {

    private fun point(time: Long, lat: Double, lng: Double, ele: Int) = RideData.newBuilder()
        .setTimestamp(time).setLatitude(lat).setLongitude(lng).setElevation(ele).build()

    @Test
    fun aShortRideBecomesOneTrackWithAPointPerSample() {
        val ride = RideDataSequence.newBuilder().setUserSub("rider").setStartedAt(1_700_000_000_000L)
            .addAllData(listOf(point(1_700_000_000_000L, 25.0330, 121.5654, 12),
                point(1_700_000_005_000L, 25.0335, 121.5660, 15),
                point(1_700_000_010_000L, 25.0341, 121.5667, 11)))
            .build()

        // Three samples give one track with a single segment of three points in sample order. The
        // file name joins userSub and startedAt, giving rider-1700000000000.gpx.
        val file = CreateLocalGPXUseCase(RuntimeEnvironment.getApplication())(ride)!!

        assertEquals("rider-1700000000000.gpx", file.name)
        val gpx = GPX.read(file.toPath())
        assertEquals("ebike ride", gpx.metadata.get().name.get())
        val points = gpx.tracks.single().segments.single().points
        assertEquals(listOf(25.0330, 25.0335, 25.0341), points.map { it.latitude.toDegrees() })
        assertEquals(listOf(121.5654, 121.5660, 121.5667), points.map { it.longitude.toDegrees() })
        // Integer elevations come back as doubles, and each point keeps its sample's epoch
        // milliseconds as its time.
        assertEquals(listOf(12.0, 15.0, 11.0), points.map { it.elevation.get().toDouble() })
        assertEquals(Instant.ofEpochMilli(1_700_000_005_000L), points[1].time.get().toInstant())
    }

    @Test
    fun aRideWithoutSamplesWritesNoGpx() {
        val ride = RideDataSequence.newBuilder().setUserSub("rider").setStartedAt(1L).build()
        // A sequence with no data yields null rather than an empty GPX file.
        assertNull(CreateLocalGPXUseCase(RuntimeEnvironment.getApplication())(ride))
    }

    @Test
    fun aRideIsKeptFromTwoHundredMetres() {
        val rule = CheckValidRideUseCase()
        // The bound is inclusive: 0.2 is kept, 0.19 is not, and zero is rejected.
        assertTrue(rule(0.2f))
        assertTrue(rule(12.5f))
        assertFalse(rule(0.19f))
        assertFalse(rule(0f))
    }
}
