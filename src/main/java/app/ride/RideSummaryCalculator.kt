/*
 * Turns the RideDataCache entries recorded during one ride into a RideSummaryModel wrapped in a
 * Single. buildRideSummary drops entries tagged resume_ignore and takes the entry with the highest
 * id as the final record. It derives averages, maxima, elevation, connection ratio and device
 * details from the remaining entries, and calls calculateCalories, calculateBatteryUsed and
 * convertDistance for single fields. User weight, unit system and user id are read from the
 * PreferenceStore on each call, and the shared formatter supplies the zone offset text.
 */
package app.ride

import app.model.RideDataCache
import app.navigation.NavigationUtils
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.google.android.libraries.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.roundToInt
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import io.reactivex.Single
import timber.log.Timber

class RideSummaryCalculator(
    private val measure: Measure,
    private val preferences: PreferenceStore,
) {
    /**
     * Formats only the zone offset of the current time, for example +09:00, and is used for the
     * timezone field of both summary branches.
     */
    private val formatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("ZZZZZ")

    /**
     * Calculate the calories of the rider.
     * @param finaleCache The cache data of the rider with highest id.
     * @return Int(not null)
     */
    fun calculateCalories(finaleCache: RideDataCache): Int {
        var consumingCalories: Int
        try {
            // A missing or blank weight becomes 0 below, which makes the result 0 calories.
            var weight: String? = preferences.weight
            if (weight.isNullOrBlank()) {
                weight = null
            }
            var weightInMetric = weight?.toIntOrNull() ?: 0
            // For non-metric users the stored figure is treated as pounds, and the converted
            // kilograms are truncated to a whole number.
            if (!preferences.isMetric) {
                weightInMetric = measure.poundsToKg(weightInMetric).toInt()
            }
            val ridingTime = finaleCache.ridingTime
            // Building the BigDecimal from the Double's text keeps its short decimal form. The
            // hours are then rounded half up to two places, so 1800 s gives 0.50 and 100 s gives
            // 0.03.
            val timeFactor = BigDecimal((ridingTime.toDouble() / 3600).toString()).setScale(2, RoundingMode.HALF_UP)
            val averageMet = BigDecimal.valueOf(5.0)
            // Calories are weight in kg × hours × 5.0, truncated to an Int. For example, 70 × 0.50
            // × 5.0 = 175.
            consumingCalories =
                BigDecimal.valueOf(weightInMetric.toLong()).multiply(timeFactor).multiply(averageMet)
                    .toInt()
            Timber.d("weightInMetric: $weightInMetric, riding time: ${ridingTime.toDouble()} timeFactor: $timeFactor, calories consuming: $consumingCalories")
        } catch (t: Throwable) {
            Timber.e(t)
            // Any failure while reading preferences or computing falls back to 0 calories instead
            // of propagating.
            consumingCalories = 0
        }
        return consumingCalories
    }

    /**
     * Scales a ride distance by the ratio 2.26 / 9.1.
     *
     * @param rideDistance Raw ride distance
     * @return The scaled distance, floored to one decimal place
     */
    fun convertDistance(rideDistance: Float): Double {
        // Using the Float's text keeps the decimal the user sees, so 10.0f becomes exactly 10.0
        // instead of its binary expansion.
        var distance = BigDecimal(rideDistance.toString())

        // The quotient keeps 16 significant digits, so 10.0 / 9.1 gives 1.098901098901099 here.
        distance = distance.divide(BigDecimal.valueOf(9.1), MathContext.DECIMAL64)
        distance = distance.multiply(BigDecimal.valueOf(2.26))

        // Continuing the example, 1.0989... × 2.26 = 2.4835... floors to 2.4.
        distance = distance.setScale(1, RoundingMode.FLOOR)

        return distance.toDouble()
    }

    /**
     * Calculate the battery consuming of the rider.
     * @param cacheData The list of cached data of the rider.
     * @return Int, or null when no connected entry has a battery value
     */
    fun calculateBatteryUsed(cacheData: List<RideDataCache>): Int? {
        // Only connected entries that carry a battery value count. If none remain, the result is
        // null rather than 0.
        val nonNullBattery = cacheData.filter { it.connection && it.battery != null }
        if (nonNullBattery.isEmpty()) {
            return null
        }
        // Sorting ascending by clock makes the first and last entries the earliest and latest
        // readings.
        val sortedCache = nonNullBattery.sortedWith(TimestampComparator())
        if (sortedCache.none { it.connection }) {
            return null
        }

        // The starting value skips zero readings, but the finishing value can be zero. Both are
        // taken as absolute values.
        val startingBattery = Math.abs(sortedCache.firstOrNull { it.connection && it.battery != null && it.battery != 0 }?.battery ?: 0)
        val finishingBattery = Math.abs(sortedCache.lastOrNull { it.connection && it.battery != null }?.battery ?: 0)
        Timber.d("startingBattery: $startingBattery, finishingBattery: $finishingBattery")
        // For example, start 80 and finish 60 gives -20. A finishing value of 0 returns the
        // starting value, 80, instead.
        return if (finishingBattery != 0) (finishingBattery - startingBattery) else startingBattery
    }

    /**
     * Build a ride summary object from persisted ride data and start timestamp.
     * This method aggregates metrics such as speed, power, cadence, elevation, and battery status
     * from the provided caches, then constructs and returns the RideSummaryModel.
     *
     * @param caches List of all RideDataCache entries collected during the ride
     * @param startedAt The timestamp at which the ride started
     * @return the RideSummaryModel
     * @throws IllegalArgumentException when the stored user is blank
     */
    fun buildRideSummary(caches: List<RideDataCache>, startedAt: Long): Single<RideSummaryModel> {
        Timber.d("user is ${preferences.userSub}")
        // A null or blank user id throws IllegalArgumentException synchronously from this call,
        // not as an error emitted by the Single.
        return preferences.userSub.takeIf { !it.isNullOrBlank() }?.let { user ->
            val cacheData = caches.takeIf { it.isNotEmpty() }

            // The route is built from all caches, including resume_ignore entries. Points with a
            // zero latitude or longitude are dropped. The route is null when the list is empty.
            val route = cacheData?.filter { it.latitude != 0.0 && it.longitude != 0.0 && it.latitude != null && it.longitude != null }
                ?.map { LatLng(it.latitude!!, it.longitude!!) }
                ?.let(PolyUtil::encode)

            // entries recorded while resuming are left out of the summary
            val parsedCacheData = caches.filter { it.deviceType != "resume_ignore" }
            Timber.d("all cache data :$parsedCacheData")

            if (parsedCacheData.isNotEmpty()) {
                // The list is non-empty here, so the !! cannot fail. The entry with the highest id
                // supplies the totals, time and distance.
                val finaleCache = parsedCacheData.maxByOrNull { it.id }!!
                val maxCadence = parsedCacheData.filter { it.cadence != null }.maxByOrNull { it.cadence!! }?.cadence
                val maxPower = parsedCacheData.filter { it.maxPower != null }.maxByOrNull { it.maxPower!! }?.maxPower

                // Duration.seconds drops the sub-second part, so a final clock less than 1000 ms
                // after startedAt counts as 0 seconds.
                val ridingTime = Duration.between(Instant.ofEpochMilli(startedAt), Instant.ofEpochMilli(finaleCache.clock)).seconds
                // With zero elapsed seconds the average speed is 0. Otherwise it takes the nonzero
                // avgSpeed from the entry with the latest clock, or 0 if every entry reports 0.
                val avgSpeed = 0f.takeIf { ridingTime == 0L }
                    ?: parsedCacheData.filter { it.avgSpeed != 0f }.maxByOrNull { it.clock }?.avgSpeed
                    ?: 0f

                // Null and zero readings are excluded from the mean. With none left, the average
                // is null.
                val averageCadence = parsedCacheData
                    .filter { it.cadence != null && it.cadence != 0f }
                    .map { it.cadence!! }.toTypedArray()
                    .takeIf { it.isNotEmpty() }
                    ?.let { BigDecimal(it.average()).toFloat() }
                val averagePower = parsedCacheData
                    .filter { it.power != null && it.power != 0f }
                    .map { it.power!! }.toTypedArray()
                    .takeIf { it.isNotEmpty() }
                    ?.let { BigDecimal(it.average()).toFloat() }


                val totalConnection = parsedCacheData.count { it.connection }
                val totalPoint = parsedCacheData.size
                // totalPoint is at least 1 here. For example, 3 connected entries out of 4 gives
                // 75.
                val completeness = (totalConnection.toFloat() / totalPoint * 100).roundToInt()
                // calculate min and max altitude
                val minimalElevation =
                    parsedCacheData.filter { it.elevation != 999999 }
                        .minByOrNull { it.elevation }?.elevation ?: 0
                val maxElevation =
                    parsedCacheData.filter { it.elevation != 999999 }
                        .maxByOrNull { it.elevation }?.elevation ?: 0
                val elevationList = parsedCacheData.filter { it.elevation != 999999 }
                    .map { it.elevation }
                // Only the first component of the returned pair is used, and it becomes
                // elevationGain.
                val accumulateAsc = NavigationUtils.calculateElevationGainLoss(elevationList).first
                // This receives the filtered entries, so resume_ignore readings never affect
                // battery consumption.
                val batteryUse = calculateBatteryUsed(parsedCacheData)
                val deviceType = parsedCacheData.firstOrNull {
                    it.deviceType != "resume_ignore" && !it.deviceType.isNullOrBlank()
                }?.deviceType
                // The summary's totalDistance keeps the raw value, while carbonReduction gets this scaled one.
                val ridingDistance = convertDistance(finaleCache.ridingDistance)
                // This and the next three values take the first entry in list order with a usable
                // value, not the earliest by clock.
                val frameNumber = parsedCacheData.firstOrNull { !it.frameNumber.isNullOrBlank() }?.frameNumber
                val subBatteryWh = parsedCacheData.firstOrNull { it.subBatteryWh != null && it.subBatteryWh != 0f }?.subBatteryWh
                val batteryWh = parsedCacheData.firstOrNull { it.batteryWh != null && it.batteryWh != 0f }?.batteryWh
                val firmwareVersion = parsedCacheData.firstOrNull { it.firmwareVersion != null && it.firmwareVersion != 0L }?.firmwareVersion
                // ==============================
                // Map to DTO
                // ==============================
                val summary = RideSummaryModel(
                    sub = preferences.userSub,
                    startedAt = startedAt,
                    polyline = route,
                    connectionRatio = completeness,
                    caloriesConsuming = calculateCalories(finaleCache),
                    totalTime = finaleCache.ridingTime,
                    totalDistance = finaleCache.ridingDistance,
                    avgSpeed = avgSpeed,
                    avgCadence = averageCadence,
                    avgPower = averagePower,
                    elevationGain = accumulateAsc,
                    minElevation = minimalElevation,
                    maxElevation = maxElevation,
                    maxCadence = maxCadence,
                    maxPower = maxPower,
                    batteryConsumption = batteryUse,
                    carbonReduction = ridingDistance,
                    frameNumber = frameNumber,
                    batteryWh = batteryWh,
                    subBatteryWh = subBatteryWh,
                    firmwareVersion = firmwareVersion,
                    timezone = ZonedDateTime.now().format(formatter),
                    timezoneName = ZoneId.systemDefault().id
                )
                Timber.d("summary created: $summary")
                Single.just(summary)
            } else {
                // This is reached when every entry is tagged resume_ignore or the list is empty.
                // Only the required fields are set, with zero time, distance and speed.
                Single.just(
                    RideSummaryModel(
                        sub = user,
                        startedAt = startedAt,
                        totalTime = 0L,
                        totalDistance = 0f,
                        avgSpeed = 0f,
                        timezone = ZonedDateTime.now().format(formatter),
                        timezoneName = ZoneId.systemDefault().id
                    )
                )
            }
        } ?: run {
            Timber.d("User is invalid: ${preferences.userSub}")
            throw IllegalArgumentException("User is invalid.")
        }
    }

    /**
     * Orders entries by clock ascending, and the !! assumes no null elements in the list being
     * sorted.
     */
    private class TimestampComparator : Comparator<RideDataCache> {
        override fun compare(o1: RideDataCache?, o2: RideDataCache?): Int {
            return compareValues(o1!!.clock, o2!!.clock)
        }
    }
}
