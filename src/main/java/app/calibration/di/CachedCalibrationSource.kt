package app.calibration.di

import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode

/**
 * What the auto calibration screen runs: the target's name to show, and the calibration itself.
 * The group, zone and light calibrations implement it under these names (CachedCalibrationSource.java
 * is the older form, with getData/loadData, that nothing implements).
 */
interface CachedCalibrationSource : ObservableNode {
    val targetName: Cached<String>

    suspend fun startCalibration()
}
