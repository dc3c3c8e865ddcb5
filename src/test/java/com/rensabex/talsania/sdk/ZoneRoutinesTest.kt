package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.data.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * Zones of a group removed through TalsaNia as TalsaNiaModule builds it (made of the BLE
 * stand-in's lights and removed again: ZoneBleTest).
 */
@RunWith(RobolectricTestRunner::class)
class ZoneRoutinesTest : SdkOnStandIns() {
    @Test
    fun aZoneLeftWithoutLightsIsRemovedFromItsGroupWithoutReachingTheDevices() {
        val group = emptyGroup()
        val zone = sdk.internalPipe.zones().add(group.id, Zone(name = "Window", zoneAddress = 2)).execute()

        run(sdk.removeZone(zone))

        assertEquals(emptyList<Zone>(), run(sdk.loadGroupZones(group.id)))
        assertTrue(standIn.devices.all { it.connections.isEmpty() })
    }
}
