/*
 * Backs the Scheduler interface with concrete RxJava schedulers: the Android main thread, the
 * shared I/O pool and the single worker thread.
 */
package com.galbevel.hpb.shared

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler as RxScheduler

class AppSchedulers : Scheduler {
    override fun main(): RxScheduler = AndroidSchedulers.mainThread()
    override fun io(): RxScheduler = Schedulers.io()
    override fun single(): RxScheduler = Schedulers.single()
}
