package com.rensabex.talsania.sdk

import app.model3.ByteString
import app.model3.EmergencyTestType2
import app.model3.ZigbeeInstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The emergency test schedules of a group as the SDK sends them to its emergency lights (over the
 * BLE stand-in, whose light advertises only the emergency capability).
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyTestScheduleTest : SdkOnStandIns(lightVersion = 0x15, lightCapabilities = 0x04) {
    /** A value as the light keeps it: data type (UTCTime, E2) and seconds, little-endian. */
    private fun utcTime(instant: ZigbeeInstant) = "E2%08X".format(Integer.reverseBytes(instant.zigbeeEpochSeconds.toInt()))

    @Test
    fun anEmergencyLightFinishedInAGroupHasItsTimeSetAndTheGroupsTestsScheduled() {
        val group = emptyGroup()
        val light = run(sdk.commissionLightToGroup(ByteString(device.address), group.id))
        val before = ZigbeeInstant.now().zigbeeEpochSeconds.toLong()

        val finished = run(sdk.commissionLightsToGroup(group.id, listOf(light))).lights.single()

        // The light's time was set first.
        assertTrue(device.time!! >= before)
        // The group's default schedules were stored, and the light holds their next tests (function
        // test: attribute 3, duration test: attribute 4), read back before the light counts as scheduled.
        val schedules = sdk.internalPipe.provideScheduleApi()
        val function = run(schedules.findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyFunction))
        val duration = run(schedules.findGroupTestSchedule(group.groupId, EmergencyTestType2.EmergencyDuration))
        assertEquals(utcTime(function.nextTestTime), device.emergencyAttributes["0300"])
        assertEquals(utcTime(duration.nextTestTime), device.emergencyAttributes["0400"])
        assertTrue(finished.commissioningStatus.hasFunctionTestScheduleBeenConfigured)
        assertTrue(finished.commissioningStatus.hasDurationTestScheduleBeenConfigured)
    }
}
