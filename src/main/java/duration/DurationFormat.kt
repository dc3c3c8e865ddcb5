/*
 * Splits a Duration into days, hours, minutes, seconds, milliseconds and nanoseconds and packs
 * them into DurationComponents, with each unit gated by its own FormatResolution. Units are
 * computed from largest to smallest. Each is taken from what remains after subtracting the larger
 * units already kept, so a unit that yields null leaves its amount to the next enabled smaller
 * unit. NEVER always gives null, ALWAYS keeps even a zero, and any other resolution keeps the
 * value only when it is nonzero.
 */
package duration

import com.rensabex.talsania.ui.shared.util.format.FormatResolution
import java.time.Duration

data class DurationFormat(
    private val nanosFormat: FormatResolution = FormatResolution.NEVER,
    private val millisFormat: FormatResolution = FormatResolution.NEVER,
    private val secondsFormat: FormatResolution = FormatResolution.NEVER,
    private val minutesFormat: FormatResolution = FormatResolution.NEVER,
    private val hoursFormat: FormatResolution = FormatResolution.NEVER,
    private val daysFormat: FormatResolution = FormatResolution.ALWAYS,
) {
    fun split(duration: Duration): DurationComponents {
        // With the default arguments only days is computed, and it is kept even when zero.
        val days = if (daysFormat != FormatResolution.NEVER) {
            val days = duration.toDays()
            if (days != 0L || daysFormat == FormatResolution.ALWAYS)
                days else null
        } else null
        val hours = if (hoursFormat != FormatResolution.NEVER) {
            val d = days ?: 0L
            val hours = duration.minusDays(d).toHours()
            if (hours != 0L || hoursFormat == FormatResolution.ALWAYS)
                hours else null
        } else null
        // Example: for 1 day 2 h 30 min with hours set to NEVER and minutes enabled, days is 1,
        // hours is null and minutes is 150, because the two hours stay in the remainder.
        val minutes = if (minutesFormat != FormatResolution.NEVER) {
            val d = days ?: 0L
            val h = hours ?: 0L
            val minutes = duration.minusDays(d).minusHours(h).toMinutes()
            if (minutes != 0L || minutesFormat == FormatResolution.ALWAYS)
                minutes else null
        } else null
        val seconds = if (secondsFormat != FormatResolution.NEVER) {
            val d = days ?: 0L
            val h = hours ?: 0L
            val m = minutes ?: 0L
            val seconds = duration.minusDays(d).minusHours(h).minusMinutes(m).seconds
            if (seconds != 0L || secondsFormat == FormatResolution.ALWAYS)
                seconds else null
        } else null
        val millis = if (millisFormat != FormatResolution.NEVER) {
            val d = days ?: 0L
            val h = hours ?: 0L
            val m = minutes ?: 0L
            val s = seconds ?: 0L
            val millis = duration.minusDays(d).minusHours(h).minusMinutes(m).minusSeconds(s).toMillis()
            if (millis != 0L || millisFormat == FormatResolution.ALWAYS)
                millis else null
        } else null
        val nanos = if (nanosFormat != FormatResolution.NEVER) {
            val d = days ?: 0L
            val h = hours ?: 0L
            val m = minutes ?: 0L
            val s = seconds ?: 0L
            val ms = millis ?: 0L
            // When millis is kept, this is only the sub-millisecond remainder. When millis is
            // null, it also includes the whole milliseconds.
            val nanos = duration.minusDays(d).minusHours(h).minusMinutes(m).minusSeconds(s).minusMillis(ms).toNanos()
            if (nanos != 0L || nanosFormat == FormatResolution.ALWAYS)
                nanos else null
        } else null
        return DurationComponents(nanos, millis, seconds, minutes, hours, days)
    }
}
