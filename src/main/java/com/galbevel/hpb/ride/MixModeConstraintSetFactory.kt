package com.galbevel.hpb.ride

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Returns a new ConstraintSet on every call, so callers never share an instance.
 */
private object MixModeConstraintSetFactory : () -> ConstraintSet {

    override fun invoke() = ConstraintSet()
}
