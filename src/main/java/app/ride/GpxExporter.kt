/*
 * Converts a recorded ride's points into a GPX file with one track holding one segment, where each
 * point carries elevation, time, latitude and longitude. exportGpx drives the private builders
 * through jpx builder lambdas and then writes the result under the app's files directory.
 */
package app.ride

import android.content.Context
import io.jenetics.jpx.GPX
import io.jenetics.jpx.Metadata
import io.jenetics.jpx.Track
import io.jenetics.jpx.TrackSegment
import io.jenetics.jpx.WayPoint
import java.io.File
import java.io.IOException
import unnamed.RideDataOuterClass.RideData
import unnamed.RideDataOuterClass.RideDataSequence

class GpxExporter(private val context: Context) {

    private fun buildTrack(dataList: List<RideData>, builder: Track.Builder) {
        builder.addSegment(fun TrackSegment.Builder.() { buildSegment(dataList, this) })
            .build()
    }

    private fun buildSegment(dataList: List<RideData>, builder: TrackSegment.Builder) {
        // Points are added in list order, so the GPX segment follows the order in which the ride
        // was recorded.
        dataList.forEach {
            builder.addPoint(fun WayPoint.Builder.() { buildWayPoint(it, this) })
                .build()
        }
    }

    private fun buildWayPoint(rideData: RideData, builder: WayPoint.Builder) {
        builder.ele(rideData.elevation.toDouble())
            .time(rideData.timestamp)
            .lat(rideData.latitude)
            .lon(rideData.longitude)
    }

    private fun buildMetadata(builder: Metadata.Builder) {
        builder.name("ebike ride")
    }

    /**
     * Writes the ride points to a GPX file in the app's files directory.
     * Returns null when the ride has no data.
     */
    @Throws(IOException::class)
    fun exportGpx(input: RideDataSequence): File? {
        return if (input.dataList.isNotEmpty()) {
            val dataList = input.dataList
            val gpx: GPX = GPX.builder()
                .addTrack(fun Track.Builder.() { buildTrack(dataList, this) })
                .metadata(fun Metadata.Builder.() { buildMetadata(this) })
                .build()

            // The name combines userSub and startedAt, so exporting the same ride again targets
            // the same file.
            val file = File(context.filesDir.absolutePath, "${input.userSub}-${input.startedAt}.gpx")
            if (!file.exists()) {
                file.createNewFile()
            }
            // Opening the output stream truncates any earlier content, and use closes the stream
            // even if writing throws.
            file.outputStream().use { GPX.write(gpx, it) }
            file
        } else {
            null
        }
    }
}
