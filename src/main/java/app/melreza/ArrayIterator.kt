/*
 * Walks an array from index zero in order through the standard Iterator interface.
 */
package app.melreza

class ArrayIterator<T> internal constructor(internal val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override operator fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment from the failed read so index stays at size.
            index--
            throw NoSuchElementException(e.message)
        }

    }

}
