package app.autocalibration

import app.model3.DeviceId
import app.model3.LocalIdValue

/**
 * Built by AutoCalibrationModule from the activity's arguments.
 */
data class AutoCalibrationArgs(
    val groupId: LocalIdValue?,
    val zoneId: DeviceId?,
    val lightAddress: String?
)
