/*
 * Fills the six ride data blocks each time it is invoked with a distance-to-destination text. For
 * each slot from 1 to 6, it reads a data type from the "DATA" display fields, or a fixed default
 * if that entry is missing. It then takes that type's value and sets the block's value, label and
 * unit. A single hour flag, worked out once per call from the live data under key 2, is passed to
 * getRideDataUnit for every slot.
 */
package com.galbevel.hpb.ride

import androidx.collection.a_2
import androidx.lifecycle.LiveData

import app.model.RideDisplayFields

import com.galbevel.hpb.shared.getRideDataUnit
import com.galbevel.hpb.shared.widget.ride.RideDataBlock

/**
 * blocks is read at indices 1 to 6, so a non-null list needs at least seven entries; entry 0 is
 * never touched.
 */
class NavigationDataUpdater(
    private val service: RideService?,
    private val fieldsMap: a_2<String, RideDisplayFields>,
    private val activity: RideActivity, private val blocks: List<RideDataBlock>?,
    private val flag: Boolean
) : (String?) -> Unit {

    override fun invoke(distanceToDestination: String?) {
        updateBlocks(distanceToDestination)
    }

    // Data type 2 is taken from the observed value, every other type from the service's live data.
    private fun updateBlocks(distToDestination: String?) {
        // Read once and shared by all six slots; a missing service, map entry or value leaves it
        // null.
        val duration =
            (service?.getLiveDataByKey()
                ?.get(2) as LiveData<String>?)?.value
        // Null becomes 0, while text that is not a whole number makes toLong throw.
        val time = duration?.toLong() ?: 0L
        // For example, 3600 gives true and 3599 gives false.
        val isHourDisplay = time >= 3600

        val fields1 = fieldsMap["DATA"]
        // With no "DATA" entry this slot falls back to type 3, and slots 2 to 6 fall back to 2, 7,
        // 8, 6 and 11.
        val typeOne = fields1?.firstDataType ?: 3
        val dataOne = typeOne.let {
            // Type 2 needs a non-null distance, and any other type needs a non-null service, or
            // the !! throws; a type with no live data gives null.
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }

        // Blocks 2 to 6 repeat these steps with their own field; a null blocks list skips the
        // setting, but the values are still read.
        blocks?.get(1)?.apply {
            setValueOrDefault(typeOne, dataOne)
            setLabelAndUnit(
                typeOne, activity.getRideDataUnit(
                    typeOne,
                    isHourDisplay, flag
                )
            )
        }

        val fields2 = fieldsMap["DATA"]
        // The default type here is 2, so with no "DATA" entry a null distance throws.
        val typeTwo = fields2?.secondDataType ?: 2
        val dataTwo = typeTwo.let {
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }
        blocks?.get(2)?.apply {
            setValueOrDefault(typeTwo, dataTwo)
            setLabelAndUnit(
                typeTwo, activity.getRideDataUnit(
                    typeTwo,
                    isHourDisplay, flag
                )
            )
        }
        val fields3 = fieldsMap["DATA"]
        val typeThree = fields3?.thirdDataType ?: 7
        val dataThree = typeThree.let {
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }
        blocks?.get(3)?.apply {
            setValueOrDefault(typeThree, dataThree)
            setLabelAndUnit(
                typeThree, activity.getRideDataUnit(
                    typeThree,
                    isHourDisplay, flag
                )
            )
        }

        val fields4 = fieldsMap["DATA"]
        val typeFour = fields4?.fourthDataType ?: 8
        val dataFour = typeFour.let {
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }
        blocks?.get(4)?.apply {
            setValueOrDefault(typeFour, dataFour)
            setLabelAndUnit(
                typeFour, activity.getRideDataUnit(
                    typeFour,
                    isHourDisplay, flag
                )
            )
        }

        val fields5 = fieldsMap["DATA"]
        val typeFive = fields5?.fifthDataType ?: 6
        val dataFive = typeFive.let {
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }

        blocks?.get(5)?.apply {
            setValueOrDefault(typeFive, dataFive)
            setLabelAndUnit(
                typeFive, activity.getRideDataUnit(
                    typeFive,
                    isHourDisplay, flag
                )
            )
        }

        val fields6 = fieldsMap["DATA"]
        val typeSix = fields6?.sixthDataType ?: 11
        val dataSix = typeSix.let {
            if (2 == it) activity.formatDataValue(distToDestination!!)
            else (service!!.getLiveDataByKey()[it] as LiveData<String>?)?.value
        }
        blocks?.get(6)?.apply {
            setValueOrDefault(typeSix, dataSix)
            setLabelAndUnit(
                typeSix, activity.getRideDataUnit(
                    typeSix,
                    isHourDisplay, flag
                )
            )
        }
    }

}
