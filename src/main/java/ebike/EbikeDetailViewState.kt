/*
 * Immutable holder for a two-level, int-keyed table of strings.
 */
package ebike

import android.util.SparseArray

data class EbikeDetailViewState(
    val informationBlockEbike: SparseArray<SparseArray<String>>
)
