/*
 * Groups the map keys that start with a prefix by the number that follows it, builds the groups
 * lazily on first access, and looks up values within one group.
 */
package com.rensabex.talsania.iot.backup.mapping

internal class IndexedParser(
    private val map: Map<String, String>,
    private val name: String
) {
    private val groupsLazy = lazy {
        buildGroups(name).map { ValueGroup(it) }
    }

    val groups: List<ValueGroup> by groupsLazy

    private fun buildGroups(prefix: String): List<List<String>> {
        return map.keys
            .asSequence()
            .filter { it.startsWith(prefix) }
            .map { it.substring(prefix.length) }
            .groupBy { it.split("_").firstOrNull()?.toLongOrNull() ?: 0L }
            .map { it.value.map { "$prefix$it" } }
    }

    inner class ValueGroup(private val values: List<String>) {
        fun findValue(selector: (String) -> Boolean): String? {
            return values.firstOrNull(selector)?.let(map::get)
        }
    }
}
