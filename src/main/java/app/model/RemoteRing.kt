/*
 * Immutable snapshot of left and right connection flags, with three Int readings per side.
 */
package app.model

data class RemoteRing(
    val isLeftConnected: Boolean,
    val isRightConnected: Boolean,
    val leftOne: Int,
    val leftTwo: Int,
    val leftThree: Int,
    val rightOne: Int,
    val rightTwo: Int,
    val rightThree: Int
) {
    /**
     * True only when both sides are connected, and recomputed on every read.
     */
    val isFullyConnected: Boolean get() = isLeftConnected && isRightConnected
}
