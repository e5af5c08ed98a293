/*
 * Iterates an array in order; a next call past the end restores the index and turns the
 * out-of-bounds error into NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

/**
 * An iterator over a [T] array.
 */
internal class b_2<T>(array: Array<T>) : Iterator<T> {
    private val array: Array<T> = array
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }

    }
}
