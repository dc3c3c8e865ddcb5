package com.rensabex.talsania.ui.dashboard

import app.dashboard.project.ProjectModule
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.RevisionRef
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.ui.group.fakeRepository
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GroupIdentifyTest {

    private fun light(address: String) = ByteString(address).let {
        Light(
            it, MacAddress("0001"), name = "Lamp $address", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = it, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )
    }

    @Test
    fun identifyingAGroupFromTheProjectScreenStartsItAndMarksItsLights() {
        val lights = listOf(light("AA:00:00:00:00:01"), light("AA:00:00:00:00:02"))
        val group = Group(
            id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
            lights = lights, switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
            zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
        )
        val started = mutableListOf<Any?>()
        val repository = fakeRepository("startGroupIdentify" to { a -> started += a[0]; Completable.complete() })
        val identification = ProjectModule().provideSdk(repository)

        identification.startGroup(group).blockingAwait()

        assertEquals(listOf<Any?>(7L), started)
        assertTrue(identification.hasAddress(RevisionRef(lights[1].macAddress)))
        assertFalse(identification.hasAddress(RevisionRef(ByteString("BB:00:00:00:00:09"))))
        assertEquals(lights.map { RevisionRef(it.macAddress) }, identification.entries)
    }
}
