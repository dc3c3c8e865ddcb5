/*
 * Checks that choosing a group sorting option on the project screen reorders the shown groups and
 * saves the option for the account and project. The fake repository's profile holds project 3 and
 * account 9, and it answers loadProjectGroupsC with three groups. A GroupRepository proxy records
 * the first three arguments of each updateSortingOption call and fails on any other method. The
 * sorting use case receives both of these. The view model gets unused() proxies for every
 * collaborator this path must not call.
 */
package com.rensabex.talsania.ui.dashboard

import app.model3.Account
import app.model3.GroupParameters
import app.model3.Project
import app.model3.ResourceId
import app.model3.State
import app.repository.GroupRepository
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.components.usecase.groupsorting.DefaultUpdateCurrentGroupSortingOptionUseCase
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.data.models.GroupSortingOption
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel
import app.projectview.ProjectViewState
import com.rensabex.talsania.ui.group.fakeRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectGroupsSortingTest {

    /**
     * Groups that differ only in id and name, so any reordering comes from those two fields.
     */
    private fun group(id: Long, name: String) = Group(
        id = id, name = name, taskLevel = 0,
        params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
        lights = emptyList(), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
        zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
    )

    @Test
    fun theChosenSortingIsSavedForTheProjectAndOrdersItsGroups() {
        val project = AddProjectTest.project(3, "Site", null)
        val repository = fakeRepository(
            "loadProfile" to { _ -> State(project, Account(9, "me@site.test", null, "Me")) },
            "loadProjectGroupsC" to { a ->
                assertEquals(3L, (a[0] as ResourceId.LocalId).value)
                // Listed neither by id nor by name, so each order checked below must come from the
                // sorting.
                listOf(group(1, "Hall"), group(3, "attic"), group(2, "Cellar"))
            },
        )
        val saved = mutableListOf<List<Any?>>()
        val sortings = Proxy.newProxyInstance(GroupRepository::class.java.classLoader, arrayOf(GroupRepository::class.java)) { _, m, a ->
            if (m.name != "updateSortingOption") throw AssertionError(m.name)
            // The trailing Unit is what the proxy returns for the call.
            saved += a.take(3); Unit
        } as GroupRepository
        val dashboard = DashboardViewModel(
            repository, unused(), unused(), SelectedProjectObservable(repository),
            DashboardViewModel.Args(false, false), unused(), unused()
        )
        val viewModel = ProjectViewModel(
            repository, unused(), unused(), dashboard, unused(), SelectedProjectObservable(repository), unused(),
            unused(), unused(), unused(), unused(), unused(), unused(),
            DefaultUpdateCurrentGroupSortingOptionUseCase(repository, sortings), unused(), unused(),
        )
        fun shownNames() = (viewModel.stateLiveData.value!!.data as ProjectViewState).groups.map { it.item.name }

        viewModel.onGroupSortingOptionSelected(GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST)
        // Newest first goes by descending id: attic 3, Cellar 2, Hall 1.
        assertEquals(listOf("attic", "Cellar", "Hall"), shownNames())
        viewModel.onGroupSortingOptionSelected(GroupSortingOption.ALPHABETICALLY_ASCENDING)
        // Ascending order puts "attic" after the capitalised names, so the name comparison is
        // case-sensitive.
        assertEquals(listOf("Cellar", "Hall", "attic"), shownNames())

        // Each choice is saved once, in the order chosen, as account id 9, project id 3 and the
        // option.
        assertEquals(
            listOf(listOf<Any?>(9L, 3L, GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST), listOf<Any?>(9L, 3L, GroupSortingOption.ALPHABETICALLY_ASCENDING)),
            saved
        )
    }
}
