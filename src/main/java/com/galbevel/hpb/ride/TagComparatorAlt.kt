/*
 * Compares blocks by their tags as text, for example "a1" before "b"; a null or non-String tag
 * fails the cast.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.widget.ride.RideDataBlock

import java.util.Comparator

class TagComparatorAlt : Comparator<RideDataBlock> {

    override fun compare(one: RideDataBlock, two: RideDataBlock): Int {
        return compareValues(one.tag as String, two.tag as String)
    }

}
