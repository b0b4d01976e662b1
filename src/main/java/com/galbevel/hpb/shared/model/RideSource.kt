/*
 * A closed set of three singleton ride kinds, each Java-serializable.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

sealed class RideSource: Serializable {
    object Workout: RideSource()
    object Ride: RideSource()
    object Navigation: RideSource()
}
