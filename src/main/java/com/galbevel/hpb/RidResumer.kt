/*
 * Resumes the waiting coroutine with the rid; if it was cancelled, BoundRidErrorLogger logs the
 * cause.
 */
package com.galbevel.hpb

import kotlinx.coroutines.CancellableContinuation

class RidResumer(private val continuation: CancellableContinuation<String>) : (String) -> Unit {
    override fun invoke(rid: String) {
        continuation.resume(rid, BoundRidErrorLogger)
    }
}
