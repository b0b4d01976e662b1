/*
 * Wraps an array in an ArrayIterator that walks it front to back.
 */
package app.melreza

internal fun <T> Array<T>.asIterator(): Iterator<T> = ArrayIterator(this)
