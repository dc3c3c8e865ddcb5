@file:JvmName("SchemeRefKt")

package app.codec.util

import app.model3.DeviceAlias

/**
 * A null alias or suffix on the receiver matches any value in other; the name must always match.
 */
fun DeviceAlias.matches(other: DeviceAlias): Boolean =
    (alias == null || alias == other.alias) && name == other.name && (suffix == null || suffix == other.suffix)

/**
 * Joined with ':' in alias, name, suffix order, leaving out the null parts, e.g. "a:b:1".
 */
fun DeviceAlias.format(): String = listOfNotNull(alias, name, suffix).joinToString(":")

/**
 * Only a suffix parsing to an integer above 1 adds a version: name "dim" with suffix "3" gives
 * "dim_v3"; "1", "x" or no suffix give "dim".
 */
fun DeviceAlias.toVersionedName(): String {
    val version = suffix?.takeIf { (it.toIntOrNull() ?: 0) > 1 }?.let { "_v$it" }.orEmpty()
    return name + version
}

/**
 * One component is the name, two are alias and name, three add the suffix; e.g. "a:b:1".
 */
fun String.parse(): DeviceAlias {
    val components = split(":")
    return when (components.size) {
        1 -> DeviceAlias(null, components[0], null)
        2 -> DeviceAlias(components[0], components[1], null)
        3 -> DeviceAlias(components[0], components[1], components[2])
        else -> throw IllegalStateException("SchemeRef has more than 3 components")
    }
}
