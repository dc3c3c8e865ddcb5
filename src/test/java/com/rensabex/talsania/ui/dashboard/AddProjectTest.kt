/*
 * Checks that adding a project sends its trimmed name and location to the repository and reports
 * the new project's id as an event. A fake repository answers addProject with a project built by
 * the companion helper. The feature source answers isFeatureEnabledC with false and fails the test
 * on any other call. The view model is started through start before its state is read.
 */
package com.rensabex.talsania.ui.dashboard

import addproject.AddProjectViewModel2
import addproject.ProjectArgs
import app.certificates.CertificateFactory2
import app.features.PerAccountFeatureSource
import app.model3.Project
import app.model3.ResourceId
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectState
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel
import com.rensabex.talsania.ui.dashboard.project.add.addproject.ProjectAction
import com.rensabex.talsania.ui.group.fakeRepository
import crypto.SelfSignedCertificateFactory
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddProjectTest {

    companion object {
        /**
         * Builds a project with a local id, the given name and location and a self-signed
         * certificate named after the project; the sorting test reuses it as a fixture.
         */
        fun project(id: Long, name: String, location: String?) = Project(
            ResourceId.LocalId(id), null, name, location,
            CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
                SelfSignedCertificateFactory(), name, "o", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
            ),
            emptyList(),
        )
    }

    /** Online backup off: the project stays on this device and has no contributors. */
    private val offline = Proxy.newProxyInstance(
        PerAccountFeatureSource::class.java.classLoader, arrayOf(PerAccountFeatureSource::class.java)
    ) { _, method, _ -> if (method.name == "isFeatureEnabledC") false else throw AssertionError(method.name) } as PerAccountFeatureSource

    /**
     * Collects every event into the returned list; the observer is attached before onStart, so
     * events sent from onStart on are caught too.
     */
    private fun start(viewModel: AddProjectViewModel) = mutableListOf<Any>().also { events ->
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
    }

    /**
     * Throws if no state has been published yet, so it is only called after start.
     */
    private fun AddProjectViewModel.state() = stateLiveData.value!!.data as AddProjectState

    @Test
    fun aProjectIsCreatedWithItsTrimmedNameAndLocation() {
        val added = mutableListOf<List<Any?>>()
        // Records each addProject argument list and answers with project 5, so the ProjectAdded
        // event below can be checked against that id.
        val repository = fakeRepository("addProject" to { a -> added += a; project(5, a[0] as String, a[1] as String?) })
        val viewModel = AddProjectViewModel(repository, ProjectArgs(0), AddProjectViewModel2(), offline)
        val events = start(viewModel)
        // Before any input there is no name, so submit starts disabled.
        assertFalse("a project needs a name", viewModel.state().submit.value.isEnabled)

        viewModel.setProjectName("  Hall ")
        viewModel.setLocation(" Oslo ")
        assertTrue(viewModel.state().submit.value.isEnabled)
        viewModel.onSubmit()

        // Exactly one addProject call, with the surrounding spaces removed: "  Hall " becomes
        // "Hall" and " Oslo " becomes "Oslo".
        assertEquals(listOf(listOf<Any?>("Hall", "Oslo")), added)
        assertEquals(ProjectAction.ProjectAdded(5), events.last())
    }
}
