package app.autocalibration

import app.model3.DeviceId
import app.model3.LocalIdValue

/**
 * Private constructor: instances cannot be built directly from outside this class.
 */
data class AutoCalibrationArgs private constructor(
    val groupId: LocalIdValue?,
    val zoneId: DeviceId?,
    val lightAddress: String?
)
