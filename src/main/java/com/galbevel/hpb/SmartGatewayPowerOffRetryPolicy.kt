package com.galbevel.hpb

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import reactive.EbikeSetupBinding
import com.galbevel.hpb.shared.domain.StatefulConnection

internal object SmartGatewayPowerOffRetryPolicy :
    (EbikeSetupBinding<Throwable>) -> StatefulConnection<*> {
    override fun invoke(errors: EbikeSetupBinding<Throwable>): StatefulConnection<*> {
        // A new counter is made on each invoke, so each call counts errors from zero.
        val errorCount = AtomicInteger()

        // Retries once after a one-second delay, then passes the error on
        return errors.flatMap { t: Throwable ->
            if (errorCount.incrementAndGet().let { it != 2 }) {
                Logger.debug("retry by ${errorCount.get()} second(s)")

                // The delay in seconds equals the error count, so the first retry waits 1 s.
                EbikeSetupBinding.timer(
                    errorCount.get().toLong(),
                    TimeUnit.SECONDS
                )
            } else {
                // The second error is passed on unchanged.
                EbikeSetupBinding.error<Long>(t)
            }
        }
    }
}
