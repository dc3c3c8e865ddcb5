/*
 * Moves an emergency test schedule between the model (group settings plus two schedules),
 * TestScheduleMetadata and the flat metadata map. Reading and writing use the same five keys.
 * Start times are epoch milliseconds as text, and intervals are the model value's toString.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.EmergencyTestSchedule
import app.model3.GroupSettings
import com.squareup.moshi.JsonWriter

/** Reads and writes the emergency test schedule keys of group and zone metadata. */
object TestScheduleMapping {
    /**
     * parseTestSchedule and writeTestSchedule share these key names. Renaming one means entries
     * written under the old name are no longer read.
     */
    private const val TIME_ZONE = "time-zone"
    private const val DURATION_START = "duration-test-start"
    private const val DURATION_INTERVAL = "duration-test-interval"
    private const val FUNCTION_START = "function-test-start"
    private const val FUNCTION_INTERVAL = "function-test-interval"

    /** Null when the group has neither settings nor a schedule. */
    @JvmStatic
    fun toTestScheduleMetadata(
        settings: GroupSettings?,
        durationTestSchedule: EmergencyTestSchedule?,
        functionTestSchedule: EmergencyTestSchedule?,
    ): TestScheduleMetadata? {
        // If any one of the three is non-null, a metadata object is returned and the fields that
        // come from the null inputs stay null. A function schedule alone fills only the two
        // function test fields.
        if (settings == null && durationTestSchedule == null && functionTestSchedule == null) return null
        return TestScheduleMetadata(
            settings?.timeZone,
            durationTestSchedule?.firstTestDate?.time?.toString(),
            durationTestSchedule?.testInterval?.toString(),
            functionTestSchedule?.firstTestDate?.time?.toString(),
            functionTestSchedule?.testInterval?.toString(),
        )
    }

    /** Takes the schedule keys out of the map; null when none of them is there. */
    @JvmStatic
    fun parseTestSchedule(map: MutableMap<String, String>): TestScheduleMetadata? {
        // All five keys are removed even when only some are present, so none of them is left for
        // later readers of the map.
        val schedule = TestScheduleMetadata(
            map.remove(TIME_ZONE),
            map.remove(DURATION_START),
            map.remove(DURATION_INTERVAL),
            map.remove(FUNCTION_START),
            map.remove(FUNCTION_INTERVAL),
        )
        // Data class equality compares all five fields, so a map holding only time-zone still
        // gives a schedule.
        return schedule.takeUnless { it == TestScheduleMetadata(null, null, null, null, null) }
    }

    /**
     * Gives the same result as parseTestSchedule.
     */
    @JvmStatic
    fun readTestSchedule(map: MutableMap<String, String>): TestScheduleMetadata? = parseTestSchedule(map)

    @JvmStatic
    fun writeTestSchedule(writer: JsonWriter, schedule: TestScheduleMetadata) {
        // Writes the same five keys that parseTestSchedule removes, in the same order.
        writer.name(TIME_ZONE).value(schedule.timeZone)
            .name(DURATION_START).value(schedule.durationTestStart)
            .name(DURATION_INTERVAL).value(schedule.durationTestInterval)
            .name(FUNCTION_START).value(schedule.functionTestStart)
            .name(FUNCTION_INTERVAL).value(schedule.functionTestInterval)
    }
}
