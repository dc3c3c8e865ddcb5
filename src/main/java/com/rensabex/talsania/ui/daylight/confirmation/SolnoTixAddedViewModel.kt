/*
 * Handles the area-added screen's actions for one area id. Both actions reload the area and pass
 * its model to the shared add-area view model. Calibrate first posts a navigation event for the
 * area's first sensor.
 */
package com.rensabex.talsania.ui.daylight.confirmation

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.solnoTixToModel
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel
import javax.inject.Inject
import model.SolnoTixId
import app.repository2.TalsaNiaRepository

internal class SolnoTixAddedViewModel @Inject constructor(
    private val talsaNia: TalsaNiaRepository,
    private val shared: AddSolnoTixSharedViewModel,
    private val args: Args
) : BaseViewModel() {

    override fun onLoad() {}

    fun onCalibrate() {
        launchCoroutine {
            // If the loaded area has no sensors, first() throws, so neither the event nor the
            // selection happens.
            val solnoTix = talsaNia.loadSolnoTixById(args.solnoTixId)
            // Calibration always starts with the area's first sensor.
            val sensor = solnoTix.sensors.first()
            // The event is posted before selection, which runs in its own coroutine and reloads
            // the area.
            postEvent(SolnoTixAddedEvent.NavigateToSensorCalibration(sensor.id))
            confirmSolnoTixCreationAndExit()
        }
    }

    fun onConfirm() {
        confirmSolnoTixCreationAndExit()
    }

    private fun confirmSolnoTixCreationAndExit() {
        launchCoroutine {
            val solnoTix = talsaNia.loadSolnoTixById(args.solnoTixId)
            shared.selectArea(solnoTixToModel(solnoTix))
        }
    }

    data class Args(val solnoTixId: SolnoTixId)
}
