package com.galbevel.hpb.shared.presentation

import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.shared.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface StateMachineTrait<S : ViewState> : CoroutineScope {
    val initialState: S

    /**
     * An additional context to the [CoroutineScope]. Defines how coroutines should be dispatched
     */
    override val coroutineContext: CoroutineContext

    /**
     * Holds the state
     */
    val state: MutableLiveData<Resource<S>>

    /**
     * Emit state for subscribers
     */
    fun sendState(reducer: S.() -> S) {
        // The reducer runs on the last delivered state, or on initialState before any. postValue
        // may merge quick calls, so only the latest is delivered.
        state.postValue(Resource((state.value?.data ?: initialState).(reducer)()))
    }

    /**
     * Creates a [ViewStateReducer] for [block] with [dispatcher]
     */
    fun <T> task(
        dispatcher: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): ViewStateReducer<S, T> {
        // Passes this scope so the reducer can launch work and send state through it.
        return ViewStateReducer(dispatcher, this, block)
    }
}
