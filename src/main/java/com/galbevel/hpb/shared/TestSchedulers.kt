/*
 * Implements Scheduler by returning one injected RxJava scheduler from main, io and single, so
 * every call shares that same scheduler.
 */
package com.galbevel.hpb.shared

import io.reactivex.Scheduler

class TestSchedulers(val testScheduler: Scheduler) :
    com.galbevel.hpb.shared.Scheduler {
    override fun main(): Scheduler = testScheduler

    override fun io(): Scheduler = testScheduler

    override fun single(): Scheduler = testScheduler
}
