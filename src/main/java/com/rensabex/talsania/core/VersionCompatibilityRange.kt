package com.rensabex.talsania.core

/**
 * Represents a range of compatible versions with optional min and max version constraints.
 *
 * @param min The minimum version (inclusive), or null for no minimum.
 * @param max The maximum version (inclusive), or null for no maximum.
 */
data class VersionCompatibilityRange(
    val min: Version? = null,
    val max: Version? = null
) {
    /**
     * True if the given version is not below the minimum version (if one is defined).
     */
    private fun isVersionGreaterThanMinimum(version: Version): Boolean =
        min?.let { it isLessThanOrEqualTo version } ?: true

    /**
     * True if the given version does not exceed the maximum version (if one is defined).
     */
    private fun isVersionLessThanMaximum(version: Version): Boolean =
        max?.let { it isGreaterThanOrEqualTo version } ?: true

    /**
     * True if the given version is within this range.
     */
    fun isCompatible(version: Version) = isVersionGreaterThanMinimum(version) && isVersionLessThanMaximum(version)
}
