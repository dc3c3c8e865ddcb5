package com.rensabex.talsania.ui.lists.expandable

/**
 * Equality and hash use only value, so wrappers of equal values count as the same item in diffs.
 */
open class Child(val value: Any?) {
  private val depth = 1

  /**
   * A leaf flattens to a list holding just itself.
   */
  private val flattenLazy = lazy { listOf(this) }

  open val flatten: List<Child> by flattenLazy

  /** The rows this one stands for in a flattened list (an expanded group adds its children's). */
  open val children: List<Child> get() = flatten

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Child) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value?.hashCode() ?: 0
  }

  companion object
}
