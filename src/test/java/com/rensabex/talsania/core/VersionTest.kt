/*
 * Checks version parsing, comparison and compatibility ranges: components compare as integers,
 * absent trailing components count as zero, and a blank string falls back to the given default.
 * Ranges include both ends and have no bound on a side left unset. IaReadyVersions pairs 1.2 with
 * 1.3 but not 1.0 with 1.3.
 */
package com.rensabex.talsania.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {
    @Test
    fun componentsCompareAsNumbersAndMissingOnesCountAsZero() {
        // As numbers, 10 beats 9, even though the text "1.10" sorts before "1.9".
        assertTrue(Version.parse("1.10") isGreaterThan Version.parse("1.9"))
        // "1.2" and "1.2.0" are equal because the missing third component reads as 0.
        assertTrue(Version.parse("1.2") isEqualTo Version.parse("1.2.0"))
        // The hyphen also splits components here, giving 1, 2, 3 and 4.
        assertEquals(4, Version.parse("1.2.3-4").componentCount)
        assertEquals(Version.of(2), Version.parseOrDefault(" ", Version.of(2)))
    }

    @Test
    fun compatibilityRangeIsInclusiveAndOpenWhereUnset() {
        val range = VersionCompatibilityRange(min = Version.of(1, 2), max = Version.of(2, 0))
        assertTrue(range.isCompatible(Version.parse("1.2.0")))
        assertTrue(range.isCompatible(Version.parse("2.0")))
        // 2.0.1 exceeds the inclusive max 2.0 only in its third component.
        assertFalse(range.isCompatible(Version.parse("2.0.1")))
        assertFalse(range.isCompatible(Version.parse("1.1.9")))
        // With no max set, any version from 3 upward passes.
        assertTrue(VersionCompatibilityRange(min = Version.of(3)).isCompatible(Version.of(99)))
    }

    @Test
    fun iaReadyVersionsShareARangeOnlyWhenOneRangeHoldsBoth() {
        assertTrue(IaReadyVersions.sharesRangeWith(Version.of(1, 2), Version.of(1, 3)))
        assertFalse(IaReadyVersions.sharesRangeWith(Version.of(1, 0), Version.of(1, 3)))
    }
}
