/*
 * Orders data blocks by tag text; every tag must be a String, so "10" sorts before "9".
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.widget.RideDataBlock

class DataBlockTagComparator : Comparator<RideDataBlock> {
    override fun compare(a: RideDataBlock, b: RideDataBlock): Int = compareValues(a.tag as String, b.tag as String)
}
