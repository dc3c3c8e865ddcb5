/*
 * Tests three shared helpers, each on its own: LocaleUtils.bestMatch picking a candidate locale,
 * Cached.Default holding the outcome of one suspending computation, failures included, and
 * DateFactory.createDate building a Date from parts.
 */
package com.rensabex.talsania.utils

import app.extensions.DateFactory
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Rules of the shared helpers the app's language choice, caches and dates rest on. */
class HelpersTest {

    @Test
    fun theClosestLocaleOfTheSameLanguageIsChosen() {
        val austrian = Locale.forLanguageTag("de-AT")
        // de-DE comes before de-AT here, so the exact match winning shows that region closeness
        // outranks list order.
        val candidates = listOf(Locale.forLanguageTag("en-AT"), Locale.forLanguageTag("de-DE"), Locale.forLanguageTag("de-AT"))
        assertEquals(austrian, LocaleUtils.bestMatch(austrian, candidates))
        // Of equally close ones the first is taken; a country alone never makes a match.
        assertEquals(Locale.forLanguageTag("de-DE"), LocaleUtils.bestMatch(austrian, listOf(Locale.forLanguageTag("de-DE"), Locale.forLanguageTag("de-CH"))))
        assertNull(LocaleUtils.bestMatch(austrian, listOf(Locale.forLanguageTag("en-AT"))))
    }

    @Test
    fun aCachedValueIsComputedOnceAndAFailureIsKept() = runBlocking {
        var runs = 0
        val cached = Cached.Default { ++runs }
        assertEquals(1, cached.await())
        assertEquals(1, cached.await())
        // A copy computes afresh.
        assertEquals(2, cached.copy().await())

        var attempts = 0
        val failing = Cached.Default<Int> { attempts++; error("offline") }
        // Each await rethrows; assertThrows takes a blocking lambda, hence the inner runBlocking.
        repeat(2) { assertThrows(IllegalStateException::class.java) { runBlocking { failing.await() } } }
        // One attempt after two awaits: the second await returned the stored failure without
        // running the block again.
        assertEquals(1, attempts)
    }

    @Test
    fun datesAreBuiltFromOneBasedMonthsToTheWholeSecond() {
        val date = DateFactory.createDate(15, 3, 2024, 10, 20, 30, TimeZone.getTimeZone("UTC"))
        // Month 3 maps to March and the expected instant has zero milliseconds.
        assertEquals(java.time.Instant.parse("2024-03-15T10:20:30Z").toEpochMilli(), date.time)
    }
}
