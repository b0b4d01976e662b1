/*
 * Turns a non-empty list of cached ride samples into one protocol buffer RideDataSequence, writes
 * it to a ".ride" file in the app's files directory, then reads the file back to check it. Each
 * RideDataCache becomes one RideData entry. The sequence adds the connected bike type, the ride
 * start time and the stored user sub. The returned Boolean reports only whether the parsed file
 * holds as many entries as were built. Write failures are logged and swallowed, so they appear
 * only as a false result from the check.
 */
package com.galbevel.hpb.shared.usecase

import android.content.Context

import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.RideDataCache
import com.galbevel.hpb.shared.presentation.BuildRideDataException

import timber.log.Timber

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import unnamed.RideDataOuterClass.RideData
import unnamed.RideDataOuterClass.RideDataSequence

class BuildRideDataBinaryUseCase(
    private val preferenceStore: PreferenceStore,
    private val context: Context,
    private val statefulConnection: StatefulConnection
) : UseCase.Execute<List<RideDataCache>, Boolean> {

    /**
     * Both checks run before any work: a null or blank user sub throws IllegalArgumentException,
     * and an empty list throws BuildRideDataException, so no file is created in either case.
     */
    @Throws(IOException::class)
    override operator fun invoke(input: List<RideDataCache>): Boolean {
        if (preferenceStore.userSub.isNullOrBlank()) {
            throw IllegalArgumentException("User sub is invalid.")
        }

        if (input.isEmpty()) {
            throw BuildRideDataException("Empty data set.")
        }

        val rideDataList = input.map { cache ->
            RideData.newBuilder()
                .apply {
                    // Calories are always written as 0, and remaining service interval, assist
                    // mode and heart rate are always flagged null, whatever the cache holds.
                    timestamp = cache.clock
                    caloriesConsumption = 0
                    elevation = cache.elevation
                    ridingTime = cache.ridingTime.toInt()
                    ridingDistance = cache.ridingDistance
                    speed = cache.speed
                    averageSpeed = cache.avgSpeed
                    maxSpeed = cache.maxSpeed
                    remainingServiceIntervalNull = true
                    assistModeNull = true
                    heartRateNull = true
                    connection = cache.connection
                    gpsStrength = cache.gpsStrength

                    // Each optional metric sets either its value field or its matching null flag,
                    // never both, so a reader can tell a missing reading from a real 0.
                    cache.tripTime?.let { tripTimeValue = it.toInt() } ?: run { tripTimeNull = true }
                    cache.tripDistance?.let { tripDistanceValue = it.toFloat() } ?: run { tripDistanceNull = true }

                    cache.cadence?.let { cadenceValue = it.toFloat()} ?: run {cadenceNull = true}
                    cache.avgCadence?.let { averageCadenceValue = it.toFloat() } ?: run { averageCadenceNull = true }
                    cache.maxCadence?.let { maxCadenceValue = it.toFloat() } ?: run{ maxCadenceNull = true }
                    cache.power?.let { powerValue = it.toFloat() } ?: run { powerNull = true }
                    cache.avgPower?.let { averagePowerValue = it.toFloat() } ?: run { averagePowerNull = true }
                    cache.maxPower?.let { maxPowerValue = it.toFloat() } ?: run { maxPowerNull = true }

                    cache.battery?.let { batteryTotalValue = it.toInt() } ?: run { batteryTotalNull = true }
                    cache.remainingRange?.let { remainingRangeValue = it.toInt() } ?: run { remainingRangeNull = true }
                    cache.mileage?.let { mileageValue = it.toInt() } ?: run { mileageNull = true }
                    cache.torque?.let { torqueValue = it.toFloat() } ?: run { torqueNull = true }
                    cache.assistCurrent?.let { assistCurrentValue = it.toFloat() } ?: run { assistCurrentNull = true }
                    cache.errorCode?.let { errorCodeValue = it.toInt() } ?: run { errorCodeNull = true }
                    // Latitude and longitude have no null flag here; when the cache has none, the
                    // fields are simply left at their protobuf defaults.
                    cache.latitude?.let { latitude = it.toDouble() }
                    cache.longitude?.let { longitude = it.toDouble() }
                }
                .build()
        }

        val rideDataSequence = RideDataSequence.newBuilder()
            .apply {
                addAllData(rideDataList)

                // The bike type comes from the connection state when the file is built, not from
                // the samples, so a disconnect before this call marks rcType as null even when
                // samples carry bike data.
                if (statefulConnection.isConnected()) {
                    rcTypeValue = statefulConnection.getConnectedBike()?.toString()
                } else {
                    rcTypeNull = true
                }

                // Only the first sample's start time is used, for both the sequence and the file
                // name.
                startedAt = input.first().startedAt
                userSub = preferenceStore.userSub
            }
            .build()

        Timber.d("RideDataSequence input count = ${rideDataSequence.dataCount}")

        // For example, user sub "u1" and startedAt 1700 give "u1-1700.ride". A second call for the
        // same ride reuses the name, and FileOutputStream truncates, so the old content is
        // replaced.
        val rideDataInfoFile = File(context.filesDir.absolutePath, "${rideDataSequence.userSub}-${rideDataSequence.startedAt}.ride")
        if (!rideDataInfoFile.exists()) {
            rideDataInfoFile.createNewFile()
        }

        // The stream is closed in finally even when writeTo fails, so the read-back below sees
        // whatever bytes made it to disk.
        val fileOutStream = FileOutputStream(rideDataInfoFile)
        try {
            rideDataSequence.writeTo(fileOutStream)
        } catch (e: Throwable) {
            Timber.e(e)
        } finally {
            fileOutStream.close()
        }

        // Read the file back to verify that all entries were written
        var fileInputStream: FileInputStream? = null
        return try {
            // openFileInput resolves the bare name against the same filesDir used to create the
            // file.
            fileInputStream = context.openFileInput(rideDataInfoFile.name)
            // Only the entry count is compared; field values are not checked.
            val countEquals = RideDataSequence.parseFrom(fileInputStream).run { dataCount == rideDataSequence.dataCount }
            Timber.d("ride data protocol buffer binary is generated: $countEquals")
            countEquals
        } catch (e: Throwable) {
            Timber.e(e)
            false
        } finally {
            fileInputStream?.close()
        }
    }
}
