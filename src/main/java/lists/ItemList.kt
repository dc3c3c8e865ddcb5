package lists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** A list the Compose screens can take as stable input. */
typealias ItemList<T> = ImmutableList<T>

fun <T> List<T>.toItemList(): ItemList<T> = toImmutableList()
