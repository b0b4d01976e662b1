package app.savedstate

import android.view.View

/**
 * Set the [SavedStateOwner] responsible for saving the state of this `View`
 * and its associated `View` hierarchy.
 */
fun View.set(owner: SavedStateOwner?) {
    // A null owner clears the tag from this view.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
