package app.extensions

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFactory {
    /**
     * Month is one-based, e.g. 3 becomes Calendar index 2. Out-of-range fields roll over under the
     * default lenient calendar. An omitted time zone or locale falls back to the device default,
     * read at call time.
     */
    @JvmStatic
    @JvmOverloads
    fun createDate(
        day: Int,
        month: Int,
        year: Int,
        hours: Int,
        minutes: Int,
        seconds: Int,
        timeZone: TimeZone = TimeZone.getDefault(),
        locale: Locale = Locale.getDefault(),
    ): Date {
        val calendar = Calendar.getInstance(timeZone, locale)
        // Clearing first zeroes the milliseconds and any unset fields, so the same arguments
        // always give the same instant.
        calendar.clear()
        // Calendar months are zero-based
        calendar.set(year, month - 1, day, hours, minutes, seconds)
        return calendar.time
    }

    @JvmStatic
    fun now(): Date = Date()
}
