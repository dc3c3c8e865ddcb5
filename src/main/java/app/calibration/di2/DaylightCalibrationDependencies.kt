package app.calibration.di2

import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.Visitable

/**
 * What the daylight calibration runs for the sensor's place (its zone, else its group, then the
 * sensor's daylight area): the target's subtitle and the calibration, which the compositions start
 * under one of two names (execute or startCalibration); each name reaches the other.
 */
interface DaylightCalibrationDependencies : ObservableNode {
    val subtitle: Cached<String>

    suspend fun execute(): Unit = startCalibration()

    suspend fun startCalibration(): Unit = execute()

    /** Observers are added under either name, too. */
    fun observe(observer: Visitable): Unit = addObserver(observer)

    override fun addObserver(visitable: Visitable): Unit = observe(visitable)
}
