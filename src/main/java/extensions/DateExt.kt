@file:JvmName("DateExt")

package extensions

import app.extensions.DateExtensions
import app.extensions2.DateKt
import app.extensions2.DaylightKt
import com.rensabex.talsania.core.data.Group
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

/*
 * The Java date and group-time helpers (app.extensions.DateExtensions, app.extensions2.DateKt,
 * app.extensions2.DaylightKt) under the names the Kotlin use cases import.
 */

fun Date.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime = DateKt.toZonedDateTime(this, zoneId)

fun Date.minusMillis(millis: Long): Date = DateExtensions.minusMillis(this, millis)

fun Group.groupStartTime(): ZonedDateTime? = DaylightKt.groupStartTime(this)
