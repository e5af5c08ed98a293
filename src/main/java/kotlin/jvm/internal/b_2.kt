package kotlin.jvm.internal

import java.util.NoSuchElementException

/**
 * An iterator over a [T] array.
 */
internal class b_2<T>(array: Array<T>) : Iterator<T> {
    private val n: Array<T> = array
    private var t = 0

    public override fun hasNext(): Boolean {
        return t < n.size
    }

    public override fun next(): T {
        try {
            return n[t++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            t--
            throw NoSuchElementException(e.message)
        }

    }
}
