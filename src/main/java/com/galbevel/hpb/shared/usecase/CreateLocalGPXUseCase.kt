/*
 * Converts a RideDataSequence into a GPX document with one track and one segment and writes it to
 * the app files directory. Each ride data point becomes a GPX point with elevation, time, latitude
 * and longitude, in list order. An empty data list gives null and writes no file. For userSub
 * "abc" and startedAt 42, the file is "abc-42.gpx".
 */
package com.galbevel.hpb.shared.usecase

import android.content.Context
import com.galbevel.hpb.shared.domain.UseCase
import io.jenetics.jpx.GPX
import unnamed.RideDataOuterClass.RideDataSequence
import java.io.File
import java.io.FileOutputStream

class CreateLocalGPXUseCase constructor(
    private val context: Context
) : UseCase.Execute<RideDataSequence, File?> {
    override fun invoke(input: RideDataSequence) = input.dataList.takeIf { it.isNotEmpty() }
        ?.let {
            GPX.builder().run {
                addTrack { track ->
                    track.addSegment { segment ->
                        input.dataList.onEach { rideData ->
                            segment.addPoint { point ->
                                point.ele(rideData.elevation.toDouble())
                                point.time(rideData.timestamp)
                                point.build(rideData.latitude, rideData.longitude)
                            }
                            segment.build()
                        }
                    }
                    track.build()
                }
                metadata {
                    // The metadata name is fixed and does not vary per ride.
                    it.name("ebike ride")
                }
                build()
            }
                .run {
                    File(context.filesDir.absolutePath, "${input.userSub}-${input.startedAt}.gpx").apply {
                        if (!exists()) {
                            createNewFile()
                        }
                        // FileOutputStream truncates an existing file, so writing again replaces
                        // its contents, and use closes the stream even if GPX.write throws.
                        FileOutputStream(this).use { stream ->
                            GPX.write(this@run, stream)
                        }
                    }
                }
        }
}
