/*
 * Checks two identification setups against a fake repository. The one the project module provides
 * identifies a whole group. The one built by MacIdentificationFactory identifies a single light by
 * its address. Each test starts identification, waits on the returned Completable with
 * blockingAwait, then checks the recorded repository calls and the addresses held in entries.
 */
package com.rensabex.talsania.ui.dashboard

import app.dashboard.project.ProjectModule
import app.identification.MacIdentificationFactory
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.RevisionRef
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.group.fakeRepository
import com.rensabex.talsania.ui.group.groupLight
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GroupIdentifyTest {

    @Test
    fun identifyingAGroupFromTheProjectScreenStartsItAndMarksItsLights() {
        val lights = listOf(groupLight("AA:00:00:00:00:01"), groupLight("AA:00:00:00:00:02"))
        // Two lights with distinct addresses; the group id 7 is what startGroupIdentify should
        // receive.
        val group = Group(
            id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
            lights = lights, switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
            zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
        )
        val started = mutableListOf<Any?>()
        // Records the first argument of each startGroupIdentify call and completes at once, so
        // blockingAwait returns.
        val repository = fakeRepository("startGroupIdentify" to { a -> started += a[0]; Completable.complete() })
        val identification = ProjectModule().provideSdk(repository)

        identification.startGroup(group).blockingAwait()

        // One call, with the group id as a Long.
        assertEquals(listOf<Any?>(7L), started)
        assertTrue(identification.hasAddress(RevisionRef(lights[1].macAddress)))
        // An address outside the group is not marked.
        assertFalse(identification.hasAddress(RevisionRef(ByteString("BB:00:00:00:00:09"))))
        // entries lists the lights' addresses in the group's order.
        assertEquals(lights.map { RevisionRef(it.macAddress) }, identification.entries)
    }

    @Test
    fun identifyingALightByItsAddressStartsItAndMarksItUntilItIsStopped() {
        val address = ByteString("AA:00:00:00:00:01")
        val calls = mutableListOf<Pair<String, Any?>>()
        val repository = fakeRepository(
            "startIdentify" to { a -> calls += "start" to a[0]; Completable.complete() },
            "stopIdentify" to { a -> calls += "stop" to a[0]; Completable.complete() },
        )
        // As the add-lights screen builds it: one light at a time, by its address.
        val identification = MacIdentificationFactory.create(repository, true, false)

        identification.startAddress(address).blockingAwait()
        assertEquals(listOf<Pair<String, Any?>>("start" to address), calls)
        assertEquals(listOf(RevisionRef(address)), identification.entries)

        // Stopping sends stopIdentify for the same address after the start and unmarks it.
        identification.stopAddress(address).blockingAwait()
        assertEquals(listOf<Pair<String, Any?>>("start" to address, "stop" to address), calls)
        assertFalse(identification.hasAddress(RevisionRef(address)))
    }
}
