/*
 * Abstracts scheduler choice: RxJava 3 schedulers plus two RxJava 2 ones, from one replaceable
 * source.
 */
package app.navigation

import io.reactivex.rxjava3.core.Scheduler

interface SchedulerProvider {
    fun computation(): Scheduler
    fun mainThread(): Scheduler
    fun singleThread(): Scheduler
    fun io(): Scheduler
    fun io2(): io.reactivex.Scheduler
    fun singleThread2(): io.reactivex.Scheduler
}
