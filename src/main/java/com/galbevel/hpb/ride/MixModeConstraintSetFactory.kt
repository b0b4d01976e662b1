package com.galbevel.hpb.ride

import androidx.constraintlayout.widget.b_2

/**
 * Returns a new b_2 on every call, so callers never share an instance.
 */
private object MixModeConstraintSetFactory : () -> b_2 {

    override fun invoke() = b_2()
}
