/*
 * Builds a one-ride summary from cached ride samples and a start time, returned as an
 * already-completed Single. It first requires a non-blank user sub, encodes the route from samples
 * with non-zero coordinates, then drops samples marked "resume_ignore" before computing
 * statistics. Speeds, cadence, elevation, battery use and connection ratio come from the remaining
 * samples; if none remain, a summary with zero distance, time and speeds is returned.
 */
package com.galbevel.hpb.shared.usecase

import com.google.android.libraries.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.galbevel.hpb.shared.RideDataCenter
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.RideDataCache
import com.galbevel.hpb.shared.model.RideSummaryModel
import timber.log.Timber
import java.math.BigDecimal
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import io.reactivex.Single

class CalculateRideSummaryUseCase(val preferenceStore: PreferenceStore) :
    UseCase.ExecuteArgument2<List<RideDataCache>, Long, Single<RideSummaryModel>> {

    override fun invoke(
        input1: List<RideDataCache>,
        rideStartTime: Long
    ): Single<RideSummaryModel> {
        // A blank user sub throws IllegalArgumentException straight out of invoke, before any
        // Single exists, so it does not reach subscribers as an error event.
        val userSub = preferenceStore.userSub.takeIf { it.isNotBlank() }
            ?: run {
                Timber.d("User sub is invalid: ${preferenceStore.userSub}")
                throw IllegalArgumentException("User sub is invalid.")
            }
        // The route uses every input sample, including "resume_ignore" ones; a sample with a null
        // or 0.0 latitude or longitude is skipped, and empty input gives a null polyline.
        val routePolyline = if (input1.isNotEmpty()) PolyUtil.encode(input1.filter { rideData ->
            rideData.latitude != null && rideData.longitude != null && rideData.latitude != 0.0 && rideData.longitude != 0.0
        }.map { rideData ->
            LatLng(rideData.latitude!!, rideData.longitude!!)
        }) else null
        val allCacheData = input1.filter { it.deviceType != "resume_ignore" }
        Timber.d("all cache data :$allCacheData")
        return if (allCacheData.isNotEmpty()) {
            // The input is non-empty here, so the latest sample by clock always exists and the
            // `!!` below cannot fail.
            val finaleCache = allCacheData.maxByOrNull { it.clock }
            val maxSpeed = allCacheData.maxByOrNull { it.speed }?.speed ?: 0f
            val maxCadence = allCacheData.filter { it.cadence != null }.maxByOrNull { it.cadence!! }?.cadence
            val minSpeed = allCacheData.filter { it.speed != 0f }.minByOrNull { it.speed }?.speed ?: 0f
            val minCadence = allCacheData.filter { it.cadence != null && it.cadence != 0f }.minByOrNull { it.cadence!! }?.cadence
            // Both ends are epoch milliseconds, from the given start to the latest sample's clock.
            val rideDuration = Duration.between(
                Instant.ofEpochMilli(rideStartTime),
                Instant.ofEpochMilli(finaleCache!!.clock)
            )
            val calculateDistance = finaleCache.ridingDistance
            // This is the latest non-zero running average from the samples, not a fresh mean; a
            // duration under one second (whole seconds 0) forces 0.
            val avgSpeed = if (rideDuration.seconds == 0L) 0f else allCacheData.filter { it.avgSpeed != 0f }.maxByOrNull { it.clock }?.avgSpeed ?: 0f
            // Mean of the non-zero cadences only, or null when no sample has one.
            val avgCadence =
                allCacheData.filter { it.cadence != null && it.cadence != 0f }.takeIf { it.isNotEmpty() }?.map { it.cadence!! }?.toTypedArray()?.average()?.let { BigDecimal(it).toFloat() }
            // Example: 3 connected samples out of 4 gives 3 / 4 × 100 = 75.
            val connectionPercentage = allCacheData.count { it.connection }.toFloat().div(allCacheData.size).times(100).roundToInt()
            Timber.d("connectionRatio: $connectionPercentage")
            // 999999 stands for a missing elevation reading
            val elevations = allCacheData.filter { it.elevation != 999999 }
            val minElevation = elevations.minByOrNull { it.elevation }?.elevation ?: 0
            val maxElevation = elevations.maxByOrNull { it.elevation }?.elevation ?: 0
            // Only the first value of the returned pair is used, as the elevation gain.
            val elevationMarkerPair = RideDataCenter.calculateElevationGain(elevations.map { it.elevation })
            // Battery use from the first non-zero and the last connected battery readings
            val batteryConsumption = let {
                val allNeedData = allCacheData.filter { rideData ->
                    rideData.connection && rideData.battery != null
                }
                val sorted = allNeedData.takeIf { it.isNotEmpty() }?.sortedBy { it.clock }
                // The list holds only connected samples, so this is true exactly when the list is
                // non-empty.
                if (sorted?.any { it.connection } == true) {
                    val startingBattery =
                        sorted.find { it.connection && it.battery != null && it.battery != 0 }?.battery?.absoluteValue
                            ?: 0
                    val finishingBattery =
                        sorted.findLast { it.connection && it.battery != null }?.battery?.absoluteValue
                            ?: 0
                    Timber.d("startingBattery: $startingBattery, finishingBattery: $finishingBattery")
                    // Example: start 80 and finish 65 give 65 − 80 = −15, so a drain is usually
                    // negative; a finishing reading of 0 returns the starting reading instead.
                    if (finishingBattery != 0) finishingBattery - startingBattery else startingBattery
                } else 0
            }
            Timber.d("batteryConsumption: $batteryConsumption")
            val calculateBikeModel = allCacheData.find { rideData -> rideData.deviceType != null && rideData.deviceType != "resume_ignore" && rideData.deviceType?.isNotBlank() == true }?.deviceType
            // Total time is the latest sample's riding time rather than the clock duration above,
            // and calories are always 0.
            Single.just(
                RideSummaryModel(
                    rideStartTime, preferenceStore.userSub,
                    polyline = routePolyline, batteryConsumption = batteryConsumption,
                    minElevation = minElevation,
                    maxElevation = maxElevation,
                    caloriesConsuming = 0,
                    elevationGain = elevationMarkerPair.first,
                    totalDistance = calculateDistance, totalTime = finaleCache.ridingTime,
                    avgCadence = avgCadence, avgSpeed = avgSpeed,
                    maxSpeed = maxSpeed, maxCadence = maxCadence,
                    timezone = ZoneId.systemDefault().id,
                    connectionRatio = connectionPercentage
                )
            )
        } else {
            // This branch leaves the polyline unset even when the route was encoded from samples
            // that were all "resume_ignore".
            Single.just(
                RideSummaryModel(
                    rideStartTime,
                    userSub,
                    ZoneId.systemDefault().id,
                    totalDistance = 0f,
                    totalTime = 0L,
                    avgSpeed = 0f,
                    maxSpeed = 0f
                )
            )
        }
    }
}
