package app.flow

import kotlin.coroutines.Continuation

internal abstract class AbstractSharedFlowSlot<F> {

    /**
     * Called under the flow's lock; false makes allocateSlot keep scanning.
     */
    abstract fun tryAllocate(flow: F): Boolean

    // returns a list of continuations to resume
    abstract fun takeResumes(flow: F): Array<Continuation<Unit>?>
}
