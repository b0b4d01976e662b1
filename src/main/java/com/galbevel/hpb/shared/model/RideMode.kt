/*
 * Serializable closed choice between two ride modes, held as singletons.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

sealed class RideMode: Serializable {
    object Navigation: RideMode()
    object Workout: RideMode()
}
