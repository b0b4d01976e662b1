/*
 * Pairs a mileage usage record with a Td23, logs both, and returns a copy of the Td23 whose
 * mileageFromDevice comes from the usage.
 */
package com.galbevel.hpb.ride

import com.galbevel.hpb.shared.model.BikeMileageUsage
import com.galbevel.hpb.shared.model.Td23
import timber.log.Timber
import io.reactivex.functions.BiFunction

object UsageMerger : BiFunction<BikeMileageUsage, Td23, Td23> {
    override fun apply(usage: BikeMileageUsage, td_23: Td23): Td23 {
        Timber.d("usage: $usage, td_23: $td_23")
        return td_23.copy(mileageFromDevice = usage.mileageFromDevice)
    }
}
