/*
 * Maps a light's firmware Version onto a fixed ladder of IA-Ready levels, from Version10 up to
 * McVersion16, where each level is a singleton object that holds its Version. ofVersion climbs the
 * ladder from the lowest bound upward, and the comparison helpers compare the stored Versions.
 * Adding a level therefore needs both a new object and a new branch in ofVersion. Feature and
 * MinimumLevel reuse the Versions of these levels as the lower bounds of compatibility ranges.
 */
package com.rensabex.talsania.core.ble

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.VersionCompatibilityRange

sealed class IaReady {
    abstract val versionRange: Version

    companion object {
        fun fromVersion(version: Version?): IaReady = ofVersion(version)

        // A missing version falls through to the newest level
        @Suppress("ReturnCount")
        fun ofVersion(version: Version?): IaReady {
            // Each branch tests the version against the next level's Version, so the first bound
            // it falls below picks the level. For example, 1.3 is not below 1.2 or 1.3 but is
            // below 1.4, which gives Version13, and 1.1 gives Version10. A null version makes
            // every == true check false, so it lands in else.
            return when {
                version?.isLessThan(Default.Version12.versionRange) == true -> Version10
                version?.isLessThan(Default.Version13.versionRange) == true -> Default.Version12
                version?.isLessThan(Default.Version14.versionRange) == true -> Default.Version13
                version?.isLessThan(Default.McVersion15.versionRange) == true -> Default.Version14
                version?.isLessThan(Default.McVersion16.versionRange) == true -> Default.McVersion15
                else -> Default.McVersion16
            }
        }
    }

    /**
     * True when this level's Version is at least the other's, so McVersion16 is compatible with
     * Version12 but not the reverse.
     */
    fun isCompatibleWith(other: IaReady) =
        versionRange.isGreaterThanOrEqualTo(other.versionRange)

    /** Orders the generations by their version, oldest first. */
    val sortKey: Version get() = versionRange

    fun isOlderThan(other: IaReady) =
        versionRange.isLessThan(other.versionRange)

    /**
     * The arguments are reversed from isOlderThan, so two equal levels are neither older nor newer
     * than each other.
     */
    fun isNewerThan(other: IaReady) =
        other.versionRange.isLessThan(versionRange)

    object Version10 : IaReady() {
        override val versionRange = Version.FACTORY.of(1, 0)

        @JvmField
        val instance = this

        override fun toString() = "IaReady.Version10"
    }

    /**
     * Every level except Version10 is a Default, so a check for Default separates the 1.0 level
     * from all the others.
     */
    sealed class Default : IaReady() {
        object Version12 : Default() {
            override val versionRange = Version.FACTORY.of(1, 2)

            @JvmField
            val instance = this

            override fun toString() = "IaReady.Default.Version12"
        }

        object Version13 : Default() {
            override val versionRange = Version.FACTORY.of(1, 3)

            @JvmField
            val instance = this

            override fun toString() = "IaReady.Default.Version13"
        }

        object Version14 : Default() {
            override val versionRange = Version.FACTORY.of(1, 4)

            override fun toString() = "IaReady.Default.Version14"
        }

        object McVersion15 : Default() {
            override val versionRange = Version.FACTORY.of(1, 5)

            override fun toString() = "IaReady.Default.McVersion15"
        }

        object McVersion16 : Default() {
            override val versionRange = Version.FACTORY.of(1, 6)

            override fun toString() = "IaReady.Default.McVersion16"
        }
    }

    /**
     * The IA-Ready versions a light feature needs. The tree names no bounds: the sensor level is
     * taken from IA-Ready 1.4 on, the minimum level (read with the level range, 0x0301) from 1.2 on,
     * the first level with the GATT operation set that reads it.
     */
    sealed class Feature(val range: VersionCompatibilityRange) {
        object SensorLevel : Feature(VersionCompatibilityRange(Default.Version14.versionRange)) {
            @JvmField
            val instance = this
        }
    }

    object MinimumLevel {
        @JvmField
        val instance = this

        val range = VersionCompatibilityRange(Default.Version12.versionRange)
    }
}
