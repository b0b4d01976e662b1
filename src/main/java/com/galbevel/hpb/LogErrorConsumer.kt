package com.galbevel.hpb

import e0.a.a
import t.c.d0.g

/**
 * The throwable goes to a.b and is not passed on.
 */
object LogErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {
        a.b(e)
    }
}
