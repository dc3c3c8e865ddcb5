/*
 * Wraps a whole count of days or weeks as a value class that converts to a Kotlin Duration.
 */
package app.model3

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

sealed interface CalendarSpan {
    val value: Int

    fun toDuration(): Duration
    @JvmInline
    value class Days(override val value: Int) : CalendarSpan {
        override fun toDuration() = value.days
    }

    @JvmInline
    value class Weeks(override val value: Int) : CalendarSpan {
        /**
         * Each week counts as seven days, so Weeks(2) gives 14 days.
         */
        override fun toDuration() = value.days * 7

        companion object
    }
}
