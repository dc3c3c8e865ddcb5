/*
 * Builds the auto calibration screen's calibration through AutoCalibrationModule over a fake
 * repository whose methods are answered by name. It then starts the view model and idles the main
 * looper so the posted work finishes. The tests check which repository calls were made and with
 * which arguments. They also check the UI state published when calibration starts and when it
 * fails to start.
 */
package com.rensabex.talsania.ui.calibration

import android.os.Looper
import app.autocalibration.AutoCalibrationArgs
import app.calibration.di.AutoCalibrationModule
import app.calibration.di.AutoCalibrationViewModelFactory
import app.model3.GroupParameters
import app.model3.LocalIdValue
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.calibration.auto.application.CalibrationUiState
import com.rensabex.talsania.ui.configuration.ConfigurationHost
import com.rensabex.talsania.ui.group.fakeRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Auto calibration of a group as its screen's module builds it: the group is loaded by its id, named
 * on the screen, and handed to the repository's group calibration (TalsaNia runs the daylight
 * routine's autoCalibrateDaylightInGroup for it).
 */
@RunWith(RobolectricTestRunner::class)
class AutoCalibrationTest {

    /**
     * Group 5, named Hall, with no devices; the args below refer to it by the same id.
     */
    private val group = Group(
        id = 5, name = "Hall", taskLevel = 0,
        params = GroupParameters("key", 1L, 0L, 11L, 2L, 0L, "0"),
        lights = emptyList(), switches = emptyList(), sensors = emptyList(), gateways = emptyList(),
        zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
    )

    @Test
    fun aGroupIsNamedAndItsCalibrationStarted() {
        val loaded = mutableListOf<Any?>()
        val calibrated = mutableListOf<Any?>()
        // Each handler receives the call's arguments and records the first, so the test can check
        // what the repository was asked for.
        val repository = fakeRepository(
            "loadGroupById" to { a -> loaded += a[0]; group },
            "autoCalibrateDaylightInGroup" to { a -> calibrated += a[0]; Unit },
        )
        val module = AutoCalibrationModule()
        val args = AutoCalibrationArgs(LocalIdValue(5), null, null)
        // A group id in the args makes the screen a group configuration host.
        assertEquals(ConfigurationHost.GROUP, module.getConfigurationHost(args))

        val viewModel = AutoCalibrationViewModelFactory.newInstance(module.createCalibration(repository, args))
        viewModel.onStart()
        // Runs the work the view model posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The local id 5 reaches loadGroupById as the Long 5, and the group that call returned is
        // the one passed on to be calibrated.
        assertEquals(listOf<Any?>(5L), loaded)
        assertEquals(listOf<Any?>(group), calibrated)
        val state = viewModel.stateLiveData.value!!.data as CalibrationUiState
        // Both the subtitle and the named target show the group's name.
        assertEquals("Hall", state.subtitle.value)
        assertEquals("Hall", (state.process.value as CalibrationUiState.CalibrationTarget.NamedTarget).calibrationTargetName)
    }

    @Test
    fun aCalibrationThatCannotStartIsShownAsAnErrorAndNoTargetIsNamed() {
        // Here calibration throws when asked to start.
        val repository = fakeRepository(
            "loadGroupById" to { _ -> group },
            "autoCalibrateDaylightInGroup" to { _ -> throw IllegalStateException("light unreachable") },
        )
        val args = AutoCalibrationArgs(LocalIdValue(5), null, null)
        val viewModel = AutoCalibrationViewModelFactory.newInstance(AutoCalibrationModule().createCalibration(repository, args))
        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        val value = viewModel.stateLiveData.value!!
        // The failure is published as a text error, and the process names no target.
        assertTrue(value.commonState.errorState is ErrorState.TextError)
        assertEquals(CalibrationUiState.CalibrationTarget.NoTarget, (value.data as CalibrationUiState).process.value)
    }
}
