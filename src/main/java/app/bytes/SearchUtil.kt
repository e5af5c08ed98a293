/*
 * Binary search that maps a byte position to the SegmentedByteString segment whose cumulative end
 * offset in directory covers it.
 */
package app.bytes

import okio.SegmentedByteString

internal fun IntArray.binarySearchInts(
  value: Int,
  fromIndex: Int,
  toIndex: Int,
): Int {
  var fromIndex = fromIndex
  var toIndex = toIndex
  toIndex -= 1

  while (fromIndex <= toIndex) {
    val index = fromIndex + toIndex ushr 1
    val midVal = this[index]
    if (midVal < value) {
      fromIndex = index + 1
    } else {
      if (midVal <= value) {
        return index
      }
      toIndex = index - 1
    }
  }
  return -fromIndex - 1
}

/** Returns the index of the segment that holds the byte at `pos`. */
internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
  // Example with directory [3, 7] and pos 3: searching for 4 returns -2, and inv gives segment 1.
  val index = directory.binarySearchInts(pos + 1, 0, segments.size)
  return if (index < 0) index.inv() else index
}
