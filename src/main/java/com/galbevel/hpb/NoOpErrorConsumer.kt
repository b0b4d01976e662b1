package com.galbevel.hpb

import t.c.d0.g

/**
 * Errors passed here are dropped: nothing is written or recorded.
 */
object NoOpErrorConsumer : g<Throwable> {
    override fun accept(e: Throwable) {}
}
