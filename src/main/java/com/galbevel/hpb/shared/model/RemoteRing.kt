/*
 * Holds left and right connection flags plus three integers per side.
 */
package com.galbevel.hpb.shared.model

data class RemoteRing(
    val isLeftConnected: Boolean,
    val isRightConnected: Boolean,
    val leftOne: Int,
    val leftTwo: Int,
    val leftThree: Int,
    val rightOne: Int,
    val rightTwo: Int,
    val rightThree: Int
){
    /**
     * Computed on each read; true only when both sides are connected.
     */
    val isDoubleConnected: Boolean
        get() = isLeftConnected && isRightConnected
}
