/*
 * Stores up to COUNT integer settings by id, with a bit in flags marking each id that was set, so
 * a stored 0 differs from an unset id. The typed getters check that bit and fall back to their own
 * defaults: -1, Int.MAX_VALUE, the caller's value, or 65535.
 */
package net.lorralin

internal class Settings {

    private var flags: Int = 0
    private val values = IntArray(Settings.COUNT)

    companion object {

        const val COUNT: Int = 10

        const val HEADER_TABLE_SIZE: Int = 1

        const val MAX_CONCURRENT_STREAMS: Int = 4

        const val MAX_FRAME_SIZE: Int = 5

        const val INITIAL_WINDOW_SIZE: Int = 7
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 to 9 are dropped, and the call still returns this for chaining.
        if (id < 0 || id >= values.size) return this // Discard unknown settings.

        flags = flags or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Reads without checking the flag: an unset id gives 0, and an id out of range throws.
     */
    operator fun get(id: Int): Int = values[id]

    fun isSet(id: Int): Boolean = (flags and (1 shl id)) != 0

    fun size(): Int = flags.countOneBits()

    val headerTableSize: Int
        get() = if ((flags and (1 shl Settings.HEADER_TABLE_SIZE)) != 0)
            values[Settings.HEADER_TABLE_SIZE] else -1

    val maxConcurrentStreams: Int
        get() = if ((flags and (1 shl Settings.MAX_CONCURRENT_STREAMS)) != 0)
            values[Settings.MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((flags and (1 shl Settings.MAX_FRAME_SIZE)) != 0)
            values[Settings.MAX_FRAME_SIZE] else defaultValue
    }

    fun getInitialWindowSize(): Int {
        return if ((flags and (1 shl Settings.INITIAL_WINDOW_SIZE)) != 0)
            values[Settings.INITIAL_WINDOW_SIZE] else 65535
    }

    /**
     * Only ids set in other overwrite this one: this with 4 = 100, merged with other holding 4 =
     * 10 and 7 = 1000, ends with 4 = 10 and 7 = 1000, and its other ids are unchanged.
     */
    fun merge(other: Settings) {
        for (i in 0 until Settings.COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }
}
