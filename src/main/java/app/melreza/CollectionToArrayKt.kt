/*
 * Copies a collection into arrays by iterating, using size only as a first guess: arrays grow when
 * the iterator yields more elements and are trimmed when it yields fewer.
 */
package app.melreza

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

internal fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // Grows by about half: at i = 10, (31 ushr 1) gives 15.
            var newSize = (i * 3 + 1) ushr 1
            // If the size did not grow, i * 3 + 1 overflowed; cap near Int.MAX_VALUE, or throw if
            // already there.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

internal fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // Reuses the caller's array if it fits, else a new array of the same component type.
    var result = if (size <= array.size) array else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // A partly filled caller array gets a null after the last element; a reallocated array
            // is trimmed instead.
            if (result !== array) return result.copyOf(i)
            array[i] = null // null-terminate
            return array
        }
    }
}
