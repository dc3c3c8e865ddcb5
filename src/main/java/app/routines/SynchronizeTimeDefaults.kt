package app.routines

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * How long the time set on a group's emergency lights is trusted: the Kotlin form of
 * SynchronizeTimeDefaults.java, whose Duration Kotlin callers cannot read (fourteen days).
 */
object SynchronizeTimeDefaults {
    val timeout: Duration = 14.toDuration(DurationUnit.DAYS)
}
