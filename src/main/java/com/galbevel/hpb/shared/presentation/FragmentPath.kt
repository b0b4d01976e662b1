/*
 * Bundles a global navigation action with the node id it pops up to.
 */
package com.galbevel.hpb.shared.presentation

import androidx.navigation.NavDirections

open class FragmentPath(val nodeId: Int, val globalAction: NavDirections)
