/*
 * A callback that does nothing, passed where a completion handler is required but no reaction is
 * needed.
 */
package com.galbevel.hpb

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
