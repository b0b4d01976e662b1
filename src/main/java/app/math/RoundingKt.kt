/*
 * Rounds Double and Float to Int and rejects NaN with IllegalArgumentException; Double values
 * outside the Int range clamp to its bounds.
 */
package app.math

fun Double.roundToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return if (this > Int.MAX_VALUE) Int.MAX_VALUE else if (this < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(this).toInt()
}

inline fun Float.roundToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}
