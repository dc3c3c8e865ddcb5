@file:JvmName("Limits")

package checks

/** This count, once it is known to stay within the limit (an IllegalStateException past it). */
fun Int.checkWithinLimit(limit: Int): Int = also { check(it <= limit) { "$it is past the limit $limit" } }
