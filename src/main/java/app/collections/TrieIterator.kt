/*
 * Walks the leaves of a trie of 32-slot arrays in both directions, keeping in path each node from
 * the root down to the leaf that holds the current index. The constructor and reset build path
 * from the root. Then next and previous move index by one and refill only the levels whose slot
 * changed. At index == size, atEnd is set and path points at the last element's leaf, so the first
 * previous reads that leaf without refilling.
 */
package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.indexSegment
import java.util.NoSuchElementException

/**
 * List iterator over the leaves of a trie whose nodes are arrays of 32 slots.
 */
class TrieIterator(
  root: Array<Any?>,
  index: Int,
  size: Int,
  height: Int,
) : TrieIteratorBase(index, size) {
  private var height = height

  // Nodes from the root down to the current leaf
  private var path = arrayOfNulls<Any>(height)
  private var atEnd: Boolean

  init {
    path[0] = root
    // There is no leaf at index == size, so the path is built for index - 1.
    val initialIndex = if (index == size) 1 else 0
    atEnd = initialIndex == 1
    fillPath(index - initialIndex, 1)
  }

  private fun currentElement(): Any? {
    val index = this.index and 0x1F
    val leaf = path[height - 1]
    return (leaf as Array<*>)[index]
  }

  private fun fillPath(
    index: Int,
    startLevel: Int,
  ) {
    var shift = (height - startLevel) * 5
    for (level in startLevel until height) {
      val node = path[level - 1]
      path[level] = (node as Array<*>)[indexSegment(index, shift)]
      shift -= 5
    }
  }

  // Refreshes the path below the levels whose index segment equals [segment], as after a carry or borrow
  private fun adjustPath(segment: Int) {
    var shift = 0
    // A matching low segment marks a carry or borrow. For example, next from 31 to 32 at height 2
    // stops at shift 5 and refills path[1].
    while (indexSegment(this.index, shift) == segment) {
      shift += 5
    }

    if (shift > 0) {
      val level = height - 1 - shift / 5
      fillPath(this.index, level + 1)
    }
  }

  override fun next(): Any? {
    if (!this.hasNext()) {
      throw NoSuchElementException()
    }

    val next = currentElement()
    this.index = this.index + 1

    if (this.index == this.size) {
      atEnd = true
    } else {
      adjustPath(0)
    }

    return next
  }

  override fun previous(): Any? {
    if (!this.hasPrevious()) {
      throw NoSuchElementException()
    }

    this.index = this.index - 1

    if (atEnd) {
      atEnd = false
      return currentElement()
    }

    adjustPath(31)
    return currentElement()
  }

  fun reset(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int,
  ) {
    this.index = index
    this.size = size
    this.height = height
    if (path.size < height) {
      path = arrayOfNulls<Any>(height)
    }
    path[0] = root
    val initialIndex = if (index == size) 1 else 0
    atEnd = initialIndex == 1
    fillPath(index - initialIndex, 1)
  }
}
