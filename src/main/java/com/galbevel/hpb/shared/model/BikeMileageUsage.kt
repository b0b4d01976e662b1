/*
 * Pairs a mileage reported by the device with a service-interval integer as one immutable value.
 */
package com.galbevel.hpb.shared.model

data class BikeMileageUsage(
    val mileageFromDevice: Int,
    val serviceInterval: Int
)
