/*
 * Sorts data blocks by comparing their tags as text; a non-String tag throws.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.widget.RideDataBlock

class RideTagComparator : Comparator<RideDataBlock> {
    override fun compare(a: RideDataBlock, b: RideDataBlock): Int = compareValues(a.tag as String, b.tag as String)
}
