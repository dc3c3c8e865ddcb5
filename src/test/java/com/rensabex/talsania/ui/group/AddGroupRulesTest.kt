/*
 * Checks the add-group view model's naming rules and its two modes against a fakeRepository. With
 * no id in its args it creates a group in the current project of the loaded profile. With an id it
 * loads that group, prefills its name and saves a rename through updateGroup. [start] fixes the
 * order of calls: observe events, onStart, onLoad. Later assertions therefore see the loaded state
 * and every event posted.
 */
package com.rensabex.talsania.ui.group

import app.certificates.CertificateFactory2
import crypto.SelfSignedCertificateFactory
import java.math.BigInteger
import java.util.Date
import app.model3.GroupParameters
import app.model3.LocalIdValue
import app.model3.Project
import app.model3.ResourceId
import app.model3.State
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.group.add.AddGroupEvent
import com.rensabex.talsania.ui.group.add.AddGroupState
import com.rensabex.talsania.ui.group.add.AddGroupViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddGroupRulesTest {

    /**
     * A group whose id and name vary. Everything else is fixed or empty.
     */
    private fun group(id: Long, name: String?) = Group(
        id = id, name = name, taskLevel = 0,
        params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
        lights = emptyList(), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
        zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
    )

    private fun siteCa() = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
        SelfSignedCertificateFactory(), "Site CA", "o", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
    )

    /**
     * Observing before starting means an event posted while loading is not missed. The returned
     * list keeps filling as events come.
     */
    private fun start(viewModel: AddGroupViewModel): MutableList<Any> {
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        viewModel.onLoad()
        return events
    }

    /**
     * Casts the screen state's data. This fails if the view model has not loaded.
     */
    private fun AddGroupViewModel.state() = stateLiveData.value!!.data as AddGroupState

    @Test
    fun aNewGroupIsNamedTrimmedInTheCurrentProjectAndADuplicateNameIsTold() {
        val project = Project(ResourceId.LocalId(3), null, "Site", null, siteCa(), emptyList())
        val created = mutableListOf<Pair<Any?, Any?>>()
        // Flipped later, so the same answer throws DuplicationException on the second submit.
        var duplicate = false
        val repository = fakeRepository(
            "loadProfile" to { _ -> State(project) },
            "addGroup" to { a ->
                if (duplicate) throw DuplicationException()
                // Records the project id and the name it is passed, and answers a created group
                // with id 42.
                created += a[0] to a[1]; group(42, a[1] as String)
            },
        )
        val viewModel = AddGroupViewModel(repository, AddGroupViewModel.Args(null))
        val events = start(viewModel)
        // With no name typed yet, submit starts disabled.
        assertFalse(viewModel.state().submit.value!!.isEnabled)

        // Whitespace alone counts as blank and keeps submit off.
        viewModel.updateName("   ")
        assertFalse("a blank name is not submitted", viewModel.state().submit.value!!.isEnabled)
        // This name is exactly 20 characters long, the longest for which the counter stays hidden.
        viewModel.updateName("A name of twenty-one")
        assertTrue(viewModel.state().input.value!!.isCounterEnabled.not())
        // One more character, 21 in all, turns the counter on but leaves submit enabled, so the
        // length is only flagged.
        viewModel.updateName("A name of twenty-one!")
        assertTrue("past 20 characters the counter shows", viewModel.state().input.value!!.isCounterEnabled)
        assertTrue("and the name may still be submitted", viewModel.state().submit.value!!.isEnabled)

        // The name is trimmed, so "  Hall " reaches addGroup as Hall, together with project 3
        // taken from the profile.
        viewModel.onSubmit("  Hall ")
        assertEquals(listOf<Pair<Any?, Any?>>(3L to "Hall"), created.map { (it.first as ResourceId.LocalId).value to it.second })
        // The Saved event carries 42, the id from the repository's answer.
        assertEquals(42L, (events.single() as AddGroupEvent.Saved).groupId)

        duplicate = true
        // A DuplicationException from addGroup ends as the DuplicateName event and does not fail
        // the call.
        viewModel.onSubmit("Hall")
        assertEquals(AddGroupEvent.DuplicateName, events.last())
    }

    @Test
    fun editingRenamesTheGroupItWasOpenedFor() {
        val saved = mutableListOf<Group>()
        val repository = fakeRepository(
            "loadGroupById" to { a -> group(a[0] as Long, "Hall") },
            "updateGroup" to { a -> (a[0] as Group).also { saved += it } },
        )
        // An id in the args puts the view model in edit mode and makes it load group 7.
        val viewModel = AddGroupViewModel(repository, AddGroupViewModel.Args(LocalIdValue(7)))
        val events = start(viewModel)
        // The loaded group's name prefills the input.
        assertEquals("Hall", viewModel.state().input.value!!.text)
        assertEquals(AddGroupState.Mode.EDIT, viewModel.state().mode.value)

        viewModel.onSubmit("Lobby")
        // The rename keeps id 7 and passes the new name to updateGroup. Nothing is created.
        assertEquals(listOf(7L to "Lobby"), saved.map { it.id to it.name })
        // The only event is the save's, so loading posts none.
        assertEquals(7L, (events.single() as AddGroupEvent.Saved).groupId)
    }
}
