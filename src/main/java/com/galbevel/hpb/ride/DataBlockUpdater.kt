/*
 * Refreshes two groups of ride data blocks on every tick: seven standard blocks, then three mix
 * blocks. For each block, a field id is taken from dataMap under "DATA" or "MIX", or from a fixed
 * default. The value comes either from the tick's time string or from the service's live data for
 * that id. The block's label and unit then follow from that id.
 */
package com.galbevel.hpb.ride

import androidx.collection.ArrayMap
import app.model.RideDisplayFields
import com.galbevel.hpb.shared.getRideDataUnit
import com.galbevel.hpb.shared.widget.ride.RideDataBlock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * blocks must hold at least seven entries and mixBlocks at least three, because get(index) throws
 * on a shorter list. A null list skips its group entirely.
 */
private class DataBlockUpdater(
        private val service: RideService?,
        private val blocks: MutableList<RideDataBlock>?,
        private val dataMap: ArrayMap<String, RideDisplayFields>,
        private val activity: RideActivity,
        private val mixBlocks: MutableList<RideDataBlock>?,
        private val isMetric: Boolean
) : (String) -> Unit {

    override fun invoke(dataTime: String) = updateDataBlocks(dataTime)

    /**
     * isOverOneHour reads live data key 2 as a second count, treating a missing value as 0; for
     * example, 3599 gives false and 3600 gives true. It only feeds the unit lookup of the
     * non-first blocks.
     */
    private fun updateDataBlocks(dataTime: String) {

        //判斷小時大於1的
        val isOverOneHour = (service?.getLiveDataByKey()?.get(2)?.value?.toLong()
                ?: 0L) >= 3600

        //data block (1~7)
        blocks?.get(0)?.run {
            // Block 0 defaults to field 4. When its field is 2, dataTime is read as epoch seconds
            // and formatted in GMT, so "3600" renders as the instant one hour after the epoch,
            // which reads as an elapsed clock time.
            val timeField: Int = dataMap["DATA"]?.value0 ?: 4
            val isCurrentTimeField = 2 == timeField
            var value: String? = null
            when {
                isCurrentTimeField -> value = Instant.ofEpochSecond(dataTime.toLong())
                    .atZone(
                        ZoneId.of("GMT")
                    )
                    .format(activity.timeFormatter)
                // With no service, value stays null and the block is left to its default.
                service != null -> value = service.getLiveDataByKey()?.get(timeField)?.value
            }
            // The field id travels with the possibly null value, so the block can choose a
            // per-field fallback.
            setValueOrDefault(timeField, value)
            // Block 0 alone passes null instead of isOverOneHour to the unit lookup.
            setLabelAndUnit(timeField, getRideDataUnit(activity, timeField, null, isMetric))
        }
        // Blocks 1 to 6 repeat the pattern, but format field 2 with activity.formatRideValue.
        // Their defaults are 3, 2, 7, 8, 6 and 11; local names do not track the field actually
        // shown.
        blocks?.get(1)?.run {
            val uphillField: Int = dataMap["DATA"]?.value1 ?: 3
            val isCurrentTimeField = 2 == uphillField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(uphillField)?.value
            }
            setValueOrDefault(uphillField, value)
            setLabelAndUnit(
                uphillField,
                getRideDataUnit(activity, uphillField, isOverOneHour, isMetric)
            )
        }
        blocks?.get(2)?.run {
            val ridingDistanceField: Int =
                dataMap["DATA"]?.value2 ?: 2
            val isCurrentTimeField = 2 == ridingDistanceField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(ridingDistanceField)?.value
            }
            setValueOrDefault(ridingDistanceField, value)
            setLabelAndUnit(
                ridingDistanceField,
                getRideDataUnit(activity, ridingDistanceField, isOverOneHour, isMetric)
            )
        }
        blocks?.get(3)?.run {
            val caloriesField: Int = dataMap["DATA"]?.value3 ?: 7
            val isCurrentTimeField = 2 == caloriesField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(caloriesField)?.value
            }
            setValueOrDefault(caloriesField, value)
            setLabelAndUnit(
                caloriesField,
                getRideDataUnit(activity, caloriesField, isOverOneHour, isMetric)
            )
        }
        blocks?.get(4)?.run {
            val timeField: Int = dataMap["DATA"]?.value4 ?: 8
            val isCurrentTimeField = 2 == timeField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(timeField)?.value
            }
            setValueOrDefault(timeField, value)
            setLabelAndUnit(timeField, getRideDataUnit(activity, timeField, isOverOneHour, isMetric))
        }
        blocks?.get(5)?.run {
            val timeField: Int = dataMap["DATA"]?.value5 ?: 6
            val isCurrentTimeField = 2 == timeField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(timeField)?.value
            }
            setValueOrDefault(timeField, value)
            setLabelAndUnit(timeField, getRideDataUnit(activity, timeField, isOverOneHour, isMetric))
        }
        blocks?.get(6)?.run {
            val timeField: Int = dataMap["DATA"]?.value6 ?: 11
            val isCurrentTimeField = 2 == timeField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(timeField)?.value
            }
            setValueOrDefault(timeField, value)
            setLabelAndUnit(timeField, getRideDataUnit(activity, timeField, isOverOneHour, isMetric))
        }

        //data type mix
        mixBlocks?.get(0)?.run {
            // Mix blocks read the "MIX" entry instead, with defaults 4, 3 and 2, and otherwise
            // behave like blocks 1 to 6.
            val timeField: Int = dataMap["MIX"]?.value0 ?: 4
            val isCurrentTimeField = 2 == timeField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(timeField)?.value
            }
            setValueOrDefault(timeField, value)
            setLabelAndUnit(timeField, getRideDataUnit(activity, timeField, isOverOneHour, isMetric))
        }
        mixBlocks?.get(1)?.run {
            val ridingDistanceField: Int = dataMap["MIX"]?.value1 ?: 3
            val isCurrentTimeField = 2 == ridingDistanceField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(ridingDistanceField)?.value
            }
            setValueOrDefault(ridingDistanceField, value)
            setLabelAndUnit(
                ridingDistanceField,
                getRideDataUnit(activity, ridingDistanceField, isOverOneHour, isMetric)
            )
        }
        mixBlocks?.get(2)?.run {
            val uphillField: Int = dataMap["MIX"]?.value2 ?: 2
            val isCurrentTimeField = 2 == uphillField
            var value: String? = null
            when {
                isCurrentTimeField -> value = activity.formatRideValue(dataTime)
                service != null -> value = service.getLiveDataByKey()?.get(uphillField)?.value
            }
            setValueOrDefault(uphillField, value)
            setLabelAndUnit(
                uphillField,
                getRideDataUnit(activity, uphillField, isOverOneHour, isMetric)
            )
        }
    }
}
