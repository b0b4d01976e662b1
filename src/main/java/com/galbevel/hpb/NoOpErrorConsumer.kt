/*
 * Error consumer that drops every throwable without logging or rethrowing it.
 */
package com.galbevel.hpb

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {}
}
