/*
 * Hands out the standard RxJava 3 schedulers and the Android main-thread scheduler through
 * SchedulerProvider. io2 and singleThread2 return the matching RxJava 2 schedulers from the
 * io.reactivex package, for callers that work with those types.
 */
package app.navigation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {
    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun singleThread(): Scheduler {
        return Schedulers.single()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun io2(): io.reactivex.Scheduler {
        return io.reactivex.schedulers.Schedulers.io()
    }

    override fun singleThread2(): io.reactivex.Scheduler {
        return io.reactivex.schedulers.Schedulers.single()
    }
}
