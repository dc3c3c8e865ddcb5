package com.rensabex.talsania.room.internal.migrations

import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * Values the certificate migration gives the certificates it issues: a random organisation, a
 * random positive id used as common name and serial, and an expiry far in the future (1 December
 * 9999, UTC, as the SDK's site certificates have).
 */
internal object MigrationDefaults {
    private val random = SecureRandom()

    val farFutureDate: Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(9999, Calendar.DECEMBER, 1)
    }.time

    fun randomId(): String = UUID.randomUUID().toString()

    fun randomPositiveInt(): Int = random.nextInt(Int.MAX_VALUE - 1) + 1
}
