package com.rensabex.talsania.ui.calibration.daylight.application

import app.calibration.di2.DaylightCalibrationDependencies
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.create
import com.rensabex.talsania.utils.createRefreshAware
import app.repository2.TalsaNiaRepository

class SolnoTixCalibrationComposition(
    private val talsaNia: TalsaNiaRepository,
    id: Long
) : DaylightCalibrationDependencies, ObservableNode by ObservableNode.DefaultObservableNode() {

    private val solnoTix = createRefreshAware {
        talsaNia.loadSolnoTix(id)
    }

    override val subtitle = create {
        ""
    }

    /**
     * Starting calibration calibrates the loaded daylight area through the repository.
     */
    override suspend fun startCalibration() {
        // The area is loaded first, so the calibration runs for the area currently stored for this id.
        val area = solnoTix()
        talsaNia.autoCalibrateDaylightInSolnoTix(area)
    }

    private val sensor = createRefreshAware { talsaNia.getSensor(id) }
}
