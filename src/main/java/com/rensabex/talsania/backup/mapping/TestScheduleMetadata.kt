package com.rensabex.talsania.backup.mapping

/**
 * The emergency test schedules of a group or zone as stored in its backup metadata: the time zone
 * and, for each test type, the first test time (epoch milliseconds) and the interval as text.
 */
data class TestScheduleMetadata(
    val timeZone: String?,
    val durationTestStart: String?,
    val durationTestInterval: String?,
    val functionTestStart: String?,
    val functionTestInterval: String?,
)
