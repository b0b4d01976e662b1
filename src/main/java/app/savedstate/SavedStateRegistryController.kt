/*
 * SavedStateRegistryController ties a SavedStateRegistry to an owner's lifecycle. performAttach
 * must run while that lifecycle is still INITIALIZED. It adds a Recreator observer, attaches the
 * registry and sets a flag. performRestore attaches first if the flag is unset, then restores the
 * bundle only before STARTED. performSave writes the registry's state into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRegistryController private constructor(private val owner: SavedStateOwner) {
    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }

    val savedStateRegistry: SavedStateRegistry
        get() = _savedStateRegistry
    private val _savedStateRegistry = SavedStateRegistry()
    /**
     * Set by performAttach, not by restoring, so performRestore uses it to attach at most once.
     */
    private var isRestored = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching after INITIALIZED throws, so this must be called during the owner's creation.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's " +
                        "initialization stage"
            )
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        isRestored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!isRestored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring at STARTED or later throws, so a restore has to come before the owner starts.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            savedStateRegistry.performRestore(savedState)
        } else {
            throw IllegalStateException(
                "performRestore cannot be called when owner is "
                        + lifecycle.currentState
            )
        }
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }
}
