/*
 * Describes a version by major, minor and patch. Each subclass fixes which parts must be integers
 * and which parts its equals compares.
 */
package com.rensabex.talsania.core

// The base keeps its own copy of the values handed over by each subclass.
sealed class VersionBase(
    private val majorValue: Any?,
    private val minorValue: Any?,
    private val patchValue: Any?
) {
    /**
     * Each subclass overrides these with its own constructor properties, and equals reads them
     * from the other object.
     */
    abstract val major: Any?
    abstract val minor: Any?
    abstract val patch: Any?

    data class Literal(
        override val major: Int,
        override val minor: Int,
        override val patch: Int
    ) : VersionBase(major, minor, patch) {
        // Matches any version whose major, minor and patch are the same integers.
        override fun equals(other: Any?): Boolean {
            // Only the receiver's parts are checked, so the result depends on which side is the
            // receiver. Literal(1,2,3) does not equal LiteralMajor(1,"x","y") because "x" is not
            // an Int, but the reverse check is true.
            if (other is VersionBase) {
                val otherMajor = other.major
                if (otherMajor is Int && major == otherMajor) {
                    val otherMinor = other.minor
                    if (otherMinor is Int && minor == otherMinor) {
                        val otherPatch = other.patch
                        if (otherPatch is Int && patch == otherPatch) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // The hash combines the same three integers that equals compares. For example,
            // Literal(1,2,3) hashes to (1*31+2)*31+3 = 1026.
            return (major * 31 + minor) * 31 + patch
        }
    }

    data class LiteralMajor(
        override val major: Int,
        override val minor: Any,
        override val patch: Any
    ) : VersionBase(major, minor, patch) {
        // Matches any version with the same integer major.
        override fun equals(other: Any?): Boolean {
            // The other object's minor and patch are ignored, so LiteralMajor(2,"a","b") equals
            // Literal(2,0,9).
            if (other is VersionBase) {
                val otherMajor = other.major
                if (otherMajor is Int && major == otherMajor) {
                    return true
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // The hash uses the major alone, matching the one part that equals compares.
            return major
        }
    }

    data class LiteralMajorMinor(
        override val major: Int,
        override val minor: Int,
        override val patch: Any
    ) : VersionBase(major, minor, patch) {
        // Matches any version with the same integer major and minor.
        override fun equals(other: Any?): Boolean {
            if (other is VersionBase) {
                val otherMajor = other.major
                if (otherMajor is Int && major == otherMajor) {
                    val otherMinor = other.minor
                    if (otherMinor is Int && minor == otherMinor) {
                        return true
                    }
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // The hash uses major and minor, matching the two parts that equals compares.
            return major * 31 + minor
        }
    }

    data class Generic(
        override val major: Any,
        override val minor: Any,
        override val patch: Any
    ) : VersionBase(major, minor, patch) {
        override fun equals(other: Any?): Boolean {
            // A Generic equals every VersionBase of any subclass.
            return other is VersionBase
        }

        override fun hashCode(): Int {
            // The hash is a constant because equals accepts every VersionBase, so equal objects
            // always share the same hash.
            return 0
        }
    }
}
