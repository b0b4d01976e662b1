/*
 * Runs a suspend block in a coroutine launched through the state machine and turns its outcome
 * into state updates. Callers set optional hooks with the chaining setters, then call work: start
 * reshapes state before the block, success receives the result, failure receives any throwable,
 * and final runs last whatever happens.
 */
package com.galbevel.hpb.shared.presentation

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("TooGenericExceptionCaught")
class ViewStateReducer<S : ViewState, R>(
    private val coroutineDispatcher: CoroutineContext,
    private val machine: StateMachineTrait<S>,
    private val block: suspend CoroutineScope.() -> R
) {
    private var started: ((S) -> S)? = null
    private var success: ((S, R) -> S)? = null
    private var failure: ((S, Throwable) -> S)? = null
    private var `final`: (() -> Unit)? = null

    /**
     * Each setter returns this so calls chain, and passing null clears the hook.
     */
    fun start(started: ((S) -> S)?) = apply { this.started = started }

    fun success(success: ((S, R) -> S)?) = apply { this.success = success }

    fun failure(function: (S, Throwable) -> S) = apply { this.failure = function }

    fun `final`(`final`: (() -> Unit)?) = apply { this.`final` = `final` }

    fun work(): Job = machine.launch(coroutineDispatcher) {
        // The start state is sent before the block runs, so a loading state is pushed first.
        started?.let { machine.sendState(it) }
        try {
            val value = block()
            success?.let { s ->
                machine.sendState { s(this, value) }
            }
        } catch (e: UnknownHostException) {
            timber.log.Timber.d("UnknownHostException $e")
            failure?.let { f -> machine.sendState { f(this, e) } }
        } catch (e: SocketTimeoutException) {
            timber.log.Timber.d("SocketTimeout $e")
            failure?.let { f -> machine.sendState { f(this, e) } }
        } catch (e: Throwable) {
            // any other exceptions
            timber.log.Timber.e(e)
            // Cancellation exceptions are Throwables too, so a cancelled job also reaches the
            // failure hook here.
            failure?.let { f -> machine.sendState { f(this, e) } }
        } finally {
            // invoke final action if any
            this@ViewStateReducer.`final`?.invoke()
        }
    }
}
