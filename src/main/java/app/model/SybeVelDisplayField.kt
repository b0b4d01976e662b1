/*
 * Immutable value holding three Int type codes for the main, sub-left and sub-right display
 * positions.
 */
package app.model

data class SybeVelDisplayField(
    val mainDisplayDataType: Int,
    val subLeftDisplayDataType: Int,
    val subRightDisplayDataType: Int
)
