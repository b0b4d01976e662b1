package app.flow

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * Slots pointer.
     */
    protected var slots: Array<S?>? = null
        private set

    /**
     * Number of allocated (!free) slots.
     */
    protected var slotCount: Int = 0
        private set

    /**
     * Pointer to the next free slot.
     */
    private var index = 0

    /**
     * Allocates a new slot to the shared flow.
     *
     * Returns either a new instance of slot or a reused one if any.
     */
    internal fun allocateSlot(): S {
        // Actually create slot under lock
        return synchronized(this) {
            // Try to find a free slot, create new if all are occupied
            var slots = slots
            // The first allocation creates two slots.
            if (slots == null) {
                slots = createSlotArray(2)
                this.slots = slots
            } else if (slotCount >= slots.size) {
                // Grows only when every slot is taken, doubling the size (2, 4, 8), so the scan
                // has a free slot to find.
                slots = slots.copyOf(slots.size * 2).also { this.slots = it }
            }
            var index = index
            var slot: S
            while (true) {
                // Loop over all slots searching for free one starting from the previous index
                slot = slots!![index] ?: createSlot().also { slots!![index] = it }
                index++
                if (index >= slots!!.size) index = 0
                // The scan wraps to zero and tries each slot until tryAllocate accepts one.
                if ((slot as AbstractSharedFlowSlot<Any>).tryAllocate(this)) break // break when found and allocated free slot
            }
            this.index = index // update "free search" start index
            slotCount++ // increase number of allocated slots
            slot // return found/created slot
        }
    }

    internal fun freeSlot(slot: S) {
        synchronized(this) {
            slotCount--
            if (slotCount == 0) index = 0
            (slot as AbstractSharedFlowSlot<Any>).takeResumes(this)
        }.forEach {
            // Continuations are resumed outside the lock, so resumed code cannot run while it is
            // held.
            it?.resumeWith(Result.success(Unit))
        }
    }

    protected abstract fun createSlotArray(size: Int): Array<S?>
    protected abstract fun createSlot(): S

}
