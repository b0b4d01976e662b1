/*
 * Immutable holder of three integer display data types: main, sub-left and sub-right.
 */
package com.galbevel.hpb.shared.model

data class SybeVelDisplayField(
    val mainDisplayDataType: Int,
    val subLeftDisplayDataType: Int,
    val subRightDisplayDataType: Int
)
