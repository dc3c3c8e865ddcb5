package com.rensabex.talsania.sdk

import app.model3.ByteString
import app.model3.MacAddress
import com.rensabex.talsania.core.ext.valueOrNull
import app.model3.RevisionRef
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.components.usecase.DefaultSolnoTixManagementUseCase
import com.rensabex.talsania.core.data.SolnoTix
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.LightInAGroupOnStandIns

/**
 * A daylight area of the group holding the BLE stand-in's light (IA-Ready 1.6), made with the
 * group's multisensor, is taken apart over BLE: deleted whole (with a second light of the group in
 * it), or its light taken out (which leaves it empty, so it goes too). Either way the lights leave
 * the area's address and keep only the occupancy and switch filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class DaylightAreaRemovalTest : LightInAGroupOnStandIns() {

    private val areas = DefaultSolnoTixManagementUseCase(sdk)

    private val area: SolnoTix = run {
        device.shortAddress = 0x0001
        val sensor = multisensorInGroup()
        runBlocking { areas.createInGroup(group.groupId, "Window side", sensor.id, listOf(RevisionRef(address))) }
            .also { assertEquals(setOf(it.areaAddress.toInt()), device.groups) }
    }

    private fun assertTakenApart() {
        assertNull(talsaNia.internalPipe.daylightAreas().findByLightAddress(MacAddress(address.bytes)).valueOrNull())
        assertEquals(emptyList<SolnoTix>(), talsaNia.internalPipe.groups().byId(group.groupId).execute().daylightAreas)
        assertEquals(emptySet<Int>(), device.groups)
        assertEquals(listOf("FFFFFFFF0106040000", "FFFFFFFF01FFFF0000"), device.zgpFilters)
    }

    @Test
    fun aDeletedAreasLightsLeaveItsAddressAndLetNoSensorThrough() {
        val shelf = secondLight()
        talsaNia.addLightToSolnoTix(area.id.value, ByteString(shelf.address)).execute()
        assertEquals(setOf(area.areaAddress.toInt()), shelf.groups)

        runBlocking { areas.delete(area.id.value) }
        assertTakenApart()
        assertEquals(emptySet<Int>(), shelf.groups)
        assertEquals(device.zgpFilters, shelf.zgpFilters)
    }

    @Test
    fun aLightTakenOutOfItsAreaLeavesItsAddressAndTheEmptyAreaGoes() {
        runBlocking { sdk.removeLightFromSolnoTix(talsaNia.internalPipe.provideLightZoneApi().findByAddress(address).execute()) }
        assertTakenApart()
    }
}
