/*
 * Pushes each new string value into data block 1. The data type comes from block_1 of the pair's
 * second element, which must be a DataFieldDataModeBinding or the cast throws. Values of type 2 go
 * through invokeFormatRideTime first.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.determineDataFieldUnitOfMeasure
import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import n.r.w_2

class Block1Observer(
    private val pair: Pair<*, *>,
    private val observer: DataModeObserver
) : w_2<String> {
    override fun onChanged(value: String) {
        // Because && short-circuits, toLong only runs for type 2, and a non-numeric value then
        // throws NumberFormatException.
        val isMoreThanOneHour = 2 == (pair.second as DataFieldDataModeBinding).block_1 && value.toLong() >= 3600
        // also returns the same block, so a null blocks or a missing entry 1 skips both the value
        // and the unit update.
        val readyData = observer.blocks?.get(1).also {
            it?.setDataValue(
                (pair.second as DataFieldDataModeBinding).block_1,
                if(2 == (pair.second as DataFieldDataModeBinding).block_1) {
                    observer.activity.invokeFormatRideTime(isMoreThanOneHour, value)
                } else value
            )
        }
        readyData?.setDataTypeAndUnit(
            dataType = (pair.second as DataFieldDataModeBinding).block_1,
            unit = determineDataFieldUnitOfMeasure(
                observer.activity,
                (pair.second as DataFieldDataModeBinding).block_1,
                isMoreThanOneHour,
                observer.activity.preferenceStore.isMetric
            )
        )
    }
}
