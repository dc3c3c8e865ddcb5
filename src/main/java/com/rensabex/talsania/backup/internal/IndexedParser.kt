/*
 * Sorts the keys of a shared mutable map that start with a given prefix into groups by the number
 * after that prefix. Each group can then remove and return one matching entry from that map. The
 * grouping runs once, on first access to groups.
 */
package com.rensabex.talsania.backup.internal

internal class IndexedParser(
    private val map: MutableMap<String, String>,
    private val name: String
) {
    // Groups keys by the index that follows the prefix; keys without a numeric index fall into group 0.
    private fun groupKeysByPrefix(prefix: String): List<List<String>> {
        // For prefix "PGW", the key "PGW_Name" leaves "_Name", whose text before the first
        // underscore is empty, so it goes to group 0. "PGW2_Name" goes to group 2. Groups keep the
        // order in which their first key appears.
        return map.keys
            .filter { it.startsWith(prefix) }
            .map { it.removePrefix(prefix) }
            .groupBy { it.split("_").first().toLongOrNull() ?: 0L }
            .values
            .map { group -> group.map { prefix + it } }
    }

    /**
     * Later removals do not change the cached groups, so a group keeps listing keys it has already
     * removed.
     */
    private val lazyGroups = lazy { groupKeysByPrefix(name).map { Group(it) } }

    val groups get() = lazyGroups.value

    inner class Group(
        private val values: List<String>
    ) {
        fun removeMatching(selector: (String) -> Boolean): String? {
            // A key that was already removed is still found, but map.remove then returns null.
            return values.firstOrNull(selector)?.let(map::remove)
        }
    }
}
