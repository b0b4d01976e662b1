package com.galbevel.hpb.shared

import t.c.t_2

/**
 * Every role returns the one testScheduler, so tests drive all work.
 */
class TestSchedulers(val testScheduler: t_2) :
    Scheduler {
    override fun main(): t_2 = testScheduler

    override fun io(): t_2 = testScheduler

    override fun single(): t_2 = testScheduler
}
