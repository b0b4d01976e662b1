/*
 * Supplies a new, empty ConstraintSet on every invocation.
 */
package com.galbevel.hpb.ride

import androidx.constraintlayout.widget.ConstraintSet

object MixModeStateFactory: () -> ConstraintSet {
    override fun invoke() = ConstraintSet()
}
