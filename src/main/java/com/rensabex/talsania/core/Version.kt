package com.rensabex.talsania.core

import kotlin.math.max

/**
 * Components are compared in order, as integers when both parse as Int and as strings otherwise.
 * Missing trailing components count as "0", so 1.2 compares equal to 1.2.0.
 */
class Version(private val components: Array<String>) : Comparable<Version> {
    val componentCount = components.size

    private fun compareNumeric(lhs: Int, rhs: Int): Int = lhs.compareTo(rhs)

    private fun compareComponent(lhs: String, rhs: String): Int =
        try {
            compareNumeric(lhs.toInt(), rhs.toInt())
        } catch (nfe: NumberFormatException) {
            lhs.compareTo(rhs)
        }

    fun compareVersions(other: Version): Int {
        val maxComponentCount = max(componentCount, other.componentCount)
        for (i in 0 until maxComponentCount) {
            val component = compareComponent(
                components.getOrNull(i) ?: "0", other.components.getOrNull(i) ?: "0"
            )
            if (component != 0) {
                return component
            }
        }
        return 0
    }

    override fun compareTo(other: Version) = compareVersions(other)

    operator fun get(index: Int): String = components[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Version) {
            return false
        }
        return isEqualTo(other)
    }

    infix fun isEqualTo(other: Version): Boolean = compareVersions(other) == 0

    /** The local store's name for [isEqualTo]. */
    infix fun matches(other: Version): Boolean = isEqualTo(other)
    infix fun isGreaterThan(other: Version): Boolean = compareVersions(other) > 0
    infix fun isGreaterThanOrEqualTo(other: Version): Boolean = compareVersions(other) >= 0

    override fun hashCode(): Int {
        return components.map { it.toIntOrNull() ?: it }.dropLastWhile { it == 0 }.hashCode()
    }

    infix fun isLessThan(other: Version): Boolean = compareVersions(other) < 0
    infix fun isLessThanOrEqualTo(other: Version): Boolean = compareVersions(other) <= 0

    /**
     * Compare the equality of the components in a given range.
     *
     * E.g., you want to compare only major and minor version numbers (major.minor.patch)
     * you can use 0..1 as a range.
     */
    fun isEqualInRange(other: Version, componentRange: IntRange): Boolean {
        for (i in componentRange) {
            // Raw strings are compared, without the "0" padding used by compareVersions. With
            // 0..2, "1.2" and "1.2.0" differ, and so do "01" and "1".
            if (components.getOrNull(i) != other.components.getOrNull(i)) {
                return false
            }
        }
        return true
    }

    /**
     * True when this version starts with every component of [range], e.g. 1.5.2 is within 1.5 and
     * 1.6 is not.
     */
    infix fun isWithin(range: Version): Boolean = isEqualInRange(range, 0 until range.components.size)

    infix fun isAtLeast(other: Version): Boolean = isGreaterThanOrEqualTo(other)

    /** True when this version lies in [range] (its bounds included). */
    infix fun isInRange(range: VersionCompatibilityRange): Boolean = range.isCompatible(this)

    infix fun includes(range: VersionCompatibilityRange): Boolean = isInRange(range)

    override fun toString() = components.joinToString(".")

    companion object FACTORY {
        fun parse(input: String): Version {
            if (input.isBlank()) {
                throw IllegalArgumentException("Version can not be an empty or blank String!")
            }
            // Dots and hyphens both split, so "1.2.3-4" gives four components: 1, 2, 3, 4.
            return Version(input.split(".", "-").toTypedArray())
        }

        /**
         * Returns a Version object based on [input] or the given [default] when the parsing of [input] failed.
         */
        fun parse(input: String, default: Version?): Version? = runCatching { parse(input) }.getOrDefault(default)

        fun parseOrDefault(input: String?, default: Version?): Version? {
            // Any exception from parse, including one for blank input, yields default.
            return runCatching { parse(checkNotNull(input)) }.getOrDefault(default)
        }

        fun of(vararg components: Int): Version = Version(components.map { it.toString() }.toTypedArray())

        fun fromIntegers(components: Array<Int>) = Version(components.map { it.toString() }.toTypedArray())
    }
}
