/*
 * Implements g_2 as a set of the keys of a d_2 map. The first and last elements are held apart
 * from the map, and iteration starts from first. Each add or remove returns a new b_2 built from
 * the maps that w and x return. An element that is already present on add, or absent on remove,
 * returns the same instance.
 */
package k0

import h0.g_2
import j0.d_2

@Suppress("UNCHECKED_CAST")
class b_2<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<E, a_2>
) : AbstractSet<E>(), g_2<E> {

    override val size: Int
        get() = map.size

    override operator fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun add(element: E): g_2<E> {
        if (map.containsKey(element)) {
            return this
        }
        // When the set is empty, the new element becomes both first and last.
        if (isEmpty()) {
            val newMap = map.w(element, a_2())
            return b_2(element, element, newMap)
        }
        // Otherwise the entry of the current last element is rewritten with e(element), the new
        // element's entry is built from lastValue, and the new element becomes last.
        val lastValue = last as E
        val node = map[lastValue]!!
        val newMap = map.w(lastValue, node.e(element)).w(element, a_2(lastValue))
        return b_2(first, element, newMap)
    }

    override fun remove(element: E): g_2<E> {
        val node = map[element] ?: return this
        var newMap = map.x(element)
        val nodeBefore: a_2
        if (node.b()) {
            nodeBefore = newMap[node.d() as E]!!
            newMap = newMap.w(node.d() as E, nodeBefore.e(node.c()))
        }
        if (node.a()) {
            val nodeAfter = newMap[node.c() as E]!!
            newMap = newMap.w(node.c() as E, nodeAfter.f(node.d()))
        }
        // When b() is false, first moves to c(). When a() is false, last moves to d(). Removing
        // the only element thus sets both from that node's values.
        val newFirst = if (!node.b()) node.c() else first
        val newLast = if (!node.a()) node.d() else last
        return b_2(newFirst, newLast, newMap)
    }

    override fun iterator(): Iterator<E> {
        return c_2(first, map)
    }

    companion object {
        /**
         * One empty instance is shared by every element type through an unchecked cast.
         */
        private val EMPTY = b_2<Nothing>(l0.c_2, l0.c_2, d_2.a())

        fun <E> a(): g_2<E> {
            return EMPTY as g_2<E>
        }
    }
}
