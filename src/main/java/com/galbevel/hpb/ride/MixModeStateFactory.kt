package com.galbevel.hpb.ride

import n.g.c.c

/**
 * Each call returns a new c, so callers never share one.
 */
object MixModeStateFactory: () -> c {
    override fun invoke() = c()
}
