package com.rensabex.talsania.ui.dashboard

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.di2.DispatcherProvider
import app.model3.Account
import app.model3.ResourceId
import app.model3.State
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.components.usecase.project.DefaultExportProjectDataUseCase
import com.rensabex.talsania.ui.dashboard.project.ProjectDashboardAction
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import composing.BaseComposer
import encryption.FileEncryptor
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExportProjectDataTest {

    private fun entries(zip: ZipInputStream): Map<String, ByteArray> = generateSequence { zip.nextEntry }
        .associate { it.name to zip.readBytes() }

    @Test
    fun theExportWritesTheCurrentProjectsDataIntoAZipToShare() {
        val summaries = mutableListOf<Long>()
        val repository = fakeRepository(
            "loadProfile" to { _ -> State(AddProjectTest.project(3, "Site", null), Account(9, "me@site.test", null, "Me")) },
            "loadProjectSummary" to { a -> summaries += (a[0] as ResourceId.LocalId).value; "{\"name\":\"Site\",\"groups\":[]}" },
        )
        val export = DefaultExportProjectDataUseCase(
            RuntimeEnvironment.getApplication(), repository, FileEncryptor.Builder().build(), BaseComposer(), DispatcherProvider()
        )
        val dashboard = DashboardViewModel(
            repository, unused(), unused(), SelectedProjectObservable(repository),
            DashboardViewModel.Args(false, false), unused(), unused()
        )
        val viewModel = ProjectViewModel(
            repository, unused(), unused(), dashboard, unused(), SelectedProjectObservable(repository), unused(),
            unused(), export, unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }

        viewModel.exportProjectData()
        val deadline = System.currentTimeMillis() + 30_000
        while (events.none { it is ProjectDashboardAction.NavigateToEmailApp } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val file: File = events.filterIsInstance<ProjectDashboardAction.NavigateToEmailApp>().single().file
        assertEquals("project_data.zip", file.name)
        assertEquals(listOf(3L), summaries)
        val packed = entries(ZipInputStream(file.inputStream())).getValue("project_data.compressed")
        val data = entries(ZipInputStream(packed.inputStream()))
        assertTrue(String(data.getValue("project_data.json")).contains("Site"))
        assertTrue("the report's metadata goes along", "metadata.txt" in data)
    }
}
