/*
 * Turns a list of cached ride samples into one protocol buffer RideDataSequence and writes it to a
 * file in the app's private files directory. It then reads that file back and reports success only
 * when the parsed record count matches what was built. The user id comes from PreferenceStore and
 * the controller type from StatefulConnection, both read at write time rather than taken from the
 * samples.
 */
package app.ride

import android.content.Context
import app.model.RideDataCache
import com.galbevel.hpb.shared.presentation.BuildRideDataException
import com.galbevel.hpb.shared.presentation.RideBinaryDataProccessException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import unnamed.RideDataOuterClass.RideData
import unnamed.RideDataOuterClass.RideDataSequence
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class RideDataFileWriter(
    private val preferenceStore: PreferenceStore,
    private val context: Context,
    private val statefulConnection: StatefulConnection
) {

    /**
     * Throws IllegalArgumentException for a blank user id and BuildRideDataException for an empty
     * list; write errors are not thrown but show up as a false result.
     */
    operator fun invoke(input: List<RideDataCache>): Boolean {

        require(preferenceStore.getGid().isNotBlank()) {
            "User is invalid."
        }

        if (input.isEmpty()) {
            throw BuildRideDataException("Empty data set.")
        }

        val builderList = input.map {
            RideData.newBuilder().also { builder ->
                builder.timestamp = it.clock
                // Calories are always written as zero, and the next block always marks service
                // interval, assist mode and heart rate as null.
                builder.caloriesConsumption = 0
                builder.elevation = it.elevation
                // The Long riding time is narrowed to Int, so values beyond Int range wrap.
                builder.ridingTime = it.ridingTime.toInt()
                builder.ridingDistance = it.ridingDistance
                builder.speed = it.speed
                builder.averageSpeed = it.avgSpeed
                builder.maxSpeed = it.maxSpeed
                builder.remainingServiceIntervalNull = true
                builder.assistModeNull = true
                builder.heartRateNull = true
                builder.connection = it.connection
                builder.gpsStrength = it.gpsStrength
                // Each optional value is either set or flagged as null
                if (it.tripTime == null || builder.setTripTimeValue(it.tripTime.toInt()) == null) {
                    builder.tripTimeNull = true
                }
                if (it.tripDistance == null || builder.setTripDistanceValue(it.tripDistance.toFloat()) == null) {
                    builder.tripDistanceNull = true
                }
                if (it.cadence == null || builder.setCadenceValue(it.cadence.toFloat()) == null) {
                    builder.cadenceNull = true
                }
                if (it.avgCadence == null || builder.setAverageCadenceValue(it.avgCadence.toFloat()) == null) {
                    builder.averageCadenceNull = true
                }
                if (it.maxCadence == null || builder.setMaxCadenceValue(it.maxCadence.toFloat()) == null) {
                    builder.maxCadenceNull = true
                }
                if (it.power == null || builder.setPowerValue(it.power.toFloat()) == null) {
                    builder.powerNull = true
                }
                if (it.avgPower == null || builder.setAveragePowerValue(it.avgPower.toFloat()) == null) {
                    builder.averagePowerNull = true
                }
                if (it.maxPower == null || builder.setMaxPowerValue(it.maxPower.toFloat()) == null) {
                    builder.maxPowerNull = true
                }
                if (it.battery == null || builder.setBatteryTotalValue(it.battery.toInt()) == null) {
                    builder.batteryTotalNull = true
                }
                if (it.remainingRange == null || builder.setRemainingRangeValue(it.remainingRange.toInt()) == null) {
                    builder.remainingRangeNull = true
                }
                if (it.mileage == null || builder.setMileageValue(it.mileage.toInt()) == null) {
                    builder.mileageNull = true
                }
                if (it.torque == null || builder.setTorqueValue(it.torque.toFloat()) == null) {
                    builder.torqueNull = true
                }
                if (it.assistCurrent == null || builder.setAssistCurrentValue(it.assistCurrent.toFloat()) == null) {
                    builder.assistCurrentNull = true
                }
                if (it.errorCode == null || builder.setErrorCodeValue(it.errorCode.toInt()) == null) {
                    builder.errorCodeNull = true
                }
                // Latitude and longitude have no null flag; when absent they are simply left
                // unset.
                it.latitude?.also { latitude -> builder.setLatitude(latitude.toDouble()) }
                it.longitude?.also { longitude -> builder.setLongitude(longitude.toDouble()) }
            }.build()
        }
        val dataSequence = input.let { data ->
            RideDataSequence.newBuilder().also { sequenceBuilder ->
                sequenceBuilder.addAllData(builderList)
                // When no bike is connected the controller type is flagged as null instead of
                // being set.
                when (statefulConnection.isConnected()) {
                    true -> {
                        sequenceBuilder.rcTypeValue =
                            statefulConnection.getConnectedBike()?.toString()
                    }
                    else -> {
                        sequenceBuilder.rcTypeNull = true
                    }
                }
                // The first sample's start time names the ride, so every sample is assumed to
                // belong to the same ride.
                sequenceBuilder.startedAt = data.first().startedAt
                sequenceBuilder.userSub = preferenceStore.getGid()
            }
        }.build()
        Logger.info("RideDataSequence input count = " + dataSequence.dataCount)

        // The name is "<userSub>-<startedAt>.ride", so writing the same ride again for the same
        // user replaces the earlier file.
        val f = File(
            context.filesDir.absolutePath,
            "${dataSequence.userSub}-${dataSequence.startedAt}.ride"
        )
        if (!f.exists()) {
            f.createNewFile()
        }
        // FileOutputStream truncates an existing file, so no stale bytes remain from an earlier
        // write.
        val fileOutput = FileOutputStream(f)
        // A failed write is logged and recorded to Crashlytics but not rethrown; the read-back
        // check below then decides the result.
        try {
            dataSequence.writeTo(fileOutput)
        } catch (t: Throwable) {
            Logger.error(t)
            FirebaseCrashlytics.getInstance()
                .recordException(RideBinaryDataProccessException(t.message, t))
        } finally {
            fileOutput.close()
        }

        // Held outside the local function so the finally block can close whatever stream was
        // opened, even when parsing fails.
        var input: FileInputStream? = null

        // Reads the written file back and compares the record count
        fun verifyProtocolBinary(): Boolean {

            val size: Int = try {
                // openFileInput resolves the bare name against the same files directory that f was
                // created in.
                input = context.openFileInput(f.name)
                RideDataSequence.parseFrom(input).dataCount
            } catch (t: Throwable) {
                Logger.error(t)
                // Returns false from verifyProtocolBinary itself, after the finally block has
                // closed the stream.
                return false
            } finally {
                input?.close()
            }
            // True only when counts agree, e.g. 120 records built and 120 parsed back; a truncated
            // or unreadable file gives a mismatch or false.
            return (size == dataSequence.dataCount).also {
                Logger.info("ride data protocol buffer binary is generated: $it")
            }
        }

        return verifyProtocolBinary()

    }
}
