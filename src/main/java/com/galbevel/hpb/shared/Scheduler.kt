/*
 * Abstracts the RxJava schedulers used for main-thread, I/O and single-thread work.
 */
package com.galbevel.hpb.shared

import io.reactivex.Scheduler

interface Scheduler {
    fun main(): Scheduler

    fun io(): Scheduler

    fun single(): Scheduler
}
