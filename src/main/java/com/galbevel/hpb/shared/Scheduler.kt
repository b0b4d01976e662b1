package com.galbevel.hpb.shared

import t.c.t_2

/**
 * Injected so tests can replace the main, io and single schedulers.
 */
interface Scheduler {
    fun main(): t_2

    fun io(): t_2

    fun single(): t_2
}
