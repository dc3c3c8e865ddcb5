/*
 * Drives the rename view model over a repository built from two inline answers: a load that
 * returns the stored area and an update that records what it receives. After onStart and a drain
 * of the main looper, the state holds the loaded name. Name changes then toggle the submit button,
 * and onSubmit saves the area and reports Saved.
 */
package com.rensabex.talsania.ui.daylight

import android.os.Looper
import app.model3.LongValue
import com.rensabex.talsania.components.usecase.DefaultSolnoTixManagementUseCase
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixEvent
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixState
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixViewModel
import com.rensabex.talsania.ui.group.fakeRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Renaming a daylight area: the screen shows the stored name, a blank name is not submitted, and a
 * submitted name is saved trimmed on the stored area through the solno-tix management use case.
 */
@RunWith(RobolectricTestRunner::class)
class EditSolnoTixTest {

    @Test
    fun aDaylightAreaIsRenamedTrimmed() {
        val stored = SolnoTix(id = LongValue.box_impl(9), name = "Window row", areaAddress = 3)
        val saved = mutableListOf<SolnoTix>()
        // The load asserts it is asked for id 9 as a Long; the update records its argument and
        // returns it unchanged.
        val repository = fakeRepository(
            "loadSolnoTixById" to { a -> assertEquals(9L, a[0]); stored },
            "updateSolnoTix" to { a -> (a[0] as SolnoTix).also { saved += it } },
        )
        val viewModel = EditSolnoTixViewModel(
            repository, DefaultSolnoTixManagementUseCase(repository), EditSolnoTixViewModel.Args(LongValue.box_impl(9))
        )
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        // Runs the queued main-looper work so the load has finished before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.stateLiveData.value!!.data as EditSolnoTixState
        assertEquals("Window row", state.input.value!!.text)
        assertTrue(state.isSubmitBtnEnabled.value!!)

        viewModel.onNameChanged("   ")
        assertFalse("a blank name is not submitted", state.isSubmitBtnEnabled.value!!)

        // The text comes in as an argument, so the blank name typed before does not stop this
        // save.
        viewModel.onSubmit("  South windows ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("South windows"), saved.map { it.name })
        assertEquals(stored.areaAddress, saved.single().areaAddress)
        assertEquals(EditSolnoTixEvent.Saved, events.last())
    }
}
